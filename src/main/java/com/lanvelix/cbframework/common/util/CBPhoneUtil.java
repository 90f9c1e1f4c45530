/*
 * Reads device, app, network and display facts from the Android framework, and offers a few
 * actions: installing an APK, starting or restarting an app, and saving a bitmap to the gallery.
 * All members are static. They share an application Context taken from CBFramework and the
 * telephony, Wi-Fi and package managers looked up from it, all captured once when the class loads.
 * getSystemService is called on that context during class loading, so the framework's application
 * must already be available before any member is touched. The static initializer builds a WebView,
 * reads its user agent and pulls out the engine name and version, and the two browser getters
 * return these stored values. Several getters catch failures and return an empty string, "0", null
 * or false instead of throwing.
 */
package com.lanvelix.cbframework.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvelix.cbframework.CBFramework;

import java.io.File;
import java.util.List;

/**
 * 提供手机相关的一些功能，如获取各种id 手机型号等
 * 
 */
public class CBPhoneUtil {

	/**
	 * Captured once when the class loads, and used by every method below.
	 */
	private static Context context = CBFramework.getInstance().getApplication();
	/**
	 * getSystemService can return null, which is why the ID getters and the Wi-Fi getters check
	 * these fields before they use them.
	 */
	private static TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	private static WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	private static PackageManager packageManager = context.getPackageManager();
        /**
         * Both fields are set only by the static initializer. browserCoreVersion stays null when
         * the user agent has no AppleWebKit token.
         */
        private static String browserCore;
        private static String browserCoreVersion;
        
        
        static {
              try {  
                    // Looper.prepare throws when the current thread already has a looper, such as
                    // the main thread. That exception is ignored so that initialization goes on.
                    Looper.prepare();  
              } catch (Exception e) {}  
              WebSettings webSettings = new WebView(context).getSettings();  
              String userAgent = webSettings.getUserAgentString();  
              browserCore = "AppleWebKit";
              // Example: for a user agent containing "AppleWebKit/537.36 (KHTML", nPos moves past
              // the token and endPos is the next space. The slice is "/537.36", and stripping the
              // leading slash gives "537.36".
              int nPos = userAgent.indexOf(browserCore);  
              if(nPos==-1){
                    browserCore = "Unknown";
              }else{
                    nPos = nPos + browserCore.length();  
                    int endPos = userAgent.indexOf(" ",nPos);  
                    // When the token is the last word of the user agent, the version runs to the
                    // end of the string.
                    if(endPos==-1){
                          endPos=userAgent.length();
                    }
                    browserCoreVersion = userAgent.substring(nPos,endPos);  
                    if(browserCoreVersion.startsWith("/")){
                         browserCoreVersion = browserCoreVersion.substring(1); 
                    }
              }
        }
	

	/**
	 * 将整数形式的IP地址转换为点分十进制字符串
	 * 
	 * @param i
	 * @return
	 */
	private static String intToIp(int i) {
		// The four bytes are read lowest first, so 0x0100A8C0 gives 192.168.0.1. The shift binds
		// tighter than &, so each shift happens before the mask.
		StringBuffer buffer = new StringBuffer();
		buffer.append(( i & 0xFF)).append(".");
		buffer.append((i >> 8 & 0xFF));
		buffer.append(".");
		buffer.append((i >> 16 & 0xFF));
		buffer.append(".");
		buffer.append((i >> 24 & 0xFF));
		return buffer.toString();
	}
        
	/**
	 * 检测apk是否存在
	 * 
	 * @param packageName
	 * @return
	 */
	public static boolean apkIsExist(String packageName) {
		PackageManager pm = context.getPackageManager();
		// Scans every installed package for an exact name match. A name that is not in the list
		// gives false.
		List<PackageInfo> list = pm.getInstalledPackages(0);
		for (PackageInfo pi : list) {
			if(pi.packageName.equals(packageName)){
                                return true;
                        }
                }
                return false;
	}

	/**
	 * 判断设备是否拥有相机
	 *        
	 * @return boolean, 存在返回 true , 不存在 false。
	 */
     public static boolean checkCameraHardware() {
        PackageManager pm = context.getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }
 
     /**
      * 将dp值转换为px值
      * @param dip
      * @return
      */
	public static int dip2px(float dip) {
		// Adding 0.5 before the cast rounds to the nearest whole number: 11dp at density 1.5 is
		// 16.5, plus 0.5 is 17.0, which gives 17.
		return (int) (dip * getDensity() + 0.5f);
	}
	
	/**
	 * 获取APP版本
	 * 
	 * @return app的 versionCode
	 */
	public static String getAppVersionCode() {
            String appVersion = "";
            try {
                  PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                  // The version code is turned into a string. If the package lookup fails, the
                  // empty string is returned.
                  appVersion = info.versionCode + "" ;
            } catch (Exception e) {} 
            return appVersion;
	}
	/**
	 * 获取APP版本
	 * 
	 * @return APP的VersionName
	 */
	public static String getAppVersionName() {
            String appVersion = "";
            try {
                  PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
                  // String concatenation turns a null versionName into the text "null".
                  appVersion = info.versionName + ""; 
            } catch (Exception e) {} 
            return appVersion;
	}

