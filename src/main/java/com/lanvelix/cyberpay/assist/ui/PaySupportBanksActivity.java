/*
 * Shows a searchable list of bank names with logos. onCreate loads the banks from two string-array
 * resources paired by index, then initUI wires three controls: a BanksAdapter over showBanks, a
 * search field whose every change calls searchBanks, and a back button that closes the page.
 * searchBanks refills showBanks from allBanks and notifies the adapter, which reads showBanks on
 * every call.
 */
package com.lanvelix.cyberpay.assist.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.common.util.CBResourceUtil;
import com.lanvelix.cyberpay.assist.common.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持银行列表:显示可快捷支付的银行(名称与图标),可按银行名称或拼音首字母查找。
 * 只作展示,不返回选择结果。
 */
public class PaySupportBanksActivity extends BaseActivity
{
	/**
	 * Set in onCreate; the adapter uses it to inflate rows and resolve logo images.
	 */
	Context context = null;
	private ListView listView = null;
	private EditText searchEdit = null;
	private ImageView backImage = null;

	/** 全部支持银行,每项为{名称, 图标名} */
	List allBanks = new ArrayList();
	/** 当前显示的银行 */
	List showBanks = new ArrayList();
	/**
	 * Created in initUI before the search listener is attached, because searchBanks calls it.
	 */
	BanksAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyberpay_pay_supportbanks_layout);
		context = this;
		loadBanks();
		initUI();
	}

	/** 读取支持银行 */
	private void loadBanks()
	{
		String[] names = getResources().getStringArray(R.array.cyberpay_support_bank_names);
		String[] logos = getResources().getStringArray(R.array.cyberpay_support_bank_logos);
		// Extra entries in the longer array are dropped, e.g. 20 names and 18 logos give 18 banks.
		for (int i = 0; i < names.length && i < logos.length; i++)
		{
			allBanks.add(new String[] { names[i], logos[i] });
		}
		// Both lists hold the same array objects, and the full list shows before any search.
		showBanks.addAll(allBanks);
	}

	@Override
	protected void initUI()
	{
		super.initUI();
		TextView titleView = (TextView) findViewById(R.id.id_common_header_txt_title);
		titleView.setText(R.string.cyberpay_pay_common_supportbanks);

		listView = (ListView) findViewById(R.id.list_supportbanks);
		adapter = new BanksAdapter();
		listView.setAdapter(adapter);

		searchEdit = (EditText) findViewById(R.id.edt_searchbank_name);
		searchEdit.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Trimmed, so input of only spaces shows every bank again.
				searchBanks(s.toString().trim());
			}
		});

		backImage = (ImageView) findViewById(R.id.id_common_footer_img_back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	/**
	 * 按名称或拼音首字母查找,如"招商"或"zs"都能找到招商银行;为空时显示全部
	 */
	final void searchBanks(String keyword)
	{
		// Rebuilt from allBanks on every change, so deleting characters widens the result again.
		showBanks.clear();
		String key = keyword.toLowerCase();
		for (int i = 0; i < allBanks.size(); i++)
		{
			String[] bank = (String[]) allBanks.get(i);
			// The raw keyword is matched against the name and the lowercased key against
			// Utils.getFirstLetter of the name; an empty key keeps every bank.
			if (key.length() == 0 || bank[0].indexOf(keyword) != -1
					|| Utils.getFirstLetter(bank[0]).indexOf(key) != -1)
			{
				showBanks.add(bank);
			}
		}
		adapter.notifyDataSetChanged();
	}

	class BanksAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return showBanks.size();
		}

		public Object getItem(int position)
		{
			return showBanks.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are recycled, so the logo and name are set again on every call.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(context).inflate(
						R.layout.cyberpay_pay_supportlbanks_single_layout, parent, false);
			}
			String[] bank = (String[]) showBanks.get(position);
			ImageView logo = (ImageView) convertView.findViewById(R.id.img_bank_logo);
			TextView name = (TextView) convertView.findViewById(R.id.txt_bank_name);
			int resId = CBResourceUtil.getImageViewByName(context, bank[1]);
			// A resource id of 0 for the logo name falls back to the default bank image.
			logo.setImageResource(resId != 0 ? resId : R.drawable.cyberpay_bank_default);
			name.setText(bank[0]);
			return convertView;
		}
	}
}
