/*
 * Final step of logout from the personal-center tab. Whatever result it receives, it stops the
 * JPush service, opens the login screen and finishes the personal-center activity.
 */
package com.dorlario.cgupay.ui;

import com.dorlario.cgupay.BooleanCallback;

import cn.jpush.android.api.JPushInterface;

class LogoutCallback implements BooleanCallback {
    final PercenterLogoutCallback parentListener;

    LogoutCallback(PercenterLogoutCallback parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onResult(Boolean ret) {
        JPushInterface.stopPush(parentListener.activity.getApplicationContext());// 停止Push服务
        parentListener.activity.openActivity(Login_Activity.class);// 跳转到登陆页面
        parentListener.activity.finish();
    }
}
