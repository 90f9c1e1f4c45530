/*
 * Shows a completion screen built in code: the shared header and footer layouts wrap a text
 * notice. The footer's green button continues the flow through Util.toNextActivity, while the back
 * image and the hardware back key both cancel the payment. Subclasses can change the title and the
 * notice by overriding the two hook methods.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.manager.PayActivityManager;
import com.lanvelix.cyberpay.assist.common.util.Util;

/**
 * 账户设置完成界面：注册、补充资料或绑定手机号之后进入，"继续支付"回到支付流程，返回则取消支付
 */
public class DealModelActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImage;

    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Inflating with content as the parent attaches the header directly to the vertical
        // layout, above the notice.
        View.inflate(this, R.layout.cyberpay_common_app_header, content);
        TextView noticeText = new TextView(this);
        noticeText.setPadding(24, 24, 24, 24);
        noticeText.setText(getNotice());
        // Zero height with weight 1 lets the notice take all the space left between header and
        // footer, which keeps the footer at the bottom.
        content.addView(noticeText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1));
        View.inflate(this, R.layout.cyberpay_common_app_footer, content);
        setContentView(content);
        // initUI runs after setContentView because its findViewById lookups need the view tree in
        // place.
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        TextView titleText = (TextView) findViewById(R.id.id_common_header_txt_title);
        titleText.setText(getTitleText());
        backImage = (ImageView) findViewById(R.id.id_common_footer_img_back);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        nextButton = (Button) findViewById(R.id.id_common_footer_btn_green);
        nextButton.setVisibility(View.VISIBLE);
        nextButton.setText("继续支付");
        nextButton.setOnClickListener(this);
    }

    /** 标题 */
    protected String getTitleText() {
        return "设置完成";
    }

    /** 提示内容 */
    protected String getNotice() {
        return "您的异度支付账户已设置完成，请继续完成本次支付。";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.id_common_footer_btn_green) {
            Util.toNextActivity(this);
        } else if (v.getId() == R.id.id_common_footer_img_back) {
            cancelPay();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelPay();
            // Returning true consumes the back key, so the default finish does not run as well as
            // cancelPay.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 和登录界面的返回一样：通知取消（"03"）并关闭支付界面
     */
    private void cancelPay() {
        // The activity finishes itself, then reports "03" through Util.payFalseCallback, then
        // closes any other activities that PayActivityManager holds.
        finish();
        Util.payFalseCallback("03");
        PayActivityManager.getInstance().finishAllActivity();
    }
}
