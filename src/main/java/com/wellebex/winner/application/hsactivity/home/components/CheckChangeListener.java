/*
 * Shows or hides a button grid under one home menu row when that row's checkbox changes, building
 * the grid only on first use. HomeWidgetList creates one listener per row and hands it the row's
 * ViewStub and GridButtonItems. The first change inflates the stub, turns each item into a button
 * through HomeWidgetList and caches the grid in the checkbox tag. Checking the box shows the grid
 * and posts a ScrollToViewTask; unchecking it hides the grid.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.wellebex.winner.application.base.viewImpl.TradeView.TradeViewAdapter;

import java.util.ArrayList;

final class CheckChangeListener implements OnCheckedChangeListener {
	final int menuIndex;
	final View itemView;
	final HomeWidgetList owner;
	final ViewStub stub;
	final ArrayList widgets;
	
	CheckChangeListener(HomeWidgetList owner, ViewStub stub, ArrayList widgets, int menuIndex, View itemView) {
		this.owner = owner;
		this.stub = stub;
		this.widgets = widgets;
		this.menuIndex = menuIndex;
		this.itemView = itemView;
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		NineCaseGridView nc;
		
		// The tag caches the grid, so the stub is inflated only once; a ViewStub cannot be
		// inflated a second time.
		if (buttonView.getTag() == null) {
			nc = (NineCaseGridView) stub.inflate();

			ArrayList<Button> views = new ArrayList<Button>();

			GridButtonItem widget;
			Button btn;
			for (int i = 0; i < widgets.size(); i++) {
				widget = (GridButtonItem) widgets.get(i);
				// 重写名字
				if (widget.overrideTitle != null) {
					// overrideTitle takes priority over displayName; when neither is set, the
					// plain builder is used.
					btn = owner.createNineCaseButton(menuIndex, widget.jumpId, widget.title, widget.tradeType, widget.index,
							widget.overrideTitle, null);
				} else if(widget.displayName != null){
					btn = owner.createNineCaseButton(menuIndex, widget.jumpId, widget.title, widget.tradeType, widget.index, null,
							widget.displayName);
				}else {
					btn = owner.createNineCaseButtonSimple(menuIndex, widget.jumpId, widget.title, widget.tradeType, widget.index);
				}
				views.add(btn);
			}
			TradeViewAdapter adapter = new TradeViewAdapter(owner, owner.activity, views);
			nc.setAdapter(adapter);
			buttonView.setTag(nc);
		} else {
			nc = (NineCaseGridView) buttonView.getTag();
		}

		if (isChecked) {
			nc.setVisibility(View.VISIBLE);
			// Posting runs the scroll later on this thread's message queue, after the visibility
			// change, instead of inside the check-change callback.
			new Handler().post(new ScrollToViewTask(this, nc));
		} else {
			nc.setVisibility(View.GONE);
		}
	}
}
