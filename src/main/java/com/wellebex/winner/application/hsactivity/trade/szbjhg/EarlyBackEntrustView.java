/*
 * Builds the screen for buying back a repurchase position early or by reservation. The screen
 * holds the product code, name, available amount, amount to buy back and a reservation date, plus
 * a checkbox the page reads as flag. setEarlyBackMode switches between the two modes by showing or
 * hiding the date row and relabelling the amount captions. The same field names map to value boxes
 * in getTextView and to caption labels in findTextView. Reset empties the inputs and sets the date
 * back to today.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.application.hsactivity.trade.items.TradeEntrustMainView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * Each of enable_balance and amount names two widgets: the value box in getTextView and its
 * caption label in findTextView.
 */
public class EarlyBackEntrustView extends TradeEntrustMainView {

	boolean backFlag = false;

	private EditText productCode;

	private EditText productName;

	private EditText enableBackBalance;

	private EditText orderBackBalance;

	private EditText orderDate;

	private TableRow dateRow;

	private CheckBox orderCheckBox;

	private TextView enableLabel;

	private TextView entrustLabel;

	public EarlyBackEntrustView(Context context) {
		super(context);
	}

	public EarlyBackEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.early_back_entrust_view;
	}

	@Override
	protected final void onInit() {
		super.onInit();
		dateRow = (TableRow) findViewById(R.id.date_row);
		productCode = (EditText) findViewById(R.id.product_code);
		productName = (EditText) findViewById(R.id.product_name);
		enableBackBalance = (EditText) findViewById(R.id.enable_back_balance);
		orderBackBalance = (EditText) findViewById(R.id.order_back_balance);
		orderDate = (EditText) findViewById(R.id.order_date);
		enableLabel = (TextView) findViewById(R.id.enable_label);
		entrustLabel = (TextView) findViewById(R.id.entrust_label);

		// 预约日期不可手动输入，默认当天
		orderDate.setInputType(InputType.TYPE_NULL);
		// The date box takes no keyboard input, so it always shows today or whatever the page
		// writes through the date field.
		orderDate.setText(StringUtils.getCurrentDate());

		orderCheckBox = (CheckBox) findViewById(R.id.isorder);
		addEditText(orderBackBalance);
	}

	@Override
	public final TableRow findTableRow(FieldName field) {
		if(FieldName.date == field) {
			return dateRow;
		}
		return super.findTableRow(field);
	}

	/**
	 * Fields outside these five resolve to null, not to the parent's widgets.
	 */
	@Override
	public final TextView getTextView(FieldName field) {
		if (FieldName.code == field) {
			return productCode;
		} else if (FieldName.name == field) {
			return productName;
		} else if (FieldName.enable_balance == field) {
			return enableBackBalance;
		} else if (FieldName.amount == field) {
			return orderBackBalance;
		} else if (FieldName.date == field) {
			return orderDate;
		}
		return null;
	}

	@Override
    public final CheckBox findCheckBox(FieldName field) {
    	if (field == FieldName.flag) {
    		return orderCheckBox;
    	}
        return super.findCheckBox(field);
    }

	@Override
	public final TextView findTextView(FieldName field) {
		if (FieldName.enable_balance == field) {
			return enableLabel;
		} else if (FieldName.amount == field) {
			return entrustLabel;
		}
		return super.findTextView(field);
	}

	@Override
    public final boolean canSubmit() {
        // An empty product code is reported before the amount is checked. Only a request that
        // passes both checks reaches the parent's checks.
        if (StringUtils.isEmpty(productCode.getText().toString())) {
            StringUtils.showToast("产品信息不能为空");
        } else if (!isValidAmount(orderBackBalance)) {
            StringUtils.showToast("委托金额错误，请检查");
        } else {
            return super.canSubmit();
        }
        return false;
    }

	@Override
	public final void onReset() {
		super.onReset();
		productCode.setText("");
		productName.setText("");
		enableBackBalance.setText("");
		// The date is restored to today rather than blanked, matching its value after
		// initialisation.
		orderDate.setText(StringUtils.getCurrentDate());
		orderBackBalance.setText("");
	}

	/**
	 * Reservation mode shows the date row and uses the "预约" captions. The other mode hides the row
	 * with GONE so it takes no space, and uses the "提前" captions.
	 */
	public final void setEarlyBackMode(boolean isReservation) {
		if (isReservation) {
			dateRow.setVisibility(View.VISIBLE);
			enableLabel.setText("可预约购回金额");
			entrustLabel.setText("预约购回金额");
		} else {
			dateRow.setVisibility(View.GONE);
			enableLabel.setText("可提前购回金额");
			entrustLabel.setText("提前购回金额");
		}
	}

}
