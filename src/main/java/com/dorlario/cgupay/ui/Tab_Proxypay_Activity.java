/*
 * Payment signing tab that lists merchants in pinyin letter order, with a side letter bar and a
 * search box. onCreate sends a merchant query for every board, and the reply goes to
 * ProxyPayRefreshCallback, built with this activity. initScreenWidth turns the application's
 * merchant list into MerchantEntry rows, sorts them with PinyinComparator and binds a SortAdapter.
 * filterContacts then narrows the rows as the search text changes. The confirm button's listener
 * is built with this activity, and showChoiceDialog opens a single-choice board dialog.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.LoginResult;
import com.dorlario.cgupay.model.MerchQueryRequest;
import com.dorlario.cgupay.model.MerchantItem;
import com.dorlario.sortlistview.CharacterParser;
import com.dorlario.sortlistview.ClearEditText;
import com.dorlario.sortlistview.MerchantEntry;
import com.dorlario.sortlistview.PinyinComparator;
import com.dorlario.sortlistview.SideBar;
import com.dorlario.sortlistview.SortAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 代付管理
 *
 */
public class Tab_Proxypay_Activity extends BaseActivity {

	/**
	 * Board list, read from the application in initScreenWidth.
	 */
	ArrayList merchants;
	Button confirmButton;
	private CgupayApplaication app;
	private Context context;
	ListView contactList;
	/**
	 * Every entry, sorted. filteredList is either this same object or a new subset of it, and it
	 * is what the adapter last received.
	 */
	List sourceList;

	private CharacterParser characterParser;
	List filteredList;
	private PinyinComparator pinyinComparator;
	private SideBar sideBar;
	private TextView letterOverlay;
	SortAdapter adapter;
	private ClearEditText searchEdit;
	String[] choiceItems;
	/**
	 * -1 means no board has been chosen yet.
	 */
	int selectedIndex = -1;

	/**
	 * Each entry's sort letter is the first character of the name's pinyin, upper-cased; anything
	 * outside A-Z, such as a digit, becomes "#". Example: a pinyin starting with "z" gives "Z",
	 * and one starting with "3" gives "#". An empty pinyin makes substring(0, 1) throw.
	 */
	private List toSortModels(ArrayList source) {
		List contactModels = new ArrayList();
		String pinyin, nameLetter, name, id;
		for (int i = 0; i < source.size(); i++) {
			name = ((MerchantItem) source.get(i)).getMerchantName();
			id = ((MerchantItem) source.get(i)).getMerchantId();
			MerchantEntry contact = new MerchantEntry();
			contact.setName(name);
			contact.setId(id);
			pinyin = characterParser.getSpelling(name);
			nameLetter = pinyin.substring(0, 1).toUpperCase();
			if (nameLetter.matches("[A-Z]")) {
				contact.setSortLetters(nameLetter.toUpperCase());
			} else {
				contact.setSortLetters("#");
			}
			contactModels.add(contact);
		}
		return contactModels;
	}

	/**
	 * Sends the board's type id ("" for every board), with start and offset "-1" (no paging).
	 * ProxyPayRefreshCallback gets the reply.
	 */
	void queryMerchants(String name) {
		MerchQueryRequest request = new MerchQueryRequest();
		request.setTypeId(name);
		request.setStart("-1");
		request.setOffset("-1");
		String jsonRequest = app.encodeMerchantTypeRequest(app.getRequestHeader(), request);
		String url = "https://pay.example/payservice/merchQuery.html";
		app.sendRequestAsync(context, url, jsonRequest, new ProxyPayRefreshCallback(this));
	}

	void showChoiceDialog(String[] choiceItems) {
		// While selectedIndex is -1, item 0 is shown checked.
		int showIndex = selectedIndex == -1 ? 0 : selectedIndex;
		new AlertDialog.Builder(this).setSingleChoiceItems(choiceItems, showIndex,
				new BoardSelectListener(this)).show();
	}

	/**
	 * Binds the side bar to its overlay text, wires the confirm, letter and item listeners, then
	 * builds and sorts the list. The application's progress dialog is dismissed only after the
	 * adapter is set.
	 */
	final void initScreenWidth() {
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterOverlay = (TextView) findViewById(R.id.dialog);
		confirmButton = (Button) findViewById(R.id.confirm_button);
		sideBar.setTextView(letterOverlay);
		merchants = app.getCorpTypes();

		confirmButton.setOnClickListener(new BoardDialogClickListener(this));
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SectionScrollListener(this));

		contactList = (ListView) findViewById(R.id.country_lvcountry);
		// 为ListView填充数据

		contactList.setOnItemClickListener(new ProxyItemClickListener(this));
		// Built from app.getMerchants(), which is separate from the board list stored in
		// merchants.
		sourceList = toSortModels(app.getMerchants());
		// 根据a-z进行排序源数据
		Collections.sort(sourceList, pinyinComparator);
		// Starts out as the same object as sourceList, so no filter is applied before the first
		// search.
		filteredList = sourceList;
		adapter = new SortAdapter(this, sourceList);
		contactList.setAdapter(adapter);
		app.dismissProgressDialog();

		searchEdit = (ClearEditText) findViewById(R.id.search_edit);
		// 根据输入框输入值的改变来过滤搜索
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * An empty query restores the full list. Otherwise a name matches when it contains the query
	 * as typed, or when its pinyin starts with the query, so a pinyin prefix can find a name whose
	 * characters differ from it.
	 */
	final void filterContacts(String filterStr) {
		filteredList = new ArrayList();

		if (TextUtils.isEmpty(filterStr)) {
			filteredList = sourceList;
		} else {
			filteredList.clear();

			for (Iterator iterator = sourceList.iterator(); iterator.hasNext();) {
				MerchantEntry contact = (MerchantEntry) iterator.next();
				String name = contact.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSpelling(name).startsWith(filterStr.toString())) {
					filteredList.add(contact);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filteredList, pinyinComparator);
		// The adapter receives either the subset list or sourceList itself.
		adapter.updateListView(filteredList);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_proxypay_main);
		getTitleFragment().setTitle("付款签约");
		context = this;
		app = (CgupayApplaication) getApplication();
		LoginResult loginInfo = app.getLoginInfo();
		if (loginInfo != null) {
			String totalUnconfirmed = loginInfo.getUnpayCount();
			if (!"0".equals(totalUnconfirmed)) {
				getTitleFragment().showMessageBadge(totalUnconfirmed);
			} else {
				getTitleFragment().clearBadge();
			}

			context = this;
			// An empty type id asks for every board. The list is not built in onCreate, and
			// initScreenWidth is not called here.
			queryMerchants(""); 
		}
	}
	
	private long lastBackTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same two-second double-press rule as the other tabs, with held-key repeats ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			long diff = System.currentTimeMillis() - lastBackTime;
			if (diff > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
				lastBackTime = System.currentTimeMillis();
				return true;
			} else {
				JPushInterface.stopPush(getApplicationContext());
				AppManager.getInstance().exitApp(getApplicationContext());
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
