/*
 * Base for entrust form panels. The constructors inflate the subclass's layout when getLayoutId
 * gives one, then call onInit, where subclasses look up widgets and register them with
 * addTextWatcher and setSpinnerListener. Fields are read and written by FieldName through getValue
 * and setValue, using the subclass's getTextView view when there is one and a private map
 * otherwise. Code-field changes and the defaults step reach the OnIndexSelectedListener through
 * notifyStep.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeEntrustMainView extends LinearLayout {
	private List<EditText> editTexts;
	
	private Map<FieldName, String> valueMap;
	
	public TradeEntrustMainView(Context context) {
		super(context);
		this.inflateLayout();
		this.onInit();
	}

	public TradeEntrustMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.inflateLayout();
		this.onInit();
	}
	
	/**
	 * -1 means no layout, so nothing is inflated; getLayoutId and onInit run from the constructor,
	 * before any subclass field initializers.
	 */
	private void inflateLayout() {
		int layoutRes = getLayoutId();
		if(layoutRes != -1) {
			inflate(getContext(), layoutRes, this);
		}
	}
	
	protected void onInit() {
		
	}
	
	protected int getLayoutId() {
		return -1;
	}
	
	public boolean canSubmit() {
		return true;
	}
	
	/**
	 * Accepts only values of at least 0.0001 whose text, split at each dot, has every part pass
	 * StringUtils.isNumeric; e.g. "12.5" passes, "0.00005" and "-3" fail the range checks, and a
	 * null view or empty or unparsable text yields false.
	 */
	public static boolean isValidAmount(EditText view) {
		boolean isValid = false;
		if(view != null) {
			try {
				Double price = Double.parseDouble(view.getText().toString());
				if(price <= -0.0001 || price >= 0.0001) {
					if(price > -0.0001) {
						String[] array = view.getText().toString().split("\\.");
						isValid = true;
						for(int i = 0; i < array.length; i++) {
							if(!StringUtils.isNumeric(array[i])) {
								isValid = false;
								break;
							}
						}
					}
				}
			} catch (Exception e) {}
		}
		return isValid;
	}
	
	public void onReset() {
	}
	
	public final void setTextResource(FieldName f, int resId) {
		TextView view = findTextView(f);
		if(view != null) {
			view.setText(resId);
		}
	}

	/**
	 * These finders all return null here, so until getTextView is overridden every FieldName falls
	 * back to valueMap.
	 */
	public TextView findTextView(FieldName f) {
		return null;
	}

	public TextView getTextView(FieldName f) {
		return null;
	}
	
	public Spinner findSpinner(FieldName f) {
		return null;
	}
	
	public TableRow findTableRow(FieldName f) {
		return null;
	}
	
	public LinearLayout findLayout(FieldName f){
		return null;
	}
	
	public CheckBox findCheckBox(FieldName f){
		return null;
	}
	
	public final List<EditText> getEditTexts() {
		return this.editTexts;
	}
	
	/**
	 * 添加一个EditText
	 */
	protected final void addEditText(EditText view) {
		if(editTexts == null) {
			editTexts = new ArrayList<EditText>();
		}
		editTexts.add(view);
	}
	
	/**
	 * Registers the field, attaches an InputFilterWatcher that forwards to an EntrustTextWatcher
	 * for this panel, and records in editTextMap which EditText each step watcher belongs to; a
	 * null view is ignored.
	 */
	protected final void addTextWatcher(EditText view, int minDigits) {
		if(view != null) {
			addEditText(view);
			EntrustTextWatcher stepWatcher = new EntrustTextWatcher(this);
			InputFilterWatcher textWatcher = new InputFilterWatcher(minDigits, 100);
			textWatcher.setTextListener(stepWatcher);
			view.addTextChangedListener(textWatcher);
			if(view != null) {
				if(editTextMap == null) {
					editTextMap = new HashMap<TextSubmitListener, EditText>();
				}
				editTextMap.put(stepWatcher, view);
			}
		}
	}
	
	Map<TextSubmitListener, EditText> editTextMap;
	
	protected void onTextChanged(EditText view, CharSequence s) {
		if(view.getId() == R.id.trade_code) {
			if(s.length() == s.length()) {
				notifyStep(EntrustActionCodes.CODE_CHANGED);
			} else {
				onCodeChanged();
			}
		}
	}
	
	protected void onCodeChanged() {
		
	}
	
	protected OnIndexSelectedListener changeListener;
	
	/**
	 * Set by the field initializer, which runs before the constructor body, so it already exists
	 * when onInit calls setSpinnerListener.
	 */
	private AdapterView.OnItemSelectedListener spinnerListener = new EntrustSelectionListener(this);
	
	protected final void setSpinnerListener(Spinner view) {
		if(view != null) {
			view.setOnItemSelectedListener(spinnerListener);
		}
	}
	
	protected void onItemSelected(AdapterView<?> parent, int position) {
	}
	
	/**
	 * The view's text wins when getTextView returns one; otherwise the stored value, or null if
	 * none was set.
	 */
	public final String getValue(FieldName f) {
		String v = null;
		TextView view = getTextView(f);
		if(view == null) {
			if(valueMap != null && valueMap.containsKey(f)) {
				v = valueMap.get(f);
			}
		} else {
			v = view.getText().toString();
		}
		return v;
	}

	/**
	 * A null text clears the field: it removes the map entry, or puts an empty string on the view.
	 */
	public final void setValue(FieldName f, String text) {
		TextView view = getTextView(f);
		if(view == null) {
			if(valueMap == null) {
				valueMap = new HashMap<FieldName, String>();
			}
			if(text == null) {
				valueMap.remove(f);
			} else {
				valueMap.put(f, text);
			}
		} else {
			view.setText(text == null ? "" : text);
		}
	}

	public final void notifyStep(int index){
		if(changeListener != null) {
			changeListener.onIndexChanged(index);
		}
	}
	
	protected void applyDefaults() {
		notifyStep(EntrustActionCodes.DEFAULTS);
	}

	/**
	 * A new listener immediately gets the DEFAULTS step through applyDefaults.
	 */
	public final void setOnStepListener(OnIndexSelectedListener listener) {
		changeListener = listener;
		applyDefaults();
	}
	
}
