package com.lanvelix.cbframework.communication;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanvelix.cbframework.CBConstant;
import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.common.exception.CBException;
import com.lanvelix.cbframework.common.util.CBConverter;
import com.lanvelix.cbframework.common.util.CBFileOperator;
import com.lanvelix.cbframework.common.util.CBHash;
import com.lanvelix.cbframework.device.CBDeviceManager;
import com.lanvelix.cbframework.security.CBComPackage;
import com.lanvelix.cbframework.security.CBDataPackage;
import com.lanvelix.cbframework.security.CBSessionManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * 网络通信助手类
 * 使用助手类进行网络通信时,需要注意以下两点<br>
 * 1.通过该类提供的通信接口如果直接通过网络与服务器交互<br>
 * 2.如果需要自己构建请求与服务器进行交互则需要考虑以下几点<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;A、注意是否需要进行二码,如果需要则需要先解码<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;B、注意是否需要进行签名验签和构建会话的操作<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;C、注意是否需要压缩,如果需要则注意通过CBComPackage进行加解压<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;D、注意通过通用的签名机制保证向服务器发出文件服务的源文件未被篡改<br>
 * 	&nbsp;&nbsp;&nbsp;&nbsp;E、注意文件下载时的大文件异步下载机制<br>
 */
public class CBCommunicationHelper
{
	/**
	 * 对象初始化
	 */
	static
	{
		//获取设备类型,并将字符转换为全部小写
		deviceType = CBDeviceManager.getInstance().getDeviceType().
				toLowerCase(Locale.CHINA);
	}
	
	/**
	 * 设备类型
	 */
	private static String deviceType;
	
	/**
	 * 图片请求
	 * @param bizId 业务接口
	 * @param param 请求参数
	 * @return 返回图片
	 */
	public static Bitmap bitmapRequest(String bizId, JSONObject param)
	{
		return bitmapRequest(bizId, param, 1);
	}
	
