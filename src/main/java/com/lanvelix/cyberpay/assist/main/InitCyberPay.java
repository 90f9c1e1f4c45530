/*
 * Keeps the host Application in a static field and sets up the framework it relies on. The
 * constructor must run first: until then getApplication returns null, and DownloadHelper and
 * initFramework both read that field. initFramework runs framework init, storage configuration,
 * the PhoneUtil context, the timeout read and crash-handler setup in that order. The timeout comes
 * from preference "keeptime", defaulting to "10".
 */
package com.lanvelix.cyberpay.assist.main;

import android.app.Application;

import com.lanvelix.cbframework.CBFramework;
import com.lanvelix.cbframework.common.util.CBCrashHandler;
import com.lanvelix.cbframework.storage.CBPrivateStorage;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.PhoneUtil;

import java.util.HashMap;
import java.util.Map;

public class InitCyberPay {
    
    /**
     * 全局的Application
     */
    private static Application mApplication = null;
    
    /**
     * Each construction overwrites the static application, so the most recent instance wins for
     * all callers.
     */
    public InitCyberPay(Application application) {
        mApplication = application;
    }
    
    public static Application getApplication() {
        return mApplication;
    }
    
    /**
     * @for ==1.初始化框架
     *      2.配置存储管理器
     *      3.设置全局的context
     *      4.读取超时设置
     *      5.设置崩溃处理器
     */
    public void initFramework() {
        // 初始化框架
        CBFramework.getInstance().initialization(mApplication);
        configStorageManager();
        // PhoneUtil gets its context before the preference read on the next line uses it.
        PhoneUtil.setContext(mApplication);
        // 设置超时
        Parameters.timeout = PhoneUtil.getValueFromSharedPreferences("keeptime",
                "10");
        // The crash handler is installed last, after the framework and storage are ready.
        CBCrashHandler.getInstance().init(mApplication);
    }
    
    /**
     * @Fun 配置存储管理器
     */
    private void configStorageManager() {
        // Every listed key is routed to CBPrivateStorage. Spellings are not uniform (e.g.
        // "personal_rememberUserName_flag", "personalbank_msm_time", "lanvelix_sms_time") and
        // must match the readers exactly.
        Map<String, Class<?>> config = new HashMap<String, Class<?>>();
        // The five "lanvelix" keys cover username, login type, remember flag, SMS check flag and
        // SMS time. The personal and mobile groups below each add a sixth key, "way", for 17
        // distinct entries in all.
        config.put("lanvelix_username", CBPrivateStorage.class);
        config.put("lanvelix_logintype", CBPrivateStorage.class);
        config.put("lanvelix_rememberUserName_flag", CBPrivateStorage.class);
        config.put("lanvelix_smsCheckFlag", CBPrivateStorage.class);
        config.put("lanvelix_sms_time", CBPrivateStorage.class);
        // 个人银行设置信息
        config.put("personalbank_username", CBPrivateStorage.class);
        config.put("personalbank_logintype", CBPrivateStorage.class);
        config.put("personal_rememberUserName_flag", CBPrivateStorage.class);
        config.put("personalbank_way", CBPrivateStorage.class);
        config.put("personalSmsCheckFlag", CBPrivateStorage.class);
        config.put("personalbank_msm_time", CBPrivateStorage.class);
        // 手机银行设置
        config.put("mobilebank_username", CBPrivateStorage.class);
        config.put("mobilebank_logintype", CBPrivateStorage.class);
        config.put("mobile_rememberUserName_flag", CBPrivateStorage.class);
        config.put("mobilebank_way", CBPrivateStorage.class);
        config.put("mobileSmsCheckFlag", CBPrivateStorage.class);
        config.put("mobilebank_msm_time", CBPrivateStorage.class);
        // The whole map is handed over in one call, so a key added after this line is not part of
        // this configuration.
        CBStorageManager.getInstance().config(config);
    }
    

}
