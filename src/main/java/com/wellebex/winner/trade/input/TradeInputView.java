/*
 * Contract for a trade order input view, combining the base input, result listener and normal
 * entrust view contracts and re-declaring many of their members. Callers read the entered code,
 * price, quantity, amount and account as strings and check them through the validity methods and
 * checkInput. They also push values back in, such as available amount, labels, prompt and price
 * scale. The later group serves entrust screens, which attach a NormalEntrustCallback and a soft
 * keyboard and reset or clear the inputs.
 */
package com.wellebex.winner.trade.input;

import com.wellebex.winner.application.hsactivity.trade.base.common.ResultListener;
import com.wellebex.winner.application.hsactivity.trade.base.input.InputViewBase;
import com.wellebex.winner.application.hsactivity.trade.base.views.NormalEntrustView;
import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trade.views.EntrustViewCallback;

public interface TradeInputView extends InputViewBase, ResultListener, NormalEntrustView {
	public void setDisplayType(int displayType);

	public void setSelectedTab(int index);

	public void setTradeView(EntrustViewCallback callback);

	/**
	 * Getters return the entered text as strings, not parsed numbers, so callers convert and check
	 * them themselves.
	 */
	@Override
	public String getCode();

	@Override
	public String getPrice();

	@Override
	public String getQuantity();

	@Override
	public String getAmount();

	@Override
	public void setPrice(String val);

	/**
	 * Two keyboard setters exist: this inherited one and setSoftKeyBoard in the entrust group.
	 * Their relation is left to implementations.
	 */
	@Override
	public void setKeyBoard(MySoftKeyBoard softKeyBoard);

	public boolean isEditable();

	@Override
	public void setLabel(String text);

	/**
	 * Fund code, declared separately from getCode and getStockCode.
	 */
	public String getFundCode();

	@Override
	public void setHint(String text);

	@Override
	public void setCode(String text);

	/**
	 * Sets a value by field key, for fields without a dedicated setter.
	 */
	public void setField(String field, String val);
	
	public void setPrompt(String prompt);

	@Override
	public void setQuantity(String val);

	@Override
	public void setAmount(String val);

	@Override
	public void setName(String text);

	@Override
	public void setEnabled(boolean enabled);

	@Override
	public String getName();

	@Override
	public String getAccount();

	@Override
	public String getExchangeType();

	@Override
	public String getLabel();

	@Override
	public boolean isCodeValid();

	@Override
	public boolean isPriceValid();

	@Override
	public boolean isQuantityValid();

	public String getStockCode();

	public String getStockAccount();

	public String getEntrustProp();

	public String getEntrustPrice();

	public String getEntrustAmount();

	public void setEnableAmount(String amount);

	/**
	 * Overall input check; isInputValid in the entrust group is a separate query.
	 */
	public boolean checkInput();

	// 委托界面（EntrustActivity 及其子类）使用的部分

	public void setEntrustCallback(NormalEntrustCallback listener);

	public void setSoftKeyBoard(MySoftKeyBoard softKeyBoard);

	/**
	 * 价格输入框是否显示；与 isAccountValid（价格框可输入）一起决定委托前是否校验所填价格
	 */
	public boolean isStockValid();

	public boolean isAccountValid();

	public boolean isInputValid();

	/**
	 * 重置输入；all 为 false 时保留已输入的代码
	 */
	public void resetInputs(boolean all);

	public void clearInputs();

	public void setStockCode(String code);

	public void setStockAccount(String account);

	public void setStockType(String type);

	public String getStockName();

	public String getAccountCode();

	public String getStockPlate();

	public String getConfirmText();

	public String getEntrustType();

	public void setDefaultPrice(String price);

	public void setAmountLabel(String label);

	public void setAvailableLabel(String label);

	/**
	 * Available amount is passed as text, like setEnableAmount and showEnableAmount.
	 */
	public void setAvailableAmount(String amount);

	public void showEnableAmount(String amount);

	/**
	 * Length limit takes a character count as an int.
	 */
	public void setMaxInputLength(int length);

	/**
	 * Scale is an int count of price digits, applied by implementations.
	 */
	public void setPriceScale(int scale);
}
