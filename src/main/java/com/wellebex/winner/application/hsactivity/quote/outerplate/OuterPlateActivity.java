/*
 * Shows a paged 15-column index list with sorting turned off, fetched pageSize rows at a time from
 * startPosition. handleResponse takes any message with function id 20296, without checking its
 * serial, and decodes it into StockIndexInfo. It records the index range and, once, the total
 * count, then loads the adapter on the thread that delivered the message. OuterPlateUpdater then
 * refreshes the view on the UI thread. The title comes from desktop item "1-15", with a fixed
 * fallback.
 */
package com.wellebex.winner.application.hsactivity.quote.outerplate;

import com.wellebex.trade.notice.StockIndexInfo;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractSinglePageHListActivity;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.RequestAPI;

public class OuterPlateActivity extends AbstractSinglePageHListActivity
{
    protected short pageSize;

    /** Only the first page shown resets the list position. */
    boolean firstLoad = true;

    @Override
    protected final void handleResponse(ProtocolMessage event)
    {
        if (event.getFunctionId() != 20296)
        {
            return;
        } else
        {
            pageOffset = startPosition;
            StockIndexInfo packet = new StockIndexInfo(event.getPayload());
            int rowCount = packet.getRowCount();
            if (columnTotal == 0)
            {
                // A blank total keeps 0, so a later page retries. A non-numeric total makes
                // Integer.valueOf throw NumberFormatException, which is not caught here.
                if (StringUtils.isBlank(packet.getTotalCount()))
                    columnTotal = 0;
                else
                    columnTotal = Integer.valueOf(packet.getTotalCount());
            }
            minIndex = startPosition;
            // Inclusive end index: startPosition 0 with 30 rows gives maxIndex 29.
            maxIndex = (startPosition + rowCount) - 1;
            if (adapter != null)
            {
                adapter.setMinIndex(minIndex);
                adapter.setMaxIndex(maxIndex);
            }
            // Data and total go into the adapter here, before posting; only the refresh and the
            // scroll run on the UI thread.
            adapter.setData(packet, rowCount);
            adapter.setTotalCount(columnTotal);
            runOnUiThread(new OuterPlateUpdater(this));
            return;
        }
    }

    @Override
	public CharSequence getCustomeTitle() {
		DesktopItem config = (DesktopItem) AppContext.getInstance().getDbHelper().getDesktopItems()
				.get("1-15");
		return config != null ? config.getName() : "外盘行情";
	}

    @Override
    protected final void loadData()
    {
        RequestAPI.requestOuterPlate(handler, startPosition, pageSize);
    }

    @Override
    protected final void initColumns()
    {
        columnTitles = (new String[] {
            "\u540D\u79F0", "\u6536\u76D8", "\u6DA8\u8DCC", "\u6DA8\u8DCC\u5E45", "\u6307\u6570\u57FA\u70B9", "\u6307\u6570\u57FA\u51C6\u65E5", "\u6210\u4EA4\u989D", "\u4ECA\u5F00", "\u6700\u9AD8", "\u6700\u4F4E", 
            "\u6D41\u901A\u5E02\u503C", "\u52A0\u6743\u5747\u4EF7", "\u622A\u6B62\u65E5\u671F", "\u6307\u6570\u7B80\u62FC", "\u56FD\u5BB6\u4E0E\u5730\u533A"
        });
        sortEnabled = false;
        enableColumnListener = false;
        sortField = 0;
    }

    public OuterPlateActivity()
    {
        // Default page size: 30 rows per request.
        pageSize = 30;
    }
}
