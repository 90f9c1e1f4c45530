/*
 * Binds a list of MerchantEntry objects to rows and reuses inflated views through a SortViewHolder
 * kept in the view tag. A row shows its letter header when it is the first row with that letter,
 * found by getPositionForSection scanning from the top. Headers therefore group rows only when the
 * list is already sorted by letter, e.g. by PinyinComparator. updateList swaps in the caller's
 * list reference and refreshes.
 */
package com.dorlario.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dorlario.cgupay.R;

import java.util.List;

/**
 * Rows of MerchantEntry. The first row of each letter group shows the letter above the name.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

	/**
	 * Raw List of MerchantEntry objects; every access casts, so any other element type throws
	 * ClassCastException.
	 */
	private List list;
	private Context context;

	public SortAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateList(List list) {
		this.list = list;
		// The adapter keeps the passed list itself, so later changes to it show after the next
		// refresh.
		notifyDataSetChanged();
	}

	public void updateListView(List list) {
		updateList(list);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SortViewHolder holder;
		MerchantEntry entry = (MerchantEntry) list.get(position);
		if (convertView == null) {
			holder = new SortViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.sortlistview_item, null);
			holder.letterView = (TextView) convertView.findViewById(R.id.catalog);
			holder.nameView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (SortViewHolder) convertView.getTag();
		}

		// 如果当前位置等于该分类首字母的第一次出现的位置，则显示字母
		int section = getSectionForPosition(position);
		// Example with letters A, A, B: row 1 finds A first at 0 and hides its header, and row 2
		// finds B at 2 and shows it.
		if (position == getPositionForSection(section)) {
			holder.letterView.setVisibility(View.VISIBLE);
			holder.letterView.setText(entry.getSortLetter());
		} else {
			holder.letterView.setVisibility(View.GONE);
		}
		holder.nameView.setText(entry.getName());
		return convertView;
	}

	/**
	 * The char of the letter group of the row, e.g. 'Z'.
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the char code of the first character, e.g. 'Z' as 90; an empty sort letter
		// throws.
		return ((MerchantEntry) list.get(position)).getSortLetter().charAt(0);
	}

	/**
	 * The first row whose letter is section, or -1 when no row has it.
	 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan from the top, so each getView takes time in proportion to the list length;
		// no match gives -1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((MerchantEntry) list.get(i)).getSortLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// No section labels are offered; only the position mappings are implemented.
		return null;
	}

	static class SortViewHolder {
		TextView letterView;
		TextView nameView;
	}
}
