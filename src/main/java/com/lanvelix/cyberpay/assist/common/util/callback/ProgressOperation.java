/*
 * Single-method hook that the progress dialog calls when it is cancelled.
 */
package com.lanvelix.cyberpay.assist.common.util.callback;

/**
 * 进度框被取消时的回调
 */
public interface ProgressOperation {

	void doCancelCall();
}
