/*
 * Chooses which message service to run from the config key message_center_mode: "1" selects
 * HsMessageService and any other value selects XyMessageService. start and stop resolve the class
 * again on every call, so they follow the current config. Both check whether the service is
 * already running: start skips a running service, and stop acts only on one.
 */
package com.wellebex.winner.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.service.HsMessageService;
import com.wellebex.winner.service.XyMessageService;

public final class MessageServiceHelper
{
    private static Class<? extends Service> serviceClass = XyMessageService.class;

    public static Class<? extends Service> getServiceClass() {
        // getValue must not return null here, because equals is called on its result.
        if (AppContext.getInstance().getConfig().getValue("message_center_mode").equals("1")) {
            serviceClass = HsMessageService.class;
        } else {
            serviceClass = XyMessageService.class;
        }
        return serviceClass;
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, getServiceClass());

        // Starting is skipped if the service is already running, so repeated calls do not send
        // duplicate start intents.
        if (StringUtils.isServiceRunning(getServiceClass(), context))
            return;
        context.startService(intent);
    }

    public static void stop(Context context)
    {
        Intent intent = new Intent();
        intent.setClass(context, getServiceClass());

        if (StringUtils.isServiceRunning(getServiceClass(), context))
            context.stopService(intent);
    }
}
