/*
 * Receives network replies for FundCompanyDetailActivity and passes successful fund list replies
 * back to it for display.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.os.Handler;
import android.os.Message;

import com.wellebex.packet.request.FundInfo;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

final class FundCompanyDetailHandler extends Handler
{
	final FundCompanyDetailActivity activity;

	FundCompanyDetailHandler(FundCompanyDetailActivity activity)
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
				case 651:
					// The reply is accepted only if it answers the latest request or carries
					// sender id 0. Stale replies are dropped, and the progress dialog stays open
					// until the matching reply arrives.
					if (activity.requestId == result.getSenderId() || result.getSenderId() == 0)
					{
						// 关闭进度条
						activity.dismissProgressDialog();
						// The reply body is wrapped as a FundInfo and passed to showCompanyData,
						// which posts the refresh task to the UI thread.
						FundInfo request = new FundInfo(result.getBody());
						activity.showCompanyData(request);
					}
					break;
				}
			}
			else
			{
				// On an error the progress dialog is closed here.
				activity.dismissProgressDialog();
				StringUtils.showToast(result.getErrorInfo());
			}
		}
	}
}
