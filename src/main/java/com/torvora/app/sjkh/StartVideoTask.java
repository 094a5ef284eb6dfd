/*
 * Starts the video witness screen with the values startVideo stored on the activity. On Android 6
 * and later it needs camera and then microphone permission; a missing one is requested and the run
 * ends, so the page must call startVideo again once it is granted. The stored strings then go into
 * the intent, with an empty or null server sent as '' and an empty or null port or room sent as 0.
 */
package com.torvora.app.sjkh;

import android.content.Intent;
import android.os.Build;

import com.torvora.app.sjkh.common.MResource;
import com.torvora.app.sjkh.ui.VideoActivity;
import com.torvora.app.sjkh.util.PermissionUitl;

class StartVideoTask implements Runnable {
    final MainActivity.WebviewClick click;

    StartVideoTask(MainActivity.WebviewClick webviewClick) {
        this.click = webviewClick;
    }

    public void run() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUitl.selfPermissionGranted(this.click.activity.context, "android.permission.CAMERA")) {
                PermissionUitl.checkPermission(this.click.activity.mainActivity, this.click.activity.myHandler, PermissionUitl.CAMERA);
                return;
            } else if (!PermissionUitl.selfPermissionGranted(this.click.activity.context, "android.permission.RECORD_AUDIO")) {
                PermissionUitl.checkPermission(this.click.activity.mainActivity, this.click.activity.myHandler, PermissionUitl.RECORD_AUDIO);
                return;
            }
        }
        Intent data = new Intent();
        data.putExtra("userId", this.click.activity.userId);
        data.putExtra("appGuid", this.click.activity.appGuid);
        data.putExtra("empId", this.click.activity.empNo);
        if (this.click.activity.videoServer == null || "".equals(this.click.activity.videoServer)) {
            data.putExtra("videoServer", "");
        } else {
            data.putExtra("videoServer", this.click.activity.videoServer);
        }
        if (this.click.activity.videoPort == null || "".equals(this.click.activity.videoPort)) {
            data.putExtra("videoPort", 0);
        } else {
            // videoPort and roomId must be decimal text when not empty: "8080" becomes 8080, while
            // other text makes Integer.valueOf throw on the UI thread.
            data.putExtra("videoPort", Integer.valueOf(this.click.activity.videoPort));
        }
        if (this.click.activity.roomId == null || "".equals(this.click.activity.roomId)) {
            data.putExtra("roomId", 0);
        } else {
            data.putExtra("roomId", Integer.valueOf(this.click.activity.roomId));
        }
        data.setClass(this.click.activity, VideoActivity.class);
        this.click.activity.startActivity(data);
        // The fade and hold animations are looked up by name through MResource.
        this.click.activity.overridePendingTransition(MResource.getIdByName("anim", "fade"), MResource.getIdByName("anim", "hold"));
    }
}
