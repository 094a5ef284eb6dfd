/*
 * Row variant with a checkbox. Its layout has the six cells but no line groups, so SixTradeView
 * leaves every cell shown. setDataWithListener binds the checked state, selectability and change
 * listener before filling the cells. It keeps the listener so clearCheckListener and
 * restoreCheckListener can silence it around programmatic changes made with setChecked or
 * toggleChecked.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.trades.R;

public class SixTradeCheckView extends SixTradeView {
	public final boolean isSelectable() {
		return selectable;
	}

	protected CheckBox checkBox;
	CompoundButton.OnCheckedChangeListener checkListener;
	private boolean selectable;

	public SixTradeCheckView(Context context) {
		super(context);
	}

	@Override
	protected final void initViews(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.multi_bank_list_check, this, true);
		textViews[0] = (TextView) findViewById(R.id.tv0);
		textViews[1] = (TextView) findViewById(R.id.tv1);
		textViews[2] = (TextView) findViewById(R.id.tv2);
		textViews[3] = (TextView) findViewById(R.id.tv3);
		textViews[4] = (TextView) findViewById(R.id.tv4);
		textViews[5] = (TextView) findViewById(R.id.tv5);
		checkBox = (CheckBox) findViewById(R.id.selectBtn);
	}

	@Override
	public final void setDataWithListener(ResponsePacket dataSet, int index, boolean checked,
			CompoundButton.OnCheckedChangeListener checkListener, boolean selectable) {
		// The checkbox is shown only for selectable rows.
		checkBox.setVisibility(selectable ? View.VISIBLE : View.INVISIBLE);
		this.selectable = selectable;
		// The previous listener is detached before setChecked so it does not fire for this
		// binding.
		checkBox.setOnCheckedChangeListener(null);
		checkBox.setChecked(checked);
		// The row index in the tag lets a shared listener tell which row changed.
		checkBox.setTag(index);
		checkBox.setOnCheckedChangeListener(checkListener);
		// Kept so restoreCheckListener can reattach the listener of the latest binding.
		this.checkListener = checkListener;
		super.setData(dataSet, index);
	}

	public final void clearCheckListener() {
		checkBox.setOnCheckedChangeListener(null);
	}

	/**
	 * Reattaches the listener saved by the last setDataWithListener; before any binding this
	 * attaches null.
	 */
	public final void restoreCheckListener() {
		checkBox.setOnCheckedChangeListener(checkListener);
	}

	public final void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	/**
	 * The state always changes here, so an attached listener is called; detach it first with
	 * clearCheckListener to change the state silently.
	 */
	public final void toggleChecked() {
		checkBox.setChecked(!checkBox.isChecked());
	}
}
