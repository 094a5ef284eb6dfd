/*
 * Shows the futures orders that can still be cancelled and handles the cancel result.
 * shouldRefresh requests the order list through TradeRequests2. handleResultMessage dispatches on
 * the function id in the reply's status. For 1504 it keeps only rows whose status is 未报, 已报 or 部成,
 * then shows them. For 1005 it removes the row at selectedPosition and opens a success dialog.
 * Other code can set the static refreshPending flag to force a reload the next time the screen
 * resumes.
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
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * @bief 撤单 2-8-4
 */
public class FuturesChaCheWeiTuo extends
		TradeListActivity<SixInfoButtonViewBsName> {

	/**
	 * Static, so it is shared by every instance. onResume clears it after it triggers a refresh.
	 */
	public static boolean refreshPending = false;

	private View.OnClickListener operateClickListener;

	QueryResult dataSet;
	int selectedPosition;
	private TextView operateTextView;

	@Override
	public void onWellebexCreate(Bundle icicle) {
		// The layout is set before super.onWellebexCreate, so the parent finds its views.
		setContentView(R.layout.trade_withdraw_activity);

		// Assigned before the parent's onWellebexCreate runs, so the value is in place during it.
		text = "2-8-4"; // 文本值
		super.onWellebexCreate(icicle);

		operateTextView = (TextView) findViewById(R.id.operate);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after the refresh starts, so a single request triggers only one
		// reload.
		if (refreshPending) {
			shouldRefresh();
			refreshPending = false;
		}
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		TradeRequests2.queryFuturesEntrusts(responseCallback);
		return true;
	}

	@Override
	public final String getExtraInfo() {
		return "撤单";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		// Created on first use and reused on every later call.
		if (operateClickListener == null) {
			operateClickListener = new FuturesCancelClickListener(this);
		}
		return operateClickListener;
	}

	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener() {
		return new CancelConfirmListener(this);
	}

	@Override
	protected final void handleResultMessage(Message msg) {
		dismissProgressDialog();
		ProtocolMessage resultMessage = (ProtocolMessage) msg.obj;
		// Priority 0 marks a normal reply; any other value is shown to the user through
		// getErrorInfo().
		if (resultMessage.getPriority() == 0) {
			int funcId = resultMessage.getStatus();
			byte[] result = resultMessage.getPayload();
			if (result != null) {
				dismissProgressDialog();
				switch (funcId) {
				case 1504: {
					// Kept so the list can be put back if a row comes back without any status.
					QueryResult previous = dataSet;
					dataSet = new QueryResult(result);
					if (dataSet != null && dataSet.getDataSetRef() != null) {
						// Runs from the last row down, so whatever seekRow does at index i leaves
						// the lower, unvisited indexes in place.
						for (int i = dataSet.getRowCount() - 1; i >= 0; i--) {
							dataSet.setRowIndex(i);
							// status_name is preferred. entrust_status is used only when
							// status_name is null or blank.
							String status = dataSet.getString("status_name");
							if (status == null || status.trim().length() <= 0) {
								status = dataSet.getString("entrust_status");
							}

							if (status != null && status.trim().length() > 0) {
								if (status.equals("未报") || status.equals("已报")
										|| status.equals("部成")) {
									// 不删，可用于撤单
								} else {
									dataSet.seekRow(i);
								}
							} else {
								// One row with no status at all aborts the refresh: a toast is
								// shown, the previous data set is restored, and the list is not
								// redrawn.
								showToast("委托状态返回错误!");
								dataSet = previous;
								return;
							}

						}

						operateTextView.setText("操作");
						showQueryResult(dataSet);
					}
				}
					break;
				case 1005: {
					EntrustCancelRequest entrustRequest = new EntrustCancelRequest(
							result);
					QueryResult entrustQueryResult = entrustRequest
							.getResponse();
					if (entrustQueryResult != null) {
						// selectedPosition is a field set outside this method. It chooses which
						// row is removed from the display after a successful cancel.
						dataSet.seekRow(selectedPosition);
						showQueryResult(dataSet);

						new AlertDialog.Builder(this)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage("撤单成功！").setTitle("撤单结果")
								.setPositiveButton("关闭", new ChaCheDismissListener(this)).show();
					}
				}
					break;
				}
			}
		} else {
			dismissProgressDialog();
			// A non-zero priority means an error reply, and only its error text is shown.
			StringUtils.showMessage(resultMessage.getErrorInfo());
		}
	}
}
