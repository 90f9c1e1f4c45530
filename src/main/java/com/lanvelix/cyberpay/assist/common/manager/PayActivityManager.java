/*
 * Lazily created singleton that keeps an ordered stack of payment pages, so they can be finished
 * one at a time or all together.
 */
package com.lanvelix.cyberpay.assist.common.manager;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理支付过程中打开的页面（堆栈）
 */
public class PayActivityManager {

	private static PayActivityManager instance = null;

	private Stack activityStack = new Stack();

	private PayActivityManager() {
	}

	public static synchronized PayActivityManager getInstance() {
		if (instance == null) {
			instance = new PayActivityManager();
		}
		return instance;
	}

	/**
	 * 添加Activity到堆栈
	 */
	public void addActivity(Activity activity) {
		// Null pages and pages already in the stack are ignored, so each activity appears at most
		// once.
		if (activity != null && !activityStack.contains(activity)) {
			activityStack.add(activity);
		}
	}

	/**
	 * 结束指定的Activity并移出堆栈
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * 结束堆栈中所有的Activity
	 */
	public void finishAllActivity() {
		// Walks from the most recently added page down to the first, skipping pages that are
		// already finishing. The stack is then emptied in every case.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = (Activity) activityStack.get(i);
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		activityStack.clear();
	}
}
