package com.wellebex.winner.application.hsactivity.quote.outerexchange;

import android.os.Bundle;

import com.wellebex.trade.notice.CurrencyInfo;
import com.wellebex.sdk.common.net.event.ResponseEvent;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.RequestAPI;

/**
 * Single-page list of exchange rates; each response replaces the whole visible page rather than
 * appending to it.
 */
public class OuterExchangeActivity extends AbstractSinglePageHListActivity
{
    private int requestId;

    @Override
    protected final void sendRequest()
    {
        // The id is kept so that handleResponse can ignore replies to earlier or unrelated
        // requests.
        requestId = RequestAPI.requestExchangeRates(scrollHelper, startIndex);
    }
    
    @Override
    protected final void handleResponse(ResponseEvent event)
    {
        // A request id of 0 is accepted as well as the id of the last request sent.
        if ((requestId == event.getEventId()) || (event.getEventId() == 0)) {
            currentStart = startIndex;
            // currentStart is already updated before this check, even when the reply turns out to
            // be for another function.
            if (event.getFunctionId() != 20298)
                return;
            
            CurrencyInfo packet = new CurrencyInfo(event.getMessageBody());
            int rowCount = packet.getRowCount();
            // The total is read only once; a total that fails to parse leaves it at 0, so the next
            // page retries it.
            if (totalCount == 0) {
                try {
                    totalCount = Integer.valueOf(packet.getTotalCount());
                } catch (Exception exception) {}
            }
            dataStart = startIndex;
            // Inclusive end index: startIndex 20 with 10 rows gives dataEnd 29, and 0 rows gives
            // 19, an empty range.
            dataEnd = (startIndex + rowCount - 1);
            if (adapter != null) {
                adapter.setDataStart(dataStart);
                adapter.setDataEnd(dataEnd);
            }
            // Adapter data and the notification are applied on the UI thread, because responses
            // may arrive off it.
            runOnUiThread(new OuterExchangeUpdater(this, packet, rowCount));
        }
    }
    
    @Override
	public CharSequence getCustomeTitle() {
		DesktopItem config = (DesktopItem) AppContext.getInstance().getDbHelper().getDesktopItems()
				.get("1-16");
		// The configured title for function "1-16" takes precedence; the literal is used only when
		// no config entry exists.
		return config != null ? config.getName() : "外汇行情";
    }
    
    @Override
    protected final void initColumns()
    {
        columnTitles = new String[] { "当前货币/代码", "最新比例", "基准货币/代码" };
        columnCount = 3;
        sortEnabled = false;
        pagingEnabled = false;
        sortField = 0;
    }
    
    @Override
    public void onWellebexCreate(Bundle savedInstanceState)
    {
        super.onWellebexCreate(savedInstanceState);
		tableView.setTextSize(StringUtils.toTextSize(StringUtils
				.getDimension(com.wellebex.stockwinner.ajzq.R.dimen.font_smaller)));
    }
}
