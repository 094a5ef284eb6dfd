/*
 * Withdraw page for bank product orders. It builds its query from a fixed function string and
 * replaces the parent's confirmation dialog with one that shows fund account, product code,
 * product name and order amount. It passes the chosen position to BankWithdrawClickListener when
 * the user confirms.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import android.app.AlertDialog;
import android.content.Context;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.trade.views.EntrustConfirmView;
import com.wellebex.winner.views.tab.TabDataListener;

public class BankPRWithdrawPage extends TradeWithdrawPage{


	public BankPRWithdrawPage(Context context) {
		// No tab data listener is given; the cast chooses the TabDataListener constructor
		// overload.
		super(context, (TabDataListener) null);
	}
	
	@Override
	protected final void restoreFocus() {
		super.restoreFocus();
	}
	
	@Override
	protected final void createQuery() {
		withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-21-3-9");
	}
	
	@Override
	protected final void showConfirmDialog(final int position, String title,
			String msg, String summary, String codeLabel, String nameLabel,
			String priceLabel, String sharesLabel, String amountLabel) {
			// Of the parameters only title is used; the values shown are read from withdrawQuery's
			// current result row, not looked up by position.
			EntrustConfirmView view = new EntrustConfirmView(getContext());

			view.setAccountLabel("资金账号");
			view.setAccount(withdrawQuery.getQueryResult().getString("fund_account"));

			view.setCodeLabel("产品代码");
			view.setCode(withdrawQuery.getQueryResult().getString("prod_code"));

			view.setNameLabel("产品名称");
			view.setName(withdrawQuery.getQueryResult().getString("prod_name"));
			
			// Prop and buy/sell are set blank and the amount below likewise, so only account,
			// code, name and order amount carry values.
			view.setProp("");
			view.setBs("");

			view.setPriceLabel("委托金额");
			view.setPrice(withdrawQuery.getQueryResult().getString("entrust_balance"));
			view.setAmount("");
			// The positive button hands the position to BankWithdrawClickListener; a null negative
			// listener just closes the dialog.
			new AlertDialog.Builder(getContext()).setTitle(title).setView(view)
				.setPositiveButton("确定", new BankWithdrawClickListener(this, position))
				.setNegativeButton("取消", null).show();
	}


}
