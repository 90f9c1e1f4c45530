/*
 * Static helpers shared across the app. They read a string from a private SharedPreferences file,
 * show a toast built from a custom layout through one reused Toast instance, check 11-digit phone
 * numbers with a fixed prefix list, test for blank strings and color a whole string with the title
 * color.
 */
package com.dorlario.cgupay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlario.cgupay.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {
	/**
	 * One Toast instance serves every showToast call, so each call puts a fresh view on the same
	 * instance. The instance keeps the context of the first caller that created it.
	 */
	private static Toast t = null;
	private static CookieManager cookieManager=CookieManager.getInstance();
	public static String getSharedPreferenceString(String name,String key,Context context) {
		SharedPreferences sp= context.getSharedPreferences(name,
		   Context.MODE_PRIVATE);
		// Returns null when the key is absent from the preferences file.
		return sp.getString(key, null);
	}
	public static void showToast(Context context,String text){
		// 设置通知景象
		LayoutInflater inflater = (LayoutInflater) context
	     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast, null);
		
		TextView tv = (TextView) view.findViewById(R.id.message);
		tv.setText(text);
		if (t == null)
		 t = new Toast(context);
		t.setDuration(Toast.LENGTH_LONG);
		// Shown at the bottom of the screen, lifted 300 pixels above the bottom edge.
		t.setGravity(Gravity.BOTTOM, 0, 300);
		t.setView(view);
		t.show();
	}
	public static boolean isPhoneNumber(String phoneStr) {
		if(!isEmpty(phoneStr)){
			// The anchors force a match on the whole string: "13812345678" passes (13 followed by
			// 8 digits), while "14712345678" and any 10-digit input fail.
			String patternString = "^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$";
			Pattern pattern = Pattern.compile(patternString);
			Matcher matcher = pattern.matcher(phoneStr);
			return matcher.matches();
		}
		return false;
	}
	public static boolean isEmpty(String resStr){
		// Trimming makes whitespace-only input such as "   " count as empty, the same as null.
		if(resStr==null||resStr.trim().length()==0||resStr.equals("")){
			return true;
		}
		return false;
	}
	public static SpannableStringBuilder highlightText(Context context, String text) {
		ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.title));
		SpannableStringBuilder ssb = new SpannableStringBuilder(text);
		// The span runs from index 0 to the end with no flags, so the whole text takes the color.
		ssb.setSpan(span, 0, text.length(),0);
		return ssb;
	}
}
