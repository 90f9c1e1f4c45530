package com.lanvelix.cbframework.communication;

import com.lanvelix.cbframework.common.exception.CBCommunicationException;
import com.lanvelix.cbframework.common.exception.CBIOException;

import java.io.OutputStream;
import java.net.URI;

/**
 * HTTP请求接口
 */
public interface CBHttpRequest
{	
	/**
	 * 中止请求的执行
	 */
	public void abort();
	
	/**
	 * 以数据形式请求资源
	 * @return 返回Http响应
	 */
	public CBHttpResponse dataRequest();

	/**
	 * 以文件形式请求资源
	 * @param savePath 保存路径
	 * @param listener Http流请求监听
	 * @throws CBCommunicationException 通信库内部异常
	 * @throws CBIOException 文件操作异常
	 */
	public void fileRequest(String savePath, CBStreamRequestListener listener)
			throws CBCommunicationException, CBIOException;
	
	/**
	 * 文件请求的扩展方法
	 * @param savePath 保存路径
	 * @param listener Http流请求监听
	 * @param blockSize 数据接收回调通知的块大小
	 * @throws CBCommunicationException 通信库内部异常
	 * @throws CBIOException 文件操作异常
	 */
	public void fileRequest(String savePath, CBStreamRequestListener listener,
			int blockSize) throws CBCommunicationException, CBIOException;
	
	/**
	 * 返回URI
	 */
	public URI getURI();
	
	/**
	 * 判断当前执行是否完成或者没有正常执行
	 * @return 返回执行结果
	 */
	public boolean isAborted();
	
	/**
	 * 流请求，将Http返回的流内容写入输出流中
	 * @param os 输出流对象
	 * @param listener 请求监听
	 */
	public void streamRequest(OutputStream os, CBStreamRequestListener listener);
}
