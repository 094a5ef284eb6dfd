/*
 * Entrust screen on TradeEntrustMainView that adds its own fields for code, start date, end date,
 * rate and balance, and returns them from getTextView for those keys; other keys fall through to
 * the parent. The end date takes no typed input and is not focusable, so a tap goes straight to
 * ZhanqiClickListener, which opens a date picker.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.trades.R;

/**
 * 展期委托界面
 */
public class RepurchaseZhanqiView extends TradeEntrustMainView {
	EditText endDateEt;
	Context context;
	private TextView originalDateTv;
	private TextView xieyiTv;
	private TextView rateTv;
	private TextView balanceTv;

	public RepurchaseZhanqiView(Context context) {
		super(context);
		this.context = context;
	}

	public RepurchaseZhanqiView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.repurchase_zhanqi_entrust_view;
	}

	@Override
	protected final void onInit() {
		// The parent's onInit runs first so its own fields are bound before this screen adds its
		// fields.
		super.onInit();
		xieyiTv = (TextView) findViewById(R.id.xieyibianhao_tv);
		originalDateTv = (TextView) findViewById(R.id.yuanlai_date_tv);
		endDateEt = (EditText) findViewById(R.id.end_date_et);
		rateTv = (TextView) findViewById(R.id.rate_tv);
		balanceTv = (TextView) findViewById(R.id.zhanqibuchang_tv);

		// TYPE_NULL keeps the keyboard away, and with focus disabled the first tap fires the click
		// listener instead of only focusing the field.
		endDateEt.setInputType(InputType.TYPE_NULL);
		endDateEt.setFocusable(false);
		endDateEt.setOnClickListener(new ZhanqiClickListener(this));
	}

	@Override
	public final TextView getTextView(FieldName key) {
		TextView view = null;
		if (key == FieldName.code) {
			view = xieyiTv;
		} else if (key == FieldName.start_date) {
			view = originalDateTv;
		} else if (key == FieldName.end_date) {
			view = endDateEt;
		} else if (key == FieldName.rate) {
			view = rateTv;
		} else if (key == FieldName.balance) {
			view = balanceTv;
		} else {
			view = super.getTextView(key);
		}
		return view;
	}
}
