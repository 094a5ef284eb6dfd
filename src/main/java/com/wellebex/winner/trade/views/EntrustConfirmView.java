/*
 * Confirmation panel showing account, code, name, prop, bs, price and amount for one entry,
 * inflated from a layout at construction. Value setters fill a text view, or hide that view's
 * parent for an empty value. Label setters only change caption text. Every setter relies on
 * initViews having run, which the base constructor ensures.
 */
package com.wellebex.winner.trade.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

public class EntrustConfirmView extends AbstractView {
	protected TextView codeLabel;
	protected TextView nameLabel;
	protected TextView propLabel;
	protected TextView priceLabel;
	protected TextView amountLabel;
	protected TextView bsLabel;
	protected TextView accountLabel;
	protected TextView account;
	protected TextView code;
	protected TextView name;
	protected TextView prop;
	protected TextView price;
	protected TextView amount;
	protected TextView bs;

	public EntrustConfirmView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public EntrustConfirmView(Context context) {
		super(context);
	}

	@Override
	protected final void initViews() {
		// Runs from the base constructor; these fields have no initializers, so the references
		// assigned here are not reset when subclass construction continues.
		inflate(getContext(), R.layout.entrust_confirm_view, this);
		codeLabel = (TextView) findViewById(R.id.entrust_confirm_code_label);
		nameLabel = (TextView) findViewById(R.id.entrust_confirm_name_label);
		propLabel = (TextView) findViewById(R.id.entrust_confirm_prop_label);
		priceLabel = (TextView) findViewById(R.id.entrust_confirm_price_label);
		amountLabel = (TextView) findViewById(R.id.entrust_confirm_amount_label);
		bsLabel = (TextView) findViewById(R.id.entrust_confirm_bs_label);
		accountLabel = (TextView) findViewById(R.id.entrust_confirm_account_label);
		account = (TextView) findViewById(R.id.entrust_confirm_account);
		code = (TextView) findViewById(R.id.entrust_confirm_code);
		name = (TextView) findViewById(R.id.entrust_confirm_name);
		prop = (TextView) findViewById(R.id.entrust_confirm_prop);
		price = (TextView) findViewById(R.id.entrust_confirm_price);
		amount = (TextView) findViewById(R.id.entrust_confirm_amount);
		bs = (TextView) findViewById(R.id.entrust_confirm_bs);
	}

	/**
	 * Hides the whole parent container, so anything else inside it disappears as well; null and ""
	 * both count as empty.
	 */
	private static void setTextOrHide(TextView textView, String text) {
		if (TextUtils.isEmpty(text)) {
			View parent = (View) textView.getParent();
			if (parent != null) {
				// Once the parent is hidden, a later non-empty value sets the text but does not
				// make the parent visible again.
				parent.setVisibility(GONE);
			}
		} else {
			textView.setText(text);
		}
	}

	public final void setAccount(String text) {
		setTextOrHide(account, text);
	}

	public final void setCode(String text) {
		setTextOrHide(code, text);
	}

	public final void setName(String text) {
		setTextOrHide(name, text);
	}

	public final void setProp(String text) {
		setTextOrHide(prop, text);
	}

	public final void setPrice(String text) {
		setTextOrHide(price, text);
	}

	public final void setAmount(String text) {
		setTextOrHide(amount, text);
	}

	public final void setBs(String text) {
		setTextOrHide(bs, text);
	}

	/**
	 * Label setters write text directly, without the hide-on-empty handling that the value setters
	 * use.
	 */
	public final void setCodeLabel(String codeLabel) {
		this.codeLabel.setText(codeLabel);
	}

	public final void setAccountLabel(String accountlabel) {
		this.accountLabel.setText(accountlabel);
	}

	public final void setNameLabel(String nameLabel) {
		this.nameLabel.setText(nameLabel);
	}

	public final void setPriceLabel(String priceLabel) {
		this.priceLabel.setText(priceLabel);
	}
}