	/**
	 * 图片请求
	 * @param bizId 业务接口
	 * @param param 请求参数
	 * @param cryptionFlag 二码标志
	 * @return 返回图片
	 */
	public synchronized static Bitmap bitmapRequest(String bizId, JSONObject param, 
			int cryptionFlag)
	{
		Bitmap result = null;
		
		try 
		{
			//构建通信包对象
			CBComPackage cbcp = new CBComPackage();
			//构建数据包对象
			CBDataPackage cbdp = new CBDataPackage();
			//设置加密方式
			cbdp.setCryptFlag(cryptionFlag);
			//设置计算签名摘要的方式
			cbdp.setHashFlag(CBHash.MD5);
			//设置是否构建签名
			cbdp.setSignatureFlag(0);
			//设置数据包负载
			cbdp.setBusiness(param.toString().getBytes());
			//设置通信包的数据
			cbcp.setDataPackage(cbdp);
			//请求资源接口
			HttpPost request = new HttpPost(String.format("%s%s",
					CBConstant.URL_BASE, bizId));
			//设置请求参数
			request.setEntity(new ByteArrayEntity(cbcp.toJSONString().
					getBytes("UTF-8")));
			//发送HttpPost请求对象,并获取获取响应结果
			CBHttpResponse response = new CBHttpRequestImp(request).
					dataRequest();
			//如果响应包不为空,交与助手类处理响应实体
			if(response != null && response.getResponseData() != null)
			{
				//获取响应数据
				byte[] buff = response.getResponseData();
				//如果有响应数据用于解码
				if(buff != null && buff.length > 0)
				{
					//对响应数据进行解码,返回图片
					result = BitmapFactory.decodeStream(new 
							ByteArrayInputStream(buff));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 服务调用
	 * @param bizId 业务接口
	 * @param param 请求参数
	 * @return 返回通信包
	 */
	public static CBComPackage businessRequest(String bizId, JSONObject param)
	{
		return businessRequest(bizId, param, 1);
	}
	
	/**
	 * 服务调用
	 * @param bizId 业务接口
	 * @param param 请求参数
	 * @param cryptionFlag 二码标志
	 * @return 返回通信包
	 */
	public synchronized static CBComPackage businessRequest(String bizId, 
			JSONObject param, int cryptionFlag)
	{
		CBComPackage cbcp = null;
		
		try 
		{
			//构建通信包对象
			cbcp = new CBComPackage();
			//构建数据包对象
			CBDataPackage cbdp = new CBDataPackage();
			//设置加密方式
			cbdp.setCryptFlag(cryptionFlag);
			//设置计算签名摘要的方式
			cbdp.setHashFlag(CBHash.MD5);
			//设置是否构建签名
			cbdp.setSignatureFlag(0);
			//设置数据包负载
			cbdp.setBusiness(param.toString().getBytes());
			//设置通信包的数据
			cbcp.setDataPackage(cbdp);
			//请求资源接口
			HttpPost request = new HttpPost(String.format("%s%s",
					CBConstant.URL_BASE, bizId));
			//设置请求参数
			request.setEntity(new ByteArrayEntity(cbcp.toJSONString().
					getBytes("UTF-8")));
			//发送HttpPost请求对象,并获取获取响应结果
			CBHttpResponse response = new CBHttpRequestImp(request).
					dataRequest();
			//构建通信包对象
			cbcp = new CBComPackage();
			//解析JSONObject对象
			cbcp.parseJSONString(new String(response.getResponseData()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			cbcp = null;
		}
		
		return cbcp;
	}

	/**
	 * 文件下载
	 * @param filePath 文件路径
	 * @param listener 请求监听
	 * @throws CBCommunicationException
	 * @throws CBIOException
	 */
	public static void fileDownload(String filePath, 
			CBFileDownloadListener listener)
	{
		try
		{
			//请求文件下载接口
			HttpGet get = new HttpGet(String.format("%s%s/%s", CBConstant.URL_DATA, 
					deviceType, filePath));
			//文件保存路径
			String url = String.format("%s%s", CBConstant.PATH_RELEASE, 
					filePath);
			//使用临时文件名保存下载的文件内容
			new CBHttpRequestImp(get).fileRequest(url + ".tmp~", 
					listener);
			//如果正式文件存在,则删除该文件
			File cf = new File(url);
			cf.delete();
			//将临时文件重命名为正式文件
			if(!new File(url + ".tmp~").renameTo(cf))
			{
				throw new CBException("MPCC005");
			}
			//如果文件重命名正常,则执行下载结束的回调函数
			if(listener != null)
			{
				listener.onFinish();
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * 文件下载
	 * @param fileUrl 下载的链接
	 * @param filePath 文件路径
	 * @param blockSize 回调通知的数据块大小
	 * @param listener 请求监听
	 * @throws CBCommunicationException
	 * @throws CBIOException
	 */
	public static void fileDownload(String fileUrl, String filePath,
			int blockSize, CBFileDownloadListener listener)
	{
		try
		{
			//请求文件下载接口
			HttpGet get = new HttpGet(fileUrl);
			//使用临时文件名保存下载的文件内容
			new CBHttpRequestImp(get).fileRequest(filePath + ".tmp~",
					listener, blockSize);
			//如果正式文件存在,则删除该文件
			File cf = new File(filePath);
			cf.delete();
			//将临时文件重命名为正式文件
			if(!new File(filePath + ".tmp~").renameTo(cf))
			{
				throw new CBException("MPCC006");
			}
			//如果文件重命名正常,则执行下载结束的回调函数
			if(listener != null)
			{
				listener.onFinish();
			}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * 文件同步
	 * @param filePath 文件路径
	 * @return 返回文件内容
	 * @throws CBException
	 * @throws CBCommunicationException
	 */
	public static byte[] fileSync(String filePath)
	{
		return fileSync(filePath, true);
	}
	
	/**
	 * 文件同步
	 * @param filePath 文件路径
	 * @param checkEnable 检查功能开关
	 * @return 返回文件内容
	 * @throws CBException
	 * @throws CBCommunicationException
	 */
	public static byte[] fileSync(String filePath, boolean checkEnable)
	{
		try
		{
			//获取网络状态
			if(CBFramework.getInstance().getCurrentNetworkState() == 0)
			{
				throw new CBException("MPCC001");
			}
			//文件的摘要信息
			String hash = null;
			//返回值
			byte[] result = null;
			
			try
			{
				//开启检查开关
				if(checkEnable)
				{
					//如果握手未成功,则抛出异常
					if(CBSessionManager.getInstance().
							getHandshakeState() != 1)
					{
						throw new CBException("MPCC002");
					}
					//本地文件的散列值
					String localHash = CBConverter.bytesToHex(
							CBHash.getHashByBytes(CBHash.MD5,
							CBFramework.getFileContent(filePath)));
					//构建动作参数
					JSONObject param = new JSONObject();
					//文件路径
					param.put("url", filePath);
					//摘要算法
					param.put("type", "MD5");
					//摘要计算结果
					param.put("hash", localHash);
					//获取文件摘要条目
					CBComPackage cbcp = 
						CBCommunicationHelper.businessRequest(
							"CB_0_0000.cbjson?flowsn=200", 
							param);
					//解析结果数据
					JSONObject resultJSON = new JSONObject(new String(cbcp.
							getDataPackage().getBusiness()));
					//数据有效
					if(resultJSON.getInt("result") == 1)
					{
						//从JSON对象中读取摘要信息
						hash = resultJSON.getString("hash");
					}
				}
				else
				{
					hash = "";
				}
				//获取到摘要信息,则同步该文件
				if(hash != null)
				{
					//获取文件资源
					HttpGet get = new HttpGet(String.format("%s%s/%s", 
							CBConstant.URL_DATA, deviceType, filePath));
					//获取文件请求对象
					CBHttpRequestImp request = new CBHttpRequestImp(get);
					//获取文件(二进制数据)
					result = request.dataRequest().getResponseData();
					//校验文件内容
					if(checkEnable && !hash.equals(CBConverter.bytesToHex(CBHash.
							getHashByBytes(CBHash.MD5, result))))
					{
						throw new CBException("MPCC003");
					}
					//保存内容到程序释放目录
					CBFileOperator.saveToFileByBytes(CBConstant.PATH_RELEASE + 
							filePath, result);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				throw new CBException("MPCC004");
			}

			return result;
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}

	/**
	 * 不经声明抛出异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
