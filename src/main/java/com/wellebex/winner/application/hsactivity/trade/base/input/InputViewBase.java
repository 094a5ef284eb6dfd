/*
 * Contract for one trade input view. The page sets its label, hint, default value, keyboard and
 * enabled state, and passes order info and page changes in. It then reads back code, price,
 * quantity, amount, name, account, exchange type and date. isCodeValid, isPriceValid,
 * isQuantityValid, isValid and isRequired let the page check each field before an order is sent.
 * setErrorText shows the result of a failed check, and setSubmitEnabled lets the view drive the
 * submit control.
 */
package com.wellebex.winner.application.hsactivity.trade.base.input;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * Base contract of a trade entry view: the fields an order is built from, their setters and the
 * checks run before an order is sent.
 */
public interface InputViewBase {

	public String getCode();

	public String getPrice();

	public String getQuantity();

	public String getAmount();

	public void setPrice(String val);

	public void setKeyBoard(MySoftKeyBoard softKeyBoard);

	public void setLabel(String text);

	public void setHint(String text);

	public void setCode(String text);

	public void setQuantity(String val);

	public void setAmount(String val);

	public void setName(String text);

	public void setEnabled(boolean enabled);

	public String getName();

	public String getAccount();

	public String getExchangeType();

	public String getLabel();

	public boolean isCodeValid();

	public boolean isPriceValid();

	public boolean isQuantityValid();

	public boolean isValid();

	public boolean isChecked();

	public String getDate();

	public boolean isRequired();

	public void setSubmitEnabled(boolean enabled);

	public String getInputText();

	public void setInputText(String text);

	public void setDefaultValue(String val);

	public String getHintText();

	public String getUnit();

	public void setErrorText(String text);

	public void onOrderInfo(NormalEntrustCallback info);

	public void onPageChanged(int index);
}
