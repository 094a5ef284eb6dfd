/*
 * Handles the order button of each fund row. A row without a fund code opens a fixed screen or a
 * configured link, chosen by the fund's name. A row with a code gets a popup menu of three trade
 * actions.
 */
package com.wellebex.winner.application.hsactivity.quote.fund;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.wellebex.packet.request.FundInfo;
import com.wellebex.winner.application.hsactivity.base.items.TrendOverlayWindow;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

/**
 * 基金列表操作
 */
final class FundCompanyDetailOrderClickListener implements View.OnClickListener
{
	final FundCompanyDetailView view;

	FundCompanyDetailOrderClickListener(FundCompanyDetailView view)
	{
		this.view = view;
	}

	@Override
	public final void onClick(View view)
	{
		FundInfo dataSet = (FundInfo) this.view.dataSet;
		// The button's tag holds its row position, set in FundCompanyDetailView.setData. Moving
		// the shared data set to that row makes the getters below read the clicked fund.
		dataSet.setRowIndex((Integer) view.getTag());
		if ("".equals(dataSet.getFundCode()))
		{
			String name = dataSet.getFundName();
			Intent intent = new Intent();
			// The name checks are separate ifs, so a name that matches none of them does nothing.
			if ("泉友利".equals(name))
				Navigator.navigateAfterLogin(this.view.getContext(), "1-21-11", intent);
			if ("金添利".equals(name))
				Navigator.navigateAfterLogin(this.view.getContext(), "1-21-5", intent);
			if ("慧财宝".equals(name) || "惠存宝".equals(name) || "易精灵".equals(name))
			{
				StringUtils.openConfiguredUrl("app_url_shbank", this.view.getContext());
			}
		}
		else
		{
			TrendOverlayWindow popup = new TrendOverlayWindow(this.view.getContext());
			popup.show(new String[]
			{ "认购", "申购", "赎回" }, new FundCompanyDetailMenuListener(this, dataSet));
			int location[] = new int[2];

			view.getLocationOnScreen(location);
			// Places the popup just below the button: x comes from the button's screen position,
			// and y is its top plus its height. For example, a button at y 300 with height 60
			// gives 360.
			popup.showAtLocation(view, Gravity.TOP, location[0], location[1] + view.getHeight());
		}
	}
}
