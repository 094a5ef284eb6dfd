package com.wellebex.winner.application.hsactivity.info.activity;

import android.os.Bundle;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.hybird.WinnerWebView;

/**
 * 展示资讯网页
 */
public class FZInfo extends AbstractActivity {
    /**
     * Loads the information page of the setting fz_info_url into the hybrid web view.
     */
    private WinnerWebView webView;
    String url = null;

    /** Called when the activity is first created. */
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        this.getIntent();
        this.setContentView(R.layout.fz_info);

        webView = (WinnerWebView) this.findViewById(R.id.fz_info_hybrid);
        url = AppContext.getInstance().getConfig().getValue("fz_info_url");
        webView.loadUrl(url);
        webView.setTag("true");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
