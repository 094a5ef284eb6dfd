/*
 * Callback that reports a chosen option type name with its contracts.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;

import java.util.List;

public interface TReportSelectListener {
    void onTypeSelected(String str, List<OptionContract> list);
}
