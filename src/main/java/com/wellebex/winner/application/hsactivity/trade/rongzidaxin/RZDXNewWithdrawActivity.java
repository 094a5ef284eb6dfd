/*
 * Lists repurchase orders that can still be cancelled and handles the cancel result on the same
 * screen. shouldRefresh marks the pending reply as a list query (7787) and sends it; replies reach
 * handleResponse, directly or through onRawResponse, and are routed by currentIndex. A 7787 reply
 * is filtered by funder_type according to the "type" intent extra and then shown. A 28760 reply is
 * read as a cancel result, and a successful one reloads the list.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.EntrustNoRequest;
import com.wellebex.client.core.net.packet.trade.repurchase.QueryModeRequest;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 撤单界面
 *
 */
public class RZDXNewWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Built on the first getButtonClickListener call and reused after that, so all rows share one
	 * instance.
	 */
	private View.OnClickListener withdrawClickListener;
	
	int actionCode;
	
	/**
	 * Replaced by the "type" intent extra in onWellebexCreate; it must be non-null when a 7787
	 * reply arrives, because handleResponse calls type.equals.
	 */
	String type = "1";
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		
		emptyMessage = "当前您没有可撤单！";
		
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		
		type = getIntent().getStringExtra("type");
		text = getIntent().getStringExtra("fromActivity");
		
		useTradeButtons = true;
	}
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		// Routes the coming reply to the list branch of handleResponse; after a successful cancel
		// this also switches routing back from 28760.
		currentIndex = 7787;
		QueryModeRequest commRequest = new QueryModeRequest();
		commRequest.setQueryMode("1");
		commRequest.setQueryType("0");
		commRequest.addParam("srp_kind", "1");
		TradeRequests2.sendRequest(commRequest, responseCallback, true);
		return true;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		// Each call returns a new listener bound to this activity.
		return new NewWithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new NewWithdrawCancelListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		if (withdrawClickListener == null) {
			withdrawClickListener = new NewWithdrawClickListener(this);
		}
		return withdrawClickListener;
	}
	
	@Override
	protected final void onRawResponse(byte[] bytes, int errorType) {
		handleResponse(bytes, errorType);
	}

	@Override
	protected final void handleResponse(final byte[] bytes, int errorType) {
		if (currentIndex == 28760) {
			EntrustNoRequest result = new EntrustNoRequest(bytes);
			// An empty or "0" return code counts as success; any other code, for example "-1",
			// shows the server's error text.
			if (!"".equals(result.getReturnCode()) && !"0".equals(result.getReturnCode())) {
				showToast(result.getErrorInfo());
			} else {
				showToast("撤单委托提交成功！");
				// Reloads the list so the cancelled order no longer shows.
				shouldRefresh();
			}
			
		} else if (currentIndex == 7787) {
			response = new QueryResult(bytes);
			response.setFunctionId(errorType);
			if (response != null && response.getDataSet() != null) {
				if (StringUtils.isEmpty(response.getErrorNo()) || "0".equals(response.getErrorNo())) {
					for (int i = 0; i < response.getRowCount(); i ++) {
						response.setIndex(i);
						// Type "1" keeps only funder_type "01" rows and type "2" drops them; any
						// other type keeps every row.
						if (type.equals("1")) {
							if (!"01".equals(response.getString("funder_type"))) {
								response.deleteRow(i);
								// deleteRow shifts later rows down, so i is stepped back to check
								// the same index again. For rows "01","02","01" with type "1", row
								// 1 is deleted, the count drops to 2, and i returns to 1, where
								// "01" is kept.
								i--;
							}
						} else if (type.equals("2")) {
							if ("01".equals(response.getString("funder_type"))){
								response.deleteRow(i);
								i--;
							}
						}
					}
					showResult(response);
					// The list is shown first, then the toast is added when filtering left
					// nothing.
					if(response.getRowCount()==0&&!StringUtils.isEmpty(emptyMessage)){
						showToast(emptyMessage);
					}
				} else {
					if (!TextUtils.isEmpty(response.getErrorInfo())) {
						showToast(response.getErrorInfo());
					} else {
						// Without error text from the server, the failure falls back to the
						// empty-list message.
						showToast(emptyMessage);
					}
				}
			}
		}
	}

}
