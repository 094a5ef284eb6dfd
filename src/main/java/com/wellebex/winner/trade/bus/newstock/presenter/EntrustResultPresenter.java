/*
 * Supplies the data for EntrustResultDialog. It sends a query whose reply EntrustResponseHandler
 * turns into two per-exchange values, builds the summary line and list from the cached new-stock
 * items, and picks the trade page for the entrust button. The dialog calls queryTodayEntrust and
 * then showSummary once from initView; the query result reaches the dialog later through handler.
 */
package com.wellebex.winner.trade.bus.newstock.presenter;

import android.os.Handler;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.menu.TradeMenuRegistry;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trade.bus.newstock.view.EntrustResultDialog;

import java.util.List;

public final class EntrustResultPresenter {

	EntrustResultDialog dialog;
	Handler handler = new EntrustResponseHandler(this);

	public EntrustResultPresenter(EntrustResultDialog dialog) {
		this.dialog = dialog;
	}

	// Queries the per-exchange values shown in the dialog
	public final void queryTodayEntrust() {
		// With no session the kind stays 1, which selects function 103. Kind 3 gives 112, kind 2
		// gives 111, kind 4 gives 18, and any other kind keeps 103.
		int frag_type = 1;
		if (AppContext.getInstance().getQuoteStore().getCurrentSession() != null) {
			frag_type = AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind();
		}
		int functionId = 103;
		if (frag_type == 3) {
			functionId = 112;
		} else if (frag_type == 2) {
			functionId = 111;
		} else if (frag_type == 4) {
			functionId = 18;
		}
		// EntrustResponseHandler acts only on replies whose status is 28525, the second value
		// given here.
		QueryResult payload = new QueryResult(functionId, 28525);
		TradeRequests2.sendQuery(payload, handler, false);
	}

	public final void showSummary() {
		List<IpoStockInfo> newStockList = (List<IpoStockInfo>) AppContext.getInstance().getUserManager().getDataCache().get("new_stock_items");
		// Counts items whose issue volume is still null. PurchaseResponseHandler writes an error
		// text there for each failed entrust, so the count is the items with no reported failure.
		// A null cache gives 0 and passes a null list to the dialog.
		int count = 0;
		if (newStockList != null) {
			for (int i = 0; i < newStockList.size(); i++) {
				IpoStockInfo ipoStockInfo = newStockList.get(i);
				if (ipoStockInfo.getIssueVolume() == null) {
					count++;
				}
			}
		}
		String content = "今日成功委托"+ count + "只新股";
		dialog.showNewStockList(ColorConst.colorDigits(content), newStockList);
	}
	
	// Falls back to another menu entry when the preferred one is not registered
    public final void openEntrustPage() {
    	// Type-three investors use one pair of menu ids and everyone else another. In each pair
    	// the first id is opened only when TradeMenuRegistry has an entry for it.
    	ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
		if (session != null && session.isInvestorTypeThree())
		{
			if( TradeMenuRegistry.getInstance().getEntry("1-21-9-1-21") != null )
			{
				ActivityNavigator.openActivity(dialog.context, "1-21-9-1-21", null);
			}
			else
			{
				ActivityNavigator.openActivity(dialog.context, "1-21-9-1-8", null);
			}
		}
		else if(TradeMenuRegistry.getInstance().getEntry("1-21-4-14-6") != null)
		{
			ActivityNavigator.openActivity(dialog.context, "1-21-4-14-6", null);
		}
		else
		{
			ActivityNavigator.openActivity(dialog.context, "1-21-4-9", null);
		}
	}
}
