/*
 * Opens the detail page for a tapped index on the home screen. The tapped view's tag carries the
 * index name. Under the widget's lock the listener copies allQuotes and builds one StockPosition
 * per quote, paired by position with indexItems. It stores that list in AppContext and navigates
 * to the entry whose name matches.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.hybrid.api.LOG;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.Navigator;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;

final class IndexStockClickListener implements View.OnClickListener
{
	final IndexComponent widget;

	IndexStockClickListener(IndexComponent widget)
	{
		this.widget = widget;
	}

	@Override
	public final void onClick(View view)
	{
		// A view without a tag has no name to match, so the click is ignored.
		if (view.getTag() == null)
			return;
		synchronized (this.widget.lock)
		{
			String name = view.getTag().toString();
			StockPosition target = new StockPosition();
			ArrayList positions = new ArrayList();
			// The loop iterates over a copy, so it sees a fixed list. indexItems must hold at
			// least as many entries as allQuotes, because index i is read from both.
			ArrayList quotes = new ArrayList(this.widget.allQuotes);
			int i = 0;
			ItemKey key;
			StockPosition position;
			while (true)
			{
				if (i >= quotes.size())
				{
					AppContext.getInstance().setQuoteList(positions);
					break;
				}
				key = (ItemKey) quotes.get(i);
				position = new StockPosition();
				position.setQuote(key);
				position.setStockCode(this.widget.indexItems.get(i).code);
				positions.add(position);
				if (key.getName().equals(name))
				{
					target.setQuote(key);
					try
					{
						// A price of null or "--" leaves the target price unset. Text such as
						// "3021.5" is parsed to 3021.5f, and text that cannot be parsed is only
						// logged.
						if ((this.widget.indexItems.get(i).priceText != null) && (!this.widget.indexItems.get(i).priceText.equals("--")))
							target.setCurrentPrice(Float.parseFloat(this.widget.indexItems.get(i).priceText));
					} catch (Exception e)
					{
						LOG.d("xll", "indexModel price not float");
					}
					target.setStockCode(this.widget.indexItems.get(i).code);
					target.setPercentText(this.widget.indexItems.get(i).percentText);
					target.setPreviousClose(this.widget.indexItems.get(i).previousClose);
			
					if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
						TCAgent.onEvent(this.widget.activity, "100004", this.widget.indexItems.get(i).code);
					Navigator.openStockDetailOrSelf(this.widget.activity, target);
				}
				i += 1;
			}
		}
	}
}
