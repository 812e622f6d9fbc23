/*
 * Builds a two-tab screen, each tab hosting a Qualatra activity with the same TID and TEMA, one in
 * random mode and one in new mode, and swaps tab backgrounds to mark the selected one. A
 * suggestion launch takes TID and TEMA from the intent instead of the extras, while a plain search
 * skips the tabs and hands the query to Qualatra.
 */
package qualatra.info;

import android.app.SearchManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

public class TabQualatra extends TabActivity implements TabHost.OnTabChangeListener {
    private TabHost tabHost;

    /**
     * Inflates the tab_bg layout and puts the label in its tabsText view, giving each tab a custom
     * indicator.
     */
    private static View createTabIndicator(Context context, String label) {
        View tabIndicator = LayoutInflater.from(context).inflate(R.layout.tab_bg, null);

        TextView tv = tabIndicator.findViewById(R.id.tabsText);

        tv.setText(label);

        return tabIndicator;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        String tid = extras.getString("TID");
        String tema = extras.getString("TEMA");

        Intent intent = getIntent();
        if ("Qualatra.intent.action.VIEW_SUGGESTION_RESULT".equals(intent.getAction())) {

            // A picked suggestion supplies TID as the intent's data string and TEMA from the extra
            // data key, replacing the extras read above.
            tid = intent.getDataString();
            tema = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);

        } else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String keys = intent.getStringExtra(SearchManager.QUERY);

            Intent intentS = new Intent();
            intentS.setClass(TabQualatra.this, Qualatra.class);

            Bundle b = new Bundle();
            b.putString("MODE", "search");
            b.putString("KEYS", keys);

            intentS.putExtras(b);

            startActivity(intentS);
            // Finishing and returning skips the tab setup, so in search mode this activity only
            // forwards the query.
            finish();
            return;
        }
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.tab_qualatra);

        tabHost = getTabHost();

        tabHost.setOnTabChangedListener(this);

        Intent intent2;

        View tabIndicator = createTabIndicator(tabHost.getContext(), "Случайная");
        Bundle b1 = new Bundle();
        b1.putString("TID", tid);
        b1.putString("TEMA", tema);
        b1.putString("MODE", "random");
        intent2 = new Intent().setClass(this, Qualatra.class).putExtras(b1);
        TabSpec tabSpec = tabHost.newTabSpec("tab1").setIndicator(tabIndicator).setContent(intent2);
        tabHost.addTab(tabSpec);

        // putExtras copied the bundle's entries into the first intent, so changing MODE here
        // affects only the second tab.
        b1.putString("MODE", "new");
        intent2 = new Intent().setClass(this, Qualatra.class).putExtras(b1);
        tabIndicator = createTabIndicator(tabHost.getContext(), "Новые");
        tabSpec = tabHost.newTabSpec("tab2").setIndicator(tabIndicator).setContent(intent2);
        tabHost.addTab(tabSpec);

        // At start only the second indicator is marked inactive; the first, shown by default,
        // keeps its inflated background.
        tabHost.getTabWidget().getChildAt(1).setBackgroundResource(R.drawable.tab_inactive);


    }

    @Override
    public void onTabChanged(String tabId) {
        int i;
        // Either branch resets every indicator to inactive, then marks the one at the current
        // index active.
        if (tabId == "tab2") {
            for (i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_inactive);
            }
            tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_active);
        }
        if (tabId == "tab1") {
            for (i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
                tabHost.getTabWidget().getChildAt(i).setBackgroundResource(R.drawable.tab_inactive);
            }
            tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab()).setBackgroundResource(R.drawable.tab_active);
        }
    }

}
