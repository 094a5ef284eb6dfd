/*
 * Handles, on the UI thread, a login reply that failed LoginResponseHandler's success check.
 * Statuses 28034 and 28039 resume the submit flow silently. A 200 or 28017 reply with payload text
 * "716044" first rebuilds the safety-type list from auth_product_type. Every case except the
 * silent one ends by showing getErrorInfo and clearing both password fields and the captcha view.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.widget.Toast;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.StringUtils;

final class ErrorToastTask implements Runnable {
    final LoginResponseHandler owner;
    final ProtocolMessage message;

    ErrorToastTask(LoginResponseHandler owner, ProtocolMessage message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        // Because && binds tighter than ||, the else branch runs only for status 200 or 28017
        // together with payload "716044". For example, status 200 with payload "5" stays in this
        // branch and falls through to the toast.
        if (message.getStatus() != 200 && message.getStatus() != 28017 || !message.getPayloadText().equals("716044")) {
            if (message.getStatus() == 28034 || message.getStatus() == 28039) {
                LoginActivity.forceDismissProgress(owner.activity);
                LoginActivity.attemptAccountSubmit(owner.activity);
                return;
            }
        } else {
            // The counter asks for another authentication product; rebuild the safety type list
            String authProductType = new BaseRequest(message.getPayload()).getString("auth_product_type");
            if (!StringUtils.isEmpty((CharSequence) authProductType)) {
                // The old entries are removed so that prepareSafetyTypes refills an empty list.
                if (owner.activity.safetyTypeItems.size() > 0) {
                    owner.activity.safetyTypeItems.clear();
                }
                LoginActivity.prepareSafetyTypes(owner.activity, authProductType);
            }
        }
        Toast.makeText(owner.activity, message.getErrorInfo(), Toast.LENGTH_SHORT).show();
        owner.activity.passwordEdit.setText("");
        owner.activity.safetyPasswordEdit.setText("");
        owner.activity.captchaView.invalidate();
    }
}
