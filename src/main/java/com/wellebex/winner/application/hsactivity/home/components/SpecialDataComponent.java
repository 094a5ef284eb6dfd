/*
 * Shows a block of five tappable tiles whose targets are strings read from the app's watch items
 * under ts_ keys. createView inflates the layout and attaches one shared SpecialDataClickListener
 * to each tile, and the listener reads the five strings from this component's fields. refresh, the
 * lifecycle hooks and the data hook do nothing.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;

public final class SpecialDataComponent extends HomeBaseWidget {
	
	private LinearLayout marginLayout;
	private RelativeLayout dataLayout;
	private LinearLayout marketLayout;
	private LinearLayout winnersLayout;
	private LinearLayout noticeLayout;
	private View.OnClickListener clickListener;
	
	/**
	 * Read once while the component is constructed; refresh does not read it again.
	 */
	String mainTitle = AppContext.getInstance().getWatchItems()
			.getString("ts_main");
	
	String marketTitle = AppContext.getInstance().getWatchItems()
			.getString("ts_scqr");
	
	String winnersTitle = AppContext.getInstance().getWatchItems()
			.getString("ts_lhb");
	
	String marginTitle = AppContext.getInstance().getWatchItems()
			.getString("ts_rzrq");
	
	String noticeTitle = AppContext.getInstance().getWatchItems()
			.getString("ts_yjyg");

	public SpecialDataComponent(Activity context, Handler handler) {
		super(context, handler);
		// One listener serves every tile and tells them apart by view id.
		clickListener = new SpecialDataClickListener(this);
	}

	@Override
	public void refresh() {
		
	}

	@Override
	public void createView(ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = inflater.inflate(R.layout.home_special_data_layout, parent);
		// Each id must exist in the inflated layout with the cast type, or the cast or the
		// following setOnClickListener fails.
		dataLayout=(RelativeLayout) root.findViewById(R.id.RL_special_data);
		marketLayout=(LinearLayout) root.findViewById(R.id.LL_special_market);
		winnersLayout=(LinearLayout) root.findViewById(R.id.LL_special_winners);
		marginLayout=(LinearLayout) root.findViewById(R.id.LL_special_margin);
		noticeLayout=(LinearLayout) root.findViewById(R.id.LL_special_notice);
		dataLayout.setOnClickListener(clickListener);
		marketLayout.setOnClickListener(clickListener);
		winnersLayout.setOnClickListener(clickListener);
		marginLayout.setOnClickListener(clickListener);
		noticeLayout.setOnClickListener(clickListener);
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onStop() {
		
	}

	@Override
	public void onDataReceived(ProtocolMessage message) {
		
	}

}
