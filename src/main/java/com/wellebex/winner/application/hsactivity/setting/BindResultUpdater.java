/*
 * Shows a failed bind or unbind of the message service on the UI thread and sets the
 * "disable_message_service" checkbox to match. MessageServiceCallback creates one for each
 * response and posts it with runOnUiThread. The Toast and the preference change then run on the
 * activity's UI thread.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.preference.CheckBoxPreference;
import android.widget.Toast;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.stockwinner.ajzq.R;

final class BindResultUpdater implements Runnable {
    final MessageServiceCallback parent;

    final ProtocolMessage result;
    final CheckBoxPreference preference;


    BindResultUpdater(MessageServiceCallback messageServiceCallback, ProtocolMessage response, CheckBoxPreference checkBoxPreference) {
        this.parent = messageServiceCallback;
        this.result = response;
        this.preference = checkBoxPreference;
    }

    @Override
    public final void run() {
        // Only these two status codes do anything. Any other status leaves the checkbox and the
        // screen as they are. Status 731001 leaves the box checked, and 731002 leaves it
        // unchecked.
        if (this.result.getStatus() == 731001) {
            Toast.makeText(this.parent.activity, R.string.msg_bind_failed, 0).show();
            this.preference.setChecked(true);
        } else if (this.result.getStatus() == 731002) {
            Toast.makeText(this.parent.activity, R.string.msg_unbind_failed, 0).show();
            this.preference.setChecked(false);
        }
    }
}
