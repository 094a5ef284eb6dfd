/*
 * A callback contract extending BusinessCallback that supplies a list of TradeItemHolder
 * parameters and a list of integer radio query values.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.winner.application.hsactivity.trade.base.callback.BusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeItemHolder;

import java.util.ArrayList;

public interface EntrustQueryParams extends BusinessCallback{
	
	ArrayList<TradeItemHolder> getListParams();
	
	ArrayList<Integer> getRadioQuery();
}
