/*
 * Row variant whose layout holds a menu area with cancel and modify buttons. bindButton replaces
 * the inherited binding and does not consult isVisibleFor. Instead it puts the click listener and
 * an Integer row-index tag on the row itself and on both buttons, then fills the cells. bindExtra
 * stores the row's buy/sell colour in textColor.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.app.Service;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.trades.R;

public class SixTradeButtonWithMenuName extends SixTradeButtonView {
	public SixTradeButtonWithMenuName(Context context) {
		super(context);
	}

	@Override
	protected final void bindExtra(QueryResult dataSet) {
		super.bindExtra(dataSet);
		// Tag 0 makes resolveColor pick the buy/sell direction colour rather than the profit
		// colour.
		textColor = resolveColor(dataSet, 0);
	}

	@Override
	public final void bindButton(final ResponsePacket dataSet, int index, String label, final OnClickListener onClickListener ) {
		dataSet.setRowIndex(index);
		this.setTag(Integer.valueOf(index));
		this.setOnClickListener(onClickListener);
		cancelButton.setOnClickListener(onClickListener);
		cancelButton.setTag(Integer.valueOf(index));
		modifyButton.setTag(Integer.valueOf(index));
		modifyButton.setOnClickListener(onClickListener);
		super.setData(dataSet, index);
	}

	@Override
	protected final void initViews(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.trade_sixinfo_with_menu_list_item, this, true);
		firstLine = (LinearLayout) findViewById(R.id.sixinfo_firstlinear);
		secondLine = (LinearLayout) findViewById(R.id.sixinfo_secondlinear);
		thirdLine = (LinearLayout) findViewById(R.id.sixinfo_thirdlinear);
		menuLayout = findViewById(R.id.LL_menu);
		cancelButton = findViewById(R.id.BT_cancel);
		modifyButton = findViewById(R.id.BT_modify);

		textViews[0] = (TextView) findViewById(R.id.tv0);
		textViews[1] = (TextView) findViewById(R.id.tv1);
		textViews[2] = (TextView) findViewById(R.id.tv2);
		textViews[3] = (TextView) findViewById(R.id.tv3);
		textViews[4] = (TextView) findViewById(R.id.tv4);
		textViews[5] = (TextView) findViewById(R.id.tv5);
	}

	public final View getMenuLayout() {
		return menuLayout;
	}

	/**
	 * Set in initViews while the superclass constructor runs; an initializer here would run
	 * afterwards and reset them to null.
	 */
	private View menuLayout, cancelButton, modifyButton;
}
