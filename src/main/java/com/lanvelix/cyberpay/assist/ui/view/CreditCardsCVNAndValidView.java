/*
 * Shows a dialog with an example picture of a credit card's CVN or its expiry date, chosen by the
 * type passed in. Touching outside the picture or tapping it closes the dialog.
 */
package com.lanvelix.cyberpay.assist.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lanvelix.cbframework.R;

//描述:CVN和有效期提示
public class CreditCardsCVNAndValidView extends Dialog {

    private Context context = null;

    public final static int CREDIT_CVN = 1;// CVN查看
    public final static int CREDIT_VALID = 2;// 有效期查看

    /**
     * Only CREDIT_CVN and CREDIT_VALID set a picture; any other value leaves the image without a
     * background.
     */
    public int viewType = 0;

    public CreditCardsCVNAndValidView(Context context, int type) {
        super(context, R.style.cyberpay_dialog);
        this.context = context;
        this.viewType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.cyberpay_pay_creditcard_cvnvalid_layout);
        this.setCanceledOnTouchOutside(true);

        ImageView img = (ImageView) this.findViewById(R.id.img_cvnorvalid);
        if (viewType == CREDIT_CVN) {
            img.setBackgroundResource(R.drawable.cyberpay_ex_cvn);
        } else if (viewType == CREDIT_VALID) {
            img.setBackgroundResource(R.drawable.cyberpay_ex_valid);
        }

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditCardsCVNAndValidView.this.cancel();
            }
        });
    }

}
