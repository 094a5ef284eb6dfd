/*
 * Dismisses the given popup window on click. Dismissing also fires any OnDismissListener
 * registered on that window.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissClickListener implements View.OnClickListener {
    final MyStockView stockView;
    final PopupWindow popupWindow;

    PopupDismissClickListener(MyStockView stockView, PopupWindow popupWindow){
        this.stockView = stockView;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        popupWindow.dismiss();
    }
}
