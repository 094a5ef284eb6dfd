/*
 * Routes incoming broadcasts by action. A message-view broadcast first stores its extras in a
 * static slot. It then opens the splash screen when there is no session token, navigates to "1-22"
 * when this package owns the top task, or otherwise relaunches HsMainActivity through "1-4". Boot
 * completion starts the message service. Each of the two network-status actions sends a config
 * query and keeps the returned id so ReceiverMessageHandler can match the reply.
 */
package com.wellebex.winner.broadcastReceiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.MessageServiceHelper;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ServerSite;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class BaseBroadcastReceiver extends BroadcastReceiver {

    /**
     * Static so it outlives this receiver instance, and set even when the splash screen opens
     * instead; null means nothing is pending.
     */
    private static Bundle pendingExtras;

    @Override
    public void onReceive(Context context, Intent intent) {
        String token = StringUtils.getSession(context);
        // Any non-null token counts as logged in, even an empty one.
        boolean isLoginIn = token == null ? false : true;
        if ("com.wellebex.winner.message.view".equals(intent.getAction())) {
            pendingExtras = intent.getExtras();
            if (isLoginIn == false) {
                Navigator.startSplash(context);
            } else {
                String mPackageName = context.getPackageName();
                ActivityManager mActivityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
                // Only the top task is requested, so appRunning is true only when such a task
                // exists and its top activity belongs to this package.
                List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);
                boolean appRunning = rti.size() > 0 && mPackageName.equals(rti.get(0).topActivity.getPackageName());
                if (appRunning) {
                    Navigator.navigateTo(context, "1-22");
                } else {
                    Intent mainIntent = new Intent(context, HsMainActivity.class);
                    // NEW_TASK is needed because a receiver's context is not an activity;
                    // CLEAR_TOP drops anything above an existing HsMainActivity.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    Navigator.navigateTo(context, "1-4", mainIntent);
                }
            }
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            MessageServiceHelper.start(context);
        } else if("com.wellebex.winner.network.status.sslchannel".equals(intent.getAction())){
            // Keeping the returned id lets the reply handler tell an ssl-channel reply from a
            // net-channel reply.
            sslChannelId = TradeRequests2.queryMacsConfig(networkHandler);
        } else if("com.wellebex.winner.network.status.netchannel".equals(intent.getAction())){
            netChannelId = TradeRequests2.queryMacsConfig(networkHandler);
        }
    }

    private List<ServerSite> sslItems = new ArrayList<ServerSite>();
    private List<ServerSite> netItems = new ArrayList<ServerSite>();
    int sslChannelId, netChannelId;
    private String channelKey = null;
    private Handler networkHandler = new ReceiverMessageHandler(this);

    public static boolean hasPendingExtras() {
        return pendingExtras != null;
    }

    /**
     * Reads and clears in one step, so each bundle is handed out once; returns null when nothing
     * is pending.
     */
    public static Bundle takePendingExtras() {
        Bundle extras = pendingExtras;
        pendingExtras = null;
        return extras;
    }
}
