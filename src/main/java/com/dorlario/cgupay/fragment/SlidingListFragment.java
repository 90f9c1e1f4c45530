package com.dorlario.cgupay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlario.cgupay.AppConfig;
import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.LoginResult;
import com.dorlario.cgupay.ui.Tab_Cgupay_Activity;
import com.dorlario.cgupay.ui.Tab_Commonpay_Activity;
import com.dorlario.cgupay.ui.Tab_MessageCenter_Activity;
import com.dorlario.cgupay.ui.Tab_Percenter_Activity;
import com.dorlario.cgupay.ui.Tab_Proxypay_Activity;

/**
 * 切换tab
 */
public class SlidingListFragment extends Fragment implements View.OnClickListener {
	/**
	 * Bottom tab bar. A tab click stores that tab's index in AppConfig.status and then restarts on
	 * the tab's activity. onCreateView reads the index back to mark the selected tab.
	 */
	private LinearLayout containerLayout;
	private boolean isLeft;
	private RelativeLayout homeTab ;
	private RelativeLayout commonPayTab  ;
	private  RelativeLayout proxyPayTab ;
	private RelativeLayout personalTab;
	private RelativeLayout messageTab;
	private TextView messageBadge;//消息提醒标记
	private CgupayApplaication app;
	
	
	/**
	 * 根据参数，新建fragment并返回
	 */
	public static SlidingListFragment newInstance(boolean isLeft) {
		SlidingListFragment fragment = new SlidingListFragment();
		Bundle args = new Bundle();
		// The key "isleft" must match the one read in onCreate. An instance made without
		// newInstance has no arguments, so onCreate has nothing to read.
		args.putBoolean("isleft", isLeft);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		// Tab indices are home 0, common pay 1, proxy pay 2, personal 3 and message 4. Message and
		// personal do not follow layout order, so keep these values in step with the checks in
		// onCreateView.
		switch (v.getId()) {
		case R.id.homeIcon:
			// The index is set before the new activity starts, so anything created afterwards sees
			// the new selection.
			AppConfig.status=0;
			homeTab.setBackgroundResource(R.drawable.filed_orange);
			commonPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			proxyPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			personalTab .setBackgroundColor(getResources().getColor(R.color.orange));
			messageTab.setBackgroundColor(getResources().getColor(R.color.orange));
			// Other activities are cleared before the new tab starts. The host is finished last,
			// after startActivity, while getActivity() still returns it.
			AppManager.getInstance().finishAllExceptRoot();//清除其他视图
			startActivity(new Intent(getActivity(), Tab_Cgupay_Activity.class));
			getActivity().finish();//清除当前视图
			break;
		case R.id.commonpayIcon:
			AppConfig.status=1;
			homeTab.setBackgroundColor(getResources().getColor(R.color.orange));
			commonPayTab.setBackgroundResource(R.drawable.filed_orange);
			proxyPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			personalTab .setBackgroundColor(getResources().getColor(R.color.orange));
			messageTab.setBackgroundColor(getResources().getColor(R.color.orange));
			AppManager.getInstance().finishAllExceptRoot();//清除其他视图
			startActivity(new Intent(getActivity(), Tab_Commonpay_Activity.class));
			getActivity().finish();//清除当前视图
			break;
		case R.id.proxypayIcon:
			AppConfig.status=2;
			homeTab.setBackgroundColor(getResources().getColor(R.color.orange));
			commonPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			proxyPayTab.setBackgroundResource(R.drawable.filed_orange);
			personalTab .setBackgroundColor(getResources().getColor(R.color.orange));
			messageTab.setBackgroundColor(getResources().getColor(R.color.orange));
			AppManager.getInstance().finishAllExceptRoot();//清除其他视图
			startActivity(new Intent(getActivity(), Tab_Proxypay_Activity.class));
			getActivity().finish();//清除当前视图
			break;
		case R.id.messageIcon:
			AppConfig.status=4;
			// Opening the message tab counts as reading every message. The stored count is reset
			// to "0" so onCreateView does not show the badge again.
			messageBadge.setVisibility(View.GONE);
			app.getLoginInfo().setUnreadNoticeCount("0");
			homeTab.setBackgroundColor(getResources().getColor(R.color.orange));
			commonPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			proxyPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			personalTab .setBackgroundColor(getResources().getColor(R.color.orange));
			messageTab.setBackgroundResource(R.drawable.filed_orange);
			AppManager.getInstance().finishAllExceptRoot();//清除其他视图
			startActivity(new Intent(getActivity(), Tab_MessageCenter_Activity.class));
			getActivity().finish();//清除当前视图
			break;
		case R.id.personalIcon:
			AppConfig.status=3;
			homeTab.setBackgroundColor(getResources().getColor(R.color.orange));
			commonPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			proxyPayTab.setBackgroundColor(getResources().getColor(R.color.orange));
			personalTab .setBackgroundResource(R.drawable.filed_orange);
			messageTab.setBackgroundColor(getResources().getColor(R.color.orange));
			AppManager.getInstance().finishAllExceptRoot();//清除其他视图
			startActivity(new Intent(getActivity(), Tab_Percenter_Activity.class));
			getActivity().finish();//清除当前视图
			break;
		}
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments exist only when the fragment was made through newInstance.
		isLeft = getArguments().getBoolean("isleft");
		app=(CgupayApplaication) getActivity().getApplication();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_container, null);
		
		containerLayout=(LinearLayout) view.findViewById(R.id.containerlayout);
		homeTab = (RelativeLayout) view.findViewById(R.id.homeIcon);
		messageBadge=(TextView) view.findViewById(R.id.messageBade);
		commonPayTab  = (RelativeLayout) view.findViewById(R.id.commonpayIcon);
		proxyPayTab = (RelativeLayout) view.findViewById(R.id.proxypayIcon);
		personalTab = (RelativeLayout) view.findViewById(R.id.personalIcon);
		messageTab = (RelativeLayout) view.findViewById(R.id.messageIcon);
		
		// Only the tab whose index equals AppConfig.status gets the highlight drawable. A value
		// outside 0–4 leaves every tab unhighlighted.
		if (AppConfig.status==0) {
			homeTab.setBackgroundResource(R.drawable.filed_orange);
		}
		if (AppConfig.status==1) {
			commonPayTab.setBackgroundResource(R.drawable.filed_orange);
		}
		if (AppConfig.status==2) {
			proxyPayTab.setBackgroundResource(R.drawable.filed_orange);
		}
		if (AppConfig.status==3) {
			personalTab .setBackgroundResource(R.drawable.filed_orange);
		}
		if (AppConfig.status==4) {
			messageTab.setBackgroundResource(R.drawable.filed_orange);
		}
		
	    //判断是否有未读消息
		LoginResult loginResult=app.getLoginInfo();
		if (loginResult!=null) {
			String unReadmesage=loginResult.getUnreadNoticeCount();
			// Any count other than exactly "0", null included, shows the badge with that text.
			// With no login info the badge keeps its layout visibility.
			if (!"0".equals(unReadmesage)) {
				messageBadge.setVisibility(View.VISIBLE);
				messageBadge.setText(unReadmesage); 
			}
		}
		
		homeTab.setOnClickListener(this);
		commonPayTab.setOnClickListener(this);
		proxyPayTab.setOnClickListener(this);
		personalTab .setOnClickListener(this);
		messageTab.setOnClickListener(this);
		
		return view;
	}

}
