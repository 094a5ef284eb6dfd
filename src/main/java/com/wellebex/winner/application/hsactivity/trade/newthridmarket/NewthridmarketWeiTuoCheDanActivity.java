/*
 * Lists cancellable orders and cancels the one the user picks. shouldRefresh queries orders with
 * direction "1". Tapping a row's button stores its index in selectedPosition and opens the warning
 * dialog, whose positive button sends a cancel for that row's entrust_no. A raw reply with status
 * 334 shows a toast with the returned entrust number, removes the row from the cached response and
 * queries again.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.wellebex.trade.request2.EntrustBatchRequest;
import com.wellebex.trade.request2.OrderQueryRequest;
import com.wellebex.winner.application.hsactivity.trade.items.NewThridmarketTradeView;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 新三板撤单
 * 
 *
 */
public class NewthridmarketWeiTuoCheDanActivity extends
		TradeListActivity<NewThridmarketTradeView> {
	private View.OnClickListener operateListener;
	/**
	 * Stays -1 until a row button is tapped; both the cancel request and the row removal read it.
	 */
	int selectedPosition = -1;

	@Override
	protected final boolean shouldRefresh() {
		// 委托查询
		OrderQueryRequest orderQueryRequest = new OrderQueryRequest();
		orderQueryRequest.setDirection("1");
		orderQueryRequest.setBusinessType("1");
		orderQueryRequest.setDealStatus("1");
		TradeRequests2.queryOrders(orderQueryRequest, responseCallback, true);
		return true;
	}

	@Override
	public void onWellebexCreate(Bundle bundle) {
		currentIndex = 333;
		emptyMessage = "今天没有可以撤单委托！";
		setContentView(R.layout.trade_newthridmarket_quotequery_activity);
		((TextView) findViewById(R.id.operate)).setText("操作");
		super.onWellebexCreate(bundle);
		text = "1-21-8-9";
	}

	@Override
	protected final void onRawResponse(final byte[] data, final int status) {
		if (status == 334) {// 撤单委托提交返回
			EntrustBatchRequest trade2 = new EntrustBatchRequest(data);
			String cancelEntrustNo = trade2.getEntrustNo();
			// The entrust number is trimmed only for the emptiness test, and a blank one gives the
			// toast without a number. getEntrustNo must not return null here, because trim is
			// called on it.
			showToast((!StringUtils.isEmptyString(cancelEntrustNo.trim()))?"撤单委托提交成功！委托号：" + trade2.getEntrustNo():"撤单委托提交成功！");

			// 撤单成功后刷新
			response.removeRow(selectedPosition);
			shouldRefresh();
		}
	}

	@Override
	public final android.view.View.OnClickListener getButtonClickListener() {
		if (operateListener == null) {
			operateListener = new View.OnClickListener() {
				public void onClick(final View v) {
					// Remember the tapped row, then ask for confirmation through the warning dialog.
					selectedPosition = (Integer) v.getTag();
					showDialog(DIALOG_WARNING);
				}
			};
		}
		return operateListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		// A new listener is built on each call, and it reads selectedPosition when clicked, not
		// when created.
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface v, int id) {
				EntrustBatchRequest request = new EntrustBatchRequest();
				// the cancel names the order of the tapped row
				response.setIndex(selectedPosition);
				request.setEntrustNo(response.getString("entrust_no"));
				TradeRequests2.cancelEntrust(NewthridmarketWeiTuoCheDanActivity.this,
						request, responseCallback);
			}
		};
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

}
