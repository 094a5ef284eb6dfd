/*
 * Builds the entry form for an agreed-financing order on top of TradeEntrustMainView. onInit binds
 * the layout's spinners, amount and date fields and info rows, fills the type and currency
 * spinners with fixed choices, and registers the amount watcher and the spinner listeners. Spinner
 * changes enable or lock the date fields, then forward a step code through notifyStep so the base
 * class can react. Other code reaches the widgets by FieldName through getTextView, findTableRow
 * and findSpinner, and canSubmit allows submission only when the amount is valid.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

/**
 * 约定融资入口视图
 */
public class ConventionRzEntrustView extends TradeEntrustMainView {
	
	private Spinner moneyTypeSpinner;
	private Spinner dateSpinner;
	private Spinner typeSpinner;
	private EditText amountEdit;
	private EditText startDateEdit;
	/**
	 * The start and end dates cannot be typed into, because onInit sets their input type to none.
	 * Only the mixed-mode type enables them.
	 */
	private EditText endDateEdit;
	
	private TextView enableMoneyText;
	private TextView rateText;
	
	private TableRow enableMoneyRow;
	/**
	 * These rows hold the available-funds and rate values. They are exposed through findTableRow
	 * so callers can show or hide a whole row.
	 */
	private TableRow rateRow;


	public ConventionRzEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConventionRzEntrustView(Context context) {
		super(context);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.convention_rz_entrust_view;
	}


	/**
	 * 视图初始化
	 */
	@Override
	protected final void onInit() {
		super.onInit();
		
		// These ids come from convention_rz_entrust_view, the layout named by getLayoutId.
		moneyTypeSpinner = (Spinner) findViewById(R.id.trade_money_type);
		dateSpinner = (Spinner) findViewById(R.id.trade_date);
		typeSpinner = (Spinner) findViewById(R.id.trade_type);
		
		amountEdit = (EditText) findViewById(R.id.trade_amount);
		startDateEdit = (EditText) findViewById(R.id.trade_startdate);
		endDateEdit = (EditText) findViewById(R.id.trade_enddate);
		
		enableMoneyText = (TextView) findViewById(R.id.trade_enable_money);
		rateText = (TextView) findViewById(R.id.trade_rate);
		
		enableMoneyRow = (TableRow) findViewById(R.id.trade_enable_money_row);
		rateRow = (TableRow) findViewById(R.id.trade_rate_row);
		
		// The amount field is registered with the base watcher so its edits reach the shared
		// entrust logic.
		addTextWatcher(amountEdit, 1);
		
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, 
				new String[]{"T+0约定", "T+1约定", "混合模式"});
		typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
		
		ArrayAdapter<String> moneytypeAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_mktbuy, 
				new String[]{"人民币"});
		moneytypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		moneyTypeSpinner.setAdapter(moneytypeAdapter);
		
		// Only the type and date spinners get listeners. The single-entry currency spinner never
		// raises a step.
		setSpinnerListener(typeSpinner);
		setSpinnerListener(dateSpinner);
		
		// TYPE_NULL keeps the soft keyboard from editing the dates. It does not disable the
		// fields; onItemSelected does that for each type.
		startDateEdit.setInputType(InputType.TYPE_NULL);
		endDateEdit.setInputType(InputType.TYPE_NULL);
	}

	@Override
	protected final void onItemSelected(AdapterView<?> parent, int position) {
		super.onItemSelected(parent, position);
		
		// Spinners are told apart by view id, so each one needs a distinct id in the layout.
		if(parent.getId() == typeSpinner.getId()) {
			// 只有混合模式可以编辑起止日期
			if(2 == position) {
				startDateEdit.setEnabled(true);
				endDateEdit.setEnabled(true);
			}
			else {
				startDateEdit.setEnabled(false);
				endDateEdit.setEnabled(false);
			}
			
			// TYPE_CHANGED is sent after the enabled state is updated, so the base class sees the
			// new state.
			notifyStep(EntrustActionCodes.TYPE_CHANGED);
			
		}else if(parent.getId() == dateSpinner.getId()) {
			notifyStep(EntrustActionCodes.DATE_CHANGED);
		}
	}


	@Override
	public final TextView getTextView(FieldName fieldName) {
		// Any FieldName not listed returns null, so callers must check the result.
		TextView view = null;
		switch (fieldName) {
		case amount:{
			view = amountEdit;
			break;
		}
		case start_date:{
			view = startDateEdit;
			break;
		}
		case end_date:{
			view = endDateEdit;
			break;
		}
		case enable_balance: {
			view = enableMoneyText;
			break;
		}
		case rate: {
			view = rateText;
			break;
		}
		default:
			break;
		}
		
		return view;
	}
	
	@Override
	public final TableRow findTableRow(FieldName fieldName) {
		// Anything other than enable_row or rate_row returns null.
		TableRow view = null;
		switch (fieldName) {
		case enable_row: {
			view = enableMoneyRow;
			break;
		}
		case rate_row: {
			view = rateRow;
			break;
		}
		default:
			break;
		}
		
		return view;
	}
	
	/**
	 * 根据传入的字段，查找到内部的Spinner
	 * @return
	 */
	@Override
	public final Spinner findSpinner(FieldName fieldName) {
		Spinner spinner = null;
		switch (fieldName) {
		case moneytype: {
			spinner = moneyTypeSpinner;
			break;
		}
		case date: {
			spinner = dateSpinner;
			break;
		}
		case type: {
			spinner = typeSpinner;
			break;
		}
		default:
			break;
		}
		
		return spinner;
	}

	/**
	 * 检查输入的金额是否有效
	 * @return
	 */
	@Override
	public final boolean canSubmit() {
		// Only the amount is checked; the dates and spinners are not validated before submit.
		boolean isOK = isValidAmount(amountEdit);
		if(!isOK) {
			StringUtils.showToast("请输入正确的金额");
		}
		return isOK;
	}

	@Override
	public final void onReset() {
		super.onReset();
		// The base reset runs first, and then the amount is cleared.
		amountEdit.setText("");
	}

	@Override
	protected final void onCodeChanged() {
		super.onCodeChanged();
		// A new code makes the entered amount stale, so it is cleared after the base handling.
		amountEdit.setText("");
	}
	
}
