/*
 * Abstract base for the fixed-investment list tabs. Its constructor creates resultHandler and then
 * calls the subclass's initView before any subclass field initialisers or constructor code run.
 * Subclasses therefore must not depend on their own fields inside initView. initViews inflates the
 * titled list and creates a fresh adapter that subclasses attach and fill.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.views.listview.TitleListAdapter;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.views.tab.TabPage;

public abstract class FundFixedListView extends TabPage
{

    public FundFixedListView(Context context1)
    {
        super(context1);
        // The handler exists before initView, because FundFixedInvestPage sends its first request
        // from inside initView.
        resultHandler = new FixedListHandler(this);
        initView();
    }

    public abstract void initView();

    protected void initViews()
    {
        inflate(getContext(), R.layout.trade_title_listview, this);
        titleListView = (TitleListView)findViewById(R.id.trade_titlelist);
        // The adapter is created here but not attached; each subclass attaches it in its own way.
        listAdapter = new TitleListAdapter(getContext());
    }

    protected abstract void handleResponse(ProtocolMessage protocolmessage);

    protected abstract void requestData();

    protected TitleListAdapter listAdapter;
    protected TitleListView titleListView;
    ResponseHandler resultHandler;
    /**
     * Set by each subclass's requestData; it stays null until then.
     */
    protected TradeQueryDataSource queryHelper;
}
