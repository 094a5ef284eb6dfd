/*
 * Drives a pledge-entry screen laid out like RZDXStockInitActivity, but with funder "1" and a term
 * chosen by the user. onReady empties the term list and sends a product query, and onSpecialPacket
 * turns each reply row into a "<days> <description>" entry of secondSpinner. onAfterQuery sends
 * margin-ratio requests using the selected term's days: the first is dated today and carries no
 * amount, and later ones carry the typed amount. onSecondPacket fills the limits and repurchase
 * value from the first reply and the pledge quantity from later ones. handleEntrustResult reports
 * the order and clears the form on success.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.client.core.net.packet.trade.repurchase.SrpProductInfo;
import com.wellebex.trade.query2.MarginRatioRequest;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RZDXStockZhiyaActivity extends RZDXTradeBaseActivity {

	/**
	 * Stays true until onAfterQuery sends its first margin-ratio request, which carries the
	 * current date and no amount.
	 */
	boolean firstRequest = true;
	/**
	 * Stays true until onSecondPacket reads its first row; onReady and clearInput set it back to
	 * true.
	 */
	boolean firstResult = true;
	String tempString = "";

	@Override
	public void onWellebexCreate(Bundle bundle) {

		setContentView(R.layout.trade_stock_zhiya_activity);
		super.onWellebexCreate(bundle);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		firstSpinner = (Spinner) findViewById(R.id.zijin_use_sp);
		stockCodes.add("新股申购");
		fillSpinner(stockCodes, firstSpinner);
		// Only one fund-use entry is added, so index 0 is the only choice.
		firstSpinner.setSelection(0);
		secondSpinner = (Spinner) findViewById(R.id.datelimit_sp);
		// directions holds the term entries; it keeps its contents until onReady or clearInput
		// empties it and onSpecialPacket refills it.
		fillSpinner(directions, secondSpinner);

		amountEditText = (EditText) findViewById(R.id.number_et);
		secondSoftKeyBoard.attach(amountEditText);
		upImageView = (ImageView) findViewById(R.id.price_sub);
		downImageView = (ImageView) findViewById(R.id.price_add);
		upImageView.setOnClickListener(submitClickListener);
		downImageView.setOnClickListener(submitClickListener);
		priceTextView = (TextView) findViewById(R.id.zhiya_number);
		availableTextView = (TextView) findViewById(R.id.gouhui);
		maxCountTextView = (TextView) findViewById(R.id.max_zhiya_number);
		profitTextView = (TextView) findViewById(R.id.able_jiekuan);

		amountEditText.addTextChangedListener(new ZhiyaAmountTextWatcher(this));
		secondSoftKeyBoard.attach(amountEditText);
		// The selected term feeds the srp_kind_days parameter in onAfterQuery.
		secondSpinner.setOnItemSelectedListener(new ZhiyaSpinnerSelectListener(this));
	}

	@Override
	protected final void onAfterQuery() {
		// A term must be selected in secondSpinner before this runs, because its position indexes
		// directions directly; for example, an entry "30 text" sends "30" as the day count.
		MarginRatioRequest marginRatioRequest = new MarginRatioRequest();
		marginRatioRequest.setStockAccount(lastStockCode);
		marginRatioRequest.setStockCode(currentStock.getCode());
		marginRatioRequest.setFunderNo("1");
		marginRatioRequest.setParameter("action_in", "1");
		marginRatioRequest.setJoinContractId("");
		// spinner entries read "<days> <description>"
		marginRatioRequest.setParameter("srp_kind_days", directions.get(secondSpinner.getSelectedItemPosition()).split(" ")[0]);
		if (!firstRequest) {
			marginRatioRequest.setEntrustBalance(amountEditText.getText().toString());
		}

		// Unlike RZDXStockInitActivity, the first request is dated with the current date instead
		// of the day count; later calls send only when an amount is typed.
		if (firstRequest) {
			firstRequest = false;
			marginRatioRequest.setDateBack(StringUtils.getCurrentDate());
			TradeRequests2.sendCommandLogged(marginRatioRequest, networkCallback, false);
		} else if (amountEditText.getText().length() > 0 && !firstRequest) {
			TradeRequests2.sendCommandLogged(marginRatioRequest, networkCallback, false);
		}
	}

	@Override
	protected final void onReady() {
		firstRequest = true;
		firstResult = true;
		amountEditText.setText("");
		amountEditText.requestFocus();
		priceTextView.setText("");
		maxCountTextView.setText("");
		profitTextView.setText("");
		// The term list is emptied before the product query so that the reply's entries are not
		// appended to those of the previous stock.
		directions.clear();
		fillSpinner(directions, secondSpinner);

		SrpProductInfo srpProductInfo = new SrpProductInfo();
		srpProductInfo.setStockAccount(lastStockCode);
		srpProductInfo.setSrpKind("1");
		srpProductInfo.setFunderNo("1");
		// onSpecialPacket reads replies of this type and rebuilds the term spinner.
		TradeRequests2.sendCommandNoForce(srpProductInfo, networkCallback);
	}

	@Override
	protected final void onDataLoaded() {
		if (checkInput())
			new AlertDialog.Builder(this).setTitle("交易确认").setMessage(getPageName()).setPositiveButton("确定", new ZhiyaConfirmListener(this))
					.setNegativeButton("取消", new ZhiyaDialogCancelListener(this)).show();
	}

	@Override
	protected final String getPageName() {
		String text = "";
		// currentStock must be set here, because the code line reads it directly.
		text += "资金用途" + ":" + stockCodes.get(firstSpinner.getSelectedItemPosition());
		text += "\n" + "股票代码" + ":" + currentStock.getCode().toString();
		text += "\n" + "股票名称" + ":" + nameTextView.getText().toString();
		text += "\n" + "借款金额" + ":" + amountEditText.getText().toString();
		text += "\n" + "质押数量" + ":" + priceTextView.getText().toString();
		return text;
	}

	@Override
	protected final void clearInput() {
		super.clearInput();
		codeEditText.requestFocus();
		currentStock = null;
		firstRequest = true;
		firstResult = true;
		// With the terms emptied, onAfterQuery has no entry to select until the next product reply
		// arrives.
		directions.clear();
		fillSpinner(directions, secondSpinner);
		amountEditText.setText("");
		priceTextView.setText("");
		profitTextView.setText("");
		maxCountTextView.setText("");
		availableTextView.setText("");
	}

	@Override
	protected final boolean checkInput() {
		if (super.checkInput()) {
			// The null check on the field runs before its text is read.
			if ((amountEditText == null) || (amountEditText.getText().toString().length() <= 0)) {
				StringUtils.showToast("输入金额不能为空");
				return false;
			}

			if (StringUtils.isNumeric(amountEditText.getText().toString())) {
				// The amount formatted with zero decimals must end in "00", so a formatted 2000
				// passes and 2050 fails.
				if (!StringUtils.formatDecimal(0, amountEditText.getText().toString()).endsWith("00")) {
					StringUtils.showToast("最小变动单位为100元");
					return false;
				}
			} else {
				// Non-numeric input shows the toast and returns false before the pledge-amount
				// checks.
				StringUtils.showToast("最小变动单位为100元");
				return false;
			}

			// An empty or "0" pledge quantity means no later margin-ratio reply has quoted the
			// amount.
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
		while (response.next()) {
			// the first answer carries the limits, later ones the pledge amount
			if (firstResult) {
				if (maxCountTextView != null)
					maxCountTextView.setText(StringUtils.formatDecimal(0, response.getMaxPledgeAmount()));
				if (profitTextView != null)
					profitTextView.setText(response.getAvailableLoan());
				// This screen shows the repurchase value from the first reply instead of keeping
				// it from later ones.
				if (availableTextView != null)
					availableTextView.setText(response.getRepurchaseValue());
				firstResult = false;
			} else {
				if (priceTextView != null)
					priceTextView.setText(StringUtils.formatDecimal(0, response.getString("entrust_amount")));
			}

		}
	}

	@Override
	protected final void handleEntrustResult(ProtocolMessage msg) {
		BaseRequest deal_entrust = new BaseRequest(msg.getData());
		// An empty or "0" error number counts as success; success shows the entrust_no field and
		// clears the form, while failure shows the error info and keeps the input.
		if (StringUtils.isEmpty(deal_entrust.getErrorNo()) || "0".equals(deal_entrust.getErrorNo())) {
			StringUtils.showMessage(this, "" + "委托成功，委托编号：" + deal_entrust.getString("entrust_no") + "。");
			clearInput();
		} else {
			StringUtils.showMessage(this, "" + "委托失败。" + deal_entrust.getErrorInfo());
		}
	}

	@Override
	protected final void onSpecialPacket(ProtocolMessage protocolMessage) {
		SrpProductInfo response = new SrpProductInfo(protocolMessage.getData());
		// The array is sized by the row count so that each row has a slot; it serves only to build
		// the entries.
		String[] s = new String[response.getRowCount()];
		int i = 0;
		response.beforeFirst();
		while (response.next()) {
			s[i] = response.getSrpKindDays();
			// Entries are appended, so the list keeps growing unless onReady or clearInput has
			// emptied it first.
			directions.add(s[i] + " " + response.getKindDescription());
			i++;
		}
		// The spinner is refilled from the whole list after all rows are read.
		fillSpinner(directions, secondSpinner);
	}
}
