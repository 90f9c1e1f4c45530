/*
 * Sends one wrapped HttpUriRequest through a single DefaultHttpClient shared by every instance.
 * The client is built when the class loads with 60-second timeouts, HTTP/1.1, UTF-8, a thread-safe
 * pool of up to 10 connections per route, and http on port 80 plus https on port 443. dataRequest
 * passes a status-200 response wrapper to the session manager and returns it. fileRequest opens a
 * file, then streamRequest copies the body into it, gzip-decoded when marked, and reports progress
 * to the listener. Each request method fails fast when getCurrentNetworkState() returns 0, and
 * checked errors leave undeclared through sneakyThrow.
 */
package com.lanvelix.cbframework.communication;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.exception.CBCommunicationException;
import com.lanvelix.cbframework.common.exception.CBIOException;
import com.lanvelix.cbframework.common.util.CBStreamOperator;
import com.lanvelix.cbframework.log.CBLogger;
import com.lanvelix.cbframework.security.CBSessionManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.security.KeyStore;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * HTTP请求接口的实现
 */
public class CBHttpRequestImp implements CBHttpRequest
{
	/**
	 * 是否中止标志
	 */
	private boolean aborted = false;

	/**
	 * 文件写入流的块大小
	 */
	private int bufferSize = 1024;
	
	/**
	 * HTTP客户端
	 */
	private final static DefaultHttpClient httpClient;
	
	/**
	 * 初始化HTTP客户端
	 */
	static
	{
		//初始化HTTP客户端内部参数
		HttpParams httpParams = new BasicHttpParams();
		//设置读取超时
		HttpConnectionParams.setSoTimeout(httpParams, 60000);
		//设置连接超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		//设置socket缓存大小
		HttpConnectionParams.setSocketBufferSize(httpParams, 8192);
		// Disables Nagle's algorithm so small request packets are sent without delay.
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		//设置http协议版本
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
		//协议使用的字符集
		HttpProtocolParams.setContentCharset(httpParams, "UTF-8");
		HttpProtocolParams.setHttpElementCharset(httpParams, "UTF-8");
		// Requests with a body send their headers first and wait briefly for the server's 100
		// Continue before sending the body.
		HttpProtocolParams.setUseExpectContinue(httpParams, true);
		//构建http请求协议方案(HTTP)
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		
		// If loading the bundled trust store fails, only the http scheme is registered, so https
		// requests cannot be served.
		try 
		{
			//构建密钥空间(用以存储证书)
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			//获取信任证书
			InputStream instream = CBFramework.getInstance().getApplication().
					getResources().openRawResource(R.raw.cbframework_trustcerts);
			//加载密钥空间
			trustStore.load(instream, null);
			//关闭流
			instream.close();
			// Server certificates are checked against the certificates from the bundled raw
			// resource, which is loaded with no keystore password.
			SSLSocketFactory sf = new SSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            schemeRegistry.register(new Scheme("https", sf, 443));
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		//设置最大路由
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams, 
				new ConnPerRouteBean(10));
		//使用线程安全的连接管理
		ThreadSafeClientConnManager cm = 
			new ThreadSafeClientConnManager(httpParams, schemeRegistry);
		//实例化HTTP客户端
		httpClient = new DefaultHttpClient(cm, httpParams);
		//设置重定向处理器
		httpClient.setRedirectHandler(new CBRedirectHandler());
	}
	
	/**
	 * HTTP请求对象
	 */
	private HttpUriRequest request;

	/**
	 * 构造函数
	 * @param request HTTP请求对象
	 */
	public CBHttpRequestImp(HttpUriRequest request)
	{
		super();
		// Adds the header to the caller's own request object; streamRequest decompresses the body
		// when the response reports gzip encoding.
		request.addHeader("Accept-Encoding", "gzip");
		this.request = request;		
	}
	
	/**
	 * 判断并创建父目录
	 * 
	 * @param file
	 */
	private void ensureParentDir(String file) {
		if (file == null || file.length() <= 0) {
			return;
		}
		String targetFile = file;
		// A path that is not an existing directory is treated as a file: "dl/a/b.zip.tmp~" becomes
		// "dl/a", which mkdirs creates if missing. A path without "/" creates nothing.
		if (!new File(file).isDirectory()) {
			if (file.lastIndexOf("/") == -1) {
				return;
			} else {
				targetFile = file.substring(0, file.lastIndexOf("/"));
			}
		}
		File parentFile = new File(targetFile);
		if (!parentFile.exists()) {
			parentFile.mkdirs();
		}
	}

