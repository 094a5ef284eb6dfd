/*
 * Date picker opened by KlineViewMain.showDatePicker. It passes the listener and the starting date
 * straight to DatePickerDialog and keeps a reference to the KlineViewMain that opened it.
 */
package com.wellebex.winner.application.hsactivity.quote.kline;

import android.app.DatePickerDialog;
import android.content.Context;

final class KlineDatePickerDialog extends DatePickerDialog {

    final KlineViewMain klineViewMain;

    /**
     * monthOfYear is zero-based, as DatePickerDialog expects, which is why showDatePicker
     * subtracts 1 before passing it in.
     */
    KlineDatePickerDialog(KlineViewMain klineViewMain, Context context, DatePickerDialog.OnDateSetListener datePickListener, int year, int monthOfYear,
                          int dayOfMonth) {
        super(context, datePickListener, year, monthOfYear, dayOfMonth);
        this.klineViewMain = klineViewMain;
    }

    // 不执行父类的 onStop 处理
    @Override
    protected final void onStop() {
    }
}
