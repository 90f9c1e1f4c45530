/*
 * Shows a confirmation dialog for paying without entering card details. It fills the title,
 * merchant short name and coloured amount from the shared OrderInfo singleton. Confirming clears
 * Parameters.payToCardNumberInput, cancels the dialog and posts message 5001 to the handler given
 * by the creator, which then carries the payment on. Declining, by the cancel button or the back
 * key, goes through startCardInputActivity instead: it opens the card-entry screen that matches
 * the card type in Parameters.CurrentBankInfo and then cancels the dialog.
 */
package com.lanvelix.cyberpay.assist.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.TouchLightDark;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.OrderInfo;
import com.lanvelix.cyberpay.assist.ui.PayCommonCardsInputActivity;
import com.lanvelix.cyberpay.assist.ui.PayCommonCreditCardsInputActivity;

//描述:小额支付确认对话框
public class CardSmallPayDialog extends Dialog {

    private Context context = null;
    private TextView titleView = null;
    Handler handler = null;

    private Button payOkButton = null;
    private Button payCancelButton = null;

    /**
     * The context is used both for the dialog and for starting the card-entry activities. The
     * handler only ever receives the confirm message.
     */
    public CardSmallPayDialog(Context context, Handler handler) {
        super(context, R.style.cyberpay_dialog);
        this.context = context;
        this.handler = handler;
    }

    /**
     * A card type other than the two codes starts no activity but still cancels the dialog. Any
     * exception, for example while reading the current bank info, is swallowed before cancel()
     * runs, so in that case the dialog stays on screen.
     */
    final void startCardInputActivity() {
        try {
            // 01 借记卡 02 信用卡
            String cardType = Util.getCardType(Parameters.CurrentBankInfo.getCARDTYPE());
            if ("01".equals(cardType)) {
                context.startActivity(new Intent(context,PayCommonCardsInputActivity.class));
            } else if ("02".equals(cardType)) {
                context.startActivity(new Intent(context,PayCommonCreditCardsInputActivity.class));
            }
            // cancel() runs any OnCancelListener the caller set and then dismisses the dialog.
            this.cancel();
        } catch (Exception e) {}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cyberpay_pay_opensmallpayorderinfo_layout);
        titleView = (TextView) this.findViewById(R.id.txt_title_open_smallpay);
        // The title is parsed as HTML so that the br tags become line breaks and the confirm
        // button's name shows in the accent colour.
        String titleString = "当前支付中信卡已开通了小额支付！<br/>付款金额小于等于200元／日无需输入银行卡信息。 <br/>点击“<font color='#FE7609'>确认支付</font>”按钮后即可完成本次支付。";
        this.titleView.setText(Html.fromHtml(titleString));

        TextView orderMerchantTextView = (TextView) this.findViewById(R.id.txt_smallpay_shmc_content);
        orderMerchantTextView.setText(OrderInfo.getInstance().getOrderMerShortName());

        // The coloured amount with its currency suffix is parsed with Html.fromHtml below, so the
        // helper's result is handled as markup rather than plain text.
        String payMoneyColorString = Util.getColorString("#FE7609",OrderInfo.getInstance().getOrderMoney());
        payMoneyColorString += " 元";
        TextView payMoneyTextView = (TextView) this.findViewById(R.id.txt_smallpay_yfje_content);
        payMoneyTextView.setText(Html.fromHtml(payMoneyColorString));

        payOkButton = (Button) this.findViewById(R.id.bu_payok);
        payCancelButton = (Button) findViewById(R.id.bu_paycancel);

        payOkButton.setOnTouchListener(TouchLightDark.TouchLight);
        payCancelButton.setOnTouchListener(TouchLightDark.TouchLight);

        payOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared before the handler is told to pay. The dialog is cancelled
                // first, and the handler processes the message later on its own looper.
                Parameters.payToCardNumberInput = false;
                CardSmallPayDialog.this.cancel();
                Message msg = new Message();
                msg.what = 5001;
                handler.sendMessage(msg);
            }
        });

        payCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set so the following screens know the user chose to enter card
                // details.
                Parameters.payToCardNumberInput = true;
                startCardInputActivity();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back behaves like the cancel button, except that payToCardNumberInput is left unchanged.
        // Returning true consumes the key, so the default back handling never closes the dialog.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            startCardInputActivity();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

}
