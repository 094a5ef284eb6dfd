/*
 * A screen with one OK button whose clicks go to AssignTradeClickListener. showConfirmDialog
 * disables that button and shows a confirm dialog, with OK handled by AssignTradeConfirmListener
 * and cancel by AssignTradeDismissListener.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.trades.R;

public class AssignTradeActivity extends AbstractTradeActivity {

	/**
	 * Created with this activity at field initialization, before onWellebexCreate runs.
	 */
	Handler handler = new AssignTradeHandler(this);
	Button okButton;

	// 禁用确定按钮并弹出指定交易的确认对话框
	static void showConfirmDialog(AssignTradeActivity activity) {
		String message = "交易代码：799999" + "\n交易名称：登记指定";
		// Nothing in this method turns the button back on, so further taps cannot open a second
		// dialog while it stays disabled.
		activity.okButton.setEnabled(false);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("确认委托")
				.setMessage(message).setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton(android.R.string.ok, new AssignTradeConfirmListener(activity));
		builder.setNegativeButton(android.R.string.cancel, new AssignTradeDismissListener(activity));
		builder.show();
	}

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		setContentView(R.layout.assign_trade_layout);
		// okButton stays null until this line runs, so showConfirmDialog must not be called before
		// onWellebexCreate.
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new AssignTradeClickListener(this));
	}
	
}
