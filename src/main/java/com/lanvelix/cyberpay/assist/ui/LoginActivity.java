/*
 * Tabbed login screen. It hosts three child login activities, and a highlight view slides under
 * the selected tab label. Tab clicks recolour the labels, animate the highlight from its current
 * offset to the tab's multiple of slideWidth, and switch the TabHost. slideWidth is only set once
 * LoginActivity$1 runs after the first layout. The back image finishes this screen, reports a
 * failed payment with "03" and closes all activities tracked by PayActivityManager.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.Util;

/**
 * 登录页面（TabView）
 * 
 * 
 */
public class LoginActivity extends TabActivity implements View.OnClickListener {

	View lanveLixLayout;

	private View personalBankLayout;

	private View mobileBankLayout;

	private TextView lanveLixText;

	private TextView personalBankText;

	private TextView mobileBankText;

	private TabHost tabHost;

	View slidingView;

	private ImageView backImage;

	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.cyberpay_login_main_layout);

		// The incoming "request" extra is stored in a shared static field.
		Parameters.jsPayContent = getIntent().getStringExtra("request");

		initViews();
		
		registerActivity();

	}

	/**
	 * 注册activity
	 */
	private void registerActivity(){
		Parameters.ActivityContainer.put("LoginActivity", this);
	}
	
	/**
	 * Set by LoginActivity$1 after layout. It stays 0 until then, so a tap before layout would
	 * slide to 0.
	 */
	float slideWidth;

	/**
	 * Horizontal translation the highlight currently shows, used as the start point of the next
	 * animation.
	 */
	private float currentOffset = 0;

	/**
	 * 动画移动效果的实现
	 * 
	 * @param fromX
	 *            当前位置
	 * @param toX
	 *            移动后的位置
	 */
	private void slideTo(float fromX, float toX) {
		TranslateAnimation tslaa = new TranslateAnimation(fromX, toX, 0, 0);
		// Fill-after keeps the view at the end position, because the animation does not move its
		// real layout position.
		tslaa.setFillAfter(true);
		tslaa.setDuration(100);
		slidingView.startAnimation(tslaa);
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		titleView = (TextView) findViewById(R.id.id_common_header_txt_title);
		titleView.setText(R.string.cyberpay_login_login);
		
		backImage = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnClickListener(this);
		
		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		Intent intent1 = new Intent(this, LoginLanveLixActivity.class);

		// Tab order must match the label order: the tags lanvelix, personalbank and mobilebank sit
		// at slideWidth multiples 0, 1 and 2 in onClick.
		TabHost.TabSpec spec1 = tabHost.newTabSpec("lanvelix")
				.setIndicator(
						getString(R.string.cyberpay_tv_login_citic_traffic_permit))
				.setContent(intent1);
		tabHost.addTab(spec1);

		Intent intent2 = new Intent(this, LoginPersonalBankActivity.class);
		TabHost.TabSpec spec2 = tabHost.newTabSpec("personalbank")
				.setIndicator(
						getString(R.string.cyberpay_tv_login_person_bank))
				.setContent(intent2);
		tabHost.addTab(spec2);

		Intent intent3 = new Intent(this, LoginMobileBankActivity.class);
		TabHost.TabSpec spec3 = tabHost.newTabSpec("mobilebank")
				.setIndicator(
						getString(R.string.cyberpay_tv_login_mobile_bank))
				.setContent(intent3);
		tabHost.addTab(spec3);

		slidingView = (View) findViewById(R.id.sliding_view);

		lanveLixLayout = (View) findViewById(R.id.ll_lanvelix);
		personalBankLayout = (View) findViewById(R.id.ll_personalbank);
		mobileBankLayout = (View) findViewById(R.id.ll_mobilebank);

		lanveLixText = (TextView) findViewById(R.id.tv_citic_bank);
		personalBankText = (TextView) findViewById(R.id.tv_personal_bank);
		mobileBankText = (TextView) findViewById(R.id.tv_mobile_bank);

		lanveLixLayout.setOnClickListener(this);
		personalBankLayout.setOnClickListener(this);
		mobileBankLayout.setOnClickListener(this);

		// The listener is added after slidingView and lanveLixLayout are bound, because it reads
		// both.
		slidingView.getViewTreeObserver().addOnGlobalLayoutListener(
				new LoginActivity$1(this));

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ll_lanvelix) {
			// Tapping the tab that is already selected does nothing, so the highlight is not
			// re-animated.
			if (!"lanvelix".equals(tabHost.getCurrentTabTag())) {

				lanveLixText.setTextColor(Color.WHITE);
				personalBankText.setTextColor(getResources().getColor(
						R.color.cyberpay_text_blue_color));
				mobileBankText.setTextColor(getResources().getColor(
						R.color.cyberpay_text_blue_color));

				// currentOffset is updated after starting the animation, so it always holds where
				// the highlight ended up.
				slideTo(currentOffset, 0.0f);
				currentOffset = 0.0f;

				tabHost.setCurrentTabByTag("lanvelix");
			}

		} else if (v.getId() == R.id.ll_personalbank) {
			if (!"personalbank".equals(tabHost.getCurrentTabTag())) {

				personalBankText.setTextColor(Color.WHITE);
				lanveLixText.setTextColor(getResources().getColor(
						R.color.cyberpay_text_blue_color));
				mobileBankText.setTextColor(getResources().getColor(
						R.color.cyberpay_text_blue_color));

				// Example: with slideWidth 120 and the highlight on the third tab (240), this
				// animates from 240 to 120.
				slideTo(currentOffset, slideWidth);
				currentOffset = slideWidth;
				tabHost.setCurrentTabByTag("personalbank");
			}

		} else if (v.getId() == R.id.ll_mobilebank) {
			if (!"mobilebank".equals(tabHost.getCurrentTabTag())) {

				mobileBankText.setTextColor(Color.WHITE);
				lanveLixText.setTextColor(getResources().getColor(
						R.color.cyberpay_text_blue_color));
				personalBankText.setTextColor(getResources().getColor(
						R.color.cyberpay_text_blue_color));

				// The third tab sits two steps from the origin. With slideWidth 120 the target is
				// 240.
				slideTo(currentOffset, slideWidth * 2.0f);
				currentOffset = slideWidth * 2.0f;
				tabHost.setCurrentTabByTag("mobilebank");
			}

		} else if (v.getId() == R.id.id_common_footer_btn_white) {
			Intent successIntent = new Intent(getApplicationContext(),
					RegisterActivity.class);
			startActivity(successIntent);
		}else if(v.getId()==R.id.id_common_footer_img_back){
			// This screen is finished first, then the failed-payment callback with "03" is made,
			// then every tracked activity is closed.
			finish();
			Util.payFalseCallback("03");
			
			PayActivityManager.getInstance().finishAllActivity();
		}

	}
	
	

}
