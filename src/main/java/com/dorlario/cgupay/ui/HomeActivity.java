/*
 * Hosts four tab screens: Tab_Cgupay_Activity, Tab_Commonpay_Activity, Tab_Proxypay_Activity and
 * Tab_Percenter_Activity. setupTabs adds one tab per activity intent, selects the cgupay tab and
 * hands tab switching to HomeTabCheckListener on the bottom radio group. onCreate registers the
 * activity with AppManager and sets the layout. It must call findViews before setupTabs, since
 * setupTabs uses radioGroup.
 */
package com.dorlario.cgupay.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.dorlario.cgupay.AppManager;
import com.dorlario.cgupay.R;

public class HomeActivity extends TabActivity {

    public static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Package-private, so HomeTabCheckListener, which is given this activity, can reach it from
     * this package.
     */
    TabHost tabHost;

    private RadioGroup radioGroup;

    private Intent cgupayIntent;

    private Intent commonpayIntent;

    private Intent proxypayIntent;

    private Intent percenterIntent;

    private void findViews() {
        radioGroup = (RadioGroup) findViewById(R.id.bottomlayout);
    }

    private void setupTabs() {
        tabHost = this.getTabHost();
        cgupayIntent = new Intent(this, Tab_Cgupay_Activity.class);
        commonpayIntent = new Intent(this, Tab_Commonpay_Activity.class);
        proxypayIntent = new Intent(this, Tab_Proxypay_Activity.class);
        percenterIntent = new Intent(this, Tab_Percenter_Activity.class);

        // Each tab's tag also serves as its indicator text, and the tags are the keys for
        // selecting a tab by tag.
        tabHost.addTab(tabHost
                .newTabSpec("TAB_CGUPAY_ACTIVITY")
                .setIndicator("TAB_CGUPAY_ACTIVITY")
                .setContent(cgupayIntent));
        tabHost.addTab(tabHost
                .newTabSpec("TAB_COMMONPAY_ACTIVITY")
                .setIndicator("TAB_COMMONPAY_ACTIVITY")
                .setContent(commonpayIntent));
        tabHost.addTab(tabHost
                .newTabSpec("TAB_PROXYPAY_ACTIVITY")
                .setIndicator("TAB_PROXYPAY_ACTIVITY")
                .setContent(proxypayIntent));
        tabHost.addTab(tabHost
                .newTabSpec("TAB_PERCENTER_ACTIVITY")
                .setIndicator("TAB_PERCENTER_ACTIVITY")
                .setContent(percenterIntent));

        // The tag must match the string given to newTabSpec exactly.
        tabHost.setCurrentTabByTag("TAB_CGUPAY_ACTIVITY");
        radioGroup.setOnCheckedChangeListener(new HomeTabCheckListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_home);
        findViews();
        setupTabs();
    }
}
