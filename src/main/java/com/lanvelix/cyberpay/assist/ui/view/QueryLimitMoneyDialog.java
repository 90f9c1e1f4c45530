/*
 * Shows a dialog with the card type and number, the amount used today, and the single and daily
 * limits for the current card. The limits come from Parameters.CurrentBankInfo or from
 * Util.getSystemLimitMoney, depending on Util.getIsOverride and on whether each bank value is
 * empty. When Parameters.CurrentPayType is 1, the C2C daily usage and system C2C limits are shown
 * instead. The OK button only cancels the dialog.
 */
package com.lanvelix.cyberpay.assist.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.OrderInfo;
import com.lanvelix.cyberpay.assist.model.SystemParametersInfo;

//描述:查询限额
public class QueryLimitMoneyDialog extends Dialog {

    private Context context = null;

    private TextView cardNumberView = null;
    private TextView cardMoneyView = null;
    private TextView tipView = null;
    private Button okButton = null;

    private String cardNumber = null;
    private String limitText = "";
    private String singleLimitAmount = "";
    private String totalLimitAmount = "";
    private String dayTranAmount = "";

    /**
     * cardNumber is inserted into the card line exactly as given.
     */
    public QueryLimitMoneyDialog(Context context,String cardNumber) {
        super(context, R.style.cyberpay_dialog);
        this.context = context;
        this.cardNumber = cardNumber;
    }

    View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            QueryLimitMoneyDialog.this.cancel();
        }
    };

    private String formatAmount(String amount) {
        return amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cyberpay_pay_limitmoney_dialog_layout);

        cardNumberView = (TextView) this.findViewById(R.id.txt_limit_cardnumber);
        cardMoneyView = (TextView) this.findViewById(R.id.txt_limit_cardmoney);
        tipView = (TextView) this.findViewById(R.id.txt_limit_tishi);
        okButton = (Button) this.findViewById(R.id.ok);

        // The string resource takes the card type name first and the number second.
        String numberString = context.getString(R.string.cyberpay_pay_limitquery_cardnumber,
                Util.getCardTypeName(Parameters.CurrentBankInfo.getCARDTYPE()), this.cardNumber);
        cardNumberView.setText(numberString);

        // With "0", each bank value is used when present and the system limit otherwise. For
        // example, an empty SINGLELMTAMT with a TOTALLMTAMT of "5000.00" gives a system single
        // limit and a total of "5000.00". With "1", both limits come from the system. Any other
        // result leaves both limits as empty strings.
        if ("0".equals(Util.getIsOverride())) {
            if (TextUtils.isEmpty(Parameters.CurrentBankInfo.getSINGLELMTAMT())) {
                singleLimitAmount = Util.getSystemLimitMoney(0,
                        OrderInfo.getInstance().getOrderRiskLevel(),
                        Parameters.CurrentBankInfo.getCARDTYPE());
            } else {
                singleLimitAmount = Parameters.CurrentBankInfo.getSINGLELMTAMT();
            }
            if (TextUtils.isEmpty(Parameters.CurrentBankInfo.getTOTALLMTAMT())) {
                totalLimitAmount = Util.getSystemLimitMoney(1,
                        OrderInfo.getInstance().getOrderRiskLevel(),
                        Parameters.CurrentBankInfo.getCARDTYPE());
            } else {
                totalLimitAmount = Parameters.CurrentBankInfo.getTOTALLMTAMT();
            }
        } else if ("1".equals(Util.getIsOverride())) {
            singleLimitAmount = Util.getSystemLimitMoney(0,
                    OrderInfo.getInstance().getOrderRiskLevel(),
                    Parameters.CurrentBankInfo.getCARDTYPE());
            totalLimitAmount = Util.getSystemLimitMoney(1,
                    OrderInfo.getInstance().getOrderRiskLevel(),
                    Parameters.CurrentBankInfo.getCARDTYPE());
        }
        if ("0.00".equals(Parameters.CurrentBankInfo.getDAYTRANAMT())) {
            dayTranAmount = "0.00";
        } else {
            dayTranAmount = Parameters.CurrentBankInfo.getDAYTRANAMT();
        }

        limitText = this.context.getString(R.string.cyberpay_pay_limitquery_cardmoney_citichave,
                dayTranAmount, Parameters.CurrentBankInfo.getSINGLELMTAMT(),
                Parameters.CurrentBankInfo.getTOTALLMTAMT());

        // 支付类型1使用C2C限额
        if (Parameters.CurrentPayType != 1) {
            // For payment types other than 1, the three arguments are today's used amount from the
            // bank info and the limits chosen above, in that order.
            limitText = this.context.getString(R.string.cyberpay_pay_limitquery_cardmoney_citichave,formatAmount(Parameters.CurrentBankInfo.getDAYTRANAMT()),
                formatAmount(singleLimitAmount),formatAmount(totalLimitAmount));
        } else {
            // The same resource and argument order, filled with the C2C daily usage and the system
            // C2C single and daily limits.
            limitText = this.context.getString(
                    R.string.cyberpay_pay_limitquery_cardmoney_citichave,
                    formatAmount(Parameters.CurrentBankInfo.getCtoc_DayLimitMoney()),
                    formatAmount(SystemParametersInfo.getInstance().getSystem_C2C_SingleLimitMoney()),
                    formatAmount(SystemParametersInfo.getInstance().getSystem_C2C_DayLimitMoney()));
        }

        cardMoneyView.setText(limitText);

        // The tip stays visible unless the bank type passes Util.isLanveLixTypeCard.
        if (Util.isLanveLixTypeCard(Parameters.CurrentBankInfo.getBankType())) {
            tipView.setVisibility(View.GONE);
        }

        okButton.setOnClickListener(okClickListener);
    }
}
