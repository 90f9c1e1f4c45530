/*
 * Shows the list of supported banks. onCreate starts a BankListTask with this activity, and the
 * static accessors give anyone holding an instance the list view, the column keys and ids, and a
 * setter for the fetched BankItem list. buildBankItems turns each stored BankItem into a map under
 * the keys "icon", "title" and "goto". The list is empty, and the activity finishes with a toast,
 * when nothing usable was stored. The "user" button and the back key both finish the screen.
 */
package com.valbedor.authplugin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.valbedor.authplugin.core.BankItem;
import com.valbedor.authplugin.core.BankListTask;
import com.valbedor.authplugin.common.AppState;
import com.valbedor.authplugin.common.PluginUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SustainBankList extends Activity implements OnClickListener {
	private Button backButton;
	private ListView searchList;
	private BankListTask bankListTask;
	private ArrayList bankItems;

	/**
	 * Paired by position with ids: icon goes to bankname, title to ig_xin, and goto to ig_jie.
	 */
	private String[] keys = new String[] { "icon", "title", "goto" };
	/**
	 * Resolved during field initialisation, which happens before onCreate, so
	 * PluginUtil.resPackage has to be set before this activity is created.
	 */
	private int[] ids = new int[] { PluginUtil.getResId(PluginUtil.resPackage, "id", "bankname"), PluginUtil.getResId(PluginUtil.resPackage, "id", "ig_xin"), PluginUtil.getResId(PluginUtil.resPackage, "id", "ig_jie") };

	@Override
	public void onClick(View view) {

		if(PluginUtil.isBlocked())return;
		
		// The "user" view is the back button wired up in onCreate.
		if (view.getId() == PluginUtil.getResId(PluginUtil.resPackage, "id", "user")) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && "".equals(AppState.tradeType)) {
			PluginUtil.showMessage(SustainBankList.this, "非法操作，请退出后重试");
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(PluginUtil.getResId(PluginUtil.resPackage, "layout", "valbedor_sustainbanklist"));
			backButton = (Button) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "user"));
			backButton.setOnClickListener(this);
			bankListTask = new BankListTask(this);
			bankListTask.execute();
			searchList = (ListView) findViewById(PluginUtil.getResId(PluginUtil.resPackage, "id", "lv_search"));
		}
	}

	/**
	 * Builds a new list on each call from the stored bankItems rather than returning the stored
	 * list, and it may finish the activity.
	 */
	public static ArrayList getBankItems(SustainBankList SustainBankList) {
		return SustainBankList.buildBankItems();
	}

	public static ListView getSearchList(SustainBankList SustainBankList) {
		return SustainBankList.searchList;
	}

	public static int[] getIds(SustainBankList SustainBankList) {
		return SustainBankList.ids;
	}

	public static String[] getKeys(SustainBankList SustainBankList) {
		return SustainBankList.keys;
	}

	/**
	 * Must be called before getBankItems; otherwise buildBankItems sees null and finishes the
	 * screen.
	 */
	public static void setBankItems(SustainBankList SustainBankList, ArrayList BankItems) {
		SustainBankList.bankItems = BankItems;
	}

	private ArrayList buildBankItems() {
		ArrayList bankItemsForUI = new ArrayList();
		// Only the first item's icon is checked; for example, an empty list or a first item with a
		// null icon shows the toast, finishes, and returns an empty list.
		if (bankItems == null || bankItems.size() == 0 || ((BankItem) bankItems.get(0)).getIcon() == null) {
			Toast.makeText(SustainBankList.this, "获取数据失败,请稍后再试", Toast.LENGTH_SHORT).show();
			finish();
			return bankItemsForUI;
		} else {
			for (int i = 0; i < bankItems.size(); i++) {
				HashMap bankitemForUIHashMap = new HashMap();
				bankitemForUIHashMap.put("icon", ((BankItem) bankItems.get(i)).getIcon());
				// A flag other than "1" leaves the key out of that row's map. Both flags map to
				// the same drawable, and getTitleFlag and getGotoFlag must not return null.
				if (((BankItem) bankItems.get(i)).getTitleFlag().equals("1"))
					bankitemForUIHashMap.put("title", PluginUtil.getResId(PluginUtil.resPackage, "drawable", "valbedor_help_bank_list_icon1"));
				if (((BankItem) bankItems.get(i)).getGotoFlag().equals("1"))
					bankitemForUIHashMap.put("goto", PluginUtil.getResId(PluginUtil.resPackage, "drawable", "valbedor_help_bank_list_icon1"));
				bankItemsForUI.add(bankitemForUIHashMap);
			}
			return bankItemsForUI;
		}
	}

	@Override
	public void onBackPressed() { finish(); }

}
