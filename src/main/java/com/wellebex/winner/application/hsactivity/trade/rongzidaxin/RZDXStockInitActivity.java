/*
 * Drives a loan-entry screen. onReady sends a product query (SrpProductInfo, kind "1", funder
 * "2"), and onSpecialPacket takes the fee rate and day count from its reply, then calls
 * onAfterQuery. onAfterQuery sends margin-ratio requests. onSecondPacket fills the limits from the
 * first reply and the pledge quantity from later ones. firstRequest and firstResult carry this
 * first-versus-later state between the request builder and the reply handler, and onReady and
 * clearInput reset both. Submitting validates the amount and pledge quantity and then asks for
 * confirmation in a dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.client.core.net.packet.trade.repurchase.SrpProductInfo;
import com.wellebex.trade.query2.MarginRatioRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RZDXStockInitActivity extends RZDXTradeBaseActivity {

	/**
	 * Stays true until onAfterQuery sends its first margin-ratio request; that first request
	 * carries a back date and no amount, and later ones carry the typed amount.
	 */
	boolean firstRequest = true;
	/**
	 * Stays true until onSecondPacket has read one row; that row fills the limit fields, and every
	 * row after it fills the pledge quantity.
	 */
	boolean firstResult = true;
	String tempString = "";
	/**
	 * Day count from the latest product reply, sent with every margin-ratio request; it is empty
	 * until onSpecialPacket sets it.
	 */
	String srpKindDays = "";
	/**
	 * Repurchase value from the most recent non-first margin-ratio row.
	 */
	String lastReturnValue = "";

	@Override
	public void onWellebexCreate(Bundle bundle) {
		setContentView(R.layout.trade_stock_init_activity);
		super.onWellebexCreate(bundle);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		firstSpinner = (Spinner) findViewById(R.id.zijin_use_sp);
		stockCodes.add("新股申购");
		stockCodes.add("用途不限");
		fillSpinner(stockCodes, firstSpinner);
		// Index 1 is the second entry added above, so the screen opens on that entry.
		firstSpinner.setSelection(1);
		amountEditText = (EditText) findViewById(R.id.price_et);
		upImageView = (ImageView) findViewById(R.id.price_sub);
		downImageView = (ImageView) findViewById(R.id.price_add);
		upImageView.setOnClickListener(submitClickListener);
		downImageView.setOnClickListener(submitClickListener);
		priceTextView = (TextView) findViewById(R.id.zhiya_number);
		amountEditText.addTextChangedListener(new InitAmountTextWatcher(this));
		secondSoftKeyBoard.attach(amountEditText);
		maxCountTextView = (TextView) findViewById(R.id.max_zhiya_number);
		profitTextView = (TextView) findViewById(R.id.able_jiekuan);
		feeTextView = (TextView) findViewById(R.id.rongzi_rate);
		limitTextView = (TextView) findViewById(R.id.lvyue_rate);
	}

	@Override
	protected final void onReady() {
		// Resetting both flags makes the next margin-ratio exchange start over with a first
		// request and a first reply.
		firstRequest = true;
		firstResult = true;
		amountEditText.setText("");
		amountEditText.requestFocus();
		priceTextView.setText("");
		maxCountTextView.setText("");
		profitTextView.setText("");
		SrpProductInfo srpProductInfo = new SrpProductInfo();
		srpProductInfo.setStockAccount(lastStockCode);
		srpProductInfo.setSrpKind("1");
		srpProductInfo.setFunderNo("2");
		// onSpecialPacket reads replies of this type and then calls onAfterQuery.
		TradeRequests2.sendCommandNoForce(srpProductInfo, networkCallback);
	}

	@Override
	protected final void onAfterQuery() {
		MarginRatioRequest marginRatioRequest = new MarginRatioRequest();
		marginRatioRequest.setStockAccount(lastStockCode);
		marginRatioRequest.setStockCode(currentStock.getCode());
		marginRatioRequest.setFunderNo("2");
		marginRatioRequest.setParameter("action_in", "1");
		marginRatioRequest.setParameter("srp_kind_days", srpKindDays);
		marginRatioRequest.setJoinContractId("");
		// The amount is attached only after the first request, because the first one asks for the
		// limits alone.
		if (!firstRequest) {
			marginRatioRequest.setEntrustBalance(amountEditText.getText().toString());
		}

		// The first call always sends; later calls send only when an amount is typed, so an empty
		// field sends nothing.
		if (firstRequest) {
			firstRequest = false;
			marginRatioRequest.setDateBack(srpKindDays);
			TradeRequests2.sendCommandLogged(marginRatioRequest, networkCallback, false);
		} else if (amountEditText.getText().length() > 0 && !firstRequest) {
			TradeRequests2.sendCommandLogged(marginRatioRequest, networkCallback, false);
		}
	}

	@Override
	protected final void clearInput() {
		super.clearInput();
		// Dropping the stock and resetting both flags means the next stock starts with a fresh
		// first request; getPageName and onAfterQuery read currentStock, so a stock must be chosen
		// again before they run.
		currentStock = null;
		firstRequest = true;
		firstResult = true;
		codeEditText.requestFocus();
		amountEditText.setText("");
		priceTextView.setText("");
		profitTextView.setText("");
		feeTextView.setText("");
		limitTextView.setText("");
		maxCountTextView.setText("");
	}

	@Override
	protected final String getPageName() {
		String text = "";
		// Builds the confirmation text as one label:value line each for fund use, stock code,
		// stock name, loan amount and pledge quantity.
		text += "资金用途" + ":" + stockCodes.get(firstSpinner.getSelectedItemPosition());
		text += "\n" + "股票代码" + ":" + currentStock.getCode().toString();
		text += "\n" + "股票名称" + ":" + nameTextView.getText().toString();
		String key = "借款金额";
		text += "\n" + key + ":" + amountEditText.getText().toString();
		key = "质押数量";
		text += "\n" + key + ":" + priceTextView.getText().toString();
		return text;
	}

	@Override
	protected final void onDataLoaded() {
		// The dialog opens only when every check passes; each failed check has already shown its
		// own toast.
		if (checkInput())
			new AlertDialog.Builder(this).setTitle("交易确认").setMessage(getPageName()).setPositiveButton("确定", new InitConfirmListener(this))
					.setNegativeButton("取消", new InitDialogCancelListener(this)).show();
	}

	@Override
	protected final boolean checkInput() {
		if (super.checkInput()) {
			if (amountEditText.getText().toString().length() <= 0) {
				StringUtils.showToast("输入金额不能为空");
				return false;
			}
			if (StringUtils.isNumeric(amountEditText.getText().toString())) {
				// The amount formatted with zero decimals must end in "00", so a formatted 1300
				// passes and 1250 is rejected.
				if (!StringUtils.formatDecimal(0, amountEditText.getText().toString()).endsWith("00")) {
					StringUtils.showToast("最小变动单位为100元");
					return false;
				}
			} else {
				// A non-numeric amount shows the toast and fails the check.
				StringUtils.showToast("最小变动单位为100元");
				return false;
			}

			// The pledge quantity comes from a later margin-ratio reply; an empty value or "0"
			// means no usable quote for the amount.
			if (priceTextView.getText().toString().length() == 0) {
				StringUtils.showToast("质押数量不能为空");
				return false;
			} else {
				if (priceTextView.getText().toString().equals("0")) {
					StringUtils.showToast("质押数量不正确");
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	protected final void queryData() {
		// Sets 403 as the order function id before querying holdings for the code.
		orderFunctionId = 403;
		TradeRequests2.queryHoldingsByCode(networkCallback, "", false);
	}

	@Override
	protected final void onSecondPacket(ProtocolMessage protocolMessage) {
		MarginRatioRequest response = new MarginRatioRequest(protocolMessage.getData());
		response.beforeFirst();
		// If the first reply has several rows, only its first row fills the limits and the
		// remaining rows go to the else branch.
		while (response.next()) {
			// the first answer carries the limits, later ones the pledge amount
			if (firstResult) {
				if (maxCountTextView != null)
					maxCountTextView.setText(StringUtils.formatDecimal(0, response.getMaxPledgeAmount()));
				if (profitTextView != null)
					profitTextView.setText(response.getAvailableLoan());
				if (limitTextView != null) {
					// Double.parseDouble throws on a null or non-numeric guarantee rate, which
					// ends the loop.
					limitTextView.setText(StringUtils.formatRate(Double.parseDouble(response.getGuaranteeRate())));
				}
				firstResult = false;
			} else {
				if (priceTextView != null)
					priceTextView.setText(StringUtils.formatDecimal(0, response.getString("entrust_amount")));
				lastReturnValue = response.getRepurchaseValue();
			}

		}
	}

	@Override
	protected final void onSpecialPacket(ProtocolMessage protocolMessage) {
		SrpProductInfo response = new SrpProductInfo(protocolMessage.getData());
		response.beforeFirst();
		// Each row overwrites the fee text and the day count, so when there are several rows the
		// last one wins.
		while (response.next()) {
			feeTextView.setText(StringUtils.formatRate(Double.parseDouble(response.getRate())));
			srpKindDays = response.getSrpKindDays();
		}
		// This runs even when the reply has no rows, in which case srpKindDays keeps its earlier
		// value.
		onAfterQuery();
	}
}
