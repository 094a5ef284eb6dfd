/*
 * Shared click handler for every option button. It parses the button's position tag and passes it
 * to the adapter's OptionClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.view.View;

/**
 * 操作按钮的点击处理，将按钮所在行的序号转交给OptionClickListener
 */
final class OptionButtonClickListener implements View.OnClickListener {
	final OptionButtonAdapter adapter;
	
	OptionButtonClickListener(OptionButtonAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(View type) {
		if (adapter.optionListener != null) {
			int index = 0;
			// A missing or non-numeric tag, or an exception thrown by onOptionClick itself, is
			// caught and dropped, so the click does nothing further.
			try{
				String object = type.getTag().toString();
				index = Integer.parseInt(object);
				adapter.optionListener.onOptionClick(index);
			}catch(Exception e){
				
			}
		}
	}
}
