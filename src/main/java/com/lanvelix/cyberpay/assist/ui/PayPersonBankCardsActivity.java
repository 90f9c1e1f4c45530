/*
 * Shows the user's signed bank cards as a paged list and returns the tapped card to the caller.
 * Each page is fetched on a worker thread and posted back through the handler to
 * bussnessHandlerMassage, which adds it to the shared static list
 * Parameters.PersonalBankCommonBanks that backs the adapter. onResume calls refresh, which resets
 * paging and replaces the list. When scrolling stops on the last row, loadNextPage appends the
 * next page. Paging state lives in startIndex, totalCount, allLoaded and refreshing, which are
 * shared between the worker request, the handler and the scroll listener.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cyberpay.assist.common.Parameters;
import com.lanvelix.cyberpay.assist.common.manager.FrameworkManager;
import com.lanvelix.cyberpay.assist.common.util.LoggerUtil;
import com.lanvelix.cyberpay.assist.common.util.ProgressDialogCreater;
import com.lanvelix.cyberpay.assist.common.util.ThreadUtil;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.model.BankInfo;
import com.lanvelix.cyberpay.assist.model.ResponseInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayPersonBankCardsActivity extends BaseActivity {
  Context context = null;
  private ListView listView = null;

  BanksAdapter adapter = null;

  private ImageView backImage = null;
  private Button footerButton = null;
  BankInfo selectedBank = null;
  private boolean autoLoad = true;

  /**
   * msgLoaded and msgError are the what codes the worker posts, and bussnessHandlerMassage
   * dispatches on them.
   */
  private final int msgLoaded = 100;
  private final int msgError = 101;
  private final int msgRefresh = 102;

  /**
   * True while a first-page fetch is running, so the handler clears the shared list and rebuilds
   * the adapter instead of appending.
   */
  private boolean refreshing;

  int lastVisibleItem; // last visible item
  boolean allLoaded; // all pages are loaded
  int totalCount; // total number
  /**
   * The 1-based position of the next page to request; the handler advances it by 10 after each
   * page, e.g. 1, 11, 21.
   */
  int startIndex = 1;

  ResponseInfo response;

  /**
   * Wraps the shared static list in a new adapter and runs initUI again, which rebinds the list
   * view and its listeners; called after each refresh.
   */
  private void isNotPayActivity() {
    adapter = new BanksAdapter(this, Parameters.PersonalBankCommonBanks);
    initUI();
  }

  /**
   * Reads straight from the list it is given, so rows appended to the shared list appear after
   * notifyDataSetChanged.
   */
  class BanksAdapter extends BaseAdapter {
    List bankList = null;
    final PayPersonBankCardsActivity activity;

    public BanksAdapter(PayPersonBankCardsActivity payPersonBankCardsActivity, List bankList) {
      this.activity = payPersonBankCardsActivity;
      this.bankList = bankList;
    }

    public int getCount() {
      // A null or empty list counts as zero rows.
      return null != bankList && bankList.size() > 0 ? bankList.size() : 0;
    }

    public Object getItem(int position) {
      return null != bankList && bankList.size() > 0 ? bankList.get(position) : null;
    }

    public long getItemId(int position) {
      return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
      BankInfo bankInfo = (BankInfo) bankList.get(position);
      ViewHolder holder;
      // Reuses the recycled row's ViewHolder from its tag, so findViewById runs only when a row is
      // first inflated.
      if (null != convertView) {
        holder = (ViewHolder) convertView.getTag();
      } else {
        LayoutInflater inflater = LayoutInflater.from(activity.context);
        convertView = inflater.inflate(R.layout.cyberpay_pay_personalbank_single_layout, null);
        holder = new ViewHolder();
        holder.bankName = (TextView) convertView.findViewById(R.id.txt_bank_name);
        holder.bankNumber = (TextView) convertView.findViewById(R.id.txt_bank_number);
        convertView.setTag(holder);
      }
      // Only the two card type codes below set a name; for any other code the name text is left as
      // it was.
      String cardType = Util.getCardType(bankInfo.getCARDTYPE());
      if ("01".equals(cardType)) {
        holder.bankName.setText(activity.context.getString(R.string.cyberpay_pay_common_citiccard));
      } else if ("02".equals(cardType)) {
        holder.bankName.setText(activity.context.getString(R.string.cyberpay_pay_common_citiccreditcard));
      }
      holder.bankNumber.setText(Util.getCardNo(bankInfo.getACCNO()));

      return convertView;
    }
  }

  /**
   * Keeps the entry whose position equals index; an index out of range leaves selectedBank
   * unchanged.
   */
  final void selectBank(int index) {
    for (int i = 0, count = Parameters.PersonalBankCommonBanks.size(); i < count; i++) {
      BankInfo bankInfo = (BankInfo) Parameters.PersonalBankCommonBanks.get(i);
      if (index == i) {
        selectedBank = bankInfo;
      }
    }
  }

  /**
   * Requests the first page and marks the load as a refresh so the handler replaces the list
   * rather than appending to it.
   */
  private void refresh() {
    allLoaded = false;
    startIndex = 1;
    refreshing = true;
    fetchBankCards();
  }

  /**
   * Keeps startIndex as it is, since the handler already advanced it past the last page loaded.
   */
  final void loadNextPage() {
    refreshing = false;
    fetchBankCards();
  }

  /**
   * The request runs on a worker thread, and the result comes back to the UI thread through the
   * handler. Message WHAT_MSG_SHOW_PROGRESSDIALOG asks the UI thread to show the progress dialog again.
   */
  private void fetchBankCards() {
    ProgressDialogCreater.showProgressDialog(this);

    ThreadUtil.run(new Runnable() {
      public void run() {
        try {
          handler.sendEmptyMessage(WHAT_MSG_SHOW_PROGRESSDIALOG);
          if (null != response) {
            response = null;
          }
          response = new ResponseInfo();
          JSONObject reqtou = new JSONObject();
          reqtou.put("CSTNO", Parameters.userInfo.getTrdUserId());
          reqtou.put("DESCHANL", "9999".equals(Parameters.userInfo.getTrdSysid()) ? "N" : "M");
          // Pages hold 10 cards, which matches the step of 10 the handler adds to startIndex.
          reqtou.put("STARTNM", startIndex);
          reqtou.put("QUERYNM", 10);

          LoggerUtil.warn("获取签约卡列表tou:", "" + reqtou);
          JSONObject resp = FrameworkManager.requestAL(reqtou, "PEACYDAQ");
          LoggerUtil.warn("获取签约卡列表:", "" + resp);
          response = FrameworkManager.getResponseInfo(resp);
          if (response.isSuccsess()) {
            String totalcount = Util.getjsonObj(resp, "TOTALCOUNT");
            JSONArray listArray = resp.getJSONArray("resultList");
            List loadedBanks = new ArrayList();
            for (int i = 0; i < listArray.length(); i++) {
              JSONObject bank = listArray.getJSONObject(i);
              BankInfo bankInfo = new BankInfo();
              bankInfo.setCSTNO(Parameters.userInfo.getTrdSysid());
              bankInfo.setACCNO(Util.getjsonObj(bank, "ACCNO"));
              bankInfo.setCARDTYPE(Util.getjsonObj(bank, "ACCTYPE"));
              boolean flg = false;
              if (null != Parameters.UserCommonBanks && Parameters.UserCommonBanks.size() > 0) {
                // Compares Util.getCardNoTag of the two account numbers and stops at the first
                // match.
                for (Iterator iterator = Parameters.UserCommonBanks.iterator(); iterator.hasNext();) {
                  BankInfo bankinfo = (BankInfo) iterator.next();
                  if (Util.getCardNoTag(bankinfo.getACCNO()).equals(Util.getCardNoTag(bankInfo.getACCNO()))) {
                    flg = true;
                    break;
                  }
                }
              }

              // 如果常用列表中有个人的用户就不在加进来
              if (!flg) {
                loadedBanks.add(bankInfo);
              }
            }

            Message msg = handler.obtainMessage();
            msg.what = msgLoaded;
            // The handler reads the total as element 0 and the card list as element 1.
            msg.obj = new Object[] { totalcount, loadedBanks };
            handler.sendMessage(msg);
            // Returning here skips the error message below.
            return;
          }
        } catch (Exception e) {
        }
        // Reached when the response is not a success or anything in the try block throws; the
        // current response is sent for the error dialog.
        sendMsg(msgError, response);
      }
    });
  }

  /**
   * Handles the messages posted by fetchBankCards and always reports the message as handled.
   */
  public boolean bussnessHandlerMassage(Message msg) {

    int what = msg.what;
    if (msg.what == WHAT_MSG_SHOW_PROGRESSDIALOG) {
      ProgressDialogCreater.showProgressDialog(this);
    } else if (what == msgLoaded) {
      ProgressDialogCreater.hideProgressDialog();
      Object[] loaded = (Object[]) msg.obj;
      if (refreshing) {
        Parameters.PersonalBankCommonBanks.clear();
      }
      Parameters.PersonalBankCommonBanks.addAll((List) loaded[1]);
      String totalCount = Util.trim(loaded[0]);
      // Treats an empty total as "0" so parseInt does not throw; with 0, neither totalCount nor
      // startIndex changes. For a total of "25", totalCount becomes 25 and startIndex goes from 1
      // to 11.
      if (Util.isEmpty(totalCount)) {
        totalCount = "0";
      }

      if (Integer.parseInt(totalCount) > 0) {
        this.totalCount = Integer.parseInt(totalCount);
        startIndex += 10;
      }

      // A refresh rebuilds the adapter over the refilled list; a later page only needs the
      // existing adapter notified.
      if (refreshing) {
        isNotPayActivity();
      } else {
        adapter.notifyDataSetChanged();
      }
    } else if (what == msgError) {
      ProgressDialogCreater.hideProgressDialog();
      Util.createErrorDialog(this, ((ResponseInfo) msg.obj).toString());
    }
    return true;
  }

  /**
   * Runs again after every refresh through isNotPayActivity, each time setting the current adapter
   * and the listeners again.
   */
  protected void initUI() {
    super.initUI();

    listView = (ListView) findViewById(R.id.list_supportbanks);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectBank(position);

        Intent intent = new Intent();
        // selectedBank is null if no card has been selected yet.
        intent.putExtra("bankInfo", selectedBank);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }

    });
    listView.setOnScrollListener(scrollListener);
    backImage = (ImageView) findViewById(R.id.id_common_footer_img_back);
    backImage.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
        finish();
      }

    });

  }

  /**
   * onScroll records one past the last visible position and sets allLoaded once startIndex passes
   * totalCount. For example, with 25 cards, pages start at 1, 11 and 21, and then startIndex is
   * 31.
   */
  private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      lastVisibleItem = firstVisibleItem + visibleItemCount;
      if (totalCount != 0 && startIndex > totalCount) {
        allLoaded = true;
      }

    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
      if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
        // Loads more only when scrolling stops with the last row visible; allLoaded is cleared
        // again only by refresh.
        if (lastVisibleItem == adapter.getCount()) {
          if (!allLoaded) {
            loadNextPage();
          }
        }
      }

    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.cyberpay_pay_personalbankcards_layout);
    context = this;
    // Empties the shared list so that entries left by an earlier screen do not show before the
    // first page arrives.
    if (Parameters.PersonalBankCommonBanks.size() > 0) {
      Parameters.PersonalBankCommonBanks.clear();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Every return to the foreground reloads from the first page.
    refresh();
  }

  /**
   * Caches a row's two text views on the row through its tag.
   */
  static class ViewHolder {
    TextView bankName;
    TextView bankNumber;
  }

}
