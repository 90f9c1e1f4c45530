/*
 * Keeps named task groups in a singleton map that starts with a "system" group backed by a cached
 * thread pool. Each task is submitted to the group the caller names.
 */
package com.lanvelix.cbframework.taskexecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 任务执行服务:按任务组名执行任务,默认有"system"组
 */
public class CBTaskExecuteService
{
	public static final String GROUP_SYSTEM = "system";

	private static final CBTaskExecuteService instance = new CBTaskExecuteService();

	private final Map<String, CBTaskGroup> groups = new HashMap<String, CBTaskGroup>();

	private CBTaskExecuteService()
	{
		groups.put(GROUP_SYSTEM, new CBTaskGroup(Executors.newCachedThreadPool()));
	}

	public static CBTaskExecuteService getInstance()
	{
		return instance;
	}

	/**
	 * 添加任务组,同名的组被替换
	 */
	public synchronized void addTaskGroup(String name, CBTaskGroup group)
	{
		groups.put(name, group);
	}

	/**
	 * 在指定任务组中执行任务,组不存在时在"system"组执行
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public synchronized Future excute(String groupName, CBTask task)
	{
		CBTaskGroup group = groups.get(groupName);
		if(group == null)
		{
			// An unknown name, including null since HashMap accepts null keys, falls back to the
			// system group. The returned Future comes from that group's executor.
			group = groups.get(GROUP_SYSTEM);
		}
		return group.execute(task);
	}
}
