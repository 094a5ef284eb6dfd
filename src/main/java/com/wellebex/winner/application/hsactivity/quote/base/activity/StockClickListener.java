/*
 * Routes clicks in the stock title bar to the owning activity: the arrows step to the previous or
 * next stock, and the search and back ids go to the activity's home-button handlers. A tap on the
 * title shows a popup explaining the third flag icon. That popup is stored on the activity so
 * PopupTouchListener can dismiss it.
 */
package com.wellebex.winner.application.hsactivity.quote.base.activity;

import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class StockClickListener implements View.OnClickListener {
    final AbstractStockActivity activity;

    StockClickListener(AbstractStockActivity abstractstockactivity) {
        activity = abstractstockactivity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                activity.showPrevStock();
                break;
            case R.id.right_button:
                activity.showNextStock();
                break;
            case R.id.search_button:
                activity.handleRightHomeButton();
                break;
            case R.id.left_back_button:
                activity.handleLeftHomeButton();
                break;
        }

        // Checked after the switch, whose cases never match the title id; the tip is shown only
        // while the third flag view is visible.
        if (v.getId() == R.id.title) {
            if (activity.titleCView.getVisibility() == View.VISIBLE) {
                View view = LayoutInflater.from(activity).inflate(R.layout.stock_winner_title_q_o_tip, null);
                LinearLayout l1 = (LinearLayout) view.findViewById(R.id.title_q);
                LinearLayout l2 = (LinearLayout) view.findViewById(R.id.title_o);
                // The view's tag, which must be a non-null String, picks the tip content: "Q"
                // shows only the first block, "O" only the second, and anything else both.
                String tag = (String) activity.titleCView.getTag();
                if (tag.equals("Q")) {
                    l1.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.GONE);
                } else if (tag.equals("O")) {
                    l2.setVisibility(View.VISIBLE);
                    l1.setVisibility(View.GONE);
                } else {
                    l1.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.VISIBLE);
                }

                // Each tap builds a fresh popup and overwrites the field; outside-touchable and
                // focusable with a transparent background, so outside touches reach the
                // interceptor.
                activity.popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                activity.popupWindow.setOutsideTouchable(true);
                activity.popupWindow.setFocusable(true);
                activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                activity.popupWindow.setTouchInterceptor(new PopupTouchListener(activity));
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                // Centres a 250 dp tip under the title: if dipToPx(250) gives 750 px on a 1080 px
                // wide screen, the x offset is (1080 - 750) / 2 = 165 px, with a 5 dp drop below
                // the title.
                int leftxOff = (width - StringUtils.dipToPx(250.0F)) / 2;
                activity.popupWindow.showAsDropDown(activity.titleWidget, leftxOff, StringUtils.dipToPx(5.0F));
            }
        }
    }
}
