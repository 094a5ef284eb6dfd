/*
 * Contract between an order screen and its entry view. The screen wires in a callback and a soft
 * keyboard, then passes in stock type, code, account, price, price scale and available amounts.
 * Before submitting, it calls isStockValid, isAccountValid and isInputValid, and it reads back
 * code, account, price, amount, entrust type, entrust prop and confirm text to build the order.
 * resetInputs and clearInputs prepare the view for the next order.
 */
package com.wellebex.winner.application.hsactivity.trade.base.views;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * The entry view an order screen (EntrustActivity and its subclasses) holds as entrustView: the
 * members those screens call on it.
 */
public interface NormalEntrustView {

	public void setEntrustCallback(NormalEntrustCallback listener);

	public void setSoftKeyBoard(MySoftKeyBoard softKeyBoard);

	public void setStockType(String type);

	public void setStockCode(String code);

	public void setStockAccount(String account);

	public void setEnableAmount(String amount);

	public boolean isStockValid();

	public boolean isAccountValid();

	public boolean isInputValid();

	public void resetInputs(boolean all);

	public void clearInputs();

	public String getConfirmText();

	public String getPrice();

	public void setPrice(String val);

	public String getEntrustType();

	public void setPriceScale(int scale);

	public String getCode();

	public String getStockCode();

	public String getStockName();

	public String getStockAccount();

	public String getExchangeType();

	public String getEntrustProp();

	public void setInputText(String text);

	public void setMaxInputLength(int length);

	/**
	 * showEnableAmount, setEnableAmount and setAvailableAmount are separate entries, so each
	 * implementation decides which field each of them fills.
	 */
	public void showEnableAmount(String amount);

	public void setAmountLabel(String label);

	public void setDefaultPrice(String price);

	public String getAccount();

	public String getAccountCode();

	public String getAmount();

	public String getEntrustAmount();

	public String getEntrustPrice();

	public String getDate();

	public String getInputText();

	public String getStockPlate();

	public String getUnit();

	public void setAvailableAmount(String amount);

	public void setAvailableLabel(String label);
}
