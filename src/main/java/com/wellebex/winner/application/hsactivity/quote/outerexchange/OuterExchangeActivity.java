/*
 * Shows exchange rates as a paged three-column list with sorting turned off. loadData requests the
 * page at startPosition and keeps the request's serial number. handleResponse accepts a reply only
 * when it carries that serial or serial 0 and has function id 20298. It decodes the reply into
 * CurrencyInfo, records the visible index range, and records the total row count once. It then
 * posts OuterExchangeUpdater to the UI thread, which fills and refreshes the adapter. The title
 * comes from desktop item "1-16", with a fixed fallback.
 */
package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import android.os.Bundle;

import com.wellebex.trade.notice.CurrencyInfo;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.RequestAPI;

public class OuterExchangeActivity extends AbstractSinglePageHListActivity
{
    /**
     * Serial of the latest page request; a reply with any other nonzero serial is dropped, so only
     * the newest request's reply is shown.
     */
    private int requestId;

    /** Only the first page shown resets the list position. */
    boolean firstLoad = true;

    @Override
    protected final void loadData()
    {
        requestId = RequestAPI.requestExchangeRates(handler, startPosition);
    }
    
    @Override
    protected final void handleResponse(ProtocolMessage event)
    {
        if ((requestId == event.getSerialNo()) || (event.getSerialNo() == 0)) {
            pageOffset = startPosition;
            // pageOffset is already updated before this check, even when the reply turns out to
            // be for another function.
            if (event.getFunctionId() != 20298)
                return;
            
            CurrencyInfo packet = new CurrencyInfo(event.getPayload());
            int rowCount = packet.getRowCount();
            // The total is read only while it is still 0. A missing or non-numeric total is
            // swallowed and leaves 0, so the next page tries again.
            if (columnTotal == 0) {
                try {
                    columnTotal = Integer.valueOf(packet.getTotalCount());
                } catch (Exception exception) {}
            }
            minIndex = startPosition;
            // Inclusive end index: startPosition 20 with 10 rows gives maxIndex 29, and 0 rows gives
            // 19, an empty range.
            maxIndex = (startPosition + rowCount - 1);
            if (adapter != null) {
                adapter.setMinIndex(minIndex);
                adapter.setMaxIndex(maxIndex);
            }
            runOnUiThread(new OuterExchangeUpdater(this, packet, rowCount));
        }
    }
    
    @Override
	public CharSequence getCustomeTitle() {
		DesktopItem config = (DesktopItem) AppContext.getInstance().getDbHelper().getDesktopItems()
				.get("1-16");
		return config != null ? config.getName() : "外汇行情";
    }
    
    @Override
    protected final void initColumns()
    {
        columnTitles = new String[] { "当前货币/代码", "最新比例", "基准货币/代码" };
        columnCount = 3;
        sortEnabled = false;
        enableColumnListener = false;
        sortField = 0;
    }
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState)
    {
        super.onWellebexCreate(savedInstanceState);
		listView.setTextSize2(StringUtils.toTextSize(StringUtils
				.getDimension(com.wellebex.stockwinner.ajzq.R.dimen.font_smaller)));
    }
}
