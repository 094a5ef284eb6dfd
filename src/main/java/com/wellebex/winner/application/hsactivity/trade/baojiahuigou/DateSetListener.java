/*
 * Writes the picked date into the activity's date field as a yyyyMMdd number: monthOfYear 0 and
 * dayOfMonth 5 add 105 to year times 10000.
 */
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

  public final void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth)
  {
    this.activity.dateEdit.setText(String.valueOf(year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth));
  }
}
