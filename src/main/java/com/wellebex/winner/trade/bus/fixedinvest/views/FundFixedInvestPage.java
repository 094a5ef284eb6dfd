/*
 * Tab page that lists existing fixed investments. Construction runs through the base class into
 * initViews, which inflates the list and then calls requestData at once. requestData sends a query
 * for 20 records through the shared resultHandler, and handleResponse turns the reply into list
 * items and column titles. restoreFocus repeats the same request.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

public class FundFixedInvestPage extends FundFixedListView
{

    public FundFixedInvestPage(Context context)
    {
        super(context);
    }

    public final void initView()
    {
        initViews();
    }

    protected final void handleResponse(ProtocolMessage protocolmessage)
    {
        // The raw result is stored before parsing, so other code in the package can read rows from
        // the last reply.
        queryResult = new QueryResult(protocolmessage.getPayload());
        List<TitleListItem> list = queryHelper.parseResponse(protocolmessage);
        // A null parse result keeps the previous items, but the titles and the redraw below still
        // run.
        if(list != null)
            listAdapter.setItems(list);
        listAdapter.setTitleInfo(queryHelper.getColumns());
        titleListView.bindTitles(listAdapter);
        listAdapter.notifyDataSetChanged();
    }

    protected final void initViews()
    {
        super.initViews();
        requestData();
    }

    protected final void requestData()
    {
        // The adapter and item listener are attached again on every request, which is harmless
        // because they are the same objects each time.
        titleListView.setAdapter(listAdapter);
        titleListView.setItemListener(new InvestListItemListener(this));
        // Each request creates a new query handler, so any parsing state from the previous reply
        // is dropped.
        queryHelper = TradePageFactory.createQueryHandler("1-21-54-1");
        ResponsePacket responsepacket = new ResponsePacket(103, 7431);
        // Asks for at most 20 records per request.
        responsepacket.setString("request_num", "20");
        TradeRequests2.sendCommandLogged(responsepacket, resultHandler, true);
    }

    protected final void restoreFocus()
    {
        super.restoreFocus();
        // Returning to this tab fetches the list again, so it always shows the current data.
        requestData();
    }

    QueryResult queryResult;
}
