/*
 * Fills the holdings view from one query result and is posted by HoldingsMessageHandler, so it
 * runs on the view's UI thread. Up to three tab headings are built from the first six
 * display-column titles, paired with a slash. A list adapter is then installed over the result,
 * along with a row click listener that reaches the view through this updater. When the result has
 * no rows, the view is left untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoViewIncome;

final class ChiCangDataUpdater implements Runnable
{
    final TradeFenshiChiCangView holdings;
    final QueryResult result;

    ChiCangDataUpdater(TradeFenshiChiCangView chiCangView, QueryResult queryResult)
    {
        holdings = chiCangView;
        result = queryResult;
    }

    @Override
    public final void run()
    {
        if (result.getRowCount() > 0)
        {
            // Seven empty slots mean that a result with fewer display columns leaves the missing
            // titles as empty strings, not null. Only the first six feed the tabs.
            String[] titles = new String[]{"", "", "", "", "", "", ""};
            int[] tags = result.getDisplayColumns();
            if (tags == null)
            {
                TradeFenshiChiCangView.showMessage("标题信息返回异常");
            }
            else
            {
                // Stops at seven so that extra display columns cannot overrun titles.
                for (int i = 0; i < tags.length && i < 7; i += 1)
                {
                    titles[i] = result.getColumnTitle(tags[i]);
                }
                holdings.tabTexts[0].setText(titles[0] + "/" + titles[1]);
                holdings.tabTexts[1].setText(titles[2] + "/" + titles[3]);
                holdings.tabTexts[2].setText(titles[4] + "/" + titles[5]);
                // Drops a trailing slash left when a pair's second title is empty, so "A/" becomes
                // "A" and a lone "/" becomes empty. A pair whose first title is empty keeps its
                // leading slash, as in "/B".
                for (TextView tv : holdings.tabTexts)
                {
                    String text = tv.getText().toString();
                    if (text.length() - 1 == text.indexOf("/"))
                    {
                        tv.setText(text.substring(0, text.indexOf("/")));
                    }
                }
            }
            // Reached even when the title columns were missing, so the rows still show with the
            // old tab headings.
            ItemSelectAdapter adapter = new ItemSelectAdapter<>(holdings.getContext(), SixInfoViewIncome.class);
            adapter.setData(result);
            holdings.chicangList.setAdapter(adapter);
            holdings.chicangList.setChoiceMode(1);
            holdings.chicangList.setOnItemClickListener(new HoldingsItemClickListener(this));
        }
    }
}
