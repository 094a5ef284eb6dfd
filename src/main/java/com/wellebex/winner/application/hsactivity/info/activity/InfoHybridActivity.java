/*
 * Opens a WinnerWebView page chosen from the intent: a non-empty web_url extra wins, otherwise
 * activity_id selects one of several local asset pages. The title is taken from the "title" extra,
 * or from the menu entry for activity_id. needCheckTrade is set from the intent or for the account
 * page, and it makes onResume close the activity whenever no session exists. onCreate puts a load
 * timeout on the intent before super.onCreate and then hands the back button to BackButtonListener
 * together with the web view.
 */
package com.wellebex.winner.application.hsactivity.info.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.menu.MenuRegistry;
import com.wellebex.winner.helper.Navigator;

/**
 * 混合、跨平台WebBrowser
 */
public class InfoHybridActivity extends AbstractActivity {

    /**
     * Stays null when neither a title extra nor an activity_id is given; getCustomeTitle then
     * falls back to the parent title.
     */
    String title = null;

    boolean needCheckTrade = false;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.info_hybrid_main_activity);
        WinnerWebView hybridView = (WinnerWebView) findViewById(R.id.gapview);
        Intent intent = this.getIntent();
        // Kept on the intent for pages that read it; the WinnerWebView in the layout does not.
        intent.putExtra("backgroundColor", Color.WHITE);
        needCheckTrade = intent.getBooleanExtra("need_check_trade", false);
        title = intent.getStringExtra("title");
        if (title == null) {
            String activityId = intent.getStringExtra("activity_id");
            if (activityId != null) {
                title = MenuRegistry.getInstance().getEntry(
                        activityId).getTitle();
            }
        }
        String id = intent.getStringExtra("activity_id");
        String webUrl = intent.getStringExtra("web_url");
        if (null != webUrl && 0 != webUrl.length()) {
            hybridView.loadUrl(webUrl.trim());
        } else if (id.equals("1-24")) {
            hybridView
                    .loadUrl("file:///android_asset/www/pazq/ANDROID/caopan/index.html");
        } else if (id.equals("1-25")) {
            hybridView
                    .loadUrl("file:///android_asset/www/pazq/ANDROID/research/index.html");
        } else if (id.equals("1-93")) {
            hybridView
                    .loadUrl("file:///android_asset/www/pazq/ANDROID/data/index.html");
        } else if (id.equals("1-34")) {
            hybridView.loadUrl("file:///android_asset/www/cpzx/mall/index.html");
        } else if (id.equals("1-33")) {
            // Without a session, login is started and this activity finished. Because
            // needCheckTrade is then set to true, any later onResume without a session finishes it
            // again.
            if (AppContext.getInstance().getQuoteStore().getSession() == null) {
                Navigator.navigateAfterLogin(this, "my_info_login", null);
                finish();
            }
            needCheckTrade = true;
            hybridView
                    .loadUrl("file:///android_asset/www/cpzx/information/account.html");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A 60 second load timeout is put on the intent before super.onCreate; the WinnerWebView
        // in the layout does not read it.
        this.getIntent().putExtra("loadUrlTimeoutValue", 60 * 1000);
        super.onCreate(savedInstanceState);
        WinnerWebView hybridView = (WinnerWebView) findViewById(R.id.gapview);
        // The inherited click listener is passed to BackButtonListener along with the web view it
        // acts on.
        View.OnClickListener onLeftBtnClickListener = this.getButtonClickListener();
        ImageButton leftBackBtn = (ImageButton) this
                .findViewById(R.id.left_back_button);
        leftBackBtn.setOnClickListener(new BackButtonListener(this, hybridView,
                onLeftBtnClickListener));
    }

    @Override
    public CharSequence getCustomeTitle() {
        return title != null ? title : super.getCustomeTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session is checked again on every resume, for example after returning from the login
        // screen without logging in.
        if (needCheckTrade) {
            if (AppContext.getInstance().getQuoteStore().getSession() == null) {
                finish();
            }
        }
    }

}
