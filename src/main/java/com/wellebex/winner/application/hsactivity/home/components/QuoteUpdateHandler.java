/*
 * Handles replies for the index setting screen. It dismisses the progress dialog and shows any
 * error text as a toast. For a matching reply with status 1039, it copies quote names into
 * owner.stocks and then posts AdapterRefreshTask to redraw the list.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.StringUtils;

final class QuoteUpdateHandler extends Handler
{
	final IndexWidgetSetting owner;

	QuoteUpdateHandler(IndexWidgetSetting owner)
	{
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if ((msg.obj != null) && ((msg.obj instanceof ProtocolMessage)))
		{
			ProtocolMessage message = (ProtocolMessage) msg.obj;
			this.owner.dismissProgressDialog();
			// A non-zero priority is treated as a failure; empty error text shows no toast.
			if ((message != null) && (message.getPriority() != 0))
			{
				String errorText = message.getErrorInfo();
				if ((errorText != null) && (errorText.length() > 0))
					StringUtils.showToast(errorText);
			}
			else
				if (message.getRetryCount() == this.owner.requestId)
				{
					switch (message.getStatus())
					{
					case 1039:
						QuoteMessage quote = new QuoteMessage(message.getPayload());
						for (int i = 0; i < this.owner.stocks.size(); i++)
						{
							StockPosition stock = this.owner.stocks.get(i);
							if ((stock != null) && (quote.selectByCode(stock.getQuote())))
								stock.setStockCode(quote.getName());
						}
						this.owner.runOnUiThread(new AdapterRefreshTask(this));
						break;
					default:
						break;
					}
				}
		}
	}
}
