/*
 * An ETF redemption panel reusing the subscription layout. It hides the available-price row and
 * shows a redeemable-portion row instead. Its own listeners replace the base spinner listener and
 * handle code selection. queryRedeemable sends a redeemable-quantity query, and ShuhuiHandler
 * receives the reply. The amount box is checked locally by parsing it as a number rather than
 * through ValueChecker.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.sdk.packet.data.biz.trade.etf.EtfRedeemableQuery;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class TradeETFshuhuiView extends TradeETFAbstractView {
	/**
	 * Not assigned in this class. It gates queryRedeemable and supplies the exchange type and
	 * stock code.
	 */
	StockQueryRequest holdingOrder;
	StockInfoRequest sellOrder;
	TextView enableRedeemPortionView;
	EditText redeemAmountEdit;
	LinkageViewGroup stockLinkage;
	/**
	 * Created after the base constructor has run initViews, so it is not available during
	 * initViews and is only read later by queryRedeemable.
	 */
	Handler queryHandler = new ShuhuiHandler(this);

	private TableRow enablePriceRow;
	private TableRow portionRow;

	// 按当前代码查询可赎回数量
	static void queryRedeemable(TradeETFshuhuiView view) {
		String code = view.stockLinkage.getCode();
		if (code != null && code.length() > 0 && view.holdingOrder != null) {
			EtfRedeemableQuery query = new EtfRedeemableQuery();
			query.setRequestNo(103);
			query.setStockAccount(view.getAccount());
			query.setExchangeType(view.holdingOrder.getExchangeType());
			query.setStockCode(view.holdingOrder.getStockCode());
			// The configured entrust property is used when present; empty or missing config falls
			// back to "N".
			String entrustProp = AppContext.getInstance().getConfig().getValue("etf_available_redemption_entrust_prop");
			if (!StringUtils.isEmpty((CharSequence) entrustProp)) {
				query.setEntrustProp(entrustProp);
			} else {
				query.setEntrustProp("N");
			}
			query.setQueryType("2");
			// The reply goes to queryHandler rather than a callback.
			TradeRequests2.sendRequest(query, view.queryHandler);
		}
	}

	public TradeETFshuhuiView(Context context) {
		super(context);
	}

	public TradeETFshuhuiView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		inflate(getContext(), R.layout.etf_shengou_view,
				this);
		enablePriceRow = (TableRow) findViewById(R.id.enable_price_row);
		// Hidden because redemption shows a portion instead of a money balance.
		enablePriceRow.setVisibility(View.GONE);

		redeemAmountEdit = ((EditText) findViewById(R.id.price_amount));
		stockLinkage = ((LinkageViewGroup) findViewById(R.id.LinkedGroup));
		stockLinkage.setCodeLabelText("赎回代码");
		stockLinkage.setNameLabelText("股票名称");

		portionRow = (TableRow) findViewById(R.id.enable_shuhui_portion_row);
		portionRow.setVisibility(View.VISIBLE);
		enableRedeemPortionView = (TextView) findViewById(R.id.enable_shuhui_portion);
		// Replaces the listener installed by super.initViews, so account changes reach this
		// panel's own listener instead.
		accountSpinner.setOnItemSelectedListener(new ShuhuiSelectionListener(this));

		stockLinkage.setCodeSelectListener(new ShuhuiCallback(this));

	}

	@Override
	public final void setStockCode(String code) {
		stockLinkage.setCode(code);
	}

	@Override
	public final String getOrderCode() {
		return holdingOrder != null ? holdingOrder.getExchangeType()
				: sellOrder != null ? sellOrder.getExchangeType() : null;
	}

	@Override
	public final void setHoldingCode(String code) {
	}

	@Override
	public final void bindKeyBoard(MySoftKeyBoard keyBoard) {
		keyBoard.bindEditText(redeemAmountEdit);
		keyBoard.bindEditText(stockLinkage.getCodeEdit());
	}

	@Override
	public final void setInputEnabled(boolean enabled) {
		stockLinkage.clearFields(enabled);
		redeemAmountEdit.setText("");
		// Also clears the redeemable portion so that an old query result does not stay visible.
		enableRedeemPortionView.setText("");
	}

	@Override
	public final boolean isInputValid() {
		boolean valid = true;
		if (!isAccountValid())
			valid = false;
		else if ((valid) && (!isRedeemAmountValid())) {
			valid = false;
		} else if ((valid) && (!stockLinkage.validateInput())) {
			valid = false;
		}
		return valid;
	}

	/**
	 * Empty text, or a magnitude below 0.0001, fails; for example "0.00005" counts as zero. Values
	 * of -0.0001 or lower count as negative, and unparsable text such as "1a" counts as an error.
	 * The first message found is shown as a toast.
	 */
	private boolean isRedeemAmountValid() {
		String priceStr = redeemAmountEdit.getText().toString();
		int msg = 0;
		if (StringUtils.isEmpty((CharSequence) priceStr)) {
			msg = R.string.amountisnull;
		} else {
			Double amount = 0d;
			try {
				amount = Double.parseDouble(priceStr);
				if (amount > -0.0001d && amount < 0.0001d) {
					msg = R.string.amountiszero;
				} else if (amount <= -0.0001d) {
					msg = R.string.amountisnegative;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				msg = R.string.amountiserror;
			}
		}
		if (msg != 0) {
			StringUtils.showToastById(msg);
		} else {
			return true;
		}

		return false;
	}

	@Override
	public final String getEntrustNo() {
		// Prefers holdingOrder and falls back to sellOrder.
		return holdingOrder != null ? holdingOrder.getEntrustNo()
				: sellOrder != null ? sellOrder.getEntrustNo() : null;
	}

	@Override
	public final String getStockCode() {
		return stockLinkage.getCode();
	}

	@Override
	public final String getPriceAmount() {
		return redeemAmountEdit.getText().toString();
	}

	@Override
	public final void setNote(String remark) {
	}

	@Override
	public final String getEntrustAmount() {
		// Returns the same box as getPriceAmount.
		return redeemAmountEdit.getText().toString();
	}

	@Override
	public final String getDetailText() {
		String contentStr = "股票代码：" + stockLinkage.getCode();
		contentStr = contentStr + "\n股票名称:" + stockLinkage.getNameText();
		contentStr = contentStr + "\n股东账号:" + getAccount();
		return contentStr + "\n赎回数量:" + getEntrustAmount();
	}
}
