/*
 * Shows futures holdings with a close-position action on each row. Holdings are requested through
 * TradeRequests2 every time the screen resumes, not through shouldRefresh. handleResultMessage
 * loads a 1503 reply straight into the list. A 1005 reply with a parsed response opens a success
 * dialog. The row button and the dialog's positive button use separate listener classes built with
 * this activity.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewIncome;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * @bief 持仓查询 2-8-8
 */
public class FuturesChiCangActivity extends
		TradeListActivity<SixInfoButtonViewIncome> {

	private View.OnClickListener operateClickListener;

	QueryResult dataSet;
	
	private TextView operateTextView;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		setContentView(R.layout.trade_withdraw_activity);

		text = "2-8-8"; // 文本值
		super.onWellebexCreate(icicle);
		
		operateTextView = (TextView) findViewById(R.id.operate);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the first, so the list reloads whenever the screen comes
		// back into view.
		showProgressDialog();
		TradeRequests2.queryFuturesHolding(responseCallback);
	}

	@Override
	protected final boolean shouldRefresh() {
		// Returns false without sending anything, because reloading is left to onResume.
		return false;
	}

	@Override
	public final String getExtraInfo() {
		return "平仓";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created on first use and reused on every later call.
		if (operateClickListener == null) {
			operateClickListener = new PositionCloseClickListener(this);
		}
		return operateClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new PositionCloseConfirmListener(this);
	}

	@Override
	protected final void handleResultMessage(Message msg) {
		dismissProgressDialog();
		ProtocolMessage resultMessage = (ProtocolMessage) msg.obj;
		// Priority 0 is a normal reply. Any other value shows the reply's error text.
		if (resultMessage.getPriority() == 0) {
			int funcId = resultMessage.getStatus();
			byte[] result = resultMessage.getPayload();
			if (result != null) {
				dismissProgressDialog();
				switch (funcId) {
				// Unlike the cancel screen, holdings rows are shown unfiltered and replace the
				// previous data set.
				case 1503: {
					dataSet = new QueryResult(result);
					operateTextView.setText("操作");
					showQueryResult(dataSet);
				}
					break;
				// Only a dialog is shown here. The holdings list is left unchanged until the next
				// resume requests it again.
				case 1005: {
					EntrustCancelRequest entrustRequest = new EntrustCancelRequest(
							result);
					QueryResult entrustQueryResult = entrustRequest
							.getResponse();
					if (entrustQueryResult != null) {
						new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setMessage("期货撤单成功！").setTitle("撤单结果")
						.setPositiveButton("关闭", new PositionCloseDismissListener(this)).show();
					}
				}
				}
			}
		} else {
			dismissProgressDialog();
			StringUtils.showMessage(resultMessage.getErrorInfo());
		}
	}

	
}
