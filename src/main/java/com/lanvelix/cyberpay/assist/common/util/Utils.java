/*
 * Static helpers for the payment screens: lowercase initials from GBK-encoded text, checking
 * whether one fixed package is installed, building a user-facing error message from a server JSON
 * response, and starting a 60-second SMS resend countdown on a button.
 */
package com.lanvelix.cyberpay.assist.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Button;

import com.lanvelix.cyberpay.assist.common.Parameters;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONObject;

/**
 * @描述： 工具类
 */
public class Utils {

	/**
	 * The 24 boundaries bracket 23 ranges, and range i maps to initialLetters[i], so the two
	 * arrays must stay in step.
	 */
	static final int pinyinBoundaries[] = { 1601, 1637, 1833, 2078,
			2274, 2302, 2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730,
			3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5600 };
	static final char initialLetters[] = { 'a', 'b', 'c', 'd', 'e',
			'f', 'g', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
			't', 'w', 'x', 'y', 'z' };

	public  static  char convert(byte bytes[]){
		char result = '-';

		// 将bytes[]中的内容都减去160
		for (int i = 0; i < bytes.length; i++) {
			// Java bytes are signed, so a lead byte 0xB0 is -80; -80 - 160 wraps back to 16, the
			// same as 176 - 160. This changes the caller's array in place.
			bytes[i] -= 160;
		}
		// Needs at least two bytes. For example, bytes 0xB0,0xA1 become 16 and 1, giving code
		// 1601, which falls in the first range and yields 'a'.
		int code = bytes[0] * 100 + bytes[1];
		
		// 查找code所在的pinyinBoundaries区间，用于判断首字母。
		for(int i = 0; i < 23; i++) {
			// Codes below 1601 or at and above 5600 match no range, so '-' is returned.
			if(code >= pinyinBoundaries[i] && code < pinyinBoundaries[i + 1]) {
				result = initialLetters[i];
				break;				
			}
		}
		return result;
	}
  
	
	/**
	 * @方法说明 检测是否安装了指定应用（com.lanvelix.cyberpay.u）
	 * @return boolean true:安装，false:未安装。
	 */
	public static boolean getAppInfos(Context context) {

		// The loop checks every installed package without stopping early and compares each trimmed
		// name exactly.
		boolean isExistS = false;
		// 1.到包管理器中检测指定包是否在里面。
		PackageManager pm = context.getPackageManager();

		// 2.通过包管理器得到所有已经安装的软件。
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0);

		// 3.遍历集合。
		for (PackageInfo packageInfo : packageInfos) {

			// 包的名称
			String packageName = packageInfo.packageName;
			String strTemp = "com.lanvelix.cyberpay.u";
			if (strTemp.equals(Util.trim(packageName))) {
				isExistS = true;
			}
		}
		return isExistS;
	}


	/**
	 * @方法说明 错误信息返回三种情况显示提示信息
	 * @return 錯誤信息
	 */
	public static String getErrMsg(JSONObject result) {
		LoggerUtil.debug("服务端响应信息=" + result);
		String str = "";
		// A null response is treated as a network timeout.
		if (null == result) {
			str = "网络超时。若动账类交易，请查询余额或明细确认交易是否成功";
		} else if ("AAAAAAA".equals(Util.getjsonObj(result, "RETCODE")))// 网络通行信息
		{
			// When both RETCODE and RESPCODE are AAAAAAA, nothing is set and the empty string is
			// returned.
			if (!"AAAAAAA".equals(Util.getjsonObj(result, "RESPCODE")))// 服务端返回失败信息
			{
				// The login-failure code depends on the user: UU02009 when there is no trdSysid,
				// and UU02001 when there is one. Any other code gets the generic message.
				if ((TextUtils.isEmpty(Parameters.userInfo.getTrdSysid()) && !"UU02009"
						.equals(Util.trim(Util.getjsonObj(result, "RESPCODE"))))
						|| (!TextUtils.isEmpty(Parameters.userInfo
								.getTrdSysid()) && !"UU02001".equals(Util
								.trim(Util.getjsonObj(result, "RESPCODE"))))) {
					// 不是"登录名或密码错误"时
					str = String.format(" %s (%s)", Util.getjsonObj(result,
							"RETMSG"), Util.getjsonObj(result, "RESPCODE"));
				} else {
					// "登录名或密码错误"时进行特殊处理
					Integer failNum = TextUtils.isEmpty(Util.getjsonObj(
							result, "TODAYFAILNUM")) == true ? 1 : Integer
							.parseInt(Util.getjsonObj(result, "TODAYFAILNUM"));
					// Missing counts default to 1 failure of 5. For example, TODAYFAILNUM 2 with
					// LIMITFAILNUM 5 reports 3 attempts left. Non-numeric text throws
					// NumberFormatException.
					Integer maxFailNum = TextUtils.isEmpty(Util.getjsonObj(
							result, "LIMITFAILNUM")) == true ? 5 : Integer
							.parseInt(Util.getjsonObj(result, "LIMITFAILNUM"));
					str = String
							.format("登录名或密码不正确，您还可以尝试%s次，密码连续输错%s次您的用户号将被冻结(%s)",
									maxFailNum - failNum + "", maxFailNum + "",
									Util.getjsonObj(result, "RESPCODE"));
				}
			}
		} else {
			// A RETCODE other than AAAAAAA reports RETMSG together with that RETCODE.
			str = String.format("%s(%s)", Util.getjsonObj(result, "RETMSG"),
					Util.getjsonObj(result, "RETCODE"));
		}
		return str;
	}

	/**
	 * @方法说明 获取首字母(小写)
	 * @return 首字母
	 */
	public static String getFirstLetter(String name) {
		
		// Lowercasing first means ASCII letters pass through already in lowercase. A null name
		// throws here.
		String chinese = name.toLowerCase(); // 转为小写

		StringBuffer pybf = new StringBuffer();
		for (int i = 0; i < chinese.length(); i++) {
			char[] chs = new char[1];
			chs[0] = chinese.charAt(i);
			// 按GBK编码取字节
			try {
			  String fullPingYin = new String(chs);
			  byte[] bytes = fullPingYin.getBytes("GBK");
			  // Single-byte ASCII values 1 to 127 are kept as they are. GBK double-byte characters
			  // start with a negative byte and go to convert.
			  if (bytes[0] < 128 && bytes[0] > 0) { // 英文或者符号
				  pybf.append(chs);
			  } else {
				  // Characters outside the table's ranges come out as '-'. If GBK is unsupported,
				  // the character is silently skipped.
				  pybf.append(convert(bytes));
			  }
			}catch (UnsupportedEncodingException e) {  
			}
		}
		
		return pybf.toString();
	}

	/**
	 * @方法说明 获得短信验证码倒计时
	 */
	public static void getSMSTimer(Context context, final Button button) {
		// Runs for 60 seconds with one tick per second.
		new Utils$1(60000L, 1000L, button, context).start();
	}
}
