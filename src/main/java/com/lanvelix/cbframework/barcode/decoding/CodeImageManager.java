/*
 * Generates QR code bitmaps from text and reads QR text back from bitmaps or image files, using
 * the ZXing QR writer and reader. Both directions fix the character set to UTF-8. Every failure
 * becomes a null result rather than an exception.
 */
package com.lanvelix.cbframework.barcode.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

/**
 * 二维码的生成与识别
 */
public class CodeImageManager
{
	/**
	 * 默认边长(px)
	 */
	private static final int DEFAULT_SIZE = 400;

	/**
	 * 识别图片时的最大边长(px),更大的图片先缩小
	 */
	private static final int MAX_SCAN_SIZE = 800;

	public static Bitmap create2DCode(String str)
	{
		return create2DCode(str, DEFAULT_SIZE);
	}

	/**
	 * 生成二维码图片
	 * @param str 内容(UTF-8)
	 * @param size 边长(px)
	 * @return 图片,失败时为null
	 */
	public static Bitmap create2DCode(String str, int size)
	{
		try
		{
			Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
			hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
			// The matrix can differ from the requested size, so width and height are read back
			// from the matrix below.
			BitMatrix matrix = new QRCodeWriter().encode(str, BarcodeFormat.QR_CODE, 
					size, size, hints);
			int width = matrix.getWidth();
			int height = matrix.getHeight();
			int[] pixels = new int[width * height];
			for(int y = 0; y < height; y++)
			{
				for(int x = 0; x < width; x++)
				{
					// Set modules become opaque black and the rest opaque white; row-major
					// indexing matches setPixels with stride width.
					pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			return bitmap;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 识别图片中的二维码
	 * @return 内容,识别失败时为null
	 */
	public static String scanningImage(Bitmap bitmap)
	{
		if(bitmap == null)
		{
			return null;
		}
		try
		{
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)));
			Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
			hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			// Any decode failure, such as no code found, lands in the catch below and returns
			// null.
			return new QRCodeReader().decode(binaryBitmap, hints).getText();
		}
		catch(Exception e)
		{
			return null;
		}
	}

	/**
	 * 识别图片文件中的二维码
	 * @param imagePath 图片路径
	 * @return 内容,识别失败时为null
	 */
	public static String scanningImage(String imagePath)
	{
		if(imagePath == null || imagePath.length() == 0)
		{
			return null;
		}
		// The first pass reads only the image dimensions, without allocating pixels.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		int sampleSize = 1;
		// Doubles the sample size until the long side fits within 800 px. Example: for 3000x2000,
		// 3000/2 is 1500 and 3000/4 is 750, so sampleSize ends at 4.
		while(Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SCAN_SIZE)
		{
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		// If decoding the file fails, the null bitmap makes the overload above return null.
		return scanningImage(BitmapFactory.decodeFile(imagePath, options));
	}
}
