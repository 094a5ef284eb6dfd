/*
 * Screen for moving funds between a master account and its subsidiary accounts. onWellebexCreate
 * builds one account adapter shared by the source and target spinners, plus a separate money type
 * adapter for each. It wires the spinner and submit listeners and sends the master/slave account
 * query through handler. The static helpers are called from the listener and result classes: they
 * format account labels, show balances for the selected rows, confirm an amount before
 * TransferConfirmListener runs, and requery the accounts. outAccountIndex and inAccountIndex hold
 * the rows that showAccountBalances moves the account cursor to.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.request.bank.BankBalanceRequest;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class MultiBankMasterSlaveActivity extends AbstractTradeActivity {

   private Spinner outAccountSpinner;
	private Spinner inAccountSpinner;
	/**
	 * 币种
	 */
	private Spinner outMoneyTypeSpinner;
	private Spinner inMoneyTypeSpinner;
	EditText balanceEdit;
	TextView outCurrentBalanceText;
	TextView inCurrentBalanceText;
	TextView outEnableBalanceText;
	TextView inEnableBalanceText;
	private Button submitButton;
	/**
	 * Row positions read by showAccountBalances; both start at row 0.
	 */
	int outAccountIndex = 0;
	int inAccountIndex = 0;
	String outMoneyType;
	String inMoneyType;
	BankBalanceRequest accountPacket;
	ArrayAdapter<String> accountAdapter;
	ArrayAdapter<String> outMoneyTypeAdapter;
	ArrayAdapter<String> inMoneyTypeAdapter;

	/**
	 * Created during field initialization, so it exists before the query at the end of
	 * onWellebexCreate uses it.
	 */
	ResponseHandler handler = new MasterSlaveHandler(this);

	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.multi_bank_master_slave_transfer);

		accountAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		outMoneyTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		outMoneyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		inMoneyTypeAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item);
		inMoneyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		outAccountSpinner = (Spinner) findViewById(R.id.outAccountSpinner);
		inAccountSpinner = (Spinner) findViewById(R.id.inAccountSpinner);
		// 币种
		outMoneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		inMoneyTypeSpinner = (Spinner) findViewById(R.id.in_moneytypespinner);

		// Both account spinners share one adapter, so they list the same accounts while keeping
		// their own selections.
		outAccountSpinner.setAdapter(accountAdapter);
		inAccountSpinner.setAdapter(accountAdapter);
		outMoneyTypeSpinner.setAdapter(outMoneyTypeAdapter);
		inMoneyTypeSpinner.setAdapter(inMoneyTypeAdapter);

		outCurrentBalanceText = (TextView) findViewById(R.id.out_current_balance);
		inCurrentBalanceText = (TextView) findViewById(R.id.in_current_balance);
		outEnableBalanceText = (TextView) findViewById(R.id.out_enable_balance);
		inEnableBalanceText = (TextView) findViewById(R.id.in_enable_balance);
		balanceEdit = (EditText) findViewById(R.id.balance);

		outAccountSpinner.setOnItemSelectedListener(new SourceAccountSelectListener(this));
		inAccountSpinner.setOnItemSelectedListener(new TargetAccountSelectListener(this));
		outMoneyTypeSpinner.setOnItemSelectedListener(new SourceBankSpinnerListener(this));
		inMoneyTypeSpinner.setOnItemSelectedListener(new TargetBankSpinnerListener(this));

		submitButton = (Button) findViewById(R.id.submit_ok_button);
		submitButton.setOnClickListener(new TransferClickListener(this));

		// The account query is sent here at creation; refreshAccounts reissues it later.
		TradeRequests2.queryMasterSlaveAccounts(handler);

		ScrollView sv = (ScrollView) findViewById(R.id.sv);
		// The amount field is registered with the custom keyboard, which is given the scroll view
		// that holds the form.
		secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(sv);
		secondSoftKeyBoard.addEditText(balanceEdit);

	}

	/**
	 * Shows whatever WaringDialogMessage holds at call time, so callers must set that field first;
	 * closing goes through DismissClickListener.
	 */
	public final void showMessageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(android.R.drawable.ic_dialog_alert)
			.setNegativeButton("关闭", new DismissClickListener(this))
			.setTitle("主辅资金划转").setMessage(WaringDialogMessage).show();
	}

	@Override
	public CharSequence getCustomeTitle() {
		return "主辅资金划转";
	}

	/**
	 * Replaces the source money type list with one name chosen from the money type code of the row
	 * the account is positioned on: 0 gives the renminbi name, 1 the US dollar name, 2 the Hong
	 * Kong dollar name. Any other code leaves the list empty.
	 */
	final void updateMoneyTypes(BankBalanceRequest c1) {
		outMoneyTypeAdapter.clear();
		if (c1.getMoneyType().equals("0"))
			outMoneyTypeAdapter.add("人民币");
		else if (c1.getMoneyType().equals("1"))
			outMoneyTypeAdapter.add("美元");
		else if (c1.getMoneyType().equals("2")) {
			outMoneyTypeAdapter.add("港币");
		}
		outMoneyTypeAdapter.notifyDataSetChanged();
	}

	// 账户显示文字,未给出账户类型名时按主辅标志显示"主"或"辅"
	static String formatAccountLabel(BankBalanceRequest account) {
		// Builds "[" + bank name + fund account + space + label + "]"; for example, bank name B,
		// account 1001, no type name and main flag 1 give "[B1001 主]".
		StringBuffer buffer = new StringBuffer().append("[")
				.append(account.getBankName()).append(account.getFundAccount())
				.append(" ");
		String label = account.getAccountTypeName();
		// A null or empty type name falls back to the main flag: 1 gives 主 and 0 gives 辅. Any
		// other flag leaves the label as it was, so a null label is appended as the text null and
		// an empty one adds nothing.
		if (label == null || "".equals(label)) {
			String mainFlag = account.getMainFlag();
			if (account.getMainFlag() != null) {
				if ("1".equals(mainFlag)) {
					label = "主";
				} else if ("0".equals(mainFlag)) {
					label = "辅";
				}
			}
		}
		return buffer.append(label).append("]").toString();
	}

	static void showAccountBalances(MultiBankMasterSlaveActivity activity,
			BankBalanceRequest account) {
		// The shared cursor moves first to the source row, then to the target row, so the account
		// ends up on the target row. updateMoneyTypes reads the source row's code because it runs
		// before the second setIndex.
		account.setIndex(activity.outAccountIndex);
		activity.outCurrentBalanceText.setText(account.getCurrentBalance());
		activity.outEnableBalanceText.setText(account.getString("collect_balance"));
		activity.updateMoneyTypes(account);
		account.setIndex(activity.inAccountIndex);
		activity.inCurrentBalanceText.setText(account.getCurrentBalance());
		activity.inEnableBalanceText.setText(account.getString("collect_balance"));
	}

	static void confirmTransfer(MultiBankMasterSlaveActivity activity,
			String amount) {
		// The amount goes to TransferConfirmListener, which runs only if the user presses the
		// confirm button; cancel does nothing.
		activity.WaringDialogMessage = "确定要转金额数量为" + amount;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(android.R.drawable.ic_dialog_alert)
			.setPositiveButton("确定", new TransferConfirmListener(activity, amount))
			.setNegativeButton("取消", null)
			.setTitle("主辅资金划转").setMessage(activity.WaringDialogMessage).show();
	}

	/**
	 * Reuses the activity's handler, so replies go through MasterSlaveHandler like the first
	 * query.
	 */
	static void refreshAccounts(MultiBankMasterSlaveActivity activity) {
		TradeRequests2.queryMasterSlaveAccounts(activity.handler);
	}

	/**
	 * Unlike showAccountBalances, this does not move the cursor. It shows whatever row the account
	 * is already on: in the source views when isOut is true, and in the target views otherwise.
	 */
	static void updateAccountInfo(MultiBankMasterSlaveActivity activity,
			BankBalanceRequest account, boolean isOut) {
		if (isOut) {
			activity.outCurrentBalanceText.setText(account.getCurrentBalance());
			activity.outEnableBalanceText.setText(account.getString("collect_balance"));
			activity.updateMoneyTypes(account);
		} else {
			activity.inCurrentBalanceText.setText(account.getCurrentBalance());
			activity.inEnableBalanceText.setText(account.getString("collect_balance"));
			// The target money type list is rebuilt with the same code mapping as
			// updateMoneyTypes: 0, 1 or 2 give one name, and any other code leaves the list empty.
			activity.inMoneyTypeAdapter.clear();
			if (account.getMoneyType().equals("0"))
				activity.inMoneyTypeAdapter.add("人民币");
			else if (account.getMoneyType().equals("1"))
				activity.inMoneyTypeAdapter.add("美元");
			else if (account.getMoneyType().equals("2")) {
				activity.inMoneyTypeAdapter.add("港币");
			}
			activity.inMoneyTypeAdapter.notifyDataSetChanged();
		}
	}

}
