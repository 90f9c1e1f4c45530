/*
 * Base class for tasks that CBTaskExecuteService runs. call is redeclared without a throws clause,
 * so subclasses cannot throw checked exceptions.
 */
package com.lanvelix.cbframework.taskexecutor;

import java.util.concurrent.Callable;

/**
 * 可交给CBTaskExecuteService执行的任务
 */
public abstract class CBTask<T> implements Callable<T>
{
	public CBTask()
	{
	}

	@Override
	public abstract T call();
}
