/*
 * Process-wide uncaught-exception handler kept as a lazily created singleton. init must run once
 * with a Context to install it; it first saves the previous default handler. On a crash it starts
 * a CrashExitThread, waits three seconds, finishes every activity through AppManager and exits
 * with status 10.
 */
package com.dorlario.cgupay.util;

import android.content.Context;

import com.dorlario.cgupay.AppManager;

import java.lang.Thread.UncaughtExceptionHandler;

public class CrashHandler implements UncaughtExceptionHandler {
    
 
    private UncaughtExceptionHandler defaultHandler; 
    private static CrashHandler instance;  
    private Context context;
    
    private CrashHandler(){      
    }
     
    public static CrashHandler getInstance() {  
        if (instance == null)  
            instance = new CrashHandler();  
        return instance;  
    }
    
    /**
     * Returns true for every input, including null, so uncaughtException always takes the exit
     * path.
     */
    private boolean handleException(Throwable ex) {
    	if (ex != null) {
    		new CrashExitThread(this).start();
    	}
    	return true;
    }
     
     
    public void init(Context context) {  
        this.context = context;        
        // The previous handler is saved before it is replaced, so uncaughtException can hand work
        // on to it.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();         
        Thread.setDefaultUncaughtExceptionHandler(this);  
    }  
    
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {     

    	if (handleException(ex) || defaultHandler == null) {
    		try {
    			// A 3-second pause runs before the activities are finished and the process exits.
    			Thread.sleep(3 * 1000);   
    		} catch (InterruptedException e) {
    			e.printStackTrace();    
    		}
    		AppManager.getInstance().finishAll();
    		System.exit(10);    
    	} else {
    		defaultHandler.uncaughtException(thread, ex);    
    	}
    }
}
