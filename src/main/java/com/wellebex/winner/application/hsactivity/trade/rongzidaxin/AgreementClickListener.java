/*
 * Opens the agreement text for a tapped item. The clicked view's id indexes the view's agreement
 * items, that item is marked as read in the parallel flag list, and a page showing its URL under
 * its title is opened.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.Intent;
import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

// 协议内容点击监听
final class AgreementClickListener implements View.OnClickListener {
    final XYRAgreementSignEntrustView view;

    AgreementClickListener(XYRAgreementSignEntrustView view) {
        this.view = view;
    }

    public final void onClick(View v) {
        if (view.agreementItems == null || view.agreementItems.size() <= 0) {
            return;
        }
        // The view id doubles as the list index, so each agreement view must carry an id equal to
        // its item position. Each entry is a String array with the title at 0 and the URL at 1,
        // hence the length check.
        String[] element = (String[]) view.agreementItems.get(v.getId());

        if (element == null || element.length < 2) {
            return;
        } else {
            // The flag is set before navigating; AgreementReadCheckListener later refuses the
            // agree box until every flag is true.
            view.agreementFlags.set(v.getId(), true);
            Intent intent = new Intent();
            intent.putExtra("key_url", element[1]);
            intent.putExtra("activity_title_key", element[0]);
            ActivityNavigator.openActivity(view.getContext(),
                    "1-21-33-0-1", intent);
        }
    }
}
