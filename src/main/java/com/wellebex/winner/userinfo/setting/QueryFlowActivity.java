/*
 * Shows traffic figures for the network layer. initData converts NetworkManager's pending byte
 * count, and that count added to the stored flow_history total, into whole kilobytes. It also
 * shows the saved flow_reset_time. The finish button hands resetting to FlowResetClickListener.
 */
package com.wellebex.winner.userinfo.setting;

import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.NetworkManager;
import com.wellebex.winner.userinfo.UserInfoAbstractActivity;

public class QueryFlowActivity extends UserInfoAbstractActivity {

	@Override
	protected final void initLayout() {
		setContentView(R.layout.query_flow_layout);
	}

	@Override
	protected final void initData() {
		titleText.setText("流量查询");
		
		// Bytes are divided by 1024, so 3072 bytes shows as 3KB.
		String currentFlow = NetworkManager.getPendingCount() / 1024 + "KB";
		
		// The history total includes the current session; for example 5120 stored plus 3072
		// pending gives 8192, shown as 8KB.
		String historyFlow = (AppContext.getInstance().getUserStore().getInt("flow_history") + NetworkManager.getPendingCount()) / 1024 + "KB";
		
		String resetTime = AppContext.getInstance().getUserStore().getSetting("flow_reset_time").trim();

		((TextView) findViewById(R.id.TV_current_flow)).setText(currentFlow);
		((TextView) findViewById(R.id.TV_history_flow)).setText(historyFlow);
		((TextView) findViewById(R.id.TV_pre_time)).setText(resetTime);
	}

	@Override
	protected final void initListeners() {
		findViewById(R.id.BT_finish).setOnClickListener(new FlowResetClickListener(this));
	}

}
