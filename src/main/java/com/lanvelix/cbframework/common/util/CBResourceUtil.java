/*
 * Looks up drawable resource IDs by name in the given context's own package through
 * Resources.getIdentifier, which returns 0 when no such resource exists.
 */
package com.lanvelix.cbframework.common.util;

import android.content.Context;

public class CBResourceUtil {
	
	private static int getResourceId(Context mContext,String varname, String vartype) {
		return mContext.getResources().getIdentifier(varname, vartype,
				mContext.getPackageName());
	}

	
	/**
	 * 获取该application的图片id ;
	 * 
	 * @param mContext,
	 *            程序的上下文。比如Activity;
	 * @param imageName,需要获取的图片名字;
	 * @return,该图片的id,获取失败则为0;
	 */
	public static int getImageViewByName(Context mContext,String imageName) {
		return getResourceId(mContext,imageName, "drawable");
	}
}
