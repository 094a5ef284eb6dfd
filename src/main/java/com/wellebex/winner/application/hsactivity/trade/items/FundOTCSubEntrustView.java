/*
 * Fund subscription and fixed-investment form that adds a chosen investment date to the code and
 * amount fields. onInit binds the label and value views, registers the code watcher and amount
 * field, and makes the date text open a picker through FundDatePickerClickListener.
 * dateSetListener writes into calendar, and updateHopeDateText shows that date as yyyyMMdd.
 * FieldName lookups return labels or values. Code changes and resets clear the form and restore
 * the date prompt, and canSubmit needs a valid amount and a picked date.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 场外开放式基金申购、定投
 *
 */
public class FundOTCSubEntrustView extends TradeEntrustMainView {
	/** 代码 */
	private EditText codeEdit;

	private TextView codeLabel;
	/** 名称 */
	private TextView nameText;

	private TextView nameLabel;
	/** 日期 */
	private TextView dateText;

	private TextView dateLabel;
	/** 收益 */
	private TextView yieldText;

	private TextView yieldLabel;
	/** 可用 */
	private TextView availableText;
	/** 可用_label */
	private TextView availableLabel;
	/** 下单金额 */
	private EditText amountEdit;

	/** 下单金额_label */
	private TextView amountLabel;

    //  定投日期标签
    private TextView hopeDateLabel;
    // 定投日期
    TextView hopeDateText;

	/**
	 * Holds the picked date. It starts at the current time and is formatted by updateHopeDateText.
	 */
	Calendar calendar = Calendar.getInstance();

	/**
	 * Listener bound to this view instance; it passes the chosen date on through calendar.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new FundDateSetListener(this);

	Context context;

	/**
	 * 将选中的日期按yyyyMMdd格式显示
	 */
	static void updateHopeDateText(FundOTCSubEntrustView view) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		view.hopeDateText.setText(format.format(view.calendar.getTime()));
	}

	public FundOTCSubEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FundOTCSubEntrustView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected final void onInit() {
		inflate(getContext(), R.layout.trade_fund_otc_sub_entrust_view, this);

		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		dateLabel = (TextView) findViewById(R.id.trade_date_label);
		yieldLabel = (TextView) findViewById(R.id.trade_yield_label);
		availableLabel = (TextView) findViewById(R.id.trade_available_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);

		hopeDateLabel = (TextView) findViewById(R.id.trade_hope_date_label);

		codeEdit = (EditText) findViewById(R.id.trade_code);
		nameText = (TextView) findViewById(R.id.trade_name);
		dateText = (TextView) findViewById(R.id.trade_date);
		yieldText = (TextView) findViewById(R.id.trade_yield);
		availableText = (TextView) findViewById(R.id.trade_available);
		amountEdit = (EditText) findViewById(R.id.trade_amount);

		hopeDateText = (TextView) findViewById(R.id.trade_hope_date);
		// Tapping the date text opens the picker, and the chosen date comes back through
		// dateSetListener.
		hopeDateText.setOnClickListener(new FundDatePickerClickListener(this));

		new SimpleDateFormat("yyyyMMdd");

		addTextWatcher(codeEdit, 3);
		addEditText(amountEdit);
	}

	/**
	 * Only amount is handled, and other fields are ignored. TYPE_CLASS_NUMBER without the decimal
	 * flag accepts digits only.
	 */
	public final void setInputTypeForField( FieldName field) {
		switch (field) {
		case amount: {
			amountEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected final void applyDefaults() {
		notifyStep(EntrustActionCodes.REFRESH);
	}

	@Override
	public final TextView findTextView(FieldName fieldName) {
		TextView view = null;
		switch (fieldName) {
		case amount: {
			view = amountLabel;
			break;
		}
		case code: {
			view = codeLabel;
			break;
		}
		case name: {
			view = nameLabel;
			break;
		}
		case date: {
			view = dateLabel;
			break;
		}
		case yield: {
			view = yieldLabel;
			break;
		}
		// available_funds and available_shares share one label here and one value view in
		// getTextView.
		case available_funds:
		case available_shares: {
			view = availableLabel;
			break;
		}
		case hope_date: {
			view = hopeDateLabel;
			break;
		}
		default:
			break;
		}

		return view;
	}

	@Override
	public final TextView getTextView(FieldName fieldName) {
		TextView view = null;
		switch (fieldName) {
		case amount: {
			view = amountEdit;
			break;
		}
		case code: {
			view = codeEdit;
			break;
		}
		case name: {
			view = nameText;
			break;
		}
		case date: {
			view = dateText;
			break;
		}
		case yield: {
			view = yieldText;
			break;
		}
		case available_funds:
		case available_shares: {
			view = availableText;
			break;
		}
		case hope_date: {
			view = hopeDateText;
			break;
		}
		default:
			// Unlisted names return null.
			break;
		}
		
		return view;
	}
	
	

	/**
	 * 当代码改变时，其它字段都要去清空掉数据
	 */
	@Override
	protected final void onCodeChanged() {
		nameText.setText("");
		dateText.setText("");
		yieldText.setText("");
		amountEdit.setText("");
		// Restores the prompt text, which canSubmit treats as no date chosen.
		hopeDateText.setText("点击选择日期");
	}

	@Override
	public final void onReset() {
		codeEdit.setText("");
		nameText.setText("");
		dateText.setText("");
		yieldText.setText("");
		availableText.setText("");
		amountEdit.setText("");
		hopeDateText.setText("点击选择日期");
		// Re-enables the date text so a date can be picked again after a reset.
		hopeDateText.setEnabled(true);
		notifyStep(EntrustActionCodes.REFRESH);
	}

	@Override
	public final boolean canSubmit() {
		boolean isOK = isValidAmount(amountEdit);
		if (!isOK) {
			// The amount is checked first, so only one message shows even when both the amount and
			// the date are missing.
			StringUtils.showToast("请输入正确的" + amountLabel.getText());
		} else {
			// A date counts as missing while the prompt is still shown or the text contains "--".
			if ("点击选择日期".equals(hopeDateText.getText().toString())
					|| hopeDateText.getText().toString().contains("--")) {
				StringUtils.showToast("请选择" + hopeDateLabel.getText());
				isOK = false;
			}
		}
		return isOK;
	}

}
