package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;

/**
 * 展示资讯网页
 */
public class FZInfo extends AbstractActivity {
    /**
     * Loads a fixed information page into the hybrid web view.
     */
    private WinnerWebView webView;
    String url = null;

    /** Called when the activity is first created. */
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.getIntent();
        this.setContentView(R.layout.fz_info);

        webView = (WinnerWebView) this.findViewById(R.id.fz_info_hybrid);
        url = "http://203.0.113.10:8180/trade_simulate/info/index_app.html?chnl=html5app";
        webView.loadUrl(url);
        webView.setTag("true");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
