/*
 * Processes fund company query replies for FundMarketActivity. A successful reply to the latest
 * request is wrapped as a FundCompanyQuery, may get the bank's own company inserted as a row, and
 * sets the activity's scrollDownward flag. It is then passed to FundMarketRefresher on the UI
 * thread. An error reply closes the progress dialog and shows the error text.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.data.impl.dataset.value.base.Value;
import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.cache.settings.BankFundCache;

import java.util.Map;
import java.util.Set;
import java.util.Vector;

final class FundMarketHandler extends Handler
{
	final FundMarketActivity activity;

	FundMarketHandler(FundMarketActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (msg.obj != null && msg.obj instanceof ProtocolMessage)
		{
			ProtocolMessage result = (ProtocolMessage) msg.obj;
			if (result.getReturnCode() == 0)
			{
				switch (result.getFunctionId())
				{
				case 650:
					// The reply is accepted only if it answers the latest request or carries
					// sender id 0; stale replies are dropped.
					if (activity.requestId == result.getSenderId() || result.getSenderId() == 0)
					{
						// 关闭进度条
						activity.dismissProgressDialog();
						FundCompanyQuery dataSet = new FundCompanyQuery(result.getBody());


						if (activity.initialLoad)
						{
							if (activity.bankIndex != -1)
							{
								// 在银行位置插入一行空数据，再填入银行的公司信息
								Vector<Value> rowValues = new Vector<Value>();
								// One empty value is created per column, for example 5 values for
								// 5 columns, so the inserted row matches the width of the reply's
								// rows.
								int count = dataSet.getDataSet().getColumnCount();
								for (int i = 1; i <= count; i++)
								{
									Value value = activity.quoteRequester.createValue(null);
									rowValues.add(value);
								}
								// The new row is inserted at bankIndex and selected, so the
								// setValue calls below write into it. This happens only while
								// initialLoad is true.
								dataSet.getDataSet().insertRow(rowValues, activity.bankIndex);
								dataSet.setRowIndex(activity.bankIndex);
								
								Map<String, String> bankData = BankFundCache.getInstance().getCompanyInfo();
								
								// With no cached company data, the empty row stays in the list.
								if (bankData != null && bankData.size() != 0)
								{
									Set<String> bankDataKey = bankData.keySet();
									for (String key : bankDataKey)
									{
										String value = bankData.get(key);
										dataSet.getDataSet().setValue(key, value);
									}
								}
							}
						}
						
						
							// More than 20 rows sets scrollDownward. Because the bank row may have
							// been inserted, a 20-row reply also counts as 21.
							if(dataSet.getRowCount()>20){
				 			activity.scrollDownward=true;
							}else{
								activity.scrollDownward=false;
							}
							activity.runOnUiThread(new FundMarketRefresher(activity,dataSet));
					}
					break;
				}
			}
			else
			{
				// Like the detail handler, this closes the progress dialog on an error too.
				activity.dismissProgressDialog();
				StringUtils.showToast(result.getErrorInfo());
			}
		}
	}
}
