/*
 * Contract for a normal entrust form. The page wires a NormalEntrustCallback and a soft keyboard
 * into the form and fills the code, price, amount, account and pending account through the
 * setters. It calls checkInput before sending, then reads account, code, price, amount, entrust
 * type and buy message back to build the order. resetView returns the form to its starting state
 * between orders.
 */
package com.wellebex.winner.application.hsactivity.trade.base.entrust;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Entry form of a normal entrust: account, code, price and amount, with the checks run before an
 * order is sent.
 */
public interface EntrustInput {

	public void setEntrustListener(NormalEntrustCallback listener);

	public boolean isPriceShown();

	public boolean isPriceEnabled();

	public String getAccount();

	public String getCode();

	public String getName();

	public boolean checkInput();

	public void bindKeyBoard(MySoftKeyBoard keyBoard);

	public void resetView(boolean code);

	public String getStockCode();

	public void setAmountByRatio(int unit);

	public void setCode(String text);

	public void setPendingAccount(String code);

	public void setPrice(String price);

	public void setPriceDelayed(String price);

	public String getPrice();

	public void setEnableAmount(String label);

	public void setEnableAmountText(String value);

	public String getAmount();

	public String getBuyMessage();

	public String getEntrustType();

	public void setOrderOwner(String isin);
}
