/*
 * Keeps checking until the message service class stops running. Then it enables the
 * "disable_message_service" preference and sets its summary again.
 */
package com.wellebex.winner.application.hsactivity.setting;

import com.wellebex.winner.helper.MessageServiceHelper;
import com.wellebex.winner.helper.StringUtils;

final class MessageServiceStatusChecker implements Runnable {
    final UserSetActivity activity;

    MessageServiceStatusChecker(UserSetActivity userSetActivity) {
        this.activity = userSetActivity;
    }

    @Override
    public final void run() {
        if (!StringUtils.isServiceRunning(MessageServiceHelper.getServiceClass(), this.activity)) {
            this.activity.findPreference("disable_message_service").setEnabled(true);
            this.activity.findPreference("disable_message_service").setSummary("是否禁用后台消息中心服务");
            return;
        }
        // The service is still running, so this runnable posts itself again after 5000 ms on
        // settingHandler. The loop ends only when a check finds the service stopped.
        this.activity.settingHandler.postDelayed(this, 5000L);
    }
}
