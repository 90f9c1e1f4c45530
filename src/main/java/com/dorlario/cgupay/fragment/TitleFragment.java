/*
 * Builds the title bar from the actionbar layout, keeps its views in fields, and lets the host
 * activity change the title and which navigation, message and badge views are shown. The public
 * show, hide and set methods use those fields, so they work only after onCreateView has run.
 * Clicks route through one onClick. The menu toggles the host's sliding menu, back finishes the
 * host activity, and the message button clears the badge, resets the stored unpaid count and opens
 * the order list.
 */
package com.dorlario.cgupay.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.ui.MyOrderActivity;

/**
 * Title页面切换
 */
public class TitleFragment extends Fragment implements View.OnClickListener {
	/**
	 * Inflated with a null parent and handed back to the framework as this fragment's view.
	 */
	private View rootView;//视图
	//组件
	private RelativeLayout titleBar;
	private TextView titleView;
	private ImageView menuButton;
	private ImageView backButton;
	private ImageView searchButton;
	private TextView orderText;
	private TextView helpText;
	private ImageView messageButton;
	private ImageView settingsButton;
	private TextView messageBadge;//消息提醒标记
	/**
	 * Taken from the host activity in onCreateView; the message click writes the unpaid count
	 * through it.
	 */
	private CgupayApplaication app;
	private Context appContext;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	
	
	public void showMessageButton() {
		messageButton.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Also shows the message button, so the badge never appears beside a hidden button; the text
	 * is shown as given, for example "3".
	 */
	public void showMessageBadge(String unReadmesage) {
		messageButton.setVisibility(View.VISIBLE);
		messageBadge.setVisibility(View.VISIBLE);
		messageBadge.setText(unReadmesage);
	}
	
	/**
	 * Only the badge is hidden; the message button stays as it was.
	 */
	public void clearBadge() {
		messageBadge.setVisibility(View.GONE);
	}
	
	/**
	 * No method in this class makes the menu button visible again once this has run.
	 */
	public void showBackButton() {
		menuButton.setVisibility(View.GONE);
		backButton.setVisibility(View.VISIBLE);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	public void hideNavButtons() {
		menuButton.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		// The host activity must be a BaseActivity, or this cast throws ClassCastException.
		case R.id.menu_button:
			((BaseActivity) getActivity()).getSlidingMenu().toggle();
			break;
		case R.id.back_button:
			getActivity().finish();//移除当前视图
			break;
		case R.id.message_button:
			// The badge is hidden and the unpaid count set to "0" before the order list opens, so
			// the same count is not shown again.
			messageBadge.setVisibility(View.GONE);
			app.getLoginInfo().setUnpayCount("0");
			startActivity(new Intent(getActivity(), MyOrderActivity.class));
			break;
		// Clicks on the search, order, help and settings views land here and do nothing.
		default:
			break;
		}
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		app=(CgupayApplaication) getActivity().getApplication();
		appContext = getActivity().getApplicationContext();
		//渲染组件视图
		rootView = inflater.inflate(R.layout.actionbar, null);
		
		titleBar=(RelativeLayout) rootView.findViewById(R.id.title_bar);
		titleView = (TextView) rootView.findViewById(R.id.title);
		menuButton = (ImageView) rootView.findViewById(R.id.menu_button);
		backButton = (ImageView) rootView.findViewById(R.id.back_button);
		searchButton = (ImageView) rootView.findViewById(R.id.search_button);
		orderText = (TextView) rootView.findViewById(R.id.order_text);
		helpText = (TextView) rootView.findViewById(R.id.help_text);
		messageButton = (ImageView) rootView.findViewById(R.id.message_button);
		settingsButton = (ImageView) rootView.findViewById(R.id.settings_button);
		messageBadge=(TextView) rootView.findViewById(R.id.message_badge);

		// Only the menu, back and message views have a case in onClick.
		menuButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		orderText.setOnClickListener(this);
		helpText.setOnClickListener(this);
		messageButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		
		return rootView;
	}

}
