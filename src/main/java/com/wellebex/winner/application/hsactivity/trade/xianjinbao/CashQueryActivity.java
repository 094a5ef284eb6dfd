/*
 * Lists cash-management records and lets the user change or cancel the selected one. A refresh
 * sends a fund-info query whose reply goes to the inherited responseCallback. showModifyDialog
 * reads the current record from the inherited response, and cancel asks for confirmation; the
 * dialog listeners send the actual requests. Replies arrive in onRawResponse, keyed by function
 * id, which shows the outcome and then refreshes the list.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.message.FundInfoResponse;
import com.wellebex.trade.message.FundTransfer;
import com.wellebex.trade.message.OfcashUpdateRequest;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeButtonWithMenuName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CashQueryActivity
		extends
		TradeListActivity<SixTradeButtonWithMenuName> {

	PopupWindow popupWindow2;
	/**
	 * Returned by getButtonClickListener as one shared instance.
	 */
	private final View.OnClickListener operateListener = new CashQueryItemClickListener(this);
	private int screenHeight = 0;
	private final int refreshRequestCode = 101;
	private final View.OnClickListener secondaryListener = new CashQueryOperaClickListener(this);

	/**
	 * Shows the selected record in a dialog for changing its amount and status.
	 */
	final void showModifyDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.cash_query_activity, null);
		EditText balanceInput = (EditText) view.findViewById(R.id.cash_register_money);
		EditText accountInput = (EditText) view.findViewById(R.id.cash_register_code);
		EditText newMoneyInput = (EditText) view.findViewById(R.id.cash_register_new_money);
		TextView dateView = (TextView) view.findViewById(R.id.cash_register_date);
		Spinner statusSpinner = (Spinner) view.findViewById(R.id.cash_register_status);
		ArrayAdapter<String> statusAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				new String[] { "正常", "停止" });
		statusAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		statusSpinner.setAdapter(statusAdapter);
		// The layout's own OK button is hidden because the dialog supplies its own confirm and
		// cancel buttons.
		view.findViewById(R.id.ok_btn).setVisibility(View.GONE);
		// Account, balance and date are display-only; only the new amount and the status can be
		// edited.
		accountInput.setEnabled(false);
		balanceInput.setEnabled(false);
		dateView.setEnabled(false);
		accountInput.setText(response.getString("fund_account"));
		balanceInput.setText(response.getString("ofcash_balance"));
		dateView.setText(response.getString("open_date"));
		if (StringUtils.isEmpty(response.getString("fund_name"))) {
			view.findViewById(R.id.fund_name_row).setVisibility(View.GONE);
		}
		String status = response.getString("ofcash_status");
		// The record may carry the status as text or as a code, so both forms are accepted. "0" or
		// its text selects position 0, and "1" or its text selects position 1. Any other value
		// leaves the spinner at its default first entry.
		if ("正常".equals(status) || "0".equals(status)) {
			statusSpinner.setSelection(0);
		} else if ("停止".equals(status) || "1".equals(status)) {
			statusSpinner.setSelection(1);
		}
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("                      正在进行修改");
		dialog.setView(view);
		// The confirm listener receives the input and the spinner themselves, so it reads their
		// values when pressed, not when the dialog opens.
		dialog.setPositiveButton("确定", new CashQueryModifyConfirmListener(
				this, newMoneyInput, statusSpinner));
		dialog.setNegativeButton("取消", new CashQueryEmptyListener(this));
		dialog.show();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// currentIndex and useTradeButtons are set first so that they are already in place when
		// super.onWellebexCreate runs.
		currentIndex = 7470;
		useTradeButtons = false;
		setContentView(R.layout.trade_withdraw_activity);
		// The operate area is hidden before super.onWellebexCreate runs.
		findViewById(R.id.operate).setVisibility(View.GONE);
		super.onWellebexCreate(savedInstanceState);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Stores the default display's height in pixels in screenHeight.
		screenHeight = wm.getDefaultDisplay().getHeight();
	}

	@Override
	protected final  boolean shouldRefresh() {
		// Every refresh re-queries fund info with the true flag and reports true. onRawResponse
		// calls this after each cancel or modify reply.
		TradeRequests2.sendCommandLogged(new FundInfoResponse(), responseCallback, true);
		return true;
	}

	@Override
	public final String getExtraInfo() {
		return "操作";
	}

	@Override
	public final View.OnClickListener getButtonClickListener() {
		return operateListener;
	}

	final void cancel() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		// Only asks for confirmation; CashQueryCancelConfirmListener carries out the cancellation
		// if the user confirms.
		dialog.setTitle("是否进行注销？");
		dialog.setMessage("分红日前解约当季只能享受活期利率，请谨慎操作。");
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setPositiveButton("确定", new CashQueryCancelConfirmListener(
				this));
		dialog.setNegativeButton("取消", new CashQueryCancelEmptyListener(this));
		dialog.show();
	}

	@Override
	protected final void onRawResponse(byte[] result, int functionId) {
		// The progress dialog is dismissed for every reply, including function ids not handled
		// below.
		dismissProgressDialog();
		if (functionId == 7476) {
			FundTransfer cancelReply = new FundTransfer(result);
			String errorNo = cancelReply.getErrorNo();
			// Both "0" and an empty error number count as success; anything else shows the error
			// info. The list is refreshed either way, so it also reflects the server state after a
			// failed cancel.
			if ("0".equals(errorNo) || "".equals(errorNo)) {
				StringUtils.showToast(this, "注销成功");
			} else {
				StringUtils.showToast(this,
						"注销失败,错误信息：" + cancelReply.getErrorInfo());
			}
			shouldRefresh();
		} else if (functionId == 7471) {
			// The modify reply, parsed as an OfcashUpdateRequest, follows the same success rule
			// and is also followed by a refresh.
			OfcashUpdateRequest modifyReply = new OfcashUpdateRequest(result);
			String errorNo = modifyReply.getErrorNo();
			if ("0".equals(errorNo) || "".equals(errorNo)) {
				StringUtils.showToast(this, "修改成功");
			} else {
				StringUtils.showToast(this,
						"修改失败,错误信息：" + modifyReply.getErrorInfo());
			}
			shouldRefresh();
		}
	}
}
