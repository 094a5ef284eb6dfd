package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;

import com.wellebex.hybrid.api.LOG;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.Navigator;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handler for index tiles: finds the quote whose name equals the tapped view's tag and opens
 * it.
 */
final class IndexStockClickListener implements View.OnClickListener
{
	final IndexComponent widget;

	IndexStockClickListener(IndexComponent paramIndexComponent)
	{
		this.widget = paramIndexComponent;
	}

	@Override
	public final void onClick(View paramView)
	{
		// Views without a tag are not index tiles and are ignored.
		if (paramView.getTag() == null)
			return;
		synchronized (this.widget.lock)
		{
			String str1 = paramView.getTag().toString();
			StockPosition localStockPosition1 = new StockPosition();
			ArrayList localArrayList = new ArrayList();
			// Works on a copy of allQuotes, while holding widget.lock, so the loop sees a fixed
			// list.
			ArrayList localObject = new ArrayList(this.widget.allQuotes);
			int i = 0;
			ItemKey localItemKey;
			StockPosition localStockPosition2;
			while (true)
			{
				if (i >= ((List) localObject).size())
				{
					AppContext.getInstance().setQuoteList(localArrayList);
					break;
				}
				localItemKey = (ItemKey) ((List) localObject).get(i);
				localStockPosition2 = new StockPosition();
				localStockPosition2.setQuote(localItemKey);
				// Assumes indexItems holds at least as many entries as allQuotes, at matching
				// positions.
				localStockPosition2.setStockCode(((IndexItem) this.widget.indexItems.get(i)).code);
				localArrayList.add(localStockPosition2);
				// Every quote whose name matches opens a page, so duplicate names would navigate
				// more than once.
				if (localItemKey.getName().equals(str1))
				{
					localStockPosition1.setQuote(localItemKey);
					try
					{
						// A "--" placeholder leaves the price unset; unparsable text is logged and
						// also leaves it unset.
						if ((((IndexItem) this.widget.indexItems.get(i)).priceText != null) && (!((IndexItem) this.widget.indexItems.get(i)).priceText.equals("--")))
							localStockPosition1.setCurrentPrice(Float.parseFloat(((IndexItem) this.widget.indexItems.get(i)).priceText));
					} catch (Exception localException)
					{
						LOG.d("xll", "indexModel price not float");
					}
					localStockPosition1.setStockCode(((IndexItem) this.widget.indexItems.get(i)).code);
					localStockPosition1.setPercentText(((IndexItem) this.widget.indexItems.get(i)).percentText);
					localStockPosition1.setPreviousClose(((IndexItem) this.widget.indexItems.get(i)).previousClose);
			
					if (AppContext.getInstance().getConfig().getString("talkigdata_enable").equals("1"))
						TCAgent.onEvent(this.widget.activity, "100004", ((IndexItem) this.widget.indexItems.get(i)).code);
					Navigator.openStockDetailOrSelf(this.widget.activity, localStockPosition1);
				}
				i += 1;
			}
		}
	}
}
