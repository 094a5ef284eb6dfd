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
    // Defaults to today. Calendar fields 1, 2 and 5 are the year, the zero-based month and the day
    // of month.
    Calendar calendar = Calendar.getInstance();
    int i = calendar.get(1);
    int j = calendar.get(2);
    int k = calendar.get(5);
    String str = this.activity.dateEdit.getText().toString();
    int i1;
    // a date in the form yyyyMMdd preselects the picker
    if (str.length() == 8)
    {
      i = StringUtils.toInt(str.substring(0, 4), 2012);
      i1 = StringUtils.toInt(str.substring(4, 6), 1);
      k = StringUtils.toInt(str.substring(6), 1);
      // The text month is 1-based but the picker wants 0-based, so "03" becomes index 2.
      j = i1 - 1;
    }
    new DatePickerDialog(this.activity, this.activity.getDateSetListener(), i, j, k).show();
  }
}
