/*
 * Lets the user fill in a payment for one project. Given a merch_id extra, onCreate only sends a
 * project query whose ProjectQueryQueryCallback holds this activity. Without one, it binds the
 * views and fills them from the application's project list at once. fillProject shows either the
 * project passed in the intent or the first project, and that project's pay model decides which
 * input rows appear and which are locked. The package-private fields, such as selectedIndex,
 * projectNames, the labels and the inputs, are state shared with the listeners created here.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlario.cgupay.BaseActivity;
import com.dorlario.cgupay.CgupayApplaication;
import com.dorlario.cgupay.R;
import com.dorlario.cgupay.model.ChannelQuery;
import com.dorlario.cgupay.model.DeviceInfo;
import com.dorlario.cgupay.util.CommonUtils;

import java.util.ArrayList;

public class ProjectQueryActivity extends BaseActivity {

	private TextView projectNameView;
	TextView idLabelView;
	TextView noLabelView;
	TextView descView;
	TextView hintView;
	Button actionButton;
	private Button searchButton;
	EditText nameEdit;
	EditText idEdit;
	EditText amountEdit;
	EditText extraEdit;
	LinearLayout amountLayout;
	LinearLayout extraLayout;

	CgupayApplaication app;
	ArrayList<DeviceInfo> projects;
	Context context;
	String[] projectNames;
	private DeviceInfo projectQuery;
	private String merchId;

	int selectedIndex = -1;
	/**
	 * Index from the "whichnum" extra, -1 when absent; while it is set, it wins over selectedIndex
	 * in the chooser.
	 */
	private int initialIndex = -1;
	private String cId = "";
	String idLabel = "";
	String noLabel = "";
	private String cName = "";
	private String channel;

	void showProjectChooser(String[] names) {
		// Picks the preselected entry: the intent index if given, else 0 when nothing was chosen,
		// else the last choice. Example: initialIndex -1 and selectedIndex 2 preselect entry 2,
		// while initialIndex 1 preselects 1 whatever selectedIndex holds.
		int which = -1;
		if (initialIndex != -1) {
			which = initialIndex;
		} else if (selectedIndex == -1) {
			which = 0;
		} else {
			which = selectedIndex;
		}
		AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(names, which, 
				new ProjectQuerySelectListener(this)).show();
	}

	private void initScreenWidth() {
		// Asks for the projects of merchId, with an empty name and "-1" for both times.
		ChannelQuery request = new ChannelQuery();
		request.setChannelCode(merchId);
		request.setChannelName("");
		request.setStartTime("-1");
		request.setEndTime("-1");
		String outgoing = app.encodeProjectQueryRequest(app.getRequestHeader(), request);
		app.sendRequestAsync(context, "https://pay.gateway.example/sltfservice/projectQuery.html", outgoing,
				new ProjectQueryQueryCallback(this));
	}

	final void bindViews() {
		idLabelView = (TextView) findViewById(R.id.id_number_label);
		projectNameView = (TextView) findViewById(R.id.project_name);
		actionButton = (Button) findViewById(R.id.action_button);
		nameEdit = (EditText) findViewById(R.id.id_name);
		idEdit = (EditText) findViewById(R.id.id_edit);
		amountEdit = (EditText) findViewById(R.id.paid_amount);
		amountLayout = (LinearLayout) findViewById(R.id.unpaid_layout);
		searchButton = (Button) findViewById(R.id.query);
		extraLayout = (LinearLayout) findViewById(R.id.extra_layout);
		noLabelView = (TextView) findViewById(R.id.extra_label);
		extraEdit = (EditText) findViewById(R.id.extra_edit);
		descView = (TextView) findViewById(R.id.project_desc);
		hintView = (TextView) findViewById(R.id.pay_hint);
		// payClickListener is already set here, since field initializers run when the activity is
		// constructed.
		searchButton.setOnClickListener(payClickListener);
	}

	private View.OnClickListener payClickListener = new ProjectQueryPayClickListener(this);

	final void fillProject() {
		projects = app.getProjects();
		// With a null or empty list nothing is filled.
		if (projects != null && projects.size() > 0) {
			// A project from the intent is kept, and the id field is then prefilled with the c_id
			// extra.
			if (projectQuery == null) {
				projectQuery = projects.get(0);
			} else {
				idEdit.setText(cId);
			}
			String pname = projectQuery.getMerchName();
			String pdesc = projectQuery.getItemName();
			String lcNumber = projectQuery.getPayFor();
			String criteria = projectQuery.getPayModel();
			String userpay = projectQuery.getPayCases();
			idLabel = projectQuery.getUserCodeName();
			noLabel = projectQuery.getUserName();
			channel = projectQuery.getCustomerName();
			String projectDesc = projectQuery.getAppMemo();

			projectNameView.setText(pname);
			actionButton.setText(pdesc);
			nameEdit.setText("  " + lcNumber);
			idEdit.setHint("请输入" + idLabel);
			extraEdit.setHint("请输入" + noLabel);
			descView.setText(projectDesc);
			idLabelView.setText(idLabel + ":");
			noLabelView.setText(noLabel + ":");

			// The project type decides which input rows are shown and editable.
			if ("3".equals(criteria)) {
				amountLayout.setVisibility(View.VISIBLE);
				if ("0".equals(userpay)) {
					amountEdit.setEnabled(true);
				} else {
					amountEdit.setEnabled(false);
					amountEdit.setText(userpay);
				}
			} else if ("4".equals(criteria)) {
				// Type "4" locks the id field and fills it with c_id, or with the request header's
				// mobile value when c_id is empty.
				if(CommonUtils.isEmpty(cId)) {
					idEdit.setText(app.getRequestHeader().getMobile());
				} else {
				idEdit.setText(cId);
				}
				if ("0".equals(userpay)) {
					amountEdit.setEnabled(true);
				} else {
					amountEdit.setEnabled(false);
					amountEdit.setText(userpay);
				}
				idEdit.setEnabled(false);
				amountLayout.setVisibility(View.VISIBLE);
				extraLayout.setVisibility(View.VISIBLE);
				// A non-empty project customer name is filled in and locked. A non-empty c_name then
				// overwrites the text without changing whether the field is enabled.
				if(!CommonUtils.isEmpty(channel)) {
					extraEdit.setText(channel);
					extraEdit.setEnabled(false);
				} else {
					extraEdit.setEnabled(true);
				}
				 
				if(!CommonUtils.isEmpty(cName)) {
					extraEdit.setText(cName);
				}
				// This repeats the amount rule above, with the same outcome.
				if ("0".equals(userpay)) {
					amountEdit.setEnabled(true);
				} else {
					amountEdit.setEnabled(false);
					amountEdit.setText(userpay);
				}
			} else if ("1".equals(criteria)) {
				// Type "1" only shows the hint, and the row visibility stays as the layout or an
				// earlier fill set it.
				hintView.setVisibility(View.VISIBLE);
			} else {
				// Any other type hides both optional rows and the hint.
				amountLayout.setVisibility(View.GONE);
				extraLayout.setVisibility(View.GONE);
				hintView.setVisibility(View.GONE);
			}
			// Rebuilds the chooser names from the same list, only when it is non-empty.
			setupProjectSelector();
		}

	}

	/**
	 * Chooser names come from each project's item name. selectedIndex becomes 0 for any non-empty
	 * list, then the intent's index if one was given.
	 */
	private void setupProjectSelector() {
		projectNames = new String[projects.size()];
		for (int i = 0; i < projectNames.length; i++) {
			// This is set inside the loop, so an empty list leaves selectedIndex unchanged.
			selectedIndex = 0;
			DeviceInfo project = projects.get(i);
			String name = project.getItemName();
			projectNames[i] = name;
		}
		if (initialIndex != -1) {
			selectedIndex = initialIndex;
		}
		actionButton.setOnClickListener(new ProjectQueryRetryClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		System.out.println("ProjectQueryActivity === oncreate");
		setContentView(R.layout.project_query_item);
		app = (CgupayApplaication) getApplication();
		context = this;
		getTitleFragment().setTitle("我要付款");
		getTitleFragment().showBackButton();
		Intent intent = getIntent();
		projectQuery = (DeviceInfo) intent.getSerializableExtra("projectQueryResult");
		initialIndex = intent.getIntExtra("whichnum", -1);
		cId = intent.getStringExtra("c_id");
		merchId = intent.getStringExtra("merch_id");
		cName = intent.getStringExtra("c_name");
		// Views are bound here only on the path without a merch_id; with one, onCreate just sends
		// the query.
		if (!CommonUtils.isEmpty(merchId)) {
			initScreenWidth();
		} else {
			bindViews();
			fillProject();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

}
