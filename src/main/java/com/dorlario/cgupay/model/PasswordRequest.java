package com.dorlario.cgupay.model;

/**
 * 登录请求
 */
public class PasswordRequest extends PasswordVerifyRequest {
}
