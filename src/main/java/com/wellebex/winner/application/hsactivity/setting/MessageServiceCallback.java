/*
 * Receives the response to a message-service request. It passes the response and the
 * "disable_message_service" checkbox to a BindResultUpdater, which runs on the UI thread. The
 * superclass handles the response first. The finish and success callbacks do nothing here.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.os.Message;
import android.preference.CheckBoxPreference;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class MessageServiceCallback extends ResponseHandler {
    final UserSetActivity activity;

    MessageServiceCallback(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final void dispatchResponse(ProtocolMessage response) {
        super.dispatchResponse(response);
        // The preference is looked up again for each response, so the updater always gets the
        // current checkbox instance.
        CheckBoxPreference checkBoxPreference = (CheckBoxPreference) this.activity.findPreference("disable_message_service");
        this.activity.runOnUiThread(new BindResultUpdater(this, response, checkBoxPreference));
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onSuccess(Message message) {
    }
}
