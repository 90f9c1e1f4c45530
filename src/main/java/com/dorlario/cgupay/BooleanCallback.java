package com.dorlario.cgupay;

/**
 * Receives one Boolean result, such as the one CallbackHandler delivers.
 */
public interface BooleanCallback {
	public void onResult(Boolean result);
}
