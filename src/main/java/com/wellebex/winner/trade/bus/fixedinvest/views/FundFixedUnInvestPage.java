/*
 * Tab page whose list is managed by a TradeQueryPresenter. Unlike FundFixedInvestPage, it does not
 * load during construction, because its initView only inflates the list. Loading starts on
 * restoreFocus or refresh, and each time requestData builds a new presenter wired to the list, the
 * stored item listener and an UnInvestQueryListener. Replies are forwarded to whichever presenter
 * is current.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.Context;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

public class FundFixedUnInvestPage extends FundFixedListView
{

    public FundFixedUnInvestPage(Context context)
    {
        super(context);
        // Both fields are set after super() returns, so the base constructor's call to initView
        // runs before itemListener exists.
        tag = "FundFixedUnInvestPage";
        itemListener = new UnInvestItemClickListener(this);
    }

    public final void refresh()
    {
        // refresh is simply another path into restoreFocus, so both reload the list the same way.
        restoreFocus();
    }

    protected final void handleResponse(ProtocolMessage protocolmessage)
    {
        // Replies that arrive before the first requestData are dropped, since no presenter exists
        // yet.
        if(queryHelper != null)
            ((TradeQueryPresenter)queryHelper).onResponse(protocolmessage);
    }

    public final void initView()
    {
        initViews();
    }

    protected final void requestData()
    {
        // This cast and the two below require createQueryHandler to return a TradeQueryPresenter
        // for this code, or a ClassCastException follows.
        queryHelper = TradePageFactory.createQueryHandler("1-21-54-1");
        ((TradeQueryPresenter)queryHelper).attachListView(titleListView, itemListener);
        ((TradeQueryPresenter)queryHelper).setCallback(new UnInvestQueryListener(this));
    }

    protected final void restoreFocus()
    {
        super.restoreFocus();
        // requestData needs itemListener, which is set once construction finishes, so the list is
        // loaded from here and not from the constructor.
        requestData();
    }

    String tag;
    private ItemEventListener itemListener;
}
