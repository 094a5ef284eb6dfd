/*
 * Opens the region quote page for a group header button. The button's Integer tag chooses which
 * receiver is stored in the static sharedPushReceiver before openView is called.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.os.Bundle;
import android.view.View;

import com.wellebex.winner.application.menu.BottomMenuConfig;
import com.wellebex.winner.application.menu.navigation.PageNavigator;

final class GroupButtonClickListener implements View.OnClickListener {
    final MainQuoteExpandList expandList;

    GroupButtonClickListener(MainQuoteExpandList list) {
        expandList = list;
    }

    @Override
    public final void onClick(View v) {
        int index = (int) (Integer) v.getTag();

        // Tags 0 to 2 select priceReceiver. Tags 3 and up select volumeReceiver and are folded
        // back into 0 to 2, so tag 4 opens index 1.
        if (index >= 3) {
            index = index % 3;
            MainQuoteExpandList.sharedPushReceiver = expandList.volumeReceiver;
        } else {
            MainQuoteExpandList.sharedPushReceiver = expandList.priceReceiver;
        }

        Bundle quoteBundle = new Bundle();
        quoteBundle.putInt("index", index);
        PageNavigator.getInstance().openView(BottomMenuConfig.regionMenuKey, quoteBundle);
    }
}
