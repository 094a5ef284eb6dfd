/*
 * Performs the flow reset once the dialog is confirmed. It calls
 * NetworkManager.refreshConnections, stores "0" as flow_history and the current time as
 * flow_reset_time in the user store, then shows 0KB for current and history flow and the reset
 * time on the activity reached through the owning click listener.
 */
package com.wellebex.winner.userinfo.setting;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.Toast;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

final class FlowResetConfirmListener implements DialogInterface.OnClickListener {
    final FlowResetClickListener owner;

    FlowResetConfirmListener(FlowResetClickListener callback) {
        owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NetworkManager.refreshConnections();
        AppContext.getInstance().getUserStore().putString("flow_history", "0");
        // The time is read once, so the stored value and the one on screen are the same.
        String resetTime = StringUtils.getCurrentTime();
        AppContext.getInstance().getUserStore().putString("flow_reset_time", resetTime);
        ((TextView) owner.activity.findViewById(R.id.TV_current_flow)).setText("0KB");
        ((TextView) owner.activity.findViewById(R.id.TV_history_flow)).setText("0KB");
        ((TextView) owner.activity.findViewById(R.id.TV_pre_time)).setText(resetTime);
        Toast.makeText(
                owner.activity.getApplicationContext(), "流量重置成功", Toast.LENGTH_SHORT).show();
    }
}
