/*
 * Main page for the Shenzhen-connect list: an expandable list with one or two groups, plus a
 * balance view. A '1' in "show_shengutong_quote" removes the first group and the second list
 * request. startRefresh subscribes the balance view first, then starts a Timer running
 * HkSzPollTask and sends the requests. stopRefresh unregisters the balance view and cancels the
 * timer. Replies go to HkSzQuoteHandler, and refreshList copies quoteMap into the list.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellebex.packet.ErrorCodeMapper;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class HkSzMainView extends AbstractQuoteView
{
    /**
     *深股通和港股通的名称
     */
    static String szGtName = "深股通";
    static String hkGtName = "港股通";
    /**
     *请求字段A
     */
    protected byte[] fieldIdsA;
    /**
     *列表列字段
     */
    protected byte[] fieldIdsB;
    MainQuoteExpandList expandList;
    int trendRequestId;
    int quoteRequestId;
    /**
     *定时刷新
     */
    private Timer refreshTimer;
    private int refreshInterval;
    private boolean showSzBalance = false;
    private boolean showHkBalance = true;
    private HKSzBalanceView balanceView;

    Handler handler = new HkSzQuoteHandler(this);
    private Context context;
    /**
     *深股通列表 <列表标题 ，在上边深股通，下边港股通>
     */
    List<String> marketNames;
    Map<String, DdxQueryResponse> quoteMap;

    public HkSzMainView(Context context)
    {
        super(context);
        this.context = context;
        this.initViews();
    }

    public HkSzMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    private void initViews()
    {
        // True when the config lacks the character '1', so "0" gives true and "1" gives false; it
        // controls both the group titles and the second request.
        showHkBalance = !AppContext.getInstance().getConfig().getString("show_shengutong_quote").contains("1");
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.hk_sz_main_view, this);
        // Converts milliseconds to seconds by integer division, so 3000 gives 3, while values
        // below 1000 give 0 and fall back to 5.
        refreshInterval = AppContext.getInstance().getConfig().getInt("refresh_time") / 1000;
        if (refreshInterval <= 0)
        {
            refreshInterval = 5;
        }
        expandList = (MainQuoteExpandList) findViewById(R.id.main_expand_list);
        balanceView = (HKSzBalanceView) findViewById(R.id.balance_view);
        // For one app type the balance view keeps the visibility set in the layout; for every
        // other type it is made visible.
        if (!"xsdzq".equals(AppContext.getInstance().getAppType()))
        {
            balanceView.setVisibility(View.VISIBLE);
        }
        balanceView.setFocusable(true);
        balanceView.setFocusableInTouchMode(true);
        balanceView.requestFocus();
        marketNames = new ArrayList<String>();
        if (showHkBalance)
        {
            marketNames.add(szGtName);
        }
        marketNames.add(hkGtName);
        quoteMap = new HashMap<String, DdxQueryResponse>();
        this.fieldIdsA = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 8, 3, 93, 72 };
        this.fieldIdsB = new byte[] { 0, 1, 2, 4 };
        expandList.setGroupTitles(marketNames);
        expandList.setColumnKeys(fieldIdsB);
        expandList.setAdapterListener(new HkSzMarketClickListener(this));
    }

    public final void sendRequests()
    {

        // The first request uses submitLargeRequest with one type; the second, sent only when
        // showHkBalance is true, refills the same list with another type and uses
        // submitSmallRequest.
        int errorCode = ErrorCodeMapper.mapErrorCode(10057);
        List<Short> types = new ArrayList<Short>();
        types.add((short) 0x2701);
        quoteRequestId = TradeRequests2.submitLargeRequest(fieldIdsA, (short) 0, (short) 10,
                                                           errorCode, (byte) 1, 0x300000L, types, handler);
        if (showHkBalance)
        {
            types.clear();
            types.add((short) 0x1201);
            trendRequestId = TradeRequests2.submitSmallRequest(fieldIdsA, errorCode, types, handler);
        }
    }

    /**
     * 刷新列表数据
     */
    public final void refreshList()
    {
        expandList.setQuoteMap(quoteMap);
        expandList.refreshGroupAdapter();
    }

    /**停止更新列表
     * 
     */
    @Override
    public final void stopRefresh()
    {
        // Stops the balance view's pushes before cancelling the timer; refreshTimer exists only
        // after startRefresh.
        PushManager.unregister(balanceView);
        refreshTimer.purge();
        refreshTimer.cancel();
    }

    @Override
    /**
     * 加载列表
     */
    public final void startRefresh()
    {
        // The balance view requests its data and registers for pushes before list polling starts.
        balanceView.subscribe();
        refreshTimer = new Timer();
        long time = AppContext.getInstance().getConfig().getInt("refresh_time");
        // Uses refresh_time in milliseconds when positive, otherwise refreshInterval seconds,
        // which is 5000 ms with the fallback.
        refreshTimer.schedule(new HkSzPollTask(this), 0L, time > 0 ? time : refreshInterval * 1000L);
        sendRequests();
    }
}
