/*
 * Runnable that shows the account-opened alert on the handler's activity. Its single 确定 button
 * finishes that activity, so the runnable must run on the UI thread while the activity is alive.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

import com.wellebex.winner.trades.R;

/**
 * 弹出对话框
 */
final class FundOpenSuccessDialog implements Runnable{

	final OpenAccountHandler holder;
	
	FundOpenSuccessDialog(OpenAccountHandler openAccountHandler) {
		holder = openAccountHandler;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(holder.activity)
		.setTitle(R.string.ft_kaihu)
		.setNegativeButton("确定", new FundOpenSuccessClickListener(this))
		.setIcon(android.R.drawable.ic_menu_agenda)
		.setMessage("基金开户成功").show();
	}
}
