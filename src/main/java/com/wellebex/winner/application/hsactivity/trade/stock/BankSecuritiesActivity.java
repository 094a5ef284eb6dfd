/*
 * Runs a transfer screen that moves money between a bank account and the trading account, in
 * either direction. onWellebexCreate takes the direction from the "next_activity_id" extra and
 * reads the investor kind into bankType. It then binds the form, attaches listener objects to the
 * bank spinner and the submit button, and calls loadBankAccounts. That method fills the spinner
 * from the trade session's cached accounts, starts a remote bank-list query answered through
 * queryCallback, or shows a closing alert when the list is empty. updatePasswordRows indexes
 * bankAccounts by the spinner position, so it needs the accounts loaded and in the same order as
 * the spinner's names.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.TradeFlags;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.List;

public class BankSecuritiesActivity extends AbstractTradeActivity
{

	LinearLayout securitiesPwdRow;
	LinearLayout bankPwdRow;
	LinearLayout moneyTypeRow;
	EditText balance;
	EditText bankPwd;
	EditText securitiesPwd;
	Spinner  moneyTypeSpinner;	
	/**
	 * True only when the next activity id is "1-21-7-2" or "1-21-6-1". It chooses both the title
	 * and whether updatePasswordRows reads the first or the second mode of the selected account.
	 */
	boolean isBankToStock = false;
	Spinner  bankTypeSpinner;
	private Button submitButton;
	List<String> bankNames = null;
	private String fromActivity;
	String titleText;
	/**
	 * Investor kind from the trade session, or 1 when there is no session. It is passed to
	 * queryBankList, and the value 4 swaps the title for a fixed text.
	 */
	int bankType;
	private String nextActivityId;

	/**
	 * Stays null until the session supplies the accounts. Entries are read by spinner position,
	 * not by bank name.
	 */
	TradeFlags[] bankAccounts;

	// 根据所选银行的密码要求显示或隐藏密码输入行
	static void updatePasswordRows(BankSecuritiesActivity activity)
	{
		// Both directions use the same mode mapping: 1 shows only the securities password, 2 only
		// the bank password, 3 both, and 4 neither. Any other value leaves the rows as they were.
		// For example, with isBankToStock false and getSecondMode() returning 3, both rows become
		// visible.
		TradeFlags flags = activity.bankAccounts[activity.bankTypeSpinner.getSelectedItemPosition()];
		if (activity.isBankToStock)
		{
			if (flags.getFirstMode() == 2)
			{
				activity.bankPwdRow.setVisibility(View.VISIBLE);
				activity.securitiesPwdRow.setVisibility(View.GONE);
			}
			else if (flags.getFirstMode() == 1)
			{
				activity.bankPwdRow.setVisibility(View.GONE);
				activity.securitiesPwdRow.setVisibility(View.VISIBLE);
			}
			else if (flags.getFirstMode() == 3)
			{
				activity.bankPwdRow.setVisibility(View.VISIBLE);
				activity.securitiesPwdRow.setVisibility(View.VISIBLE);
			}
			else if (flags.getFirstMode() == 4)
			{
				activity.bankPwdRow.setVisibility(View.GONE);
				activity.securitiesPwdRow.setVisibility(View.GONE);
			}
		}
		else if (flags.getSecondMode() == 2)
		{
			activity.bankPwdRow.setVisibility(View.VISIBLE);
			activity.securitiesPwdRow.setVisibility(View.GONE);
		}
		else if (flags.getSecondMode() == 1)
		{
			activity.bankPwdRow.setVisibility(View.GONE);
			activity.securitiesPwdRow.setVisibility(View.VISIBLE);
		}
		else if (flags.getSecondMode() == 3)
		{
			activity.bankPwdRow.setVisibility(View.VISIBLE);
			activity.securitiesPwdRow.setVisibility(View.VISIBLE);
		}
		else if (flags.getSecondMode() == 4)
		{
			activity.bankPwdRow.setVisibility(View.GONE);
			activity.securitiesPwdRow.setVisibility(View.GONE);
		}
	}

	@Override
	public CharSequence getCustomeTitle()
	{
		// The title is stored in titleText as well as returned, because loadBankAccounts reuses
		// that field as the title of its empty-list alert.
		if(isBankToStock)
		{
			
			if(bankType==4)
			{
				titleText = "   银行转期权";
			}
			else
			{
				titleText = this.getResources().getString(R.string.st_banktostock);
			}
		}
		else
		{
			
			if(bankType==4)
			{
				
				titleText = "   期权转银行";
				
			}
			else
			{
				
				titleText = this.getResources().getString(R.string.st_stocktobank);
			}
		}
		return titleText;
	}
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState)
	{
		Intent intent = this.getIntent();
		// Appending "" turns a missing extra into the text "null", so the equals calls below
		// cannot throw. An id that matches neither pair leaves isBankToStock false.
		nextActivityId = intent.getStringExtra("next_activity_id") + "";
		if (nextActivityId.equals("1-21-7-2") || nextActivityId.equals("1-21-6-1"))
		{
			isBankToStock = true;
		}
		else if (nextActivityId.equals("1-21-7-3") || nextActivityId.equals("1-21-6-2"))
		{
			isBankToStock = false;
		}
		fromActivity = intent.getStringExtra("fromActivity");
		setContentView(R.layout.trade_bank_activity);
		bankType=1;
		if (AppContext.getInstance().getQuoteStore().getTradeSession() != null)
		{
			bankType = AppContext.getInstance().getQuoteStore().getTradeSession().getInvestorType().getKind();
		}
		Spinner moneyTypeSpinner = (Spinner) findViewById(R.id.moneytypespinner);
		this.moneyTypeSpinner = moneyTypeSpinner;
		EditText bankPwd = (EditText) findViewById(R.id.bankpwd);
		this.bankPwd = bankPwd;
		EditText securitiesPwd = (EditText) findViewById(R.id.securitiespwd);
		this.securitiesPwd = securitiesPwd;
		LinearLayout bankPwdRow = (LinearLayout) findViewById(R.id.bankpwdRow);
		this.bankPwdRow = bankPwdRow;
		LinearLayout securitiesPwdRow = (LinearLayout) findViewById(R.id.securitiespwdRow);
		this.securitiesPwdRow = securitiesPwdRow;
		EditText balance = (EditText) findViewById(R.id.balance);
		this.balance = balance;
		LinearLayout moneyTypeRow = (LinearLayout) findViewById(R.id.moneyTypeRow);
		this.moneyTypeRow = moneyTypeRow;
		Spinner bankTypeSpinner = (Spinner) findViewById(R.id.bankTypeSpinner);
		this.bankTypeSpinner = bankTypeSpinner;
		// The bank password row starts hidden; updatePasswordRows is what shows it again.
		bankPwdRow.setVisibility(View.GONE);
		// spinner change action
		this.bankTypeSpinner.setOnItemSelectedListener(new BankSecuritiesSpinnerListener(this));
		Button theButton = (Button) findViewById(R.id.submit_ok_button);
		this.submitButton = theButton;
		this.submitButton.setOnClickListener(new SubmitClickListener(this));
		// This has to run after bankTypeSpinner is bound, because it may set the spinner's
		// adapter.
		loadBankAccounts();
		ScrollView theSV = (ScrollView) findViewById(R.id.sv);
		// The three inputs are registered with the custom keyboard, which is tied to the scroll
		// view.
		this.secondSoftKeyBoard = new MySoftKeyBoard(this, 0);
		secondSoftKeyBoard.setScrollView(theSV);
		secondSoftKeyBoard.addEditText(this.bankPwd);
		secondSoftKeyBoard.addEditText(this.securitiesPwd);
		secondSoftKeyBoard.addEditText(this.balance);
	}
	
	/**
	 * Maps fromActivity to the type key that selects both the accounts and the names in the
	 * session. A null value gives 2, "1-21-6-1" or "1-21-6-2" gives 1, "1-21-7-2" or "1-21-7-3"
	 * gives 2, and any other value gives 0. For example, "1-21-6-2" gives 1, which leads
	 * loadBankAccounts to call queryBankList.
	 */
	private int getActivityType()
	{
		int activityType = 2;
		if (fromActivity != null)
		{
			if (fromActivity.equals("1-21-6-2") || fromActivity.equals("1-21-6-1"))
			{
				activityType = 1;
			}
			else if (fromActivity.equals("1-21-7-3") || fromActivity.equals("1-21-7-2"))
			{
				activityType = 2;
			}
			else activityType = 0;
		}
		return activityType;
	}
	

	
	final void loadBankAccounts()
	{
		// Without a session, the method returns quietly and leaves bankAccounts null.
		if (this.getWinnerApplication().getQuoteStore().getTradeSession() == null)
		{
			return;
		}
		bankAccounts = this.getWinnerApplication().getQuoteStore().getTradeSession().getBankAccountsByType(getActivityType());
		// Null means the session holds nothing for this type. Type 1 sends queryBankList with
		// bankType, type 2 sends queryTransferBankList, and both replies go to queryCallback.
		if (bankAccounts == null)
		{
			this.showProgressDialog();
			if (getActivityType() == 1)
			{
				TradeRequests2.queryBankList(bankType, queryCallback);
			}
			else if (getActivityType() == 2)
			{
				TradeRequests2.queryTransferBankList(queryCallback);
			}
		}
		else if (bankAccounts.length == 0)
		{
			// An empty list gets an alert whose only button, "关闭", is bound to
			// BankSecuritiesExitListener.
			WaringDialogMessage = "您没有银证转账相关银行！请确认";
			new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton("关闭", new BankSecuritiesExitListener(
							this)).setTitle(titleText).setMessage(WaringDialogMessage).show();

		}
		else
		{
			// The names come from the session for the same type key as bankAccounts, so spinner
			// position n matches bankAccounts[n].
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					this,
					android.R.layout.simple_spinner_item, this
							.getWinnerApplication().getQuoteStore().getTradeSession()
							.getBankNames(getActivityType()));
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			this.bankTypeSpinner.setAdapter(adapter);
		}
	
	}
	
	@Override
	public DialogInterface.OnClickListener getPositiveButtonOnClickListener()
	{
		// Returned to the base class as the listener for a dialog's positive button.
		return new BankSecuritiesDismissListener(this);
	}
	
	/**
	 * Field initializer, so the handler exists before onWellebexCreate can start a query with it.
	 */
	ResponseHandler queryCallback = new ResultHandler(this);

	// 清除输入
	public final void clearInputs()
	{
		// Only the three text inputs are cleared; the spinner selection and the visibility of the
		// rows stay as they are.
		this.bankPwd.setText("");
		this.securitiesPwd.setText("");
		this.balance.setText("");
	}

}
