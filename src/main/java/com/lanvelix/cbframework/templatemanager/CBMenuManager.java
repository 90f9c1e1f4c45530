/*
 * Lazily created singleton holding the template version table, loaded from business.json, and a
 * menu XML document that starts with an empty "menus" root. propagateUpdate marks a changed menu
 * element and posts a delayed MenuChangeNotifier only when none is already pending.
 */
package com.lanvelix.cbframework.templatemanager;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.common.util.CBInvokeLater;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.json.JSONObject;

/**
 * 菜单管理:菜单文档、已下载模板的版本表(保存为PATH_RELEASE/business.json)及菜单更新通知
 */
public class CBMenuManager
{
	/**
	 * 标记为待更新的子孙菜单
	 */
	static final String MARKED_UPDATE_XPATH = "descendant::menu[@_inner_mark_update='true']";

	private static CBMenuManager instance;

	/**
	 * 模板地址 -> 版本("x.y.z"或32位十六进制MD5)
	 */
	JSONObject templateVersions;

	/**
	 * 菜单文档
	 */
	Document menuDocument;

	/**
	 * 菜单是否有待通知的变化
	 */
	volatile boolean menuChanged;

	/**
	 * 是否已安排变化通知
	 */
	volatile boolean notifyPending;

	private CBMenuManager()
	{
		try
		{
			// A missing or malformed file leaves an empty table, so every version lookup then
			// returns "".
			templateVersions = new JSONObject(new String(
					CBFramework.getFileContent("business.json"), "UTF-8"));
		}
		catch(Exception e)
		{
			templateVersions = new JSONObject();
		}
		menuDocument = DocumentHelper.createDocument();
		menuDocument.addElement("menus");
	}

	public static synchronized CBMenuManager getInstance()
	{
		if(instance == null)
		{
			instance = new CBMenuManager();
		}
		return instance;
	}

	/**
	 * 已下载模板的版本,未知时为""
	 */
	public String getTemplateVersionByUrl(String url)
	{
		return templateVersions.optString(url, "");
	}

	/**
	 * 把更新状态数组序列化为菜单的update属性值(以","分隔)
	 */
	public String serialize(String[] status)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < status.length; i++)
		{
			if(i > 0)
			{
				sb.append(',');
			}
			// Null entries become empty fields, so {"1", null, "2"} yields "1,,2".
			sb.append(status[i] == null ? "" : status[i]);
		}
		return sb.toString();
	}

	/**
	 * 菜单的更新状态有变化:标记变化,并在主线程合并发出一次变化通知
	 */
	public void propagateUpdate(Element element)
	{
		synchronized(this)
		{
			element.addAttribute("_inner_mark_change", "true");
			menuChanged = true;
			// While a notification is pending, further calls only mark their element and set
			// menuChanged, without posting another notifier.
			if(notifyPending)
			{
				return;
			}
			notifyPending = true;
		}
		// Posted outside the lock, with a 200 ms delay.
		CBInvokeLater.postDelayed(new MenuChangeNotifier(this), 200);
	}

}
