/*
 * Row view with an action button that is hidden for rows whose filter-field value also occurs in a
 * second result set; setFilter supplies that set and the field name before rows are bound.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;

public class SixTradeButtonFliterView extends SixTradeButtonView {
	private String fieldName = "";
	public ResponsePacket dataSet2;
    
	public SixTradeButtonFliterView(Context context) {
		super(context);
	}
	
	public final void setFilter(ResponsePacket dataSet2, String id) {
		this.dataSet2 = dataSet2;
		this.fieldName = id;
	}

	// The button is hidden when the row's value of the filter field also appears in dataSet2.
	@Override
	protected final boolean isVisibleFor(ResponsePacket dataSet) {
		// An empty value or a missing dataSet2 keeps the button visible; otherwise dataSet2 is
		// stepped with moveToNext after clear() until an equal value is found.
		String value = dataSet.getString(fieldName);
		boolean ok = false;
		if (!TextUtils.isEmpty(value)) {
			ResponsePacket dataSet2 = this.dataSet2;
			if( dataSet2 != null ){
				dataSet2.clear();
				while (dataSet2.moveToNext()) {
					String value2 = dataSet2.getString(fieldName);
					if (value2 != null && value2.equals(value)) {
						ok = true;
						break;
					}
				}
			}
		}
		return !ok;
	}
}
