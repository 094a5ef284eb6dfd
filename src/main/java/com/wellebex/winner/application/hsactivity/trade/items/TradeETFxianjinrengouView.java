/*
 * Takes an ETF cash subscription order. initViews builds the form, attaches a
 * XianjinrengouCallback to the linkage group and points the inherited enableView at this layout's
 * quantity label. The getters read the same linkage widgets and amount field for both the order
 * request and the confirmation text. Holding-code and note hints are accepted but ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.sdk.net.packet.biz.trade.etf.TradeInfo;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.trades.R;

/**
 * ETF cash subscription form: a subscription code picked through the linkage group plus an amount,
 * checked in isInputValid before submit.
 */
public class TradeETFxianjinrengouView extends TradeETFAbstractView {
	TextView enableNumView;
	EditText amountEdit;
	TextView subscribeUpView;// 认购上限
	TextView subscribeDownView;// 认购下限
	TradeInfo tradeInfo;
	private OfflineLinkageViewGroup linkageGroup;

	public TradeETFxianjinrengouView(Context context) {
		super(context);
	}

	public TradeETFxianjinrengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		inflate(getContext(), R.layout.etf_xianjinrengou_view, this);
		enableNumView = (TextView) findViewById(R.id.enable_num);
		amountEdit = (EditText) findViewById(R.id.price_amount);
		subscribeUpView = (TextView) findViewById(R.id.rengou_up);
		subscribeDownView = (TextView) findViewById(R.id.rengou_down);
		linkageGroup = (OfflineLinkageViewGroup) findViewById(R.id.LinkedGroup);
		linkageGroup.setCodeLabelText("认购代码");
		linkageGroup.setNameLabelText("认购名称");
		// The inherited enableView field now refers to this layout's available-quantity label, so
		// base-class updates land here.
		enableView = enableNumView;

		linkageGroup.setOfflineListener(new XianjinrengouCallback(this));
	}

	@Override
	public final void setHoldingCode(String name) {
	}

	@Override
	public final void setStockCode(String code) {
		linkageGroup.setCode(code);
	}

	@Override
	public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.bindEditText(amountEdit);
		// Both the amount field and the group's code field are bound, so one keyboard types into
		// either of them.
		keyBoard.bindEditText(linkageGroup.getCodeEdit());
	}

	@Override
	public final void setInputEnabled(boolean resetCode) {
		// resetCode is handed to the group, which decides whether the code is cleared too; the
		// amount is emptied in every case.
		linkageGroup.clearFields(resetCode);
		amountEdit.setText("");
	}

	@Override
	public final boolean isInputValid() {
		if (isAccountValid()) {
			boolean t = false;
			// validateAmount returns 0 for a usable amount, otherwise a string resource id; the
			// three generic ids are swapped for subscription-worded ones before the toast, and any
			// other id is shown unchanged.
			int p = ValueChecker.validateAmount(this.amountEdit.getText().toString());
			if (p != 0) {
				if (p == R.string.amountisnull) {
					p = R.string.rengou_amountisnull;
				}
				if (p == R.string.amountiserror) {
					p = R.string.rengou_amountiserror;
				}
				if (p == R.string.amountiszero) {
					p = R.string.rengou_amountiszero;
				}
				StringUtils.showToast(p);
				t = false;
			} else {
				t = true;
			}
			// Because of the short-circuit, the linkage group's validateInput runs only after the
			// amount has passed.
			if (t && this.linkageGroup.validateInput()) {
				return true;
			}
			return false;
		} else {
			return false;
		}

	}

	@Override
	public final String getOrderCode() {
		String v = null;
		// Both order getters return null until tradeInfo has been set.
		if (null != tradeInfo) {
			v = tradeInfo.getCode();
		}
		return v;
	}

	@Override
	public final String getEntrustNo() {
		String v = null;
		if (null != tradeInfo) {
			v = tradeInfo.getName();
		}
		return v;
	}

	@Override
	public final String getStockCode() {
		return this.linkageGroup.getCode();
	}

	@Override
	public final String getEntrustAmount() {
		return getPriceAmount();
	}

	@Override
	public final String getPriceAmount() {
		return this.amountEdit.getText().toString();
	}

	@Override
	public final void setNote(String hint) {
	}

	@Override
	public final String getDetailText() {
		// Confirmation text is built from the live widgets: code, name, account and amount, one
		// per line.
		String str = "股票代码：" + linkageGroup.getCode();
		str += "\n";
		str += "股票名称:" + linkageGroup.getNameText();
		str += "\n";
		str += "股东账号:" + getAccount();
		str += "\n";
		str += "认购金额:" + getPriceAmount();
		return str;
	}
}
