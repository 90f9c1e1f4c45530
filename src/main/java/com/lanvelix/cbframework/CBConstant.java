package com.lanvelix.cbframework;

/**
 * 框架常量
 */
public class CBConstant
{
	/**
	 * 业务服务地址(以"/"结尾),业务请求为 URL_BASE + 业务接口
	 */
	public static String URL_BASE = "https://pay.gateway.example/cbframework/";

	/**
	 * 文件服务地址(以"/"结尾),文件地址为 URL_DATA + 设备类型 + "/" + 文件路径
	 */
	public static String URL_DATA = "https://pay.gateway.example/cbframework/data/";

	/**
	 * 银行图标地址(不以"/"结尾)
	 */
	public static String URL_BANK_ICON = "https://pay.gateway.example/cbframework/bankicon";

	/**
	 * 资源释放目录(以"/"结尾),框架初始化时设为应用私有目录下的cbframework/release/
	 */
	public static String PATH_RELEASE = "";

	/**
	 * 资源备份目录(以"/"结尾),框架初始化时设为应用私有目录下的cbframework/backup/
	 */
	public static String PATH_BACKUP = "";

	/**
	 * 流程标识:不支付的流程(如绑定手机、修改签约状态)
	 */
	public static final String FLOW_NO_PAY = "flow_no_pay";

	/**
	 * 流程标识:退出登录
	 */
	public static final String FLOW_LOGIN_OUT = "flow_login_out";
}
