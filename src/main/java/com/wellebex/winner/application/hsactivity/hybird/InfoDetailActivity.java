/*
 * Displays one detail page in a WinnerWebView from the "url" extra. initTitle wires a back button,
 * and the title comes from "title_name" or from the information menu's title. The search button is
 * hidden both at creation and on every resume.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.menu.MenuState;

public class InfoDetailActivity extends AbstractActivity {

    private WinnerWebView webView = null;
    private ImageButton backButton;
    private String titleName = null;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.info_detail_layout);       
        webView = (WinnerWebView) findViewById(R.id.info_detail_hybrid);
        Intent intent = this.getIntent();
        final String url = intent.getStringExtra("url");
        titleName = intent.getStringExtra("title_name");
        // With no url nothing is loaded and no progress dialog is shown.
        if (url != null) {     
            showProgressDialog();
            webView.loadUrl(url);
        }    
        if (searchButton != null) {
            searchButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void initTitle() {
        super.initTitle();
        backButton = (ImageButton) findViewById(R.id.left_back_button);
        backButton.setImageResource(R.drawable.home_title_btn_back);
        // The back button closes through InfoDetailCloseListener rather than through page history.
        backButton.setOnClickListener(new InfoDetailCloseListener(this));
    }

    @Override
    public CharSequence getCustomeTitle() {
        // Falls back to the title resource of MenuState.ziXun when no "title_name" extra was
        // passed.
        return titleName != null ? titleName : this.getResources().getString(
                MenuState.ziXun.titleId);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (searchButton != null) {
            searchButton.setVisibility(View.GONE);
        }
    }
}
