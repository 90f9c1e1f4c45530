package com.dorlario.cgupay.model;

/**
 * 注册请求
 */
public class RegisterRequest extends PasswordVerifyRequest {
}
