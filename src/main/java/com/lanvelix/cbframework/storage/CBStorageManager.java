/*
 * Routes each key to a storage instance. The class configured for the key is used; an unconfigured
 * key, or a class that is not a CBPrivateStorage subtype, falls back to CBPrivateStorage. Each
 * class is instantiated once through its Context constructor and cached. put and get delegate to
 * that instance, and commit flushes every instance created so far, including ones still holding
 * uncommitted writes.
 */
package com.lanvelix.cbframework.storage;

import com.lanvelix.cbframework.CBFramework;

import java.util.HashMap;
import java.util.Map;

/**
 * 存储管理:按配置把每个键交给对应的存储(未配置的键使用CBPrivateStorage),
 * 写入缓存到commit
 */
public class CBStorageManager
{
	private static final CBStorageManager instance = new CBStorageManager();

	/**
	 * 键 -> 存储类
	 */
	private final Map<String, Class<?>> config = new HashMap<String, Class<?>>();

	/**
	 * 存储类 -> 存储实例
	 */
	private final Map<Class<?>, CBPrivateStorage> storages = 
		new HashMap<Class<?>, CBPrivateStorage>();

	private CBStorageManager()
	{
	}

	public static CBStorageManager getInstance()
	{
		return instance;
	}

	/**
	 * 配置键与存储类的对应关系
	 */
	public synchronized void config(Map<String, Class<?>> map)
	{
		if(map != null)
		{
			// Later calls add to earlier mappings and replace them per key, and a null map is
			// ignored. Instances already created stay cached under their class.
			config.putAll(map);
		}
	}

	private synchronized CBPrivateStorage getStorage(String key)
	{
		Class<?> cls = config.get(key);
		if(cls == null || !CBPrivateStorage.class.isAssignableFrom(cls))
		{
			cls = CBPrivateStorage.class;
		}
		CBPrivateStorage storage = storages.get(cls);
		if(storage == null)
		{
			try
			{
				// The class needs a public constructor that takes a Context. If reflection fails,
				// a plain CBPrivateStorage is cached under the configured class, so later lookups
				// do not retry.
				storage = (CBPrivateStorage) cls.getConstructor(
						android.content.Context.class).newInstance(
						CBFramework.getInstance().getApplication());
			}
			catch(Exception e)
			{
				storage = new CBPrivateStorage(CBFramework.getInstance().getApplication());
			}
			storages.put(cls, storage);
		}
		return storage;
	}

	public void put(String key, Object value)
	{
		getStorage(key).put(key, value);
	}

	public Object get(String key)
	{
		return getStorage(key).get(key);
	}

	public String getString(String key)
	{
		return getString(key, null);
	}

	public String getString(String key, String def)
	{
		Object value = get(key);
		return value == null ? def : value.toString();
	}

	public boolean getBoolean(String key, boolean def)
	{
		Object value = get(key);
		if(value instanceof Boolean)
		{
			return (Boolean) value;
		}
		// Non-Boolean values are parsed as text, so only "true" in any letter case gives true; for
		// example, a stored "1" yields false.
		return value == null ? def : Boolean.parseBoolean(value.toString());
	}

	/**
	 * 提交所有存储中缓存的写入
	 */
	public synchronized void commit()
	{
		for(CBPrivateStorage storage : storages.values())
		{
			storage.commit();
		}
	}
}
