/*
 * Sends a digest request for a byte array, an input stream or a string to CBMD5 or CBSHA1, chosen
 * by an integer flag, and returns the digest bytes that helper produces. All three methods work
 * the same way. A switch on the flag picks the helper, and any other flag value throws
 * CBInvalidTypeException with a code for that method. Checked exceptions from the helpers are
 * wrapped in CBException with a code for each method and cause.
 */
package com.lanvelix.cbframework.common.util;

import com.lanvelix.cbframework.common.exception.CBException;
import com.lanvelix.cbframework.common.exception.CBIOException;
import com.lanvelix.cbframework.common.exception.CBInvalidParameterException;
import com.lanvelix.cbframework.common.exception.CBInvalidTypeException;

import java.io.InputStream;

/**
 * 提供一些常见hash算法，包括MD5,SHA-1
 * 
 */
public class CBHash {

	/**
	 * These are the flags the methods below accept. NONE, like any value other than MD5 and SHA1,
	 * goes to the default branch of every switch.
	 */
	public static final int NONE = 0;
	public static final int MD5 = 1;
	public static final int SHA1 = 2;

	/**
	 * 根据不同的算法标志，对字节数组进行算法处理
	 * 
	 * @param algorithm
	 *            ,算法类型，具体如下:
	 *            <li>com.lanvelix.cbframework.common.util</li>
	 *            <li>#MD5 = 1;</li>
	 *            <li>#SHA1 = 2;</li>
	 * @param bytes
	 *            ,将要进行算法处理的目标字节数组
	 * @return,使用指定算法进行处理后的结果字节数组
	 * @throws CBException
	 **/
	public static byte[] getHashByBytes(int algorithm, byte[] bytes)
			throws CBException {
		try {
			switch (algorithm) {
			case MD5:
				return CBMD5.getHashByBytes(bytes);
			case SHA1:
				return CBSHA1.getHashByBytes(bytes);
			default:
				throw new CBInvalidTypeException("MPUT021");
			}
		} catch (CBInvalidParameterException e) {
			// Parameter errors from the digest helper are wrapped again, so this method declares
			// only CBException.
			throw new CBException(e, "MPUT022");
		}
	}

	/**
	 * 根据不同的算法标志，对Inputstream进行算法处理
	 * 
	 * @param algorithm
	 *            ,算法类型，具体如下:
	 *            <li>com.lanvelix.cbframework.common.util</li>
	 *            <li>#MD5 = 1;</li>
	 *            <li>#SHA1 = 2;</li>
	 * @param is
	 *            ,将要进行算法处理的目标输入流
	 * @return,使用指定算法进行处理后的结果字节数组
	 * @throws CBException
	 **/
	public static byte[] getHashByInputStream(int algorithm, InputStream is)
			throws CBException {
		try {
			switch (algorithm) {
			case MD5:
				return CBMD5.getHashByInputStream(is);
			case SHA1:
				return CBSHA1.getHashByInputStream(is);
			default:
				throw new CBInvalidTypeException("MPUT017");
			}
		} catch (CBInvalidParameterException e) {
			// Reading a stream can also fail on I/O, so CBIOException gets its own wrap code,
			// separate from parameter errors.
			throw new CBException(e, "MPUT018");
		} catch (CBIOException e) {
			throw new CBException(e, "MPUT019");
		}
	}

	/**
	 * 根据不同的算法标志，对字符串进行算法处理
	 * 
	 * @param algorithm
	 *            ,算法类型，具体如下:
	 *            <li>com.lanvelix.cbframework.common.util</li>
	 *            <li>#MD5 = 1;</li>
	 *            <li>#SHA1 = 2;</li>
	 * @param code
	 *            ,将要进行算法处理的字符串
	 * @return ,使用指定算法进行处理后的结果字节数组
	 * @throws CBException
	 **/
	public static byte[] getHashByString(int algorithm, String code)
			throws CBException {
		try {
			switch (algorithm) {
			case MD5:
				return CBMD5.getHashByString(code);
			case SHA1:
				return CBSHA1.getHashByString(code);
			default:
				throw new CBInvalidTypeException("MPUT015");
			}
		} catch (CBInvalidParameterException e) {
			throw new CBException(e, "MPUT016");
		}
	}
}
