/*
 * Lists today's orders and lets the user cancel them through per-item buttons. Refresh queries
 * today's entrusts. Replies under function ids 401 or 13005 are parsed and shown through
 * showQueryResult. Replies under 304 or 13004 are cancel results: they are decoded in a format
 * chosen by the investor-type kind read at creation, reported in a toast, and followed by a fresh
 * query. Raw responses are routed straight into handleResponse.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.wellebex.protocol.core.packet.model.trade.hk.WithdrawResponse;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request3.FundAccountRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 状态为可撤的委托撤单页面
 */
public class STWithdrawActivity extends TradeListActivity<SixInfoButtonViewBsName> {
	int cancelFlag;
	int cancelType;
	/**
	 * Created on first request and then reused, so every item button shares one listener.
	 */
	private View.OnClickListener clickListener;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentIndex = 401;
		emptyMessage = "当前您没有可撤单！";
		setContentView(R.layout.trade_withdraw_activity);
		super.onWellebexCreate(savedInstanceState);
		text = "1-21-4-5";
		// Read once at creation. Kinds other than 1 and 3 make cancel replies show no toast and
		// trigger no refresh.
		cancelType=AppContext.getInstance().getQuoteStore().getCurrentUser()
				.getInvestorType().getKind();
		useTradeButtons=true;
	}

	/**
	 * 发包查询列表
	 */
	@Override
	protected boolean shouldRefresh() {
		showProgressDialog();
		TradeRequests2.queryTodayEntrusts((Handler) responseCallback);
		return true;
	}

	// 处理响应
	@Override
	protected final void handleResponse(byte[] data, int functionId) {
		switch (functionId) {
		case 304:
		case 13004:
			if(cancelType==1){
				FundAccountRequest result = new FundAccountRequest(data);
				// A fund account in the reply that is neither empty nor "0" is treated as failure,
				// and its error text is shown. An empty or "0" value counts as success.
				if (!result.getFundAccount().equals("") && !result.getFundAccount().equals("0")) {
					showToast(result.getErrorInfo());
				} else {
					showToast("撤单委托提交成功！");
				}
				// Each cancel reply triggers a new query, so the list reflects the cancel.
				shouldRefresh();
			}else if(cancelType==3){
				WithdrawResponse wr = new WithdrawResponse(data);
				// For kind 3, a non-null result counts as success; it is parsed before the success
				// toast is shown.
				if (wr.getResult() != null) {
					wr.parseResult();
					showToast("撤单委托提交成功！");
				} else {
					showToast("撤单委托提交失败！");
				}
				shouldRefresh();
			}
			break;
		case 401:
		case 13005:
			// List replies replace the cached response and are shown at once. This differs from
			// the inherited handler, which posts a refresh task to the UI thread.
			response = new QueryResult(data);
			showQueryResult(response);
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
		return new WithdrawConfirmListener(this);
	}

	@Override
	public DialogInterface.OnClickListener getNegativeButtonOnClickListener() {
		return new WithdrawCancelListener(this);
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		if(clickListener==null){
			clickListener=new WithdrawCancelClickListener(this);
		}
		return clickListener;
	}

	@Override
	protected final void onRawResponse(byte[] data, int functionId) {
		// Raw replies go through the same function-id switch as regular ones.
		handleResponse(data, functionId);
	}

}
