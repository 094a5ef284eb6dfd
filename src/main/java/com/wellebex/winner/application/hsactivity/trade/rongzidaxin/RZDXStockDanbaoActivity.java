/*
 * Form for adding collateral ("1") or adding pledged securities (any other "type") to an existing
 * repurchase contract. initViews binds the inputs and queries the funder's contracts.
 * onQueryPacket keeps the main contracts of this funder type in parallel lists and fills the
 * contract spinner. onAfterQuery asks for margin data on the chosen stock and contract, and
 * onSecondPacket writes the reply into the info fields. onDataLoaded validates the input and opens
 * a confirm dialog built by getPageName.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.trade.query2.MarginRatioRequest;
import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RZDXStockDanbaoActivity extends RZDXTradeBaseActivity {
	
	/**
	 * Label shown as the operation type in the confirm message.
	 */
	String operationType;
	
	/**
	 * Set back to true whenever clearInput runs.
	 */
	boolean refreshPending = true;
	
	String defaultValue = "0";
	
	/**
	 * Replaced by the "type" extra; it selects the label, is sent as funder_no, and filters
	 * contracts in onQueryPacket. It must be non-null, because equals is called on it.
	 */
	String bizType = "1";
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_stock_buchongzhiya_activity);
		super.onWellebexCreate(savedInstanceState);
		bizType = getIntent().getStringExtra("type");
		//1. 补充担保品  2补充质押(补券)
		if (bizType.equals("1")) {
			operationType = "补充担保品";
		} else {
			operationType = "补充质押(补券)";
		}
		
	}

	@Override
	protected final void initViews() {
		super.initViews();
		amountEditText = (EditText) findViewById(R.id.number_et);
		upImageView = (ImageView) findViewById(R.id.price_sub);
		downImageView = (ImageView) findViewById(R.id.price_add);
		upImageView.setOnClickListener(submitClickListener);
		downImageView.setOnClickListener(submitClickListener);
		availableTextView = (TextView) findViewById(R.id.dateback);
		accountSpinner = (Spinner) findViewById(R.id.guanlian_sp);
		//可质押证券数量
		marketTextView = (TextView) findViewById(R.id.able_zhiya);
		accountSpinner.setOnItemSelectedListener(new DanbaoSpinnerSelectListener(this));
		amountEditText.setOnFocusChangeListener(new DanbaoFocusChangeListener(this));
		secondSoftKeyBoard.attach(amountEditText);
		feeTextView = (TextView) findViewById(R.id.shuLiang);
		limitTextView = (TextView) findViewById(R.id.rongzi_rate);
		ContractRecordQuery query = new ContractRecordQuery();
		query.setSrpKind("1");
		query.setQueryType("1");
		query.addParam("funder_no", bizType);
		// The contract list is requested as soon as the views exist, with the funder number
		// narrowing the results.
		TradeRequests2.sendRequest(query, networkCallback, false);
	}
	
	@Override
	protected final void onReady() {
		amountEditText.setText("");
		amountEditText.requestFocus();
		availableTextView.setText("");
		marketTextView.setText("");
		limitTextView.setText("");
		feeTextView.setText("");
		// After the fields are cleared, the margin data is requested again for the current
		// selection.
		onAfterQuery();
	}
	
	@Override
	protected final String getPageName() {
		// The spinner position indexes priceTypes directly; this holds because onQueryPacket
		// clears the list and fills the spinner from it.
		String message = "关联合同号:" + priceTypes.get(accountSpinner.getSelectedItemPosition());
		message += "\n操作类别:" + operationType;
		message += "\n股票代码:" + currentStock.getCode().toString();
		message += "\n股票名称:" + nameTextView.getText().toString();
		message += "\n质押数量:" + amountEditText.getText().toString();
		return message;
	}

	@Override
	protected final void clearInput() {
		super.clearInput();
		currentStock = null;
		// A cleared form has no stock, so onAfterQuery sends no margin request until a stock is
		// chosen again.
		refreshPending = true;
		codeEditText.requestFocus();
		marketTextView.setText("");
		limitTextView.setText("");
		feeTextView.setText("");
		amountEditText.setText("");
		availableTextView.setText("");
	}

	@Override
	protected final void onDataLoaded() {
		if (checkInput()) {
			// The dialog opens only when checkInput passes.
			new AlertDialog.Builder(this).setTitle("交易确认").setMessage(getPageName()).setPositiveButton("确定", new DanbaoSubmitListener(this)).setNegativeButton("取消", new DanbaoDialogCancelListener(this)).show();
		}
	}
	
	@Override
	protected final void onAfterQuery() {
		//判断当前是否有关联合同号
		if(directions.size() > 0 && priceTypes.size() > 0){
			if (!(currentStock == null)) {//判断当前的股票是否为空
				MarginRatioRequest request = new MarginRatioRequest();
				request.setLastStockCode(lastStockCode);
				request.setStockCode(currentStock.getCode());
				request.setFunderNo(bizType);
				String makeSureAmount = amountEditText.getText().toString();
				// An empty amount is sent as "0", so margin data can load before a quantity is
				// typed.
				request.setEntrustAmount(makeSureAmount.length() != 0? makeSureAmount : "0");
				request.addParam("action_in","1");
				request.setJoinContractId(priceTypes.get(accountSpinner.getSelectedItemPosition()));
				// The contract id and back date come from the same spinner position, because
				// onQueryPacket adds them together.
				request.setDateBack(directions.get(accountSpinner.getSelectedItemPosition()));
				request.setQueryFlag("0");
				TradeRequests2.sendRequest(request, networkCallback, false);
			}
		}else{
			StringUtils.showMessage("当前没有关联合同号");
		}
	}
	
	@Override
	protected final boolean checkInput() {
		//判断当前是否有关联合同号
		if (super.checkInput()) {
			// Checks run in order: the superclass checks, then a non-empty amount, then at least
			// one contract. The first failure shows its message and returns false.
			if (amountEditText.getText().toString().length() == 0) {
				StringUtils.showMessage("委托数量不能为空");
			} else if (priceTypes.size() == 0) {
				StringUtils.showMessage("当前没有关联合同号");
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	protected final void queryData() {
		// orderFunctionId is set before the query is sent through networkCallback.
		orderFunctionId = 403;
		TradeRequests2.sendQuery(networkCallback, "", false);
	}
	
	@Override
	protected final void onQueryPacket(ProtocolMessage message) {
		// Cleared before refilling, so a repeated reply does not duplicate the spinner entries.
		priceTypes.clear();
		directions.clear();
		accountList.clear();
		ContractRecordQuery request = new ContractRecordQuery(message.getPayload());
		// Cursor loop: beforeFirst resets the cursor, and nextRow moves to each row until none
		// remain.
		for(request.beforeFirst(); request.nextRow(); ){
			// Keeps only primary contracts (join id equals contract id) whose funder number is
			// bizType.
			if (request.getJoinContractId().equals(request.getContractId())&&request.getFunderNo().equals(bizType)) {
				priceTypes.add(request.getJoinContractId());
				directions.add(request.getDateBack());
				// The margin alert ratio is stored at the same index as the contract id;
				// onSecondPacket reads it back for the selected contract.
				accountList.add(request.getMarginAlertRatio());
				shareholderList.add(request.getEntrustBalance());
				marketList.add(request.getExchangeType());
			}
		}
		if (accountSpinner != null) {
			// An empty filtered list shows the no-contract message, and the spinner is still
			// filled, but with nothing.
			if(priceTypes.size() == 0){
				StringUtils.showMessage("当前没有关联合同号");
			}
			fillSpinner(priceTypes, accountSpinner);	
		}
	}
	
	@Override
	protected final void onSecondPacket(ProtocolMessage message) {
		MarginRatioRequest marginRatioRequest = new MarginRatioRequest(message.getPayload());
		for(marginRatioRequest.beforeFirst(); marginRatioRequest.nextRow();) {

			if (marketTextView != null) {
				// Each row overwrites the fields, so with several rows the last one is shown.
				marketTextView.setText(StringUtils.formatWithScale(0, marginRatioRequest.getEnableAmount()));
			}
			if (limitTextView != null) {
				// The ratio text goes through Double.parseDouble, which throws
				// NumberFormatException on text that is not a number.
				double ratio = Double.parseDouble(marginRatioRequest.getRatio());
				limitTextView.setText(StringUtils.formatDouble(ratio));
			}
			if (availableTextView != null) {
				availableTextView.setText(marginRatioRequest.getBackDate());
			}
			if (feeTextView != null) {
				// Shows the selected contract's margin alert ratio from accountList, not a value
				// from this reply.
				double ratio = Double.parseDouble(accountList.get(accountSpinner.getSelectedItemPosition()));
				feeTextView.setText(StringUtils.formatDouble(ratio));
			}

		}

	}
}
