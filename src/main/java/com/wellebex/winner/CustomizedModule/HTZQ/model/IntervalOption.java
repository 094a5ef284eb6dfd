package com.wellebex.winner.CustomizedModule.HTZQ.model;

import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;

import java.util.ArrayList;

/**
 * 时间间隔选项
 */

public final class IntervalOption implements com.wellebex.winner.provider.StringProvider {
    public String label;
    public int seconds;

    public IntervalOption(String label, int seconds) {
        this.label = label;
        this.seconds = seconds;
    }

    @Override
    public final String get() {
        return label;
    }

    /**
     * 应用预设超时
     * @param view target trade timeout view
     * @param timeoutOptions timeout options
     * @return index of the option shown in the view
     */
    public static int applyTradeInterval(TextView view, ArrayList<IntervalOption> timeoutOptions) {
        // The stored value is compared against each option's seconds times 1000, so a match needs
        // it in milliseconds, e.g. 30 seconds matches 30000.
        int tradeTimeoutInterval = AppContext.getInstance().getConfig().getInt("trade_timeinterval");
        int initialIndex = 0;

        boolean found = false;
        // The first matching option wins, so with duplicate intervals the earlier index is shown.
        for (int index = 0; index < timeoutOptions.size(); index++) {
            int intervalInMillis = timeoutOptions.get(index).seconds * 1000;
            if (intervalInMillis == tradeTimeoutInterval) {
                found = true;
                initialIndex = index;
                break;
            }
        }

        // no option matches the stored interval: store the first option instead
        if (!found) {
            // timeoutOptions must hold at least one option, or get(0) throws.
            AppContext.getInstance().getConfig().setString("trade_timeinterval", "" + timeoutOptions.get(0).seconds);
            initialIndex = 0;
        }
        view.setText(timeoutOptions.get(initialIndex).label);

        return initialIndex;
    }
}
