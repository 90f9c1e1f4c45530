/*
 * Drives in-app updates. checkForUpdate asks the server; UpdateCheckCallback, or
 * handleVersionCheck, opens a prompt whose buttons lead to a forced or optional progress dialog.
 * Each dialog starts a new thread on the single DownloadRunnable, which fills the package-visible
 * fields and posts codes to UpdateHandler. On code 2, installApk launches the system installer
 * only if the file has this app's package name and signatures.
 */
package com.dorlario.cgupay.util;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;

import java.io.File;
import java.util.Arrays;

public class UpdateManager{
	/**
	 * Must be built on a thread with a Looper, usually the main thread, because the handler field
	 * is created during construction and binds to that thread.
	 */
	public UpdateManager(Activity activity,Context context){
		this.activity = activity;
		this.context = context;
		app=(CgupayApplaication) activity.getApplication();
	}
	Activity activity;	
	Context context;
	private Dialog updateDialog;
	Dialog progressDialog;
	ProgressBar progressBar;
	/**
	 * Field initializers, this one and downloadTask, run before the constructor body, so both
	 * exist as soon as the object does.
	 */
	Handler handler = new UpdateHandler(this);
	
	CgupayApplaication app;
	String apkUrl = "";//apk下载地址
	String savePath;//保存apk路径
	String apkFilePath;//apk完整路径
	
	int progress;
	/**
	 * CancelDownloadListener sets this flag, and the download loop polls it after each write.
	 */
	boolean cancelled = false;
	/**
	 * 更新下载线程
	 */
	private Thread downloadThread;
	
	final void showUpdateDialog(int type, String desc) {
		Builder builder = new Builder(context);
		builder.setTitle("软件有更新");
		// type comes from the server's update flag. With 1 the prompt cannot be dismissed and
		// offers only update or exit; any other value gives an optional prompt.
		if(type==1){//type=1 强制更新
			builder.setMessage("需升级后软件才能正常使用\n" + desc);
			builder.setCancelable(false);
			builder.setPositiveButton("立即更新", new MandatoryUpdateListener(this));
			builder.setNegativeButton("退出", new ExitClickListener(this));
		}else{
			builder.setMessage(desc);
			builder.setPositiveButton("立即更新", new OptionalUpdateListener(this));
			builder.setNegativeButton("以后再说", new LaterClickListener(this));
		}		
		updateDialog = builder.create();
		updateDialog.show();
	}
    /**
     * 显示选项更新对话框
     */
    final void showOptionalUpdateDialog() {
        Builder builder = new Builder(context);
        builder.setTitle("软件版本更新");

        View view = LayoutInflater.from(context).inflate(R.layout.progress, null);
        // The bar is stored so UpdateHandler can move it on code 1.
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        
        builder.setView(view);
        builder.setNegativeButton("取消", new CancelDownloadListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        //下载文件
        startDownload();
    }
    /**
     * 显示强制更新对话框
     */
    final void showMandatoryUpdateDialog() {
        Builder builder = new Builder(context);
        builder.setTitle("软件版本更新");
        View view = LayoutInflater.from(context).inflate(R.layout.progress, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        builder.setView(view);
        // A forced update cannot be backed out of; the only button exits the app.
        builder.setCancelable(false);
        builder.setNegativeButton("退出", new ExitAppListener(this));
        progressDialog = builder.create();
        progressDialog.show();
        startDownload();
    }
    /**
     * 下载文件
     */
    private void startDownload() {
		// Each call starts a new Thread, but all of them run the same DownloadRunnable instance.
		downloadThread = new Thread(downloadTask);
		downloadThread.start();
	}
    /**
     * 下载文件线程
     */
    private Runnable downloadTask = new DownloadRunnable(this);
	
    /**
     * 安装apk
     */
    final void installApk() {
        File apkfile = new File(apkFilePath);
        // Returns quietly when no file was written.
        if (!apkfile.exists()) {
            return;
        }
        if (!isSignedAsThisApp(apkfile)) {
            // A package that fails the name-and-signature check is deleted instead of installed.
            apkfile.delete();
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // A file URI with the package-archive MIME type opens the system installer.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        // The process ends right after the installer is handed the file.
        System.exit(0);
    }

    /**
     * 校验apk包名与签名是否与当前应用一致
     */
    private boolean isSignedAsThisApp(File apkfile) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Rejected if the archive could not be parsed, carries no signatures or names another
            // package.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Arrays.equals needs the same count and order, and compares each Signature's bytes
            // with equals.
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 版本检测
     */
	public void checkForUpdate(){
    	
    	// Uses the first header encoder; the exit request uses encodeHeaderOnlyRequest2.
    	String header = app.encodeHeaderOnlyRequest(app.getRequestHeader());
        app.sendRequestAsync(this.context, "https://pay.example/service/checkUpdate.html", header,new UpdateCheckCallback(this));
    }
    /**
     * 检测最新版本信息
     */
	public void handleVersionCheck(int clientversion,int serviceversion,int isupdate,String updatemodle,String updateInforUrl){

		//是否需要更新
		if(serviceversion > clientversion){
			// Only a strictly newer server version opens the prompt, and isupdate 1 makes it
			// forced. Otherwise nothing is shown.
			this.apkUrl = updateInforUrl;			
			showUpdateDialog(isupdate, updatemodle);			
		}	
	}
}
