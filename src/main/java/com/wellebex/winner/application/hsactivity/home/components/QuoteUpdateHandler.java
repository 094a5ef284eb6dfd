package com.wellebex.winner.application.hsactivity.home.components;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.StringUtils;

/**
 * Applies quote replies to the settings list and then refreshes it on the UI thread.
 */
final class QuoteUpdateHandler extends Handler
{
	final IndexWidgetSetting owner;

	QuoteUpdateHandler(IndexWidgetSetting paramIndexWidgetSetting)
	{
		this.owner = paramIndexWidgetSetting;
	}

	@Override
	public final void handleMessage(Message paramMessage)
	{
		if ((paramMessage.obj != null) && ((paramMessage.obj instanceof ProtocolMessage)))
		{
			ProtocolMessage localProtocolMessage = (ProtocolMessage) paramMessage.obj;
			// The dialog is dismissed for any protocol message, before priority and id are
			// checked.
			this.owner.dismissProgressDialog();
			// A non-zero priority is treated as a failure reply: its request-id text is shown as a
			// toast and nothing else happens.
			if ((localProtocolMessage != null) && (localProtocolMessage.getPriority() != 0))
			{
				String str = localProtocolMessage.getRequestId();
				if ((str != null) && (str.length() > 0))
					StringUtils.showToast(str);
			}
			else
				if (localProtocolMessage.getRetryCount() == this.owner.requestId)
				{
					switch (localProtocolMessage.getStatus())
					{
					case 1039:
						QuoteMessage localObject = new QuoteMessage(localProtocolMessage.getPayload());
						for (int i = 0; i < this.owner.stocks.size(); i++)
						{
							StockPosition localObject1 = (StockPosition) this.owner.stocks.get(i);
							// Null rows are skipped; a row is renamed only when the reply contains
							// its quote.
							if ((localObject1 != null) && (localObject.selectByCode(localObject1.getQuote())))
								localObject1.setStockCode(localObject.getName());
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
