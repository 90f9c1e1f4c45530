/*
 * Base sliding-menu screen whose onCreate adds the activity to the AppManager stack, sets the menu
 * frame as the behind view, and checks only that the request header has a device id. When the id
 * is empty, every tracked activity is finished and SplashActivity is started with NEW_TASK and
 * CLEAR_TOP. No menu fragment is added and no push alias is set here. savePreference and
 * getPreference write and read one string in a named private preferences file.
 */
package com.dorlario.cgupay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.dorlario.cgupay.fragment.TitleFragment;
import com.dorlario.cgupay.ui.SplashActivity;
import com.dorlario.cgupay.util.CommonUtils;

public abstract class MyActivity extends SlidingFragmentActivity {
	protected Handler handler = null;
	protected ProgressDialog progressDialog = null;
	public static final String TAG = BaseActivity.class.getSimpleName();
	private TitleFragment titleFragment;
	public TitleFragment getTitleFragment(){
		if(null == this.titleFragment){
			this.titleFragment = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_title);
		}
		return this.titleFragment;
	}
	/** Application对象*/
	private CgupayApplaication app;
	
	/**调用主界面*/
	public void openActivity(Class<?> pClass){
		openActivity(pClass, null);
	}
	
	protected void openActivity(Class<?> pClass, Bundle pBundle){
		//打开主界面
		Intent intent = new Intent(this, pClass);
		if (null != pBundle) {
			intent.putExtras (pBundle);
		}
		startActivity(intent);
	}
	
	public void savePreference(String preName, String key, String value){
		SharedPreferences pf = getSharedPreferences(preName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pf.edit();
		
		editor.putString(key, value);
		editor.commit();
	}
	
	public String getPreference(String preName, String key){
		SharedPreferences pf = getSharedPreferences(preName, Context.MODE_PRIVATE);
		// Returns null when the key was never saved in that file, so callers must handle null as
		// well as an empty string.
		return pf.getString(key, null);
		
	}
	private int screenWidth;
	private void initScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

    }
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	//实现把每个activity都add到一个activity栈中管理
	    	AppManager.getInstance().addActivity(this);
	    	setBehindContentView(R.layout.menu_frame);
	    	//获取Application对象
	        app = (CgupayApplaication) getApplication();
	        //判断是否注册成功，如果不成功则跳转页面
	       String deviceId = app.getRequestHeader().getDeviceId();
	       // Only the device id is tested, so an empty mobile number or token id still passes.
	       if (CommonUtils.isEmpty(deviceId)) {
	    	   System.out.println("======================entenr");
	    	   AppManager.getInstance().finishAll();
	    	   Intent intent = new Intent();
	  		  intent.setClass(this, SplashActivity.class);
	  		  // If a SplashActivity is already in the target task, CLEAR_TOP closes the activities
	  		  // above it instead of stacking another copy on top.
	  		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  		  startActivity(intent);
			} 
	        // Runs whether or not the redirect above happened, because that branch neither returns
	        // nor has an else.
	        initScreenWidth();  

	}
	 @Override
		protected void onDestroy() {
			// Runs for every instance, including a redirected one. removeActivity takes it off the
			// AppManager stack and calls finish on it.
			super.onDestroy();
			//关闭进度条
			this.app.dismissProgressDialog();
			//每个activity添加到栈中运行，这里是删除栈中的Activity
			AppManager.getInstance().removeActivity(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
		}
		@Override
		protected void onPause() {
			super.onPause();
		}
		 @Override  
		    public boolean onOptionsItemSelected(MenuItem item) {  
		        // The home button opens or closes the sliding menu. Other items go to the
		        // superclass.
		        switch (item.getItemId()) {  
		        case android.R.id.home:  
		            toggle();  
		            return true;  
		        }  
		        return super.onOptionsItemSelected(item);  
		    } 
		 @Override
		    protected void onStart() {
		    	super.onStart();
		    }
		    @Override
		    protected void onStop() {
		    	super.onStop();
		    }
		    @Override
		    protected void onRestart() {
		    	super.onRestart();
		    }
}
