package com.dorlario.cgupay.model;

/**
 * 找回密码请求
 */
public class RetrievePasswordRequest extends PasswordVerifyRequest {
}
