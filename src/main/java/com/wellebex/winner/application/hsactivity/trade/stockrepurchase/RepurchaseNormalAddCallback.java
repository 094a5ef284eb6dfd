/*
 * Receives the amounts typed into the add screen, publishes them through the static
 * selectedAmounts map of RepurchaseNormalEntrustPage, and adds each positive amount to the
 * activity's running total.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item.ItemChangeListener;
import com.wellebex.winner.helper.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class RepurchaseNormalAddCallback implements ItemChangeListener
{
	final RepurchaseNormalAddActivity activity;

	RepurchaseNormalAddCallback(RepurchaseNormalAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInputsChanged(HashMap<Integer, String> inputs)
	{
		// The map is stored before the null check, so a null input leaves the shared selection
		// null.
		RepurchaseNormalEntrustPage.selectedAmounts = inputs;
		if (inputs == null)
			return;
	
		Iterator<Map.Entry<Integer, String>> iterator = inputs
				.entrySet().iterator();
		// Empty values are skipped and zero or negative ones ignored; the first non-numeric value
		// ends the loop, so entries after it are not added.
		while (true) {
			if (!iterator.hasNext()) return;
			Map.Entry<Integer, String> entry = iterator.next();
			int i = entry.getKey();
			String entrustBalance = entry.getValue();

            if (StringUtils.isEmpty(entrustBalance)){
				continue;
			}
			if (!StringUtils.isNumber(entrustBalance)) break;
			if(Double.parseDouble(entrustBalance)>0)
			{
				// Adds onto the existing totalAmount rather than replacing it; e.g. inputs
				// {0:"100", 1:"50"} raise it by 150.
				activity.totalAmount += Double.parseDouble(entrustBalance);				
			}
		}
	}

}
