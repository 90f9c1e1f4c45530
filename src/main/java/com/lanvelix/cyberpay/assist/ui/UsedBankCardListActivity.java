/*
 * Lists the bank cards the server returns for the user in Parameters.userInfo and hands the tapped
 * card back to the calling screen. onCreate builds the views first, then loadUsedBankCards shows a
 * progress dialog and queries FrameworkManager.requestAL on a background thread, turning each
 * entry of resultList into a BankInfo. Results come back as handler messages. msgDataLoaded
 * refills bankInfos, the same list the adapter draws, and msgLoadFailed shows an error dialog;
 * both hide the progress dialog. Tapping a row finishes the activity with RESULT_OK and the chosen
 * card under the "bankInfo" extra.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.DialogCreater;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.BankInfo;
import com.lanvelix.cyberpay.assist.model.OrderInfo;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;
import com.lanvelix.cyberpay.assist.ui.custom.UsedBankInfoListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UsedBankCardListActivity extends BaseActivity implements
		View.OnClickListener
{

	private Context context = this;
	private TextView titleView;
	private ImageView backButton;
	private TextView noDataView;
	private ListView listView;

	private UsedBankInfoListAdapter adapter;

	/**
	 * The adapter holds this same instance, so it is only cleared and refilled, never reassigned;
	 * assigning a new list here would leave the adapter drawing the old one.
	 */
	List bankInfos = new ArrayList();

	/**
	 * Message codes read by bussnessHandlerMassage: msg.obj carries the filtered card list for 100
	 * and a ResponseInfo for 101.
	 */
	private final int msgDataLoaded = 100;
	private final int msgLoadFailed = 101;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyberpay_used_card_list_layout);
		// initUI must run before loading, because the load result later touches the adapter and
		// noDataView that it creates.
		initUI();
		loadUsedBankCards();
	}

	@Override
	protected void initUI()
	{
		super.initUI();
		titleView = (TextView) findViewById(R.id.id_common_header_txt_title);
		titleView.setText(R.string.cyberpay_bm_used_bank_title);

		backButton = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		noDataView = (TextView) findViewById(R.id.id_bm_list_no_data);
		listView = (ListView) findViewById(R.id.id_used_card_list);
		adapter = new UsedBankInfoListAdapter(context, bankInfos);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView parent, View view,
					int position, long id)
			{
				// position indexes bankInfos directly, which lines up with the rows because the
				// adapter renders that same list in order.
				BankInfo bankInfo = (BankInfo) bankInfos.get(position);
				Intent intent = new Intent();
				intent.putExtra("bankInfo", bankInfo);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private void loadUsedBankCards()
	{
		ProgressDialogCreater.showProgressDialog(context);
		// The request runs off the UI thread and results cross back only as messages, so views are
		// touched only in bussnessHandlerMassage.
		ThreadUtil.run(new Runnable()
		{

			@Override
			public void run()
			{
				// Starts as an empty ResponseInfo so the failure message still has an object if an
				// exception is thrown before the server replies.
				ResponseInfo responseInfo = new ResponseInfo();
				try
				{
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("CSTNO", Util.trim(Parameters.userInfo
							.getUserId()));
					jsonObject.put("PAYCHANNEL", "08");
					jsonObject.put("STARTNM", "");
					jsonObject.put("QUERYNM", "");
					jsonObject.put("RISKLEVEL", OrderInfo.getInstance()
							.getOrderRiskLevel());
					String requestStr = jsonObject.toString();
					LoggerUtil.warn("获取常用卡列表请求头", requestStr);
					JSONObject response = FrameworkManager.requestAL(
							jsonObject, "PECPQRCA");
					LoggerUtil.debug("获取常用卡列表:" + response);
					responseInfo = FrameworkManager.getResponseInfo(response);
					// Only a successful response posts msgDataLoaded and returns. An unsuccessful
					// one, or any exception (for example a malformed resultList), falls through to
					// msgLoadFailed with the latest responseInfo.
					if (responseInfo.isSuccsess())
					{
						List loaded = null;
						// Without resultList, loaded stays null and the handler keeps the current
						// list, which on a first load shows the no-data text.
						if (response.has("resultList"))
						{
							loaded = new ArrayList();
							JSONArray datas = response
									.getJSONArray("resultList");
							for (int i = 0; i < datas.length(); i++)
							{
								jsonObject = datas.getJSONObject(i);
								String cardType = Util.getjsonObj(jsonObject,
										"CARDTYPE");
								String bankNo = Util.getjsonObj(jsonObject,
										"BANKNO");
								String bankType = Util.getjsonObj(jsonObject,
										"BANKTYPE");
								// When CurrentPayType is 1, only cards that pass
								// isLanveLixTypeCard and whose card type maps to "01" are kept.
								if (Parameters.CurrentPayType == 1)
								{
									// A card is dropped when either check fails, for example an
									// accepted bank type whose card type maps to anything other
									// than "01".
									if (false == Util
											.isLanveLixTypeCard(bankType)
											|| false == "01".equals(Util
													.getCardType(cardType)))
									{
										// 不添加
										continue;
									}
								}
								BankInfo bankInfo = new BankInfo();
								bankInfo.setACCNO(Util.getjsonObj(jsonObject,
										"ACCNO"));
								bankInfo.setCARDTYPE(cardType);
								bankInfo.setBANKNO(bankNo);
								bankInfo.setBankType(bankType);
								bankInfo.setBankImgName(Util.getjsonObj(
										jsonObject, "BANKIMGNAME"));
								bankInfo.setBANKNAME(Util.getjsonObj(
										jsonObject, "BANKNAME"));
								bankInfo.setMOBILE(Util.getjsonObj(jsonObject,
										"MOBILE"));
								bankInfo.setSINGLELMTAMT(Util.getjsonObj(
										jsonObject, "SINGLELMTAMT"));
								bankInfo.setTOTALLMTAMT(Util.getjsonObj(
										jsonObject, "TOTALLMTAMT"));
								bankInfo.setPWDFREEFLAG(Util.getjsonObj(
										jsonObject, "PWDFREEFLAG"));
								bankInfo.setDAYTRANAMT(Util.getjsonObj(
										jsonObject, "DAYTRANAMT"));
								bankInfo.setCtoc_DayLimitMoney(Util.getjsonObj(
										jsonObject, "C2CDAYTRANAMT"));
								bankInfo.setSmallPay_DayLimitMoney(Util
										.getjsonObj(jsonObject, "PFDAYTRANAMT"));
								bankInfo.setBankType(Util.getjsonObj(
										jsonObject, "BANKTYPE"));
								bankInfo.setBankImgName(Util.getjsonObj(
										jsonObject, "BANKIMGNAME"));
								bankInfo.setIbsbankno(Util.getjsonObj(
										jsonObject, "IBSBANKNO"));
								loaded.add(bankInfo);
							}
						}

						handler.sendMessage(handler.obtainMessage(msgDataLoaded, loaded));
						return;
					}
				}
				catch (Exception e)
				{
				}
				sendMsg(msgLoadFailed, responseInfo);
			}
		});
	}

	@Override
	public boolean bussnessHandlerMassage(Message msg)
	{
		switch (msg.what)
		{
			case msgDataLoaded:
				ProgressDialogCreater.hideProgressDialog();
				if (msg.obj != null)
				{
					bankInfos.clear();
					bankInfos.addAll((List) msg.obj);
				}
				// The no-data text follows the final list size, so it also appears when every card
				// was filtered out and an empty, non-null list arrived.
				if (bankInfos.size() > 0)
				{
					noDataView.setVisibility(View.GONE);
				}
				else
				{
					noDataView.setVisibility(View.VISIBLE);
				}
				// This is needed after the in-place refill; otherwise the ListView does not pick
				// up changes to the list.
				adapter.notifyDataSetChanged();
				break;
			case msgLoadFailed:
				ProgressDialogCreater.hideProgressDialog();
				ResponseInfo responseInfo = (ResponseInfo) msg.obj;
				DialogCreater.showOneBtnDialogForErrorWithImg(context,
						responseInfo.toString());
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		// The white footer button has no action here; only the back image is handled.
		if (id == R.id.id_common_footer_btn_white)
		{

		}
		else if (id == R.id.id_common_footer_img_back)
		{
			onBackPressed();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

}
