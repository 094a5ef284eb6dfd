/*
 * Entry form for a contract-based order with a stock account, code, name, date, trade type,
 * amount, start and end dates, and rows showing the enable balance and rate. onInit inflates its
 * own layout, fills the account spinner from TradeAccountHelper and offers T+0, T+1 and mixed mode
 * as trade types. Widgets are handed out by field name through getTextView, findTableRow and
 * findSpinner. Spinner choices come back through onItemSelected: the type choice turns the date
 * fields on or off, and a date choice is reported as a step to the base view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.trades.R;

public class ConventionRqEntrustView extends TradeEntrustMainView {

	public ConventionRqEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConventionRqEntrustView(Context context) {
		super(context);
	}

	@Override
	protected void onInit() {
		super.onInit();
		
		LayoutInflater mInflater = LayoutInflater.from(getContext());
		// Inflates into this view itself, so the findViewById calls below can find the child
		// widgets.
		mInflater.inflate(R.layout.convention_rq_entrust_view, this);		
		
		stockAccountSpinner = (Spinner)this.findViewById(R.id.trade_stockaccount);
		codeEdit = (EditText)this.findViewById(R.id.trade_code);
		nameText = (TextView)this.findViewById(R.id.trade_name);
		dateSpinner = (Spinner)this.findViewById(R.id.trade_date);
		typeSpinner = (Spinner)this.findViewById(R.id.trade_type);
		amountEdit = (EditText)this.findViewById(R.id.trade_amount);	
		startDateEdit = (EditText)this.findViewById(R.id.trade_startdate);	
		endDateEdit = (EditText)this.findViewById(R.id.trade_enddate);	
		enableBalanceText = (TextView)this.findViewById(R.id.trade_enable_amount);	
		rateText = (TextView)this.findViewById(R.id.trade_rate);	
		enableRow = (TableRow)this.findViewById(R.id.trade_enable_amount_row);	
		rateRow = (TableRow)this.findViewById(R.id.trade_rate_row);	
		
		this.addTextWatcher(codeEdit, 3);
		this.addTextWatcher(amountEdit, 1);

		// 股东代码
		ArrayAdapter<CharSequence> adapter = TradeAccountHelper.buildMarketAdapter(getContext());
		stockAccountSpinner.setAdapter(adapter);		
		
		// 交易类型
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
				getContext(), R.layout.spinner_item_mktbuy, new String[] {
						"T+0约定", "T+1约定", "混合模式"});
		// Positions are 0 for T+0, 1 for T+1 and 2 for mixed mode; onItemSelected relies on
		// position 2.
		typeAdapter
		.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		// Both spinners report choices through onItemSelected below; the account spinner gets no
		// such listener here.
		setSpinnerListener(typeSpinner);
		setSpinnerListener(dateSpinner);
		
		// TYPE_NULL keeps the soft keyboard from opening for the two date fields.
		startDateEdit.setInputType(InputType.TYPE_NULL); 
		endDateEdit.setInputType(InputType.TYPE_NULL); 
	}
	
	@Override
	protected void onItemSelected(AdapterView<?> parent, int position){
		super.onItemSelected(parent, position);
		// Spinners are told apart by view id, so the type and date spinners need different ids in
		// the layout.
		if(parent.getId()== typeSpinner.getId()){
			// only the mixed mode lets the user pick the date range
			if(2 == position){
				startDateEdit.setEnabled(true);
				endDateEdit.setEnabled(true);				
			}else{
				// Positions 0 and 1 (T+0 and T+1) land here; the date fields stay visible but
				// cannot be edited.
				startDateEdit.setEnabled(false);
				endDateEdit.setEnabled(false);				
			}	
		}else if(parent.getId() == dateSpinner.getId()){
			// A date choice is passed on as a DATE_CHANGED step rather than handled here.
			notifyStep(EntrustActionCodes.DATE_CHANGED);
		}
	}

	private Spinner stockAccountSpinner;
	private EditText codeEdit;
	private TextView nameText;
	private Spinner dateSpinner;
	private Spinner typeSpinner;
	private EditText amountEdit;
	private EditText startDateEdit;
	private EditText endDateEdit;
	private TextView enableBalanceText;
	private TextView rateText;
	private TableRow enableRow;
	private TableRow rateRow;
	
	@Override
	public TextView getTextView(FieldName type) {
		switch (type) {
		case code:
			return codeEdit;
		case name:
			return nameText;
		case amount:
			return amountEdit;
		case start_date:
			return startDateEdit;
		case end_date:
			return endDateEdit;			
		case enable_balance:
			return enableBalanceText;
		case rate:
			return rateText;
		}
		// Names not listed, such as the date or account, return null here; those spinners come
		// from findSpinner.
		return null;
	}
	
	@Override
	public TableRow findTableRow(FieldName type){
		switch (type) {
		case enable_row:
			return enableRow;
		case rate_row:
			return rateRow;
		}
		// Only the enable balance and rate rows are exposed; any other name gives null.
		return null;
	}
	
	@Override
	public Spinner findSpinner(FieldName type){
		switch(type){
		case date:
			return dateSpinner;
		case stockaccount:
			return stockAccountSpinner;
		case type:
			return typeSpinner;
		}
		return null;
	}

	@Override
	public boolean canSubmit() {
		// Only the amount is checked; the code, dates and account are not validated here.
		boolean valid = isValidAmount(amountEdit);
		if (!valid) {
			StringUtils.showToast("请输入正确的数量");
		}
		return valid;
	}
	
	@Override
	protected void onCodeChanged(){
		// After the base handling, the old name and amount are cleared so they do not stay paired
		// with a new code.
		super.onCodeChanged();
		nameText.setText("");
		amountEdit.setText("");
	}

	@Override
	public void onReset() {
		// The dates, enable balance and rate text are left as they are; only the code, name and
		// amount are emptied.
		super.onReset();
		codeEdit.setText("");
		nameText.setText("");
		amountEdit.setText("");
	}
}
