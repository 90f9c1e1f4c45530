/*
 * Shows the merchants of one type, named by the "typeid" and "typename" intent extras, in a
 * pinyin-sorted list with a letter sidebar and a search box. onCreate labels the filter button and
 * works out which entry the type dialog should mark. When a type id is given, it posts a merchant
 * query whose reply goes to MerchQueryCallback. initListView turns the application's merchant list
 * into sorted entries and installs the adapter and search watcher. filterData then rebuilds
 * filteredList from sourceList on each search change.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.MerchQueryRequest;
import com.dorlario.cgupay.model.MerchType;
import com.dorlario.cgupay.model.MerchantItem;
import com.dorlario.cgupay.util.CommonUtils;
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

public class MerchQueryListActivity extends BaseActivity {
	/**
	 * 显示数据拼音的首字母
	 */
	private TextView letterHint;
	/**
	 * 根据拼音来排列ListView里面的数据类
	 */
	private PinyinComparator pinyinComparator;

	Button typeButton;
	private ClearEditText searchInput;
	private SideBar sideBar;
	ListView listView;

	private CgupayApplaication app;
	private Context context;
	private String typeId;
	private String typeName;
	ArrayList merchantTypes;
	String[] typeNames;
	/**
	 * Dialog position of the current type, stored as its list index plus one; -1 when no type
	 * matched.
	 */
	int selectedIndex = -1;

	private CharacterParser characterParser;
	List sourceList;

	SortAdapter adapter;
	List filteredList;

	/**
	 * Maps each MerchantItem to an entry keyed by the upper-cased first letter of its name's
	 * pinyin. A pinyin of "beijing" sorts under "B", and one starting with a digit or symbol sorts
	 * under "#". An empty pinyin makes substring throw.
	 */
	private List toSortItems(ArrayList merchants) {
		List items = new ArrayList();
		for (int i = 0; i < merchants.size(); i++) {
			String name = ((MerchantItem) merchants.get(i)).getMerchantName();
			String id = ((MerchantItem) merchants.get(i)).getMerchantId();
			MerchantEntry data = new MerchantEntry();
			data.setName(name);
			data.setId(id);
			String pinYin = characterParser.toPinyin(name);
			String Fpinyin = pinYin.substring(0, 1).toUpperCase();
			if (Fpinyin.matches("[A-Z]")) {
				data.setSortLetter(Fpinyin.toUpperCase());
			} else {
				data.setSortLetter("#");
			}
			items.add(data);
		}
		return items;
	}

	void queryMerchants(String typeId) {
		MerchQueryRequest requestData = new MerchQueryRequest();
		requestData.setTypeId(typeId);
		requestData.setStart("-1");
		requestData.setOffset("-1");
		String requestString = app.encodeMerchantTypeRequest(
				app.getRequestHeader(), requestData);
		app.sendRequestAsync(context,
				"https://pay.example/sltfservice/merchQuery.html",
				requestString, new MerchQueryCallback(this));
	}

	private void initScreenWidth() {
		typeButton = (Button) findViewById(R.id.btn_filter);
		typeButton.setText(typeName);
		merchantTypes = app.getCorpTypes();
		// With no types the loop is skipped and selectedIndex stays -1; otherwise typeId must be
		// non-null, since equals is called on it.
		if ((merchantTypes == null) || (merchantTypes.size() <= 0)) {
			return;
		}
		for (int i = 0; i < merchantTypes.size(); i++) {
			String id = ((MerchType) merchantTypes.get(i)).getTypeId();
			if (typeId.equals(id)) {
				// There is no break, so if several types share the id the last one wins.
				selectedIndex = (i + 1);
			}
		}
	}

	/**
	 * An empty filter shows all of sourceList, which is then sorted in place. Otherwise an entry
	 * is kept when its name contains the filter text or its pinyin starts with it, so "bei" keeps
	 * a name whose pinyin is "beijing".
	 */
	final void filterData(String filterStr) {
		filteredList = new ArrayList();
		if (TextUtils.isEmpty(filterStr)) {
			filteredList = sourceList;
		} else {
			filteredList.clear();
			for (Iterator iterator = sourceList.iterator(); iterator
					.hasNext();) {
				MerchantEntry sortModel = (MerchantEntry) iterator.next();
				String name = sortModel.getName();
				if ((name.indexOf(filterStr.toString()) != -1)
						|| (characterParser.toPinyin(name).startsWith(
								filterStr.toString()))) {
					filteredList.add(sortModel);
				}
			}
		}

		// Sorting before updateList keeps the shown list in pinyin order whichever branch built
		// it.
		Collections.sort(filteredList, pinyinComparator);
		adapter.updateList(filteredList);
	}

	/**
	 * Uses typeButton, so initScreenWidth must have run first. The adapter, the search watcher and
	 * the progress-dialog dismissal happen only when the application holds a merchant list;
	 * otherwise adapter and searchInput stay null.
	 */
	final void initListView() {
		this.characterParser = CharacterParser.getInstance();
		this.pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		letterHint = (TextView) findViewById(R.id.dialog);
		sideBar.setLetterHintView(letterHint);

		typeButton.setOnClickListener(new FilterClickListener(this));

		sideBar.setOnLetterSelectedListener(new LetterSelectListener(this));

		listView = ((ListView) findViewById(R.id.listviews));

		listView.setOnItemClickListener(new MerchItemClickListener(this));

		ArrayList merchants = app.getMerchants();
		if (merchants != null) {
			sourceList = toSortItems(merchants);
			// the new list shows unfiltered, so a tap indexes it, not the last list's filter
			filteredList = null;
			Collections.sort(sourceList, pinyinComparator);
			adapter = new SortAdapter(this, sourceList);
			listView.setAdapter(adapter);
			app.dismissProgressDialog();
			searchInput = ((ClearEditText) findViewById(R.id.filter_edit));

			searchInput.addTextChangedListener(new SearchTextWatcher(this));
		}
	}

	/**
	 * Checks entry 0 when selectedIndex is -1, else selectedIndex; the chosen entry is handled by
	 * MerchDialogClickListener.
	 */
	void showTypeDialog(String[] typeNames) {
		int checkedItem = 0;
		if (selectedIndex == -1) {
			checkedItem = 0;
		} else {
			checkedItem = selectedIndex;
		}
		new AlertDialog.Builder(this).setSingleChoiceItems(typeNames,
				checkedItem, new MerchDialogClickListener(this)).show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchlist);
		getTitleFragment().setTitle("我要付款");
		getTitleFragment().showBackButton();
		app = (CgupayApplaication) getApplication();
		this.context = (this);
		Intent intent = getIntent();
		typeId = intent.getStringExtra("typeid");
		typeName = intent.getStringExtra("typename");
		initScreenWidth();

		// No merchant request is made for an empty type id.
		if (!CommonUtils.isEmpty(typeId)) {
			queryMerchants(typeId);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Dismisses the application's progress dialog whenever the screen pauses, even before a
		// query reply arrives.
		app.dismissProgressDialog();
	}

}
