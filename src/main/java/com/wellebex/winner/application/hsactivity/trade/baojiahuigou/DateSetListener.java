package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener
  implements DatePickerDialog.OnDateSetListener
{
  final TiQianGouHuiActivity activity;

  DateSetListener(TiQianGouHuiActivity activity)
  {
    this.activity = activity;
  }

  public final void onDateSet(DatePicker datePicker, int paramInt1, int paramInt2, int paramInt3)
  {
    // Adds 1 back to the picker's 0-based month to build yyyyMMdd. Year Y, month index 0 and day 5
    // give Y*10000+105.
    this.activity.dateEdit.setText(String.valueOf(paramInt1 * 10000 + (paramInt2 + 1) * 100 + paramInt3));
  }
}
