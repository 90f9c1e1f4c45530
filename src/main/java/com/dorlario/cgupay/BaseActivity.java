/*
 * Base sliding-menu screen whose onCreate adds the activity to the AppManager stack and then
 * checks the application's RequestHeader. If any registration field is empty, it finishes every
 * tracked activity and opens SplashActivity. Otherwise it installs or restores the
 * SlidingListFragment, sets up a left menu half the screen wide, and, while AppConfig.aliasSet is
 * false, asks AliasHandler to set the mobile number as the JPush alias. onDestroy closes the
 * shared progress dialog and removes the activity from the stack.
 */
package com.dorlario.cgupay;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import cn.jpush.android.api.TagAliasCallback;

import com.actionbarsherlock.view.MenuItem;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.dorlario.cgupay.fragment.SlidingListFragment;
import com.dorlario.cgupay.fragment.TitleFragment;
import com.dorlario.cgupay.model.RequestHeader;
import com.dorlario.cgupay.ui.SplashActivity;
import com.dorlario.cgupay.util.CommonUtils;

/**
 * Title：初步Titlebar基类
 */
public abstract class BaseActivity extends SlidingFragmentActivity {
	protected Handler handler = null;
	protected ProgressDialog progressDialog = null;
	public static final String TAG = BaseActivity.class.getSimpleName();
	private TitleFragment titleFragment;
	/**
	 * The fragment is looked up by R.id.fragment_title once and then cached. While the lookup
	 * returns null, the field stays null and the lookup is repeated on the next call.
	 */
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
	
	/**
	 * Extras are copied only when a bundle is given. The one-argument overload passes null, so it
	 * starts the activity with no extras.
	 */
	protected void openActivity(Class<?> pClass, Bundle pBundle){
		//打开主界面
		Intent intent = new Intent(this, pClass);
		if (null != pBundle) {
			intent.putExtras (pBundle);
		}
		startActivity(intent);
	}
	
	  public void openActivityWithTitle(Class<?> pClass,String title,String text){
		  Intent intent = new Intent(this, pClass);
		  intent.putExtra("title", title);
			intent.putExtra("text", text);
			
			startActivity(intent);
		    }
	  	/**保存数据到preference中*/
	  	public void savePreference(String preName, String key, String value){
	  		SharedPreferences pf = getSharedPreferences(preName, Context.MODE_PRIVATE);
	  		SharedPreferences.Editor editor = pf.edit();
	  		
	  		editor.putString(key, value);
	  		editor.commit();
	  	}
	  	private int screenWidth;
		private void initScreenWidth() {  
	        DisplayMetrics dm = new DisplayMetrics();  
	        getWindowManager().getDefaultDisplay().getMetrics(dm);  
	        // Pixel width of the default display, read only for the menu width. For example, 1080
	        // px gives a 540 px menu.
	        screenWidth = dm.widthPixels;  
	      
	    }  
	    @Override 
	    public void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	System.out.println("BaseActivity===onCreate===");
	    	//实现把每个activity都add到一个activity栈中管理
	    	AppManager.getInstance().addActivity(this);
	    	setBehindContentView(R.layout.menu_frame);  
	    	//获取Application对象
	        app = (CgupayApplaication) getApplication();
	        //判断是否注册成功，如果不成功则跳转页面
	        RequestHeader reqHeader =app.getRequestHeader();
	       // Registration counts as done only when deviceId, tel (mobile) and type (tokenid) are all non-empty.
	       // getRequestHeader must not return null here.
	       String deviceId = reqHeader.getDeviceId();
	       String tel = reqHeader.getMobile();
	       String type = reqHeader.getTokenId();
	       // For example, a header with a device id and an empty mobile number takes this branch
	       // and skips the menu and alias setup.
	       if (CommonUtils.isEmpty(deviceId) || CommonUtils.isEmpty(tel) || CommonUtils.isEmpty(type)) {
	    	   System.out.println("======================entenr");
	    	   // finishAll also finishes this activity, since it was pushed onto the stack above.
	    	   // The screen therefore closes once SplashActivity starts.
	    	   AppManager.getInstance().finishAll();
	    	   Intent intent = new Intent();
	  		  intent.setClass(this, SplashActivity.class);
	  			startActivity(intent);
			} else {
	    	  initScreenWidth();  
	    	 // 为侧滑菜单设置布局  
	         
	        if(savedInstanceState == null) {  
	            // On a fresh start a new menu fragment is put into the menu frame. After
	            // recreation the fragment manager has already restored it, so the else branch only
	            // looks it up and no second copy is added.
	            FragmentTransaction t = this.getSupportFragmentManager().beginTransaction();  
	            slidingListFragment = slidingListFragment.newInstance(true);  
	            t.replace(R.id.menu_frame, slidingListFragment);  
	            t.commit();  
	        } else {  
	        	slidingListFragment = (SlidingListFragment) this.getSupportFragmentManager().findFragmentById(R.id.menu_frame);  
	        }  
	        // customize the SlidingMenu  
	        SlidingMenu sm = this.getSlidingMenu();  
	        //侧滑菜单设置阴影的宽度  
	        sm.setShadowWidthRes(R.dimen.shadow_width);  
	        //侧滑菜单从左侧滑出  
	        sm.setMode(SlidingMenu.LEFT);
	        //设置滑动菜单视图的偏移量  
	        sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);  
	        //设置渐入渐出效果的值  
	        sm.setFadeDegree(0.35f);  
	        //设置滑动时拖拽效果  
	        sm.setBehindScrollScale(0.0f);  
	        //设置侧滑的宽度  
	        sm.setBehindWidth(screenWidth/2);  
	          
	        // 设置触摸屏幕的模式  
	        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);  
	        //jpush
			if (!AppConfig.aliasSet) {
				// 1001：设置别名
				aliasHandler.sendMessage(aliasHandler.obtainMessage(
						1001,
						app.getRequestHeader().getMobile()));
			}
			}

					
	}
	    /**
	     * Runs for every instance, including one redirected to SplashActivity in onCreate.
	     * removeActivity takes the instance off the AppManager stack and calls finish on it.
	     */
	    @Override
		protected void onDestroy() {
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
		//SlidingMenu 实例对象
	    private SlidingListFragment slidingListFragment;
	    @Override  
	    public boolean onOptionsItemSelected(MenuItem item) {  
	        // The home button opens or closes the sliding menu instead of navigating up. Other
	        // items go to the superclass.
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
  /**
   * AliasHandler uses Handler's no-argument constructor, so it binds to the looper of the thread
   * that creates the activity, normally the main thread. It reaches aliasCallback through that
   * package-private field.
   */
  private final Handler aliasHandler = new AliasHandler(this);
	//处理别名设置回调结果
	final TagAliasCallback aliasCallback = new AliasCallback(this);
}
