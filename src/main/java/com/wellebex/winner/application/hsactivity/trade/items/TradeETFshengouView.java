/*
 * An ETF creation panel on the same layout as the subscription panel. One amount box serves as
 * both price and quantity, with blank input read as "0". initViews, isAmountValid and
 * getDetailText are overridable, while the other members are final. Validation stops at the first
 * failing check: account, then amount, then code group.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.ValueChecker;
import com.wellebex.winner.trades.R;

public class TradeETFshengouView extends TradeETFAbstractView {
	StockQueryRequest stockOrder;
	StockInfoRequest sellOrder;
	TextView enablePriceView;
	/**
	 * Public so code outside this class can reach the box and code group directly.
	 */
	public EditText priceAmountEdit;
	public LinkageViewGroup stockLinkage;

	public TradeETFshengouView(Context context) {
		super(context);
	}

	public TradeETFshengouView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		super.initViews();
		inflate(getContext(), R.layout.etf_shengou_view,
				this);
		enablePriceView = ((TextView) findViewById(R.id.enable_price));
		priceAmountEdit = ((EditText) findViewById(R.id.price_amount));
		stockLinkage = ((LinkageViewGroup) findViewById(R.id.LinkedGroup));
		stockLinkage.setCodeLabelText("申购代码");
		stockLinkage.setNameLabelText("股票名称");

		// Lets the base requestEnableAmount write the balance into the available-price text.
		enableView = enablePriceView;
		stockLinkage.setCodeSelectListener(new ShengouCallback(this));
	}

	@Override
	public final void setStockCode(String code) {
		stockLinkage.setCode(code);
	}

	@Override
	public final String getOrderCode() {
		return stockOrder != null ? stockOrder.getExchangeType()
				: sellOrder != null ? sellOrder.getExchangeType() : null;
	}

	@Override
	public final void setHoldingCode(String code) {
	}

	@Override
	public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.bindEditText(priceAmountEdit);
		keyBoard.bindEditText(stockLinkage.getCodeEdit());
	}

	@Override
	public final void setInputEnabled(boolean enabled) {
		stockLinkage.clearFields(enabled);
		// Unlike the subscription panel, this also clears the available-price text.
		enablePriceView.setText("");
		priceAmountEdit.setText("");
	}

	@Override
	public final boolean isInputValid() {
		boolean valid = true;
		// Each later check runs only if the earlier ones passed, so at most one error toast
		// appears.
		if (!isAccountValid())
			valid = false;
		else if ((valid) && (!isAmountValid())) {
			valid = false;
		} else if ((valid) && (!stockLinkage.validateInput())) {
			valid = false;
		}
		return valid;
	}

	/**
	 * A separate hook so a subclass can change the amount rule. A nonzero checker result is shown
	 * as a toast.
	 */
	protected boolean isAmountValid() {
		String amountStr = this.priceAmountEdit.getText().toString();
		int res = ValueChecker.validateAmount(amountStr);
		if (res != 0) {
			StringUtils.showToastById(res);

			return false;
		}
		return true;
	}

	@Override
	public final String getEntrustNo() {
		return stockOrder != null ? stockOrder.getEntrustNo()
				: sellOrder != null ? sellOrder.getEntrustNo() : null;
	}

	@Override
	public final String getStockCode() {
		return stockLinkage.getCode();
	}

	@Override
	public final String getPriceAmount() {
		String priStr = priceAmountEdit.getText().toString();
		// Blank input gives "0", and getEntrustAmount reuses this value.
		return StringUtils.isBlank(priStr) ? "0" : priStr;
	}

	@Override
	public final String getEntrustAmount() {
		return getPriceAmount();
	}

	@Override
	public final void setNote(String remark) {
	}

	@Override
	public String getDetailText() {
		String contentStr = "股票代码：" + stockLinkage.getCode();
		contentStr = contentStr + "\n股票名称:" + stockLinkage.getNameText();
		contentStr = contentStr + "\n股东账号:" + getAccount();
		// Shows the same value as both amount and quantity.
		return contentStr + "\n申购数量:" + getPriceAmount();
	}
}
