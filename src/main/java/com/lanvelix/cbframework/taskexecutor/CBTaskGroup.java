/*
 * Wraps one ExecutorService shared by all tasks of a group. execute submits the task and returns
 * its Future, through which results and exceptions are read.
 */
package com.lanvelix.cbframework.taskexecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * 任务组:共用一个线程池的任务
 */
public class CBTaskGroup
{
	private final ExecutorService executor;

	public CBTaskGroup(ExecutorService executor)
	{
		this.executor = executor;
	}

	/**
	 * 提交任务
	 */
	public <T> Future<T> execute(CBTask<T> task)
	{
		return executor.submit(task);
	}
}
