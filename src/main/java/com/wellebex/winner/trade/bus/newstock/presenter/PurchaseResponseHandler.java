/*
 * Handles every reply for NewStockPurchasePresenter, branching on the message status. A status 301
 * check reply is tied to a stock code by its retry count, its enable_amount is stored, and once
 * replies reach the list size the dialog closes and the purchase is submitted. Status 107 reads
 * rows of offered stocks and, if there are any, shows a prompt with the count highlighted.
 * Statuses 1731 and 302 record failed entrusts on the matching items and then open the result
 * dialog.
 */
package com.wellebex.winner.trade.bus.newstock.presenter;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.query2.LastPriceRequest;
import com.wellebex.winner.helper.FileLogger;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

final class PurchaseResponseHandler extends ResponseHandler
{
	final NewStockPurchasePresenter presenter;

	PurchaseResponseHandler(final NewStockPurchasePresenter presenter2)
	{
		this.presenter = presenter2;
	}

	@Override
	public final void onSuccess(final Message message)
	{
		final ProtocolMessage message2 = (ProtocolMessage) message.obj;
		switch (message2.getStatus())
		{
		case 301:
			final int retryCount = message2.getRetryCount();
			final Iterator<Map.Entry<String, Integer>> iterator = this.presenter.entrustNos.entrySet().iterator();
			// The count goes up before matching, so a reply that matches no stored number still
			// moves the round toward submission.
			++this.presenter.queryCount;
			while (iterator.hasNext())
			{
				final Map.Entry<String, Integer> entry = iterator.next();
				final String key = entry.getKey();
				// The Integer is unboxed and compared as an int; only the first matching entry is
				// used.
				if (entry.getValue() == retryCount)
				{
					final QueryResult queryResult = new QueryResult(message2.getPayload());
					String t = queryResult.getString("enable_amount");
					this.presenter.enableAmounts.put(key, t);
					t = this.presenter.enableAmounts.get(key);
					for (int i = 0; i < this.presenter.stockItems.size(); ++i)
					{
						final IpoStockInfo stockInfo = this.presenter.stockItems.get(i);
						if (stockInfo.getCode().equals(key))
						{
							// The enable amount is kept in the item's prospectus-date field, which
							// submitPurchase reads as the entrust amount.
							stockInfo.setProspectusDate(t);
							break;
						}
					}
					break;
				}
			}
			FileLogger.warn("------------------------>可用资金查询，目前第" + this.presenter.queryCount + ",总共 " + this.presenter.stockItems.size());
			// For example, with three items the third counted reply closes the dialog and submits.
			if (this.presenter.queryCount >= this.presenter.stockItems.size())
			{
				this.presenter.dialog.dismiss();
				this.presenter.submitPurchase();
				return;
			}
			break;
		case 107:
		{
			final LastPriceRequest lastPriceRequest = new LastPriceRequest(message2.getPayload());
			final ArrayList<IpoStockInfo> list = new ArrayList<IpoStockInfo>();
			// Each row becomes a new item with name, code, maximum allotment, issue price and
			// market. Only the list's size is used afterwards.
			for (int index = 0; index < lastPriceRequest.getRowCount(); ++index)
			{
				lastPriceRequest.moveToRow(index);
				final IpoStockInfo stockInfo2 = new IpoStockInfo();
				stockInfo2.setName(lastPriceRequest.getString("stock_name"));
				stockInfo2.setCode(lastPriceRequest.getString("stock_code"));
				final String b = lastPriceRequest.getString("last_price");
				String issuePrice = "--";
				try
				{
					issuePrice = StringUtils.formatDecimal(b, 2);
				}
				catch (Exception ex)
				{
					// keeps "--" when the price cannot be formatted
				}
				stockInfo2.setAllotMax(lastPriceRequest.getString("high_amount"));
				stockInfo2.setIssuePrice(issuePrice);
				stockInfo2.setMarket(lastPriceRequest.getString("exchange_type"));
				list.add(stockInfo2);
			}
			if (list.size() > 0)
			{
				final StringBuilder sb = new StringBuilder("今日有");
				sb.append(list.size());
				sb.append("只新股可申购,是否帮您满额申购？");
				final SpannableStringBuilder part = new SpannableStringBuilder(sb.toString());
				final ForegroundColorSpan what = new ForegroundColorSpan(-898729);
				// The span runs from index 3, just past the three-character prefix, up to the
				// first "只", so only the count digits are coloured. For 5 stocks it covers index 3
				// to 4.
				part.setSpan(what, 3, sb.indexOf("只"), 34);
				this.presenter.dialog.showPurchaseCount(part);
				return;
			}
			break;
		}
		case 1731:
		case 302:
		{
			FileLogger.warn("----------->处理股票申购1" + message2.getStatus());
			this.presenter.dialog.dismiss();
			final ResponsePacket responsePacket = new ResponsePacket(message2.getPayload());
			for (int i = 0; i < responsePacket.getRowCount(); ++i)
			{
				responsePacket.setRowIndex(i);
				final String b2 = responsePacket.getString("stock_code");
				final String b3 = responsePacket.getString("entrust_no");
				// An entrust_no of -1 marks a failed row. Its message is error_result, or
				// entrust_result when that is blank. It goes into the issue volume of the item
				// with the same code, so EntrustResultPresenter.showSummary leaves that item out
				// of its count.
				if ("-1".equals(b3))
				{
					final String msg = StringUtils.isBlank(responsePacket.getString("error_result")) ? responsePacket.getString("entrust_result") : responsePacket.getString("error_result");
					for (int j = 0; j < this.presenter.stockItems.size(); ++j)
					{
						final IpoStockInfo stockInfo3 = this.presenter.stockItems.get(j);
						if (stockInfo3.getCode().equals(b2))
						{
							stockInfo3.setIssueVolume(msg);
							break;
						}
					}
				}
			}
			this.presenter.dialog.openEntrustResult();
			break;
		}
		}
	}

	@Override
	public final void onFinished()
	{
		// A finished request is counted like a 301 reply, and submission starts when the count
		// reaches the list size.
		FileLogger.warn("------------------------>可用资金查询，目前第" + this.presenter.queryCount + ",总共 " + this.presenter.stockItems.size());
		++this.presenter.queryCount;
        if (this.presenter.queryCount >= this.presenter.stockItems.size())
        {
        	this.presenter.dialog.dismiss();
        	this.presenter.submitPurchase();
        }
	}
}
