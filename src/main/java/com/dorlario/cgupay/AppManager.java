package com.dorlario.cgupay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * Title：AppManager
 * 摘要：用于管理每个activity的对象，实现对activity的而管理用堆栈来管理
 * 
 * 
 */
public class AppManager {
	/** 声明变量，用来定义一个stack*/
	private static Stack activityStack; 
	//定义AppManager的对象instance
	private static AppManager instance; 
	/**
	 * Lazy singleton with no locking; the stack is static, so every instance would share it
	 * anyway.
	 */
	private AppManager() { 
	} 

	/* @title 得到实例
	 * @description 单一实例
	 * @return AppManager
	 */ 
	public static AppManager getInstance() { 
		if (instance == null) { 
			instance = new AppManager(); 
		} 
		return instance; 
	} 

	/* @title 数据存入StackClose
	 * @description 添加Activity到堆栈
	 * @param Activity 对象
	 */ 
	public void addActivity(Activity activity) { 
		// The stack is created on the first add. The other methods assume addActivity has run at
		// least once.
		if (activityStack == null) { 
			activityStack = new Stack(); 
		} 
		activityStack.add(activity); 
	} 
	
	/**@title 结束程序
	 * @description 退出应用程序*/ 
	public void exitApp(Context context ) { 
		try {
			//清空错误代码
			AppConfig.errorCode = "";
			// 清除队列
			this.finishAll();
			ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
			am.killBackgroundProcesses(context.getPackageName());
			// finishAll has already emptied the stack; this clear repeats it.
			activityStack.clear();
			// Ends the process; any exception on the way is swallowed.
			System.exit(0);
			
		} catch (Exception e) {
			System.out.println(111);
			
		} 
	} 

	/**@title 根据类结束Activity
	 * @description 结束指定的Activity*/ 
	public void finishActivity(Class<?> cls) { 
		// Searches from newest to oldest, so only the most recent activity of that class is
		// removed and finished.
		for (int i = activityStack.size() - 1; i >= 0; i--) { 
			if (((Activity) activityStack.get(i)).getClass().equals(cls)) { 
				removeActivity((Activity) activityStack.get(i)); 
				break;
			} 
		} 
	} 

	/**	 @title 结束所有Activity
		 * @description 结束所有activity的对象
		 * @return void
		 */ 
	public void finishAll() { 
		
			// finish does not change the stack immediately, so the captured size stays valid. The
			// stack is then cleared in one step.
			for (int i = 0, size = activityStack.size(); i < size; i++) { 
			if (null != activityStack.get(i)) { 
					 ((Activity) activityStack.get(i)).finish(); 
				  }
			}
			//清空堆栈
			activityStack.clear();
		}

	/**	
		 * @title 删除Activity
		 * @description 删除堆栈中的activity
		 * @return void
		 */ 
		public void removeActivity(Activity activity) {
			if(activity!=null){
				activityStack.remove(activity);
				activity.finish();
			}
		}
		
		/**	 @title 结束Activity（除根Activity）
			 * @description 结束Activity（除根Activity）
			 * @return void
			 */ 
		public void finishAllExceptRoot() { 
			// Starting at index 1 keeps the first activity added. The finished ones are not
			// removed from the stack here.
			for (int i = 1, size = activityStack.size(); i < size; i++) { 
				if (null != activityStack.get(i)) { 
					 	((Activity) activityStack.get(i)).finish(); 
					 }
			} 
		} 
}
