/*
 * Shows the client's current risk level and the date its evaluation expires. Each onResume sends a
 * query whose function number depends on the investor type. QueryResultHandler writes the reply
 * into riskLevelView and endDateView, using endDateHtmlTemplate for the date line. The help button
 * opens a risk information page through RiskInfoClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.adequacy;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.base.interfaces.TradePage;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class STAdequacyQuery extends AbstractTradeActivity implements
        TradePage {

    TextView riskLevelView;
    TextView endDateView;
    /**
     * Rendered with Html.fromHtml after QueryResultHandler substitutes the formatted date for
     * {corpEndDate}.
     */
    String endDateHtmlTemplate = "<font color ='#9B9B9B' size='28px'>" +
            "风险评测到期日期为</font><font color ='#f24957' size='28px'>{corpEndDate}</font><br/>"
            + "<font color ='#9B9B9B' size='28px'>" + "请在此日期前再次参加风险评测</font>";

    Handler queryHandler;

    public STAdequacyQuery() {
        // Created with the activity, so it exists before onResume sends the first query.
        this.queryHandler = new QueryResultHandler(this);
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        setContentView(R.layout.adequacy_query_activity);
        riskLevelView = ((TextView) findViewById(R.id.corp_risk_level));
        endDateView = ((TextView) findViewById(R.id.corp_end_date));
    }
    
    @Override
    protected final void hideExtraRow(ViewGroup fv) {
    	super.hideExtraRow(fv);
    	accountRow.setVisibility(View.GONE);
    }

    public CharSequence getCustomeTitle() {
        return "风险评测";
    }

    @Override
    protected void onResume() {
        // Re-queried on every resume, so the shown level reflects changes made while the user was
        // on other screens.
        super.onResume();
        ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
        ResponsePacket request = null;
        // Investor type three is checked before type one; the two use different function numbers
        // but the same status, 415. For any other type nothing is sent.
        if (session.isInvestorTypeThree()) {
            request = new ResponsePacket(112, 415);
        } else if (session.isInvestorTypeOne()) {
            request = new ResponsePacket(103, 415);
        }
        if (request != null) {
            TradeRequests2.sendCommandNoForce(request, queryHandler);
        }
    }
    
    @Override
    protected final void setupHelpButton() {
    	super.setupHelpButton();
    	// Made visible after the base setup; its click opens the risk information page.
    	helpButton.setVisibility(View.VISIBLE);
    	helpButton.setOnClickListener(new RiskInfoClickListener(this));
    }
    
}
