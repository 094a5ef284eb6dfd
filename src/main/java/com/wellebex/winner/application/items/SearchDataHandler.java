/*
 * Receives search results for MySoftKeyBoard. A message with what 1 just attaches the current
 * searchHelper. A ProtocolMessage with status 1039 that arrives while the keyboard is querying
 * fills each stock entry's name and label from the reply, swaps each entry's key for a
 * SecuritySubscription, rebuilds searchHelper and posts a refresh of the list. List changes are
 * posted as runnables, so they run after handleMessage returns.
 */
package com.wellebex.winner.application.items;

import android.os.Handler;
import android.os.Message;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.protocol.packet.FilterChart;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

import java.util.ArrayList;

final class SearchDataHandler extends Handler
{
	SearchDataHandler(MySoftKeyBoard paramMySoftKeyBoard)
	{
		this.keyboard = paramMySoftKeyBoard;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (msg.obj != null)
		{
			// This branch needs a non-null obj but never reads it.
			if (msg.what == 1)
			{
				if ((this.keyboard.stockList != null) && (this.keyboard.searchHelper != null))
					post(new SetAdapterRunnable(this));
			}
			else if ((msg.obj instanceof ProtocolMessage) && (this.keyboard.querying))
			{
				ProtocolMessage localProtocolMessage = (ProtocolMessage)msg.obj;
				switch (localProtocolMessage.getStatus())
				{
				case 1039:
					if (this.keyboard.stockEntries.size() > 0)
					{
						FilterChart localFilterChart = new FilterChart(localProtocolMessage.getPayload());
						this.keyboard.stockItems = new SearchItem[this.keyboard.stockEntries.size()];
						this.keyboard.quoteList = new ArrayList();
						for (int i = 0; i < this.keyboard.stockEntries.size(); i++)
						{
							SearchItem localSearchItem = (SearchItem)this.keyboard.stockEntries.get(i);
							// Entries not found in the reply keep their old key and name and are
							// not added to quoteList.
							if (localFilterChart.selectRecord(localSearchItem.stock))
							{
								localSearchItem.name = localFilterChart.findValue((byte)1).toString();
								// The label joins the code, the name and the type with
								// MySoftKeyBoard.separator, in that order.
								localSearchItem.label = (localSearchItem.stock.getName() + MySoftKeyBoard.separator + localSearchItem.name + MySoftKeyBoard.separator + localSearchItem.stock.getType());

								SecuritySubscription localSecuritySubscription = new SecuritySubscription(localSearchItem.stock.getName(), (short)localSearchItem.stock.getType());

								localSecuritySubscription.setCode(localSearchItem.name);
								localSearchItem.stock = localSecuritySubscription;
								this.keyboard.quoteList.add(localSecuritySubscription);
							}
						}
						this.keyboard.searchHelper = new SearchHelper(this.keyboard, this.keyboard.activity, MySoftKeyBoard.buildItemList(this.keyboard.stockEntries.toArray(this.keyboard.stockItems)));

						if (this.keyboard.stockList != null)
							post(new RefreshAdapterRunnable(this));

						// Leaves the switch so that clearQuerying still runs.
						break;
					}
					// Nothing to show: clear the list and skip the post-query step
					post(new ClearAdapterRunnable(this));
					return;
				default:
					break;
				}
				MySoftKeyBoard.clearQuerying(this.keyboard);
			}
		}
	}

	final MySoftKeyBoard keyboard;
}
