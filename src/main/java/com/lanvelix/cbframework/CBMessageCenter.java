/*
 * Defines numeric event IDs and the payload type each carries. Events are published by handing
 * them straight to the CBFramework singleton's dispatchEvent, which is left to deliver them to
 * listeners.
 */
package com.lanvelix.cbframework;

/**
 * 框架消息中心:框架各模块通过它发布事件,由CBFramework在主线程分发给监听者
 */
public class CBMessageCenter
{
	/**
	 * 数据准备完成,数据为Boolean
	 */
	public static final int EVENT_DATA_PREPARED = 1001;

	/**
	 * 握手完成,数据为Boolean
	 */
	public static final int EVENT_HANDSHAKE = 1002;

	/**
	 * 资源清单检查完成,数据为Integer状态(1成功,0失败)
	 */
	public static final int EVENT_MANIFEST_CHECK = 1004;

	/**
	 * 资源清单更新完成,数据为Integer状态(1成功,0失败)
	 */
	public static final int EVENT_MANIFEST_UPDATE = 1005;

	/**
	 * 菜单有变化,数据为变化的菜单元素列表
	 */
	public static final int EVENT_MENU_CHANGED = 5002;

	/**
	 * 发布框架事件
	 * @param eventId 事件编号
	 * @param data 事件数据
	 */
	public static void riseFrameworkEvent(int eventId, Object data)
	{
		CBFramework.getInstance().dispatchEvent(eventId, data);
	}
}
