/*
 * Dials the number held in the clicked view's tag with a CALL intent, or shows a toast when the
 * tag is empty.
 */
package com.wellebex.winner.application.hsactivity.help;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;

final class PhoneCallClickListener implements View.OnClickListener {
    final HelpActivity helpActivity;

    PhoneCallClickListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    public final void onClick(View v) {
        // The tag must be a String or null, or the cast throws.
        String number = (String) v.getTag();
        if (TextUtils.isEmpty(number)) {
            StringUtils.showToast("号码为空");
            return;
        }
        // CALL places the call at once, unlike DIAL, which only fills in the dialer.
        Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
        try {
            Navigator.startIntent(this.helpActivity, intent);
        } catch (Exception e) {
            // a failed call start is ignored
        }
    }
}
