/*
 * Adds an action button to the six-cell trade row, in a layout of its own. initViews runs from the
 * SixTradeView constructor and inflates that layout, finding the cells, the button and its
 * container. bindButton asks isVisibleFor whether the current row gets the button. It then wires
 * the label, the row-index tag and the click listener, and finally fills the cells through
 * setData.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.trades.R;

public class SixTradeButtonView extends SixTradeView {
	/**
	 * Both fields are assigned in initViews while the superclass constructor runs, so neither may
	 * get an initializer: it would run afterwards and reset the value.
	 */
	public Button actionButton;
	protected LinearLayout buttonLayout;
	public SixTradeButtonView(Context context) {
		super(context);
	}

	@Override
	protected void initViews(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.trade_sixinfo_list_item_button, this, true);
		firstLine = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLine = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLine = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);

		textViews[0] = (TextView) findViewById(R.id.tv0);
		textViews[1] = (TextView) findViewById(R.id.tv1);
		textViews[2] = (TextView) findViewById(R.id.tv2);
		textViews[3] = (TextView) findViewById(R.id.tv3);
		textViews[4] = (TextView) findViewById(R.id.tv4);
		textViews[5] = (TextView) findViewById(R.id.tv5);
		actionButton = (Button) findViewById(R.id.cancelBtn);
		buttonLayout = (LinearLayout) findViewById(R.id.ll_button);
	}

	// Whether the action button is shown for the current row.
	protected boolean isVisibleFor(ResponsePacket dataSet) {
		return true;
	}

	/**
	 * The same listener goes on the button and on its parent layout, both tagged with the row
	 * index so the listener can tell which row was clicked.
	 */
	public void bindButton(final ResponsePacket dataSet, int index, String label, final OnClickListener onClickListener ) {
		dataSet.setRowIndex(index);
		if (this.isVisibleFor( dataSet )) {
			actionButton.setText(label);
			actionButton.setTag(index);
			actionButton.setOnClickListener(onClickListener);
			LinearLayout buttonLayout = ((LinearLayout) actionButton.getParent());
			buttonLayout.setTag(index);
			buttonLayout.setOnClickListener(onClickListener);
			// A button disabled by an earlier hidden row is enabled and shown again here; an
			// already enabled button keeps its current visibility.
			if (!actionButton.isEnabled()) {
				actionButton.setEnabled(true);
				actionButton.setVisibility(View.VISIBLE);
				this.buttonLayout.setVisibility(View.VISIBLE);
			}
		} else {
			actionButton.setEnabled(false);
			actionButton.setVisibility(View.GONE);
			// This hides the layout field; the visible branch shows it again when it re-enables
			// the button.
			buttonLayout.setVisibility(GONE);
		}
		super.setData(dataSet, index);
	}

}
