/*
 * Margin trading form on TradeMarketEntrustView, adding an optional repayment mode, a
 * contract-number spinner and a required-amount row. With repayment visible, queryContracts
 * requests contracts using a function chosen by repaymentMode. onQueryResult builds an adapter
 * from the replies' serial_no column and posts it to the UI. isRequired blocks submission while a
 * shown contract spinner has no selection.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class TradeMarginEntrustView extends TradeMarketEntrustView {
	String repaymentMode;
	String selectedContract;
	Spinner contractNoSpinner;
	LinearLayout needAmountRow;
	TextView needAmountView;
	ZiChanActionListener selectListener;
	
	public TradeMarginEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeMarginEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeMarginEntrustView(Context context) {
		super(context);
	}

	@Override
	protected final void init(Context context) {
		inflate(context, R.layout.trade_margin_entrust_view, this);
		// Inflating first lets super.initViews and the lookups below find their views.
		super.initViews();
		repaymentRow = (LinearLayout) findViewById(R.id.repayment_row); 
		repaymentLabel = (TextView) findViewById(R.id.repayment_label);
		repaymentSpinner = (Spinner) findViewById(R.id.repayment_sp);
		contractNoRow = (LinearLayout) findViewById(R.id.contract_no_row);
		contractNoLabel = (TextView) findViewById(R.id.contract_no_label);
		contractNoSpinner = (Spinner) findViewById(R.id.contract_no_sp);
		// Starting hidden and disabled makes isContractHidden true, so isRequired skips the
		// contract check until the spinner is shown and enabled.
		contractNoSpinner.setVisibility(View.GONE);
		contractNoSpinner.setEnabled(false);
		contractNoSpinner.setPrompt("选择合约编号");
		needAmountRow = (LinearLayout) findViewById(R.id.needamount_tablerow);
		needAmountView = (TextView) findViewById(R.id.needlamount);
		setRepaymentVisible(false);
		setNeedAmountVisible(false);
		// repaymentEnabled is false here, so no adapter is built; after setRepaymentVisible(true),
		// initRepaymentSpinner must run again before addRepaymentItem can add items.
		initRepaymentSpinner();
	}
	private LinearLayout repaymentRow, contractNoRow;
	private TextView repaymentLabel, contractNoLabel;
	private Spinner repaymentSpinner;
	private boolean repaymentEnabled;
	
	public final void setRepaymentVisible(boolean enabled){
		this.repaymentEnabled = enabled;
		if(this.repaymentEnabled){
			repaymentRow.setVisibility(View.VISIBLE);
			contractNoRow.setVisibility(View.VISIBLE);
		}else{
			repaymentRow.setVisibility(View.GONE);
			contractNoRow.setVisibility(View.GONE);
		}
	}
	
	public final void setNeedAmountVisible(boolean enabled){
		if(enabled){
			needAmountRow.setVisibility(View.VISIBLE);
		}else{
			needAmountRow.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final boolean isRequired(){
		boolean isTrue = super.isRequired();
		if(isTrue){
			// The base check runs first and a failure there is returned unchanged.
			if(contractNoSpinner.isShown() && contractNoSpinner.isEnabled() && contractNoSpinner.getSelectedItem()==null){
				StringUtils.showToastText("合约号不能为空！");
				isTrue = false;
			}
		}
		return isTrue;
	}
	
	/**
	 * 显示可用（可还）数量
	 */
	public final void showEnableAmount(){
		enableView.setVisibility(View.VISIBLE);
	}
	
	public final void setNeedAmount(String needAmount){
		needAmountView.setText(needAmount);
	}
	
	/**
	 * Gives "" when repayment is off; with repayment on and nothing selected it is null.
	 */
	public final String loadAccounts() {
		String contractNo = "";
		if(repaymentEnabled){
			contractNo = (String) contractNoSpinner.getSelectedItem();
		}
		return contractNo;
	}
	
	private ArrayAdapter<String> repaymentAdapter;
	ArrayAdapter<String> contractAdapter;
	public final void initRepaymentSpinner(){
		if(repaymentEnabled){
			repaymentAdapter = new ArrayAdapter<String>(this.getContext(), android.R.layout.simple_spinner_item);
			repaymentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			repaymentSpinner.setAdapter(repaymentAdapter);
			repaymentSpinner.setOnItemSelectedListener(new MarginEntrustSpinnerListener(this));
		}
	}
	
	public final void addRepaymentItem(String item){
		if(this.repaymentEnabled){
			repaymentAdapter.add(item);
		}
	}
	
	public final void setSelectListener(ZiChanActionListener listener){	
		this.selectListener = listener;
	}
	
	@Override
	protected final void onQueryResult(ProtocolMessage message) {
		// Only replies to the two contract queries are handled; an empty reply leaves the existing
		// adapter and spinner untouched.
		if(706 == message.getFunctionId() || 720 == message.getFunctionId()){
			ResponsePacket reader = new ResponsePacket(message.getBody());
			if (reader.getRowCount() > 0) {
				contractAdapter = new ArrayAdapter<String>(
						this.getContext(), android.R.layout.simple_spinner_item);
				contractAdapter
						.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				for (int i = 0; i < reader.getRowCount(); i++) {
					reader.setRowIndex(i);
					String serialNo = reader.getString("serial_no");
					contractAdapter.add(serialNo);
				}
				// The adapter is applied by a task posted to the view's message queue.
				post(new MarginEntrustAdapterTask(this,reader));
			}
		}
		
	}
	
	public final boolean queryContracts(){
		if(repaymentEnabled){
			int type = 720;
			// "rq" selects 706 and "rz" selects 720; any
			// other mode value uses 720.
			if("rq".equals(repaymentMode)){
				type = 706;
			}else if("rz".equals(repaymentMode)){
				type = 720;
			}
			// The query always uses type 112 with query_type "0"; with repayment off nothing is
			// sent, and true is returned either way.
			QueryResult reader = new QueryResult(112, type);
			reader.setParam("query_type", "0");
			TradeRequests2.sendRequestLogged(reader, requestCallback, false);
		}
		return true;
	}
	
	public final void setRepaymentMode(String value){
		this.repaymentMode = value;
	}
	
	public final boolean isContractHidden(){
		return !contractNoSpinner.isShown() || !contractNoSpinner.isEnabled();
	}
	
	@Override
	public final void setSubmitEnabled(boolean submitEnable) {
		super.setSubmitEnabled(submitEnable);
		// Applies when the contract spinner is hidden and the repayment spinner is missing, has no
		// selection, or is not on the auto option.
		if(isContractHidden() && (repaymentSpinner == null || repaymentSpinner.getSelectedItem() == null|| !repaymentSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.rr_huan_kuan_fang_shi_auto)))){
			// When both rows are shown the later "--" overwrites "0.00"; a shown repayment spinner
			// with a hidden need-amount row leaves "0.00".
			if(repaymentSpinner != null && repaymentSpinner.isShown()){
				needAmountView.setText("0.00");
			}
			if(needAmountRow != null && needAmountRow.isShown()){
				needAmountView.setText("--");
			}
		}
	}
}
