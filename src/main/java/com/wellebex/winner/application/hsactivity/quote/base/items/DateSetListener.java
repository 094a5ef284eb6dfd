/*
 * Forwards a date picked in the K-line settings dialog to the panel's indicator handler as a
 * message.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.DatePickerDialog;
import android.os.Message;
import android.widget.DatePicker;

final class DateSetListener
    implements DatePickerDialog.OnDateSetListener
{

    final KlineSettingView panel;

    DateSetListener(KlineSettingView klinesettingview)
    {
        panel = klinesettingview;
    }

    public final void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        // No message is sent until setIndicatorHandler has been called.
        if(panel.indicatorHandler != null)
        {
            Message message = new Message();
            message.what = 9995;
            message.arg1 = 2;
            // Packs the date as year*10000 + month*100 + day. The picker's month index is
            // zero-based, hence j+1, so index 0 becomes month 1.
            message.arg2 = 10000 * i + (j + 1) * 100 + k;
            panel.indicatorHandler.sendMessage(message);
        }
    }
}
