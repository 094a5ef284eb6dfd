/*
 * Shows an expandable list of five fund market groups, filled from five list requests.
 * startRefresh creates a Timer that runs FundsPollTask at once and then periodically, and also
 * sends the requests once itself. Replies are delivered to FundsQuoteHandler. refreshList copies
 * quoteMap into the list and redraws the groups. stopRefresh cancels the timer.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class FundsMainView extends AbstractQuoteView
{
    /**
     * Handed to the list as its column keys.
     */
    private byte[] columnIds;
    /**
     * Field ids sent with each of the five requests.
     */
    private byte[] fieldIds;
    MainQuoteExpandList mainList;
    int trendRequestId;
    int depthRequestId;
    int tickRequestId;
    int volumeRequestId;
    int sixRequestId;
    private Timer refreshTimer;
    private boolean active = false;
    Handler handler = new FundsQuoteHandler(this);
    private Context context;
    List<String> marketNames;
    Map<String, DdxQueryResponse> quoteMap;

    public FundsMainView(Context context)
    {
        super(context);
        this.context = context;
        this.initList();
    }

    public FundsMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.initList();
    }

    private void initList()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.hk_sh_main_view, this);
        mainList = (MainQuoteExpandList) findViewById(R.id.main_expand_list);
        marketNames = new ArrayList<String>();
        marketNames.add("上证ETF");
        marketNames.add("深证ETF");
        marketNames.add("LOF基金");
        marketNames.add("上证基金");
        marketNames.add("深证基金");
        
        // quoteMap is package-visible and is given to the list in refreshList.
        quoteMap = new HashMap<String, DdxQueryResponse>();
        columnIds = new byte[] { 0, 1, 2, 4 };
        fieldIds = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 3, 93, 72 };
        mainList.setGroupTitles(marketNames);
        mainList.setColumnKeys(columnIds);
        mainList.setAdapterListener(new FundsMarketClickListener(this));
    }

    /**
     * The five requests differ only in their first argument and share the same field ids and
     * handler; each call overwrites the stored request ids.
     */
    public final void sendRequests()
    {
        trendRequestId = TradeRequests2.submitSingleRequest(4361, (short) 0, (short) 10, 10057,
                                                            (byte) 1, fieldIds, null, handler);
        depthRequestId = TradeRequests2.submitSingleRequest(4617, (short) 0, (short) 10, 10057,
                                                            (byte) 1, fieldIds, null, handler);
        tickRequestId = TradeRequests2.submitSingleRequest(4616, (short) 0, (short) 10, 10057,
                                                           (byte) 1, fieldIds, null, handler);
        volumeRequestId = TradeRequests2.submitSingleRequest(4356, (short) 0, (short) 10, 10057,
                                                             (byte) 1, fieldIds, null, handler);
        sixRequestId = TradeRequests2.submitSingleRequest(4612, (short) 0, (short) 10, 10057, (byte) 1,
                                                          fieldIds, null, handler);
    }

    public final void refreshList()
    {
        mainList.setQuoteMap(quoteMap);
        mainList.refreshGroupAdapter();
    }

    @Override
    public final void stopRefresh()
    {
        // Does nothing when startRefresh has not run yet.
        if (refreshTimer != null)
        {
            refreshTimer.purge();
            // A cancelled Timer cannot be scheduled again, which is why startRefresh creates a new
            // one each time.
            refreshTimer.cancel();
        }
    }

    /**
     * The period is read straight from config; a value of zero or less falls back to 5 seconds,
     * as in the other quote views, because Timer.schedule throws on it.
     */
    @Override
    public final void startRefresh()
    {
        // A fresh Timer is needed on every start because stopRefresh cancels the previous one.
        refreshTimer = new Timer();
        long time = AppContext.getInstance().getConfig().getInt("refresh_time");
        refreshTimer.schedule(new FundsPollTask(this), 0L, time > 0 ? time : 5000L);
        sendRequests();
    }
}
