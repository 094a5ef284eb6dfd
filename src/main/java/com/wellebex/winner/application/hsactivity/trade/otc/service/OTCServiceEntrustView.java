/*
 * Builds the input form for signing up to an OTC service product, with code, amount and date
 * inputs plus shown name, price, available balance and tip. onInit inflates the layout and wires
 * the watchers and date listeners, applyDefaults sends the init and balance steps, and the two
 * FieldName switches let the shared entrust page reach each label and value view. canSubmit checks
 * price and amount against the minimum months in the buytime field and, when they pass, rewrites
 * both dates so the end date lies one month ahead per whole price unit paid.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.EntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.Calendar;

public class OTCServiceEntrustView extends TradeEntrustMainView {
	private TextView nameText;
	private TextView priceText;
	private TextView availableText;
	private EditText codeInput;
	private EditText amountInput;
	private EditText beginDateInput;
	private EditText endDateInput;
	private TextView nameLabel;
	private TextView priceLabel;
	private TextView availableLabel;
	private TextView amountLabel;
	private TextView codeLabel;
	private TextView beginDateLabel;
	private TextView endDateLabel;
	private TextView tipText;
	/**
	 * Set only by the two-argument constructor; the date focus listeners reach the entrust page
	 * through it.
	 */
	EntrustBusiness business;
	public OTCServiceEntrustView(Context context, EntrustBusiness business) {
		super(context);
		this.business = business;
	}

	public OTCServiceEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void onInit() {
		inflate(getContext(), R.layout.trade_service_otc_entrust_view, this);
		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		priceLabel = (TextView) findViewById(R.id.trade_price_label);
		availableLabel = (TextView) findViewById(R.id.trade_available_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);
		beginDateLabel = (TextView) findViewById(R.id.trade_start_date_label);
		endDateLabel = (TextView) findViewById(R.id.trade_end_date_label);
		codeInput = (EditText) findViewById(R.id.trade_code);
		nameText = (TextView) findViewById(R.id.trade_name);
		priceText = (TextView) findViewById(R.id.trade_price);
		beginDateInput = (EditText) findViewById(R.id.startdateET);
		endDateInput = (EditText) findViewById(R.id.enddateET);
		availableText = (TextView) findViewById(R.id.trade_available);
		amountInput = (EditText) findViewById(R.id.trade_amount);
		tipText =  (TextView) findViewById(R.id.tip);
		
		addTextWatcher(codeInput, 3); // 监听代码
		addEditText(amountInput);
		
		// TYPE_NULL keeps the soft keyboard from opening on the date fields, which are filled
		// through the date picker that the focus listeners open instead.
		beginDateInput.setInputType(InputType.TYPE_NULL);
		endDateInput.setInputType(InputType.TYPE_NULL);
		
		// Both dates start as today's date until canSubmit recomputes them from the amount.
		String date = StringUtils.formatDate(Calendar.getInstance());
		setValue(FieldName.begindate, date);
		setValue(FieldName.enddate, date);
		
		getTextView(FieldName.begindate).setOnFocusChangeListener(new BeginDateFocusListener(this));
		getTextView(FieldName.enddate).setOnFocusChangeListener(new EndDateFocusListener(this));
	}

	@Override
	protected final void applyDefaults() {
		// ServiceEntrust handles INIT by prefilling the code from the launching intent and
		// QUERY_STATUS by querying the money balance.
		notifyStep(EntrustActionCodes.INIT);
		notifyStep(EntrustActionCodes.QUERY_STATUS);
	}
	
	/**
	 * Maps a field to its label view; tip maps to the same view in both lookups, both available
	 * fields share one label, and unlisted fields give null.
	 */
	@Override
	public final TextView findTextView(FieldName field) {
		TextView textView = null;
		switch (field) {
		case code:
			textView =  codeLabel;
			break;
		case name:
			textView =  nameLabel;
			break;
		case price:
			textView =  priceLabel;
			break;
		case begindate:
			textView =  beginDateLabel;
			break;
		case enddate:
			textView =  endDateLabel;
			break;
		case available_shares:
		case available_funds:
			textView =  availableLabel;
			break;
		case amount:
			textView =  amountLabel;
			break;
		case tip:
			textView = tipText;
			break;
		}
		return textView;
	}

	/**
	 * Maps a field to the view holding its value, with the same cases as findTextView; unlisted
	 * fields give null.
	 */
	@Override
	public final TextView getTextView(FieldName field) {
		TextView textView = null;
		switch (field) {
		case code:
			textView =  codeInput;
			break;
		case name:
			textView =  nameText;
			break;
		case price:
			textView =  priceText;
			break;
		case begindate:
			textView =  beginDateInput;
			break;
		case enddate:
			textView =  endDateInput;
			break;
		case available_shares:
		case available_funds:
			textView =  availableText;
			break;
		case amount:
			textView =  amountInput;
			break;
		case tip:
			textView = tipText;
			break;
		}
		return textView;
	}
	@Override
	protected final void onCodeChanged() {
		nameText.setText("");
		priceText.setText("");
		beginDateInput.setText("");
		endDateInput.setText("");
		amountInput.setText("");
		tipText.setText("");
	}
	
	@Override
	public final void onReset() {
		codeInput.setText("");
		nameText.setText("");
		priceText.setText("");
		beginDateInput.setText("");
		endDateInput.setText("");
		amountInput.setText("");
		tipText.setText("");
		codeInput.setFocusable(true);
	}
	@Override
	public final boolean canSubmit() {
		CharSequence priceStr = priceText.getText();
		boolean validate = priceStr != null && StringUtils.isNumeric(priceStr.toString());
		if (!validate) {
			StringUtils.showMessage("请输入正确的" + priceLabel.getText());
			return validate;
		}
		
		validate = isValidAmount(amountInput);
		if (!validate) {
			StringUtils.showMessage("请输入正确的" + amountLabel.getText());
			return validate;
		}
		
		double amount = Double.parseDouble(amountInput.getText().toString());
		double price = Double.parseDouble(priceStr.toString());
		// buy_time is the minimum number of months, read from the buytime field that
		// ServiceEntrust posts and kept at 1 when that value is not numeric; a value such as 6.0
		// becomes 6.
		int buy_time = 1;
		if (StringUtils.isNumeric(getValue(FieldName.buytime))) {
			buy_time = (int) Double.parseDouble(getValue(FieldName.buytime));
		}
		// Both values are truncated to int before the check, so fractions are ignored; a price
		// under 1 truncates to 0 and is rejected.
		if(((int)price) > 0 && ((int)amount)%((int)price) == 0){
			// money counts whole price units paid and also serves as the months of service: amount
			// 300 at price 100 gives 3, which passes when buy_time is 1 or 3 but fails when it is
			// 6.
			int money = ((int)amount)/((int)price);
			if(money < buy_time) {
				validate = false;
				StringUtils.showMessage("请输入" + buy_time + "或" + buy_time + "以上整数倍产品单价的金额");
				return validate;
			}
			// The dates are rewritten here rather than kept from the pickers: begin is today and
			// end is today plus money months, so 3 units give an end date three months on.
			setValue(FieldName.begindate, StringUtils.formatDate(Calendar.getInstance()));
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.MONTH, money);
			setValue(FieldName.enddate, StringUtils.formatDate(calendar));
		}else {
			// Reached when the price truncates to 0 or the amount is not an exact multiple of it,
			// for example 250 at price 100.
			validate = false;
			StringUtils.showMessage("请输入" + buy_time + "或" + buy_time + "以上整数倍产品单价的金额");
			return validate;
		}
		
		return true;
	}
}
