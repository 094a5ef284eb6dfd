/*
 * Shared base for the ETF order screens. It maps the launching activity id to an entrust type,
 * requeries holdings on refresh, and on submit validates input before handing the subclass-built
 * packet to the confirm dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.os.Bundle;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.base.activity.EntrustActivity;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;

import java.util.HashMap;

/**
 * ETF交易基类
 */
public abstract class ETFMainActivity extends EntrustActivity {
    // 功能编号与委托类型的对应关系
    private static HashMap<String, String> activityTypeMap = new HashMap<String, String>();

    static {
        // Ids under 13-1 map to "1", under 13-3 to "2" and under 13-2 to "3"; any other id, such
        // as "1-21-13-2-7", has no entry.
        activityTypeMap.put("1-21-13-1-2", "1");
        activityTypeMap.put("1-21-13-1-3", "1");
        activityTypeMap.put("1-21-13-1-4", "1");

        activityTypeMap.put("1-21-13-3-2", "2");
        activityTypeMap.put("1-21-13-3-1", "2");

        activityTypeMap.put("1-21-13-2-5", "3");
        activityTypeMap.put("1-21-13-2-6", "3");
        activityTypeMap.put("1-21-13-2-3", "3");
        activityTypeMap.put("1-21-13-2-1", "3");
        activityTypeMap.put("1-21-13-2-2", "3");
    }

    protected String activityId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityId = getIntent().getStringExtra("activity_id");
    }

    /**
     * Returns null when activityId is missing or not in the map.
     */
    protected final String getType() {
        return activityTypeMap.get(activityId);
    }

    @Override
    protected final void refreshData() {
        TradeRequests2.queryHoldingsByCode(networkCallback, null, TradeAccountHelper.isFuturesAccount());
    }

    public abstract ResponsePacket buildPacket();

    @Override
    protected final void onBeforeSubmit() {
        // buildPacket runs only after isInputValid returns true; otherwise nothing is sent.
        if (isInputValid()) {
            showConfirmDialog(buildPacket());
        }
    }
}