	/**
	 * 获取cookie
	 * 
	 * @return 返回第一个cookie,没有则返回null
	 */
	public static Cookie getCookie() {
		DefaultHttpClient client = httpClient;
		// Cookies live in the static client's store, so every request in the process shares them.
		List<Cookie> cookies = client.getCookieStore().getCookies();
		if (cookies != null && !cookies.isEmpty()) {
			return cookies.get(0);
		}
		return null;
	}

	/**
	 * 中止请求的执行
	 */
	@Override
	public void abort()
	{
		//调用HttpUriRequest方法,以终止执行 		
		request.abort();
		//设置中止标志
		aborted = true;
	}

	/**
	 * 以数据形式请求资源
	 * @return 返回Http响应
	 * @throws CBCommunicationException 通信库内部异常
	 */
	@Override
	public CBHttpResponse dataRequest()
	{
		// The catch-all below rethrows every failure, including the checked
		// CBCommunicationException codes, without a throws clause.
		try
		{
			//判断网络连接是否正常
			if(CBFramework.getInstance().getCurrentNetworkState() == 0)
			{
				throw new CBCommunicationException("MPCC007");
			}
			
			try 
			{
				//发送HTTP请求,获取响应
				HttpResponse response = httpClient.execute(request);
				//获取响应行的状态码
				int statusCode = 
					response.getStatusLine().getStatusCode();
				CBLogger.getInstance().info("response statusCode="+statusCode);
				//判断HTTP请求是否响应正常
				switch(statusCode)
				{
					// Only 200 counts as success; the wrapper goes to the session manager before
					// it is returned, and its entity is left for the caller to read.
					case HttpStatus.SC_OK: 
						//构建响应
						CBHttpResponseImp responseImp = new CBHttpResponseImp(response,httpClient);
						//更新用户会话信息
						CBSessionManager.getInstance().updateSession(this,responseImp);
						
						return responseImp;
					// Any other status has its entity consumed, which releases the pooled
					// connection before the coded error is thrown.
					default:
						consumeQuietly(response);
						throw new CBCommunicationException("MPCC008");
				}
			} 
			catch (ClientProtocolException e) 
			{
				throw new CBCommunicationException(e,"MPCC009");
			} 
			catch (IOException e) 
			{
				throw new CBCommunicationException(e,"MPCC010");
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * 以文件请求的接口
	 * @param savePath 保存路径
	 * @param listener 请求监听
	 * @throws CBCommunicationException 通信库内部异常
	 * @throws CBIOException 文件操作异常
	 */
	@Override
	public void fileRequest(String savePath, CBStreamRequestListener 
			listener) 
			throws CBCommunicationException, CBIOException
	{
		// Uses the 1024-byte bufferSize as the progress notification block.
		fileRequest(savePath, listener, bufferSize);
	}


	/**
	 * 以文件请求的扩展接口
	 * @param savePath 保存路径
	 * @param listener 请求监听
	 * @param size 数据接收的发送间隔
	 * @throws CBCommunicationException 通信库内部异常
	 * @throws CBIOException 文件操作异常
	 */
	@Override
	public void fileRequest(String savePath, 
			CBStreamRequestListener listener, int size)
			throws CBCommunicationException, CBIOException
	{
		//判断网络连接是否正常
		if(CBFramework.getInstance().getCurrentNetworkState() == 0)
		{
			// Checked before the file is opened, so no empty file is created while offline.
			throw new CBCommunicationException("MPCC015");
		}
		// Creates missing parent folders so that opening the stream does not fail because of them.
		ensureParentDir(savePath);
		FileOutputStream fos = null;
		
		try 
		{
			//构建文件输出流
			fos = new FileOutputStream(savePath);
			//文件请求
			streamRequest(fos, listener, size);
		} 
		catch(FileNotFoundException e)
		{
			// Only the open failure is wrapped here; exceptions from streamRequest pass through
			// the finally unchanged.
			throw new CBIOException(e,"MPCC016");
		}
		finally
		{
			// Closed on every path; a failed transfer leaves the partly written file in place.
			CBStreamOperator.close(fos);
		}		
	}

	
	/**
	 * 返回URI
	 */
	@Override
	public URI getURI()
	{
		return request.getURI();
	}
	
	/**
	 * 判断当前执行是否完成或者没有正常执行
	 */
	@Override
	public boolean isAborted()
	{
		// True only after abort() has been called; failed requests do not set it.
		return aborted;
	}

	/**
	 * 流请求，将Http返回的流内容写入输出流中
	 * @param os 输出流对象
	 * @param listener 请求监听
	 * @throws CBCommunicationException 通信库内部异常
	 * @throws CBIOException 文件操作异常
	 */
	@Override
	public void streamRequest(OutputStream os,
			CBStreamRequestListener listener) 
	{
		streamRequest(os, listener, bufferSize);
	}
	
	/**
	 * 流请求，将Http返回的流内容写入输出流中【扩展接口】
	 * @param os 输出流对象
	 * @param listener 请求监听
	 * @param size 数据接收的块大小
	 * @throws CBCommunicationException 通信库内部异常
	 * @throws CBIOException Io异常
	 */
	public void streamRequest(OutputStream os, 
			CBStreamRequestListener listener, int size)
	{
		// The size argument only sets how often the listener is notified; reads always use a
		// bufferSize buffer.
		try
		{
			//判断网络连接是否正常
			if(CBFramework.getInstance().getCurrentNetworkState() == 0)
			{
				throw new CBCommunicationException("MPCC011");
			}
			
			try 
			{
				//发送http请求
				HttpResponse response = httpClient.execute(request);
				//获取响应状态码
				int statusCode = response.getStatusLine().getStatusCode();
				//判断http请求响应状态码
				switch(statusCode)
				{
					case HttpStatus.SC_OK: 
						//获取响应实体
						InputStream is = response.getEntity().getContent();
						// totalSize is the entity's declared length and is negative when unknown;
						// in that case writeSize never equals it, and notices come only from the
						// block size.
						try
						{
						//获取实体内容长度
						long totalSize = response.getEntity().getContentLength();
						//获取http请求头中的编码规则
						Header header = 
							response.getFirstHeader("Content-Encoding");
						//如果请求头中包含编码规则
						if(header != null && 
							"gzip".equals(header.getValue()))
						{
							//采用压缩规则解压缩接收的文件
							is = new GZIPInputStream(is);
						}
						//循环写入完成标识
						boolean writeFinish = false;
						//已写入数据大小
						long writeSize = 0;
						//写入数据计数器
						int noticeBufferCount = 0;
						//内存输出流大小
						int writeBytes = 0;
						//流通道数据缓存
						byte[] buff = new byte[bufferSize];
						
						// With size 4096, full 1024-byte reads and totalSize 10000, onData fires
						// at 4096 and 8192, then at 10000 on the last 784-byte read because
						// writeSize reaches totalSize.
						while((writeBytes = is.read(buff)) != -1)
						{
							//将内存输出流中的数据写入网络流输出流
							os.write(buff, 0, writeBytes);
							//累加已写入大小
							writeSize += writeBytes;
							//设置已写入水位
							noticeBufferCount += writeBytes;
							//一次性写入完成
							if(writeSize == totalSize)
							{
								//通知写入完成
								writeFinish = true;
							}
							//水位大于设定值或者完成写入，回调通知监听事件
							if(noticeBufferCount >= size || writeFinish)
							{
								//如果文件请求监听不为空
								if(listener != null)
								{
									//执行写入内容回调函数
									listener.onData(totalSize, writeSize);
									//重置已写入内容
									noticeBufferCount = 0;
									//重置完成标识
									writeFinish = false;
								}
							}
						}
						
						}
						finally
						{
							// Closing the gzip wrapper also closes the entity stream; the output
							// stream is left for the caller to close.
							is.close();
						}
						break;
					default:
						consumeQuietly(response);
						throw new CBCommunicationException("MPCC012");
				}
			} 
			catch (ClientProtocolException e) 
			{
				throw new CBCommunicationException(e,"MPCC013");
			} 
			catch (IOException e) 
			{
				// I/O failures here, including write errors on the output stream, become
				// CBIOException, whereas dataRequest reports them as CBCommunicationException.
				throw new CBIOException(e,"MPCC014");
			}
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * 释放响应实体占用的连接
	 */
	private static void consumeQuietly(HttpResponse response)
	{
		try
		{
			// consumeContent reads out the rest of the body so the connection manager can reuse
			// the connection; a failure is only printed, so the caller's status error is still
			// thrown.
			if(response.getEntity() != null)
			{
				response.getEntity().consumeContent();
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 不经声明抛出异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to the type parameter is erased, so any Throwable is thrown unchanged without a
		// throws clause. The RuntimeException return type lets callers write "throw
		// sneakyThrow(t)" so the compiler sees that path end.
		throw (T) thrown;
	}
}