        /**
	 * 获取浏览器内核，无法识别时为 Unknown
	 * 
	 * @return 
	 */
	public static String getBrowserCore() {
            return browserCore;
	}
        
        
        /**
	 * 获取内核版本
	 * 
	 * @return 内核版本
	 */
	public static String getBrowserCoreVersion() {
            return browserCoreVersion;
	}
        
        
         /**
	 * 获取渠道
	 * 
	 * @return 渠道
	 */
	public static String getChanel() {
            String channel = "0";
            try{
                  // Reads the CHANNEL meta-data value from the application's manifest entry. The
                  // method returns "0" when the key is missing, and also when metaData is null or
                  // the lookup throws, because that exception is caught.
                  ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);  
                  Object ch = appInfo.metaData.get("CHANNEL");
                  if(ch!=null){
                        channel=ch.toString();
                  }
             } catch(Exception e) {
                  channel = "0";  
             }
             return channel;
	}
        
        
	/**
	 * 获取内容存储路径，和沙箱内路径一致。
	 * 
	 * @return 沙箱内的存储路径。
	 */
	public static String getContentStoragePath() {
	    File file = context.getFilesDir();
	    String localPath = file.getPath();
	    // The result always ends with a slash, so callers can append a file name directly.
	    return localPath + "/";
	}

        /**
	 * 获取屏幕密度。
	 * 
	 * @return density。
	 * 
	 */
	public static float getDensity() {
		return context.getResources().getDisplayMetrics().density;
	}
	
	
	/**
	 * 获取ICCID
	 * 
	 * @return ICCID
	 */
	public static String getICCID() {
		// The value comes straight from TelephonyManager, and the platform's result is passed
		// through unchanged. The empty string is returned only when the manager itself is
		// unavailable.
		return telephonyManager != null? telephonyManager.getSimSerialNumber(): "";
	}
	
	/**
	 * 获取IMEI
	 * 
	 * @return IMEI
	 */
	public static String getIMEI() {
		return telephonyManager != null? telephonyManager.getDeviceId(): "";
	}
	
	/**
	 * 获取IMSI
	 * 
	 * @return IMSI
	 */
	public static String getIMSI() {
		return telephonyManager != null? telephonyManager.getSubscriberId(): "";
	}
	
	/**
	 * 获取wifi网络的IP地址。
	 * 
	 * @return IP地址
	 */
	public static String getIpAddress() {
		if(wifiManager != null && wifiManager.getConnectionInfo() != null){
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			//添加判断，如果wifiInfo为空，则不获取getIpAddress()
			if(wifiInfo != null){
				return intToIp(wifiInfo.getIpAddress());
			}
		}
		return null;
	}
	
	/**
	 * 获取MAC
	 * 
	 * @return MAC
	 */
	public static String getMac() {
		if(wifiManager != null && wifiManager.getConnectionInfo() != null){
			WifiInfo wifiInfo = wifiManager.getConnectionInfo();
			if (wifiInfo != null){
				return wifiInfo.getMacAddress();
			}
		}
		return null;
	}
         
           
	/**
	 *  获取网络状态
         *  返回: 能上网的网络方式 "": 不能上网 1:非wifi上网 2:wifi上网
	 * @return 网络状态。
	 */
	public static String getNetworkStat() {
		String result="";
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			// Results: empty when no network is connected, "2" for Wi-Fi, "1" for mobile. Any
			// other connected network type falls through to the empty string.
			if(info == null ||!info.isConnected()){
				return result;
			}
			
			if(info.getType() == ConnectivityManager.TYPE_WIFI){
				return "2";
			}
			if(info.getType() == ConnectivityManager.TYPE_MOBILE){
				return "1";
			}
		} catch (Exception e) {} 
		return result;
	}
        
	/**
	 * 获取手机运营商代码。
	 * 
	 * @return 移动网络运营商代码。
	 */
	public static String getPhoneISP(){
		String operator = "";
		// The network operator code is matched by prefix against fixed values and mapped to
		// one-letter codes. Any other code leaves operator empty.
		String iMSI = telephonyManager.getNetworkOperator();
		if (iMSI != null) {
			if (iMSI.startsWith("46000") || iMSI.startsWith("46002")) {
				operator = "y";
			} else if (iMSI.startsWith("46001")) {
				operator = "l";
			} else if (iMSI.startsWith("46003")) {
				operator = "d";
			}
		}
		return CBUtil.trim(operator);
	}

	/**
	 * 获取手机型号。
	 * 
	 * @return 手机型号 。
	 */
	public static String getPhoneModel() {
		  return CBUtil.trim(android.os.Build.MODEL);
	}

	/**
	 * 获取系统版本。
	 * 
	 * @return 系统版本 。
	 */
	public static String getPhoneOSVersion() {
		  return CBUtil.trim(android.os.Build.VERSION.RELEASE);
	}

	/**
	 * 获取手机制造商。
	 * 
	 * @return 手机制造商 。
	 */
	public static String getPhonePhoneManuFacturer() {
		return CBUtil.trim(android.os.Build.MANUFACTURER);
	}

	/**
	 * 获取手机的产品名。
	 * 
	 * @return 手机的产品名。
	 */
	public static String getPhoneProduct() {
		return CBUtil.trim(android.os.Build.PRODUCT);
	}
        
        /**
	 * 获提供 SDK 的签名。该操作是同步操作 。
	 * @return SDK 的签名。
	 */
	public static Signature getSdkSign() {
		Signature signature = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only the first signature of this app's own package is returned. If the package
			// lookup fails, the method returns null.
			signature = packageInfo.signatures[0]; 
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} 
		return signature;
	}
       
	/**
	 * 获提供 SDK 的签名。该操作是同步操作 。
	 * 
	 * @return SDK 的签名。
	 */
	public static String getSign() {
           String signStr = "";
           try {
              PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
              // toChars gives the signature as hex characters, and those are wrapped in a String.
              signStr = new String(packageInfo.signatures[0].toChars()); 
           } catch (NameNotFoundException e) {
              e.printStackTrace();
           } 
           return signStr;
	}
	
	/**
	 * 获取存储路径，用于放置大文件如图片等。
	 * 
	 * @return sdcard上的存储路径。
	 */
	public static String getStoragePath() {
		String localPath = null;
		// External storage is used only when it is mounted, under a fixed subfolder. Otherwise the
		// internal files directory is used. Both results end with a slash.
		if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())){
			File baseFile = android.os.Environment.getExternalStorageDirectory();
			String basePath = baseFile.getPath();
			localPath = basePath + "/cyberpay";
		}else{
			File file = context.getFilesDir();
		    String localURL = file.getPath();
		    localPath = localURL ;
		}
		return localPath + "/";
	}
	
	/**
	 * 安装应用程序
	 * @param file:需要安装的应用程序的安装包
	 */
	public static void installApk(File file) {
		if(file != null && file.exists()){
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is needed because the activity is started from the application context, not
			// from an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}
	
	/**
	 * 判断当前程序是否在前台运行
	 */
	public static boolean isAppOnForeground() {
	    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	    if (appProcesses == null) {
	        return false;
	    }
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	        // Only a process named exactly like this package and marked IMPORTANCE_FOREGROUND
	        // counts.
	        if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	            return true;
	        }
	    }
	    return false;
	}
	
	
	/**
	 * 检查网络是否可用
	 */
	public static boolean isNetworkAvailable() {  
	        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  
	        if (mgr == null) {  
	            return false;  
	        }
	        NetworkInfo info = mgr.getActiveNetworkInfo();
	        // Unlike getNetworkStat, this checks isAvailable rather than isConnected.
	        return (info != null && info.isAvailable());  
	 }  
	
	/**
	 * 将px值转换为dp值，保证尺寸大小不变 
	 * @param pxValue 
	 * @return 
	 */   
	public static int px2dip(float pxValue) {   
		// Rounds the same way as dip2px: 30px at density 2 is 15, plus 0.5 is 15.5, which gives
		// 15.
		return (int) (pxValue / getDensity() + 0.5f);   
	}   
	
	/**
	 * 将px值转换为sp值，按density换算 
	 * @param pxValue 
	 * @return 
	 */
	public static int px2sp(float pxValue) {   
	    // Divides by the same density as px2dip, so for any input it returns the same number as
	    // px2dip.
	    return (int) (pxValue / getDensity() + 0.5f);   
	}   
	
	
	/**
	 * 重启APP
	 */
	public static void reStartApp(){
	    Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName() );
        // Uses this package's own launch intent, with NEW_TASK so the application context can
        // start it and CLEAR_TOP so that activities above it are cleared.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
	}
		
	
	/**
	 * 保存到相册
	 * @param bitmap
	 * @param picName
	 * @return 
	 */
	public static boolean saveBitmapToPhoto(Bitmap bitmap ,String picName){
        // insertImage returns the new image's content URI string, or null when the insert fails,
        // and that null check decides the result.
        if(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, picName, "") != null){
        	return true;
        }                
		return false;
	}
	
	/**
	 * 将sp值转换为px值，按density换算 
	 * @param spValue 
	 * @return 
	 */
	public static int sp2px(float spValue) {     
	    return (int) (spValue * getDensity() + 0.5f);   
	}   
	
	
	/**
	 * 打开APP
	 * 
	 * @param packageName
	 */
	public static void startApp(String packageName) {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packageName);
            // A package with no launch intent, including one that is not installed, is skipped
            // without error.
            if (i == null) {
                  return;
            }
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);
	}
}
