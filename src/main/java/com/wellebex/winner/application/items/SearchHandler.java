/*
 * Handles both sides of the search on one Handler. A -2 message with non-blank text sends a
 * StockQuery for the trimmed text, with this handler as the reply target, and sets querying. A
 * later ProtocolMessage is used only while querying is set and only if its status is 200. It
 * rebuilds quoteList, stockEntries and stockItems from the reply, then shows either the no-data
 * layout or a new SearchHelper.
 */
package com.wellebex.winner.application.items;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.packet.request.StockQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;

/**
 * Runs the debounced search: message -2 (from postSearch) carries the typed text and sends a code,
 * name or pinyin lookup (function 200); the reply fills the result list.
 */
final class SearchHandler extends Handler
{
	SearchHandler(MySoftKeyBoard paramMySoftKeyBoard)
	{
		this.keyboard = paramMySoftKeyBoard;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.what == -2)
		{
			String text = (String)msg.obj;
			// Blank or null text sends nothing and leaves querying unchanged.
			if ((text == null) || (text.trim().length() == 0))
				return;
			StockQuery query = new StockQuery();
			query.setCode(text.trim());
			query.setDefaultCount();
			// Setting querying before sending lets the reply branch accept only replies that come
			// after a request.
			this.keyboard.querying = true;
			NetworkManager.sendMessage(query, this);
		}
		else if ((msg.obj instanceof ProtocolMessage) && (this.keyboard.querying))
		{
			ProtocolMessage protocolMessage = (ProtocolMessage)msg.obj;
			// A non-200 reply is dropped with querying still set, so a later reply can still be
			// taken.
			if (protocolMessage.getStatus() != 200)
				return;
			this.keyboard.querying = false;
			StockQuery result = new StockQuery(protocolMessage.getPayload());
			ArrayList<SearchItem> items = new ArrayList<SearchItem>();
			// quoteList is replaced rather than cleared, so the enter key always picks the first
			// stock of the latest reply.
			this.keyboard.quoteList = new ArrayList<SecuritySubscription>();
			while (result.moveToNext())
			{
				// Same shape as the entries SearchDataHandler builds: the key's name is the code,
				// the subscription's code field holds the stock name.
				SearchItem item = new SearchItem(this.keyboard);
				SecuritySubscription subscription = new SecuritySubscription(result.getStockCode(), (short)result.getStockType());
				subscription.setCode(result.getStockName());
				item.stock = subscription;
				item.name = result.getStockName();
				// The label joins code, name and type with separator; SearchHelper splits it back
				// and shows the first two parts.
				item.label = subscription.getName() + MySoftKeyBoard.separator + item.name + MySoftKeyBoard.separator + subscription.getType();
				items.add(item);
				this.keyboard.quoteList.add(subscription);
			}
			this.keyboard.stockEntries.clear();
			this.keyboard.stockEntries.addAll(items);
			this.keyboard.stockItems = items.toArray(new SearchItem[items.size()]);
			// The data above is updated even without a list view; only the display is skipped.
			if (this.keyboard.stockList == null)
				return;
			if (items.size() == 0)
			{
				// An empty reply removes the adapter so that no rows from an earlier search stay
				// visible.
				this.keyboard.searchHelper = null;
				this.keyboard.stockList.setAdapter(null);
				this.keyboard.noDataLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				this.keyboard.searchHelper = new SearchHelper(this.keyboard, this.keyboard.activity, MySoftKeyBoard.buildItemList(this.keyboard.stockItems));
				this.keyboard.noDataLayout.setVisibility(View.GONE);
				this.keyboard.stockList.setAdapter(this.keyboard.searchHelper);
			}
		}
	}

	final MySoftKeyBoard keyboard;
}
