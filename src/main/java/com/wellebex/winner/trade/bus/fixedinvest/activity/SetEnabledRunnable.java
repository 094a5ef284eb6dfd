/*
 * Enables or disables the activity's okButton2 using the flag captured at construction, so the
 * change happens whenever the runnable runs, not when it is created.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

final class SetEnabledRunnable implements Runnable
{

    public void run()
    {
        activity.okButton2.setEnabled(flag);
    }

    final FundFixedUnInvestSettingActivity activity;
    final boolean flag;

    SetEnabledRunnable(FundFixedUnInvestSettingActivity fundfixedunsettingactivity, boolean flag1)
    {
        activity = fundfixedunsettingactivity;
        flag = flag1;
    }
}
