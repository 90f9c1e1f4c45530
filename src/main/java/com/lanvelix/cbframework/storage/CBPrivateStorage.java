/*
 * Wraps one private SharedPreferences file. put collects changes in a single, lazily created
 * editor, commit writes them synchronously, and get sees only values that have already been
 * committed.
 */
package com.lanvelix.cbframework.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 私有存储:应用私有的SharedPreferences,写入先缓存,commit后生效
 */
public class CBPrivateStorage
{
	private static final String PREFS_NAME = "cbframework_private";

	private final SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	public CBPrivateStorage(Context context)
	{
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 读取已提交的值,不存在时为null
	 */
	public Object get(String key)
	{
		// Puts that are still uncommitted are not visible here, and a missing key returns null.
		return prefs.getAll().get(key);
	}

	/**
	 * 写入(缓存到commit)
	 */
	public synchronized void put(String key, Object value)
	{
		if(editor == null)
		{
			editor = prefs.edit();
		}
		if(value == null)
		{
			editor.remove(key);
		}
		else if(value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if(value instanceof Integer)
		{
			editor.putInt(key, (Integer) value);
		}
		else if(value instanceof Long)
		{
			editor.putLong(key, (Long) value);
		}
		else if(value instanceof Float)
		{
			editor.putFloat(key, (Float) value);
		}
		else
		{
			// Any type without its own branch is stored as its toString text, so a Double 1.5 is
			// read back as the String "1.5".
			editor.putString(key, value.toString());
		}
	}

	/**
	 * 提交缓存的写入
	 */
	public synchronized void commit()
	{
		if(editor != null)
		{
			editor.commit();
			// Clearing the editor makes the next put start a fresh batch.
			editor = null;
		}
	}
}
