/*
 * Lets the user set up a payment for a merchant's project. onCreate always sends a project query
 * for the merch_id extra, with a ProxyPayQueryCallback that holds this activity. fillProject
 * clears every field and shows the first project of the application's list. That project's pay
 * model decides which rows appear and which are locked, and the chooser names are then rebuilt.
 * onResume repeats the fill whenever a non-empty list has been loaded into projects, and the
 * package-private fields are state shared with the listeners created here.
 */
package com.dorlario.cgupay.ui;

import android.app.AlertDialog;
import android.content.Context;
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

public class ProjectQueryForProxyPayActivity extends BaseActivity {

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
	private LinearLayout amountLayout;
	LinearLayout extraLayout;

	CgupayApplaication app;
	ArrayList<DeviceInfo> projects;
	Context context;
	String[] projectNames;
	private String merchId;

	/**
	 * Stays -1 until setupProjectSelector runs over a non-empty list, which sets it to 0.
	 */
	int selectedIndex = -1;
	String idLabel = "";
	String noLabel = "";
	private String cName;

	void showProjectChooser(String[] names) {
		int which = -1;
		// Preselects entry 0 when nothing is chosen, else the stored choice. Example:
		// selectedIndex -1 preselects 0, and selectedIndex 3 preselects 3.
		if (selectedIndex == -1) {
			which = 0;
		} else {
			which = selectedIndex;
		}
		AlertDialog dialog = new AlertDialog.Builder(this).setSingleChoiceItems(names, which, 
				new ProxyPaySelectListener(this)).show();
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
				new ProxyPayQueryCallback(this));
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

		// searchClickListener is already set here, since field initializers run when the activity
		// is constructed.
		searchButton.setOnClickListener(searchClickListener);
	}

	private View.OnClickListener searchClickListener = new ProxyPayClickListener(this);

	final void fillProject() {
		projects = app.getProjects();
		// Clearing first keeps no text from an earlier project when the screen is refilled, for
		// example on resume.
		projectNameView.setText("");
		actionButton.setText("");
		nameEdit.setText("");
		idEdit.setText("");
		extraEdit.setText("");
		descView.setText("");
		idLabelView.setText("");
		noLabelView.setText("");
		// This always shows element 0, so projects must be non-null and non-empty, and
		// selectedIndex does not change which project is shown.
		DeviceInfo projectQuery = projects.get(0);
		String pname = projectQuery.getMerchName();
		String pdesc = projectQuery.getItemName();
		String lcNumber = projectQuery.getPayFor();
		String criteria = projectQuery.getPayModel();
		String userpay = projectQuery.getPayCases();
		idLabel = projectQuery.getUserCodeName();
		noLabel = projectQuery.getUserName();
		// Each fill replaces cName, so it matches the project shown.
		cName = projectQuery.getCustomerName();
		String projectDesc = projectQuery.getAppMemo();

		projectNameView.setText(pname);
		actionButton.setText(pdesc);
		nameEdit.setText("  " + lcNumber);
		idEdit.setHint("请输入" + idLabel);
		extraEdit.setHint("请输入" + noLabel);
		descView.setText(projectDesc);
		idLabelView.setText(idLabel + ":");
		noLabelView.setText(noLabel + ":");
		 // Type "4" sets the id to the request header's account and locks it. The extra field
		 // holds the project customer name and is locked when that is non-empty.
		 if ("4".equals(criteria)) {
			idEdit.setText(app.getRequestHeader().getMobile());
			idEdit.setEnabled(false);
			extraLayout.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.GONE);
			if(!CommonUtils.isEmpty(cName)) {
				extraEdit.setText(cName);
				extraEdit.setEnabled(false);
			} else {
				extraEdit.setEnabled(true);
			}
		} else if ("1".equals(criteria)){
			extraLayout.setVisibility(View.GONE);
			idEdit.setEnabled(true);
			hintView.setVisibility(View.VISIBLE);
		} else {
			extraLayout.setVisibility(View.GONE);
			hintView.setVisibility(View.GONE);
			idEdit.setEnabled(true);
		}
		setupProjectSelector();

	}

	private void setupProjectSelector() {
		projectNames = new String[projects.size()];
		for (int i = 0; i < projectNames.length; i++) {
			// This is set inside the loop, so an empty list leaves selectedIndex as it was.
			selectedIndex = 0;
			DeviceInfo project = projects.get(i);
			String name = project.getItemName();
			projectNames[i] = name;
		}
		actionButton.setOnClickListener(new ProxyPayRetryClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_query_item);
		getTitleFragment().setTitle("付款签约");
		getTitleFragment().showBackButton();
		app = (CgupayApplaication) getApplication();
		context = this;
		merchId = getIntent().getStringExtra("merch_id");

		initScreenWidth();

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// In this class only fillProject assigns projects, so the refill on resume needs a list
		// already taken from the application.
		if(projects != null && projects.size() > 0) {
			fillProject();
		}
		
	}

}
