/*
 * Turns the reply to EntrustResultPresenter's query into two display values. Only a message with
 * status 28525 is read: the enable amount of an exchange type "1" row and of a type "2" row go to
 * the presenter's dialog. Replies with any other status are ignored.
 */
package com.wellebex.winner.trade.bus.newstock.presenter;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.message.ExchangeQuery;
import com.wellebex.winner.helper.ResponseHandler;

final class EntrustResponseHandler extends ResponseHandler
{
	final EntrustResultPresenter presenter;

	EntrustResponseHandler(final EntrustResultPresenter presenter2)
	{
		presenter = presenter2;
	}

	@Override
	public final void onSuccess(final Message message)
	{
		final ProtocolMessage message2 = (ProtocolMessage) message.obj;
		if (message2.getStatus() == 28525)
		{
			final ExchangeQuery exchangeQuery = new ExchangeQuery( message2.getPayload() );
			// Both slots start as "--", so a type with no row, or with only empty amounts, keeps
			// the placeholder. A later row of the same type overwrites an earlier one.
			final String[] s =
			{ "--", "--" };
			if (exchangeQuery.getRowCount() > 0)
			{
				for (int i = 0; i < exchangeQuery.getRowCount(); ++i)
				{
					exchangeQuery.setIndex(i);
					final String type = exchangeQuery.getExchangeType();
					if (type.equals("1"))
					{
						if (!"".equals(exchangeQuery.getEnableAmount()))
						{
							s[0] = exchangeQuery.getEnableAmount();
						}
						
					}
					else
					{
						if(type.equals("2"))
							if (!"".equals(exchangeQuery.getEnableAmount()))
							{
								s[1] = exchangeQuery.getEnableAmount();
							}
					}
				}
			}
			presenter.dialog.showAccountCounts(s);
		}
	}

	@Override
	public final void onFinished()
	{
	}
}
