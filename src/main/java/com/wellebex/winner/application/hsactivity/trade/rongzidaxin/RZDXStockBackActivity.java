/*
 * Lists repurchase contracts for redemption (type "1") or buy-back (type "2") and handles the
 * result of the chosen action. onWellebexCreate reads the "type" extra, which sets actionName,
 * returned as the extra info, and emptyMessage. shouldRefresh sends a contract record query;
 * onRawResponse filters only function 7786 replies by funder_no and shows them. handleResponse
 * treats a reply as an action result when currentIndex is 7798, and passes any other reply to the
 * superclass.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.query2.JoinContractRequest;
import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 赎回/购回界面
 * 
 */
public class RZDXStockBackActivity extends TradeListActivity<SixInfoButtonViewBsName> {

	protected int pendingRequestCode;
	
	/**
	 * Created on the first getButtonClickListener call and shared by every row after that.
	 */
	protected View.OnClickListener actionListener;
	
	String type = "1";
	
	/**
	 * Label of the row action; the "type" extra changes it to "购回" when it is "2".
	 */
	String actionName = "赎回";
	
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// This default stays only when type is neither "1" nor "2".
		emptyMessage = "当前您没有可购回订单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		
		type = getIntent().getStringExtra("type");
		text = getIntent().getStringExtra("fromActivity");
		
		useTradeButtons = true;
		
		// type must be non-null here, because equals is called on it directly.
		if(type.equals("1")) {
			actionName = "赎回";
			emptyMessage = "当前您没有可赎回订单！";
		} else if(type.equals("2")) {
			actionName = "购回";
			emptyMessage = "当前您没有可购回订单！";
		}
	}
 
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		ContractRecordQuery commRequest = new ContractRecordQuery();
		commRequest.setQueryType("1");
		commRequest.setSrpKind("1");
		TradeRequests2.sendRequest(commRequest, responseCallback, true);
		return true;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new StockBackConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new StockBackCancelListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return actionName;
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		if (actionListener == null) {
			actionListener = new EntrustCancelClickListener(this);
		}
		return actionListener;
	}
	
	@Override
	protected final void onRawResponse(byte[] bytes, int errorType) {
		// Replies with other function ids are ignored here.
		if (errorType == 7786) {
			response = new QueryResult(bytes);
			response.setFunctionId(errorType);
			if (response != null && response.getDataSet() != null) {
				if (StringUtils.isEmpty(response.getErrorNo()) || "0".equals(response.getErrorNo())) {
					for (int i = 0; i < response.getRowCount(); i ++) {
						response.setIndex(i);
						if (type.equals("1")) {
							// Type "1" drops rows with funder_no "2" and type "2" drops rows with
							// "1"; rows with any other value stay. For rows "1","2" and type "1",
							// only the first remains.
							if (response.getString("funder_no").equals("2")) {
								response.deleteRow(i);
								// After a deletion the next row takes index i, so i is stepped
								// back.
								i--;
							}
						} else if (type.equals("2")) {
							if (response.getString("funder_no").equals("1")){
								response.deleteRow(i);
								i--;
							}
						}
					}
					showResult(response);
					if(response.getRowCount()==0&&!StringUtils.isEmpty(emptyMessage)){
						showToast(emptyMessage);
					}
				} else {
					if (!TextUtils.isEmpty(response.getErrorInfo())) {
						showToast(response.getErrorInfo());
					} else {
						showToast(emptyMessage);
					}
				}
			}
		}
		
	}

	@Override
	protected final void handleResponse(byte[] bytes, int errorType) {
		if (currentIndex == 7798) {
			JoinContractRequest result = new JoinContractRequest(bytes);
			// An empty or "0" return code is success; any other code shows the error text.
			if (!"".equals(result.getReturnCode()) && !"0".equals(result.getReturnCode())) {
				showToast(result.getErrorInfo());
			} else {
				showToast( "购回委托提交成功！");
			}
			// The list reloads after both failure and success.
			shouldRefresh();
		} else {
			super.handleResponse(bytes, errorType);
		}
	}

}
