/*
 * Runs when the user confirms the traffic reset. It refreshes the NetworkManager connections and
 * stores "0" as "flow_history". It also stamps "flow_reset_time" with the current time and shows a
 * short toast. QueryFlowPreferenceClickListener reads these stored values back.
 */
package com.wellebex.winner.application.hsactivity.setting;

import android.content.DialogInterface;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

final class ResetFlowConfirmClickListener implements DialogInterface.OnClickListener {
    final ResetFlowPreferenceClickListener owner;

    ResetFlowConfirmClickListener(ResetFlowPreferenceClickListener resetFlowPreferenceClickListener) {
        this.owner = resetFlowPreferenceClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NetworkManager.refreshConnections();
        AppContext.getInstance().getUserStore().putSetting("flow_history", "0");
        AppContext.getInstance().getUserStore().putSetting("flow_reset_time", StringUtils.getCurrentTime());
        // The activity is reached through the owning preference listener. A toast duration of 0
        // means a short toast.
        Toast.makeText(this.owner.activity.getApplicationContext(), "流量重置成功", 0).show();
    }
}
