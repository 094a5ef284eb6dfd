/*
 * Main page for the Shanghai-connect list: an expandable list with one or two groups and, in most
 * editions, an index strip bound to three index keys. Whether the first group and the index strip
 * exist depends on the app_type config and StringUtils.isRestrictedEdition. startRefresh starts a
 * Timer running HkShPollTask, sends the list requests and asks the index strip for quotes.
 * stopRefresh cancels the timer and unregisters the strip from pushes. Replies go to
 * HkShQuoteHandler, and refreshList copies quoteMap into the list.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellebex.packet.ErrorCodeMapper;
import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class HkShMainView extends AbstractQuoteView
{
    /**
     *沪股通和港股通的名称
     */
    static String shGtName = "沪股通";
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
    private boolean active = false;
    /**
     *沪股通列表 <列表标题 ，在上边沪股通，下边港股通>
     */
    List<String> marketNames;
    /**
     * 报价和股票列表的键值关系
     */
    Map<String, DdxQueryResponse> quoteMap;
    private boolean showAltRequest = true;
    private ZhiShuQutoView indexView;
    /**
     * 数据更新的handler
     */
    Handler handler = new HkShQuoteHandler(this);
    private Context context;

    public HkShMainView(Context context)
    {
        super(context);
        this.context = context;
        this.initViews();
    }

    public HkShMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.initViews();
    }

    private void initViews()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.hk_sh_main_view, this);
        // refresh_time is in milliseconds and integer division turns it into seconds, so 3000
        // gives 3 and 500 gives 0.
        refreshInterval = AppContext.getInstance().getConfig().getInt("refresh_time") / 1000;
        // The fallback of 5 applies when the configured value is missing or not positive;
        // startRefresh uses this field.
        if (refreshInterval <= 0)
        {
            refreshInterval = 5;
        }
        expandList = (MainQuoteExpandList) findViewById(R.id.main_expand_list);
        /**
         * 指数行情
         */
        if (!"sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))
                && !StringUtils.isRestrictedEdition())
        {
            // indexView is assigned only under this condition, which is why startRefresh and
            // stopRefresh repeat the same check before using it.
            indexView = (ZhiShuQutoView) this.findViewById(R.id.zhi_shu_layout);
            indexView.setFocusable(true);
            indexView.setFocusableInTouchMode(true);
            indexView.requestFocus();
            ArrayList<ItemKey> itmelist = new ArrayList<ItemKey>();
            ItemKey item1 = new ItemKey();
            item1.setName("1B0159");
            // Short.decode reads the string as decimal, so the type is 4352.
            item1.setType(Short.decode("4352"));
            itmelist.add(item1);
            ItemKey item2 = new ItemKey();
            item2.setName("CES100");
            item2.setType(Short.decode("8960"));
            itmelist.add(item2);
            ItemKey item3 = new ItemKey();
            item3.setName("CES300");
            item3.setType(Short.decode("8960"));
            itmelist.add(item3);
            // A second check, on getAppType rather than the config value, decides whether the
            // three keys are bound to the strip.
            if (!"xsdzq".equals(AppContext.getInstance().getAppType())
                    && !StringUtils.isRestrictedEdition())
            {
                indexView.bindQuotes(itmelist);
            }
        }

        marketNames = new ArrayList<String>();
        //这里屏蔽沪股通
        if (!"sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))
                && !StringUtils.isRestrictedEdition())
        {
            // The first group exists only under the same condition as the index strip, so the list
            // has either two groups or just the second one.
            marketNames.add(shGtName);
        }
        marketNames.add(hkGtName);
        quoteMap = new HashMap<String, DdxQueryResponse>();
        // Field ids sent with both list requests.
        this.fieldIdsA = new byte[] { 1, 49, 2, 50, 51, 47, 48, 7, 40, 41, 14, 12, 8, 3, 93, 72 };
        // Handed to the list as its column keys.
        this.fieldIdsB = new byte[] { 0, 1, 2, 4 };
        expandList.setGroupTitles(marketNames);
        expandList.setColumnKeys(fieldIdsB);
        expandList.setAdapterListener(new HkShMarketClickListener(this));
    }

    /**
     *请求列表数据
     */
    public final void sendRequests()
    {
        // The first request uses one type in the list; the second, sent while showAltRequest is
        // true (it starts true and this class never changes it), uses the same list refilled with
        // another type.
        int errorCode = ErrorCodeMapper.mapErrorCode(10057);
        List<Short> types = new ArrayList<Short>();
        types.add((short) 0x2601);
        quoteRequestId = TradeRequests2.submitLargeRequest(fieldIdsA, (short) 0, (short) 10, errorCode,
                                                           (byte) 1, 160L, types, handler);
        if (showAltRequest)
        {
            types.clear();
            types.add((short) 0x1101);
            trendRequestId = TradeRequests2.submitLargeRequest(fieldIdsA, (short) 0, (short) 10, errorCode, (byte) 1, 80L, types, handler);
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
        // refreshTimer is created only in startRefresh, so this must follow a start.
        refreshTimer.purge();
        refreshTimer.cancel();
        if (!"sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))
                && !StringUtils.isRestrictedEdition())
        {
            PushManager.unregister(indexView);
        }
    }

    @Override
    /**
     * 加载列表
     */
    public final void startRefresh()
    {
        refreshTimer = new Timer();
        long time = AppContext.getInstance().getConfig().getInt("refresh_time");
        // Uses refresh_time in milliseconds when positive, otherwise refreshInterval seconds; with
        // the fallback of 5 that is 5000 ms.
        refreshTimer.schedule(new HkShPollTask(this), 0L, time > 0 ? time : refreshInterval * 1000L);
        sendRequests();
        if (!"sxzq".equals(AppContext.getInstance().getConfig().getString("app_type"))
                && !StringUtils.isRestrictedEdition())
        {
            indexView.requestQuotes();
        }
    }
}
