/*
 * Opens a date picker on click, preset from the activity's date field when its text is eight
 * characters long and otherwise set to today. The chosen date goes to the listener returned by the
 * activity's getDateSetListener.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.app.DatePickerDialog;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

final class DatePickerShowListener
  implements View.OnClickListener
{
  final TiQianGouHuiActivity activity;

  DatePickerShowListener(TiQianGouHuiActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View view)
  {
    // Defaults to today; the month is zero-based.
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    String text = this.activity.dateEdit.getText().toString();
    int textMonth;
    // a date in the form yyyyMMdd preselects the picker
    if (text.length() == 8)
    {
      // Only the length is checked: characters 0-3 are read as the year, 4-5 as the month and 6-7
      // as the day.
      year = StringUtils.toInt(text.substring(0, 4), 2012);
      textMonth = StringUtils.toInt(text.substring(4, 6), 1);
      day = StringUtils.toInt(text.substring(6), 1);
      month = textMonth - 1;
    }
    new DatePickerDialog(this.activity, this.activity.getDateSetListener(), year, month, day).show();
  }
}
