/*
 * Extends the ThridMarketSaleEntrustView form with required contact name and telephone fields.
 * onInit sets up the base widgets first and then looks up the two extra edits. getTextView and
 * onReset add them on top of the base behaviour, and canSubmit demands both before running the
 * base checks.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * OTC卖出布局
 *
 */

public class OtcSecuSellEntrustView extends ThridMarketSaleEntrustView {

	private EditText relationNameEdit;
	private EditText relationTelEdit;
	
	public OtcSecuSellEntrustView(Context context) {
		super(context);
	}

	public OtcSecuSellEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.otc_secu_intent_sell_entrust_view;
	}

	@Override
	protected final void onInit() {
		super.onInit();
		relationNameEdit = (EditText) findViewById(R.id.relation_name);
		relationTelEdit = (EditText) findViewById(R.id.relation_tel);
	}

	@Override
	public final TextView getTextView(FieldName fieldName)
	{
		// Only these two fields are answered here; all others fall through to the base lookup.
		if(fieldName == FieldName.relationName) {
			return relationNameEdit;
		} else if (fieldName == FieldName.relationTel) {
			return relationTelEdit;
		}
		
		return super.getTextView(fieldName);
	}
	
	@Override
    public final void onReset()
    {
		super.onReset();
        relationNameEdit.setText("");
        relationTelEdit.setText("");
    }
	
	@Override
	public final boolean canSubmit() {
		// Contact checks come before the base checks and report through an alert dialog instead of
		// a toast; the first empty field stops submission.
		if (StringUtils.isEmpty((CharSequence) relationNameEdit.getText().toString())) {
			StringUtils.showAlert(this.getContext(), "联系人不能为空");
			return false;
		}
		
		if (StringUtils.isEmpty((CharSequence) relationTelEdit.getText().toString())) {
			StringUtils.showAlert(this.getContext(), "联系方式不能为空");
			return false;
		}
		
		return super.canSubmit();
	}
}
