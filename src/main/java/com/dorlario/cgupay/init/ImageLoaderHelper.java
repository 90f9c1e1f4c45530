/*
 * Configures the global Universal Image Loader singleton from a context and an optional cache
 * path, with memory and disk caching on by default.
 */
package com.dorlario.cgupay.init;

import java.io.File;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 图片加载器初始化
 */
public class ImageLoaderHelper {

	/**
	 * 初始化全局ImageLoader：内存+磁盘缓存。cacheDir为空时用应用默认缓存目录。
	 */
	public static void initImageLoader(Context context, String cacheDir) {
		// A null or empty path falls back to the library's cache directory for the context. Any
		// other string is used as given, and the code does not check that it exists.
		File dir = (cacheDir == null || cacheDir.length() == 0)
				? StorageUtils.getCacheDirectory(context) : new File(cacheDir);
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();
		// Loader threads run two steps below normal priority, memory keeps one decoded size per
		// image, and the disk cache has no size limit.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCache(new UnlimitedDiskCache(dir))
				.defaultDisplayImageOptions(options)
				.build();
		// Must run before any image is displayed through ImageLoader.getInstance().
		ImageLoader.getInstance().init(config);
	}
}
