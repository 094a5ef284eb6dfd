/*
 * Entrust view whose unit code can be fixed by the caller through setSpecialProp instead of coming
 * from the base view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.trade.views.HsTradeNormalEntrustView;

public class TradeSpecialPropEntrustView extends HsTradeNormalEntrustView{
	private String specialProp;
	public TradeSpecialPropEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TradeSpecialPropEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TradeSpecialPropEntrustView(Context context) {
		super(context);

	}
	public final void setSpecialProp(String specialProp){
		this.specialProp = specialProp;
	}
	@Override
	public final String getUnit(){
		// While specialProp is null the base unit is used; setting null again restores it.
		return specialProp!=null?specialProp:super.getUnit();
	}

}
