/*
 * Extends the normal entrust view contract with what ETF creation, redemption and subscription
 * screens need. It adds a pending account to select, entrust, amount, remark and note texts, an
 * index change hook, and checks for support, confirmation and valid input. getAccount,
 * setStockCode, isInputValid, getStockCode and getEntrustAmount repeat NormalEntrustView
 * signatures, so an implementation provides each of them once.
 */
package com.wellebex.winner.application.hsactivity.trade.base.view;

import com.wellebex.winner.application.hsactivity.trade.items.NormalEntrustCallback;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.application.hsactivity.trade.base.views.NormalEntrustView;

/**
 * Entry view of the ETF trades (creation, redemption, subscription): the shareholder account, the
 * security, the amount and the text shown for confirmation.
 */
public interface EntrustInputView extends NormalEntrustView {

	public void setPendingAccount(String account);

	public void setEntrustText(String entrustText);

	public void setAmountText(String amount);

	public void onIndexChanged(int index);

	public boolean isSupported();

	public boolean needsConfirm();

	public void setRemark(String str);

	public void setCallback(NormalEntrustCallback callback);

	public String getAccount();

	public String getDetailText();

	public String getExtraAccount();

	public void setStockCode(String code);

	public String getOrderCode();

	public void setHoldingCode(String code);

	public void bindKeyBoard(MySoftKeyBoard keyBoard);

	public void setInputEnabled(boolean enabled);

	public boolean isInputValid();

	public String getEntrustNo();

	public String getStockCode();

	public String getPriceAmount();

	public void setNote(String remark);

	public String getEntrustAmount();
}
