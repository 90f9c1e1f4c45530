/*
 * Drives a popup list that switches an input form between entry modes, with one string from items
 * per row. A tap that changes the choice updates selectedText, clears inputEdit and extraEdit, and
 * resets the checkbox image. It then sets the length limit and keyboard type for "用户名", "身份证" or
 * "卡号". If loginClass is one of the two named login screens and the way stored for it in
 * CBStorageManager equals the tapped mode, the ShowUserName singleton's listener is called. Every
 * tap dismisses the popup.
 */
package com.lanvelix.cyberpay.assist.ui.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvelix.cbframework.R;
import com.lanvelix.cbframework.storage.CBStorageManager;
import com.lanvelix.cyberpay.assist.common.util.Util;
import com.lanvelix.cyberpay.assist.common.util.callback.ShowUserNameListener;
import com.lanvelix.cyberpay.assist.model.ShowUserName;

import java.util.ArrayList;

public class PollDownAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Entries must be Strings, because rows cast them to CharSequence and String.
	 */
	ArrayList items = null;
	TextView selectedText;
	PopupWindow popupWindow;
	EditText inputEdit;
	ImageView checkBox;

	Class loginClass;
	/**
	 * This is only a copy of the caller's flag. Clearing it on a mode change does not reach the
	 * caller; only the checkbox image shows the reset.
	 */
	boolean checked;
	EditText extraEdit;
	private ShowUserNameListener listener;
	CBStorageManager storageManager = CBStorageManager.getInstance();

	public PollDownAdapter(Context context, ArrayList items,
			TextView selectedText, PopupWindow popupWindow, EditText inputEdit,
			EditText extraEdit, ImageView checkBox, boolean checked,
			Class loginClass, ShowUserNameListener _listener) {
		this.context = context;
		this.items = items;
		this.selectedText = selectedText;
		this.popupWindow = popupWindow;
		this.inputEdit = inputEdit;
		this.extraEdit = extraEdit;
		this.checkBox = checkBox;
		this.checked = checked;
		this.loginClass = loginClass;
		this.listener = _listener;
	}

	@Override
	public int getCount() {
		// A null list and an empty list both give 0 rows.
		if (items != null) {
			if (items.size() > 0)
				return items.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list instead of indexing into it.
		if (items != null) {
			if (items.size() > 0)
				return items.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so the per-position
		// background and click listener are never carried over from another row.
		View v = LayoutInflater.from(context).inflate(
				R.layout.cyberpay_login_polldown_list_item, parent, false);
		// Only the last row gets the bottom-rounded background, for example position 2 when there
		// are 3 items.
		if (items.size() - 1 == position) {
			v.setBackgroundDrawable(context.getResources().getDrawable(
					R.drawable.cyberpay_bottom_corner_rectangle_shape));
		}
		TextView tv = (TextView) v.findViewById(R.id.tv_name);
		tv.setText((CharSequence) items.get(position));
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The comparison uses trimAll'd text, so tapping the current mode again changes
				// nothing except dismissing the popup.
				if (!Util.trimAll(selectedText.getText().toString()).equals(
						Util.trimAll((String) items.get(position)))) {
					selectedText.setText(Util.trimAll((String) items
							.get(position)));
					inputEdit.setText("");
					extraEdit.setText("");
					inputEdit.setHint(Util.trimAll((String) items
							.get(position)));
					checked = false;
					checkBox
							.setImageResource(R.drawable.cyberpay_blue_checkbox_unchecked);

					ShowUserNameListener showUserNameListener;
					// The branches match the raw item, while selectedText gets the trimmed one. An
					// item outside the three literals still updates the text and clears the
					// fields, but leaves the filters and input type as they were.
					if ("用户名".equals(items.get(position))) {
						// The screen is told apart by its simple class name. The listener fires
						// only for these two names, and only when the way stored for that screen
						// equals the tapped mode.
						if ("LoginPersonalBankActivity".equals(loginClass
								.getSimpleName())) {
							if ("用户名".equals(storageManager.get("personalbank_way"))) {
								showUserNameListener = ShowUserName.getInstance().getShowUserNameListener();
								if (showUserNameListener != null) {
									showUserNameListener.showUserName();
								}
							}
						} else if ("LoginMobileBankActivity".equals(loginClass
								.getSimpleName())) {
							if ("用户名".equals(storageManager.get("mobilebank_way"))) {
								showUserNameListener = ShowUserName.getInstance().getShowUserNameListener();
								if (showUserNameListener != null) {
									showUserNameListener.showUserName();
								}
							}
						}
						// setFilters replaces any earlier filter, so switching from card number
						// (19) to this mode raises the limit to 30 characters.
						inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								30) });
						inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
					} else if ("身份证".equals(items.get(position))) {
						if ("LoginPersonalBankActivity".equals(loginClass
								.getSimpleName())) {
							if ("身份证".equals(storageManager.get("personalbank_way"))) {
								showUserNameListener = ShowUserName.getInstance().getShowUserNameListener();
								if (showUserNameListener != null) {
									showUserNameListener.showUserName();
								}
							}
						} else if ("LoginMobileBankActivity".equals(loginClass
								.getSimpleName())) {
							if ("身份证".equals(storageManager.get("mobilebank_way"))) {
								showUserNameListener = ShowUserName.getInstance().getShowUserNameListener();
								if (showUserNameListener != null) {
									showUserNameListener.showUserName();
								}
							}
						}
						inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								18) });
						inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
					} else if ("卡号".equals(items.get(position))) {
						if ("LoginPersonalBankActivity".equals(loginClass
								.getSimpleName())) {
							if (Util.trimAll("卡号").equals(storageManager.get("personalbank_way"))) {
								showUserNameListener = ShowUserName.getInstance().getShowUserNameListener();
								if (showUserNameListener != null) {
									showUserNameListener.showUserName();
								}
							}
						} else if ("LoginMobileBankActivity".equals(loginClass.getSimpleName())) {
							if (Util.trimAll("卡号").equals(storageManager.get("mobilebank_way"))) {
								showUserNameListener = ShowUserName.getInstance().getShowUserNameListener();
								if (showUserNameListener != null) {
									showUserNameListener.showUserName();
								}
							}
						}
						inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
								19) });
						// Card number is the only mode that switches to a numeric keyboard.
						inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
				}
				// This runs on every tap, whether or not the mode changed.
				popupWindow.dismiss();
			}
		});
		return v;
	}

}
