/*
 * Input for a purchase quantity: an EditText with plus and minus buttons. Both buttons share
 * clickListener. increase and decrease move the amount counter by step and write it into the box.
 * getAmountText reads whatever the box holds, so typed text is never copied back into amount.
 */
package com.wellebex.winner.trade.bus.ipo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellebex.winner.trades.R;

/**
 * 申购数量选择控件
 * 
 * 
 */
public class PurchaseAmountNumber extends LinearLayout {
	private Context context;
	private EditText amountEdit;	//数量输入框
	private ImageView addButton;
	private ImageView minusButton;
	/**
	 * Amount added or removed per press; 500 unless setStep changes it.
	 */
	private int step=500;		//步长
	/**
	 * Counter behind increase and decrease.
	 */
	int amount = 0;
	
	
	public PurchaseAmountNumber(Context context) {
		super(context, null);
		this.context=context;	
		initViews();
	}

	public PurchaseAmountNumber(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;	
		initViews();
	}
	
	private void initViews(){
		LayoutInflater.from(context).inflate(R.layout.purchase_amount_number_widget, this);
		
		addButton = (ImageView) findViewById(R.id.btn_jia);
		// Field initializers run before the constructor body, so clickListener is already set here
		// even though it is declared at the end of the class.
		addButton.setOnClickListener(clickListener);

		minusButton = (ImageView) findViewById(R.id.btn_jian);
		minusButton.setOnClickListener(clickListener);

		amountEdit = (EditText) findViewById(R.id.amount_et);
		
		
	}
	
	public final EditText getAmountEdit(){
		return amountEdit;
	}
	/**
	 * 设置提示文本
	 * @param hint
	 */
	public final void setHint(String hint){
		amountEdit.setHint(hint);
	}

	
	public final void increase(){
		amount+=step;
		amountEdit.setText(String.valueOf(amount));
	}
	
	public final void decrease(){
		// If the amount is below one step or not positive, the box shows "0" but amount itself is
		// left as is. With step 500, amount 300 shows "0" and stays 300, while amount 1000 becomes
		// 500.
		if (amount <step||!(amount>0)) {
			amountEdit.setText("0");
		} else {
			amount-=step;
			amountEdit.setText(String.valueOf(amount));
		}
	}
	
	public final void useSmallTextSize(){
		amountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);
	}
	
	public final void setAmountText(String txt){
		amountEdit.setText(txt);
	}
	
	public final String getAmountText(){
		// Trimmed, so " 500 " gives "500".
		return amountEdit.getText().toString().trim();
	}
	
	public final void setStep(int step){
		this.step=step;
	}

	/** 按当前数量刷新输入框 */
	public final void refresh(){
		// Overwrites any typed text with the current counter value.
		amountEdit.setText(String.valueOf(amount));
	}
	
	View.OnClickListener clickListener = new PurchaseAmountButtonListener(this);
}
