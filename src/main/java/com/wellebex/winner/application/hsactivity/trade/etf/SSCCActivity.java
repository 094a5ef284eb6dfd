/*
 * Cancel list for ETF orders. The launching activity id picks one of three row queries.
 * handleResponse both shows query results and reports cancel outcomes, and it requeries after a
 * successful cancel. Dialog and row buttons get listener objects built around this activity, and
 * the row button listener is created once and reused.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsNameForETF;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 撤单列表
 * 
 */
public class SSCCActivity extends TradeListActivity<SixInfoButtonViewBsNameForETF> {

	EditText inputEditText;
	TextView resultTextView;
	int withdrawState;
	private View.OnClickListener cancelClickListener;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentIndex = 7723;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		useTradeButtons = true;
		
		TextView txt_operate = (TextView) findViewById(R.id.operate);
		txt_operate.setText("操作");

		// "1-21-13-2-7" gives "4", "1-21-13-2-8" gives "5", and every other id gives "1".
		activityType = getIntent().getStringExtra("activity_id");
		if(activityType.equals("1-21-13-2-7")){
			activityType = "4";
		}else if(activityType.equals("1-21-13-2-8")){
			activityType = "5";
		}else{
			activityType="1";
		}
		super.onWellebexCreate(savedInstanceState);
	}

	String activityType;

	@Override
	protected boolean shouldRefresh() {
		showProgressDialog();
		// After onWellebexCreate, activityType holds only "1", "4" or "5", so this parse succeeds.
		int entrustType = Integer.valueOf(activityType);
		// Each branch's currentIndex value is one of the reply types that handleResponse parses as
		// a QueryResult.
		if (entrustType == 4) {
			currentIndex = 9838;
			 TradeRequests2.queryIpoSubscribe((Handler) responseCallback);
		} else if (entrustType == 5) {
			currentIndex = 9836;
			 TradeRequests2.queryNewStock(responseCallback);
		} else {
			currentIndex = 7723;
			TradeRequests2.queryStockAccount((Handler) responseCallback);
		}
		return true;
	}

	@Override
	protected void handleResponse(byte[] array, int type) {
		switch (type) {
		case 7723:
		case 9836:
		case 9838:
			// Kept in response so a later cancel reply can redisplay these rows.
			response = new QueryResult(array);
			showQueryResult(response);
			break;
		case 7711:
		case 28430:
		case 28431:
			ResponsePacket mr = new ResponsePacket(array);
			// A non-null data set counts as success; the previous rows are redisplayed, then
			// shouldRefresh replaces them with fresh data.
			if (mr.getDataSetRef() != null) {
				showToast("撤单委托提交成功！");
				showQueryResult(response);
				shouldRefresh();
			} else {
				showToast("撤单委托提交失败！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new SSCCConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new SSCCEmptyClickListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created on first request and returned on every later call, so all rows share one
		// listener.
		if (cancelClickListener == null) {
			cancelClickListener = new SSCCCancelClickListener(this);

		}
		return cancelClickListener;

	}

	@Override
	protected final void onRawResponse(byte[] array, int type) {
		handleResponse(array, type);
	}
}
