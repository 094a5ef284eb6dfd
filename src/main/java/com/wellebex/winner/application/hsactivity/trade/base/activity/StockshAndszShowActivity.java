/*
 * Shows four entry rows that each open the agreement-signing page for one combination of exchange
 * type and caller id. The "activity_id" extra from the launching page decides which pair of rows
 * stays visible. A type-1 query goes to StockshAndszResultHandler when the screen is created and
 * again on every resume. The four public status fields are passed unchanged to the signing page
 * when a row is tapped.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class StockshAndszShowActivity extends AbstractTradeActivity implements View.OnClickListener {

    protected TextView feedBackText2;
    protected TextView feedBackText3;
    protected TextView feedBackText4;
    protected TextView feedBackText5;
    protected RelativeLayout feedBackLayout;
    protected RelativeLayout telLayout;
    protected RelativeLayout disclaimerLayout;
    protected RelativeLayout aboutLayout;
    protected View separatorHorizontal;
    protected View separatorVertical;
    /**
     * Each status string is forwarded as the "status" extra for its row; this class never assigns
     * them itself.
     */
    public String feedBackStatus;
    public String telStatus;
    public String disclaimerStatus;
    public String aboutStatus;
    protected String activityId;

    private static boolean sEnabled = true;
    /**
     * Receives the replies to the queries sent from onWellebexCreate and onResume.
     */
    private Handler requestHandler = new StockshAndszResultHandler(this);
    private String fromActivityId;
    private boolean initialized = true;

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        // The layout must be inflated first, because every findViewById below depends on it.
        setContentView(R.layout.stock_market_delisting_agreement_sign_activity);
        activityId = getActivityId();
        feedBackLayout = (RelativeLayout) findViewById(R.id.rl_feed_back);
        feedBackLayout.setOnClickListener(this);
        telLayout = (RelativeLayout) findViewById(R.id.rl_tel);
        telLayout.setOnClickListener(this);
        disclaimerLayout = (RelativeLayout) findViewById(R.id.rl_disclaimer);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        disclaimerLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);

        feedBackText2 = (TextView) findViewById(R.id.tv_feed_back_2);
        feedBackText3 = (TextView) findViewById(R.id.tv_feed_back_3);
        feedBackText4 = (TextView) findViewById(R.id.tv_feed_back_4);
        feedBackText5 = (TextView) findViewById(R.id.tv_feed_back_5);
        separatorHorizontal = findViewById(R.id.fengesh);
        separatorVertical = findViewById(R.id.fengesz);


        // The caller id picks the visible pair. "1-21-4-45-1" keeps the feedback and tel rows, and
        // "1-21-4-45-2" keeps the disclaimer and about rows. A null or any other id leaves all
        // four rows and both separators shown.
        fromActivityId = getIntent().getStringExtra("activity_id");
        if ((fromActivityId != null) && fromActivityId.equals("1-21-4-45-1")) {
            separatorVertical.setVisibility(View.GONE);
            disclaimerLayout.setVisibility(View.GONE);
            aboutLayout.setVisibility(View.GONE);
        } else if ((fromActivityId != null) && fromActivityId.equals("1-21-4-45-2")) {
            separatorHorizontal.setVisibility(View.GONE);
            feedBackLayout.setVisibility(View.GONE);
            telLayout.setVisibility(View.GONE);
        }

        // The progress dialog opens just before the first query is sent.
        showProgressDialog();
        TradeRequests2.queryByType(this.requestHandler, 1);
    }

    @Override
    public void onClick(View v) {
        // Only the four rows registered in onWellebexCreate use this listener, so the branches
        // below cover every click it receives.
        Intent intent = new Intent(this, StockDelistingAgreementSignActivity.class);
        int id = v.getId();
        // Rows pair up. Feedback and disclaimer use exchange type "1"; tel and about use "2". The
        // "fromActivity" value matches the caller id that keeps each row visible, so the signing
        // page can come back to the same filtered view.
        if (id == R.id.rl_feed_back) {
            intent.putExtra("id", "1");
            intent.putExtra("exchange_type", "1");
            intent.putExtra("fromActivity", "1-21-4-45-1");
            // The account sent is the first name returned by TradeAccountHelper.listNames for the
            // row's exchange type.
            intent.putExtra("stock_account", TradeAccountHelper.listNames("1").get(0));
            intent.putExtra("status", feedBackStatus);
        } else if (id == R.id.rl_tel) {
            intent.putExtra("id", "2");
            intent.putExtra("exchange_type", "2");
            intent.putExtra("fromActivity", "1-21-4-45-1");
            intent.putExtra("stock_account", TradeAccountHelper.listNames("2").get(0));
            intent.putExtra("status", telStatus);
        } else if (id == R.id.rl_disclaimer) {
            intent.putExtra("id", "3");
            intent.putExtra("exchange_type", "1");
            intent.putExtra("fromActivity", "1-21-4-45-2");
            intent.putExtra("stock_account", TradeAccountHelper.listNames("1").get(0));
            intent.putExtra("status", disclaimerStatus);
        } else if (id == R.id.rl_about) {
            intent.putExtra("id", "4");
            intent.putExtra("exchange_type", "2");
            intent.putExtra("fromActivity", "1-21-4-45-2");
            intent.putExtra("stock_account", TradeAccountHelper.listNames("2").get(0));
            intent.putExtra("status", aboutStatus);
        }
        // The target is opened through the navigator under id "1-21-4-45-3", not started directly,
        // carrying the extras set above.
        ActivityNavigator.openActivity(v.getContext(), "1-21-4-45-3", intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs again on every resume, so statuses changed on the signing page are shown
        // on return. On first start it follows the query already sent in onWellebexCreate.
        TradeRequests2.queryByType(this.requestHandler, 1);
    }
}
