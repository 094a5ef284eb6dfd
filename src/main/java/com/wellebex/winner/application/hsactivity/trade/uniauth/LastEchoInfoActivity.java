/*
 * Read-only screen showing the security details recorded in the current client session: the
 * reserved message, login date, last operating IP, last MAC address and last login region. On
 * creation it inflates the safety_info layout and looks up the five text views. It then reads each
 * value once from the session in the shared quote store and copies it into its view. Nothing is
 * edited or sent back, and values that change later appear only when the activity is created
 * again.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Bundle;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

public class LastEchoInfoActivity extends AbstractTradeActivity {
	TextView reservedInfoView;
	TextView lastLoginView;
	TextView networkAddrView;
	TextView macAddrView;
	TextView addrView;

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.safety_info);

		reservedInfoView = (TextView) findViewById(R.id.reserved_info);
		lastLoginView = (TextView) findViewById(R.id.last_login_time);
		networkAddrView = (TextView) findViewById(R.id.network_addr);
		macAddrView = (TextView) findViewById(R.id.mac_addr);
		addrView = (TextView) findViewById(R.id.addr);

		ClientSession clientSession = AppContext.getInstance().getQuoteStore().getClientSession();
		String userReserveMessage = clientSession.getUserReserveMessage();
		String lastOpIp = clientSession.getLastOpIp();
		String lastMacAddr = clientSession.getLastMacAddr();
		String lastLoginRegion = clientSession.getLastLoginRegion();
		String loginDate = clientSession.getLoginDate();
		reservedInfoView.setText(userReserveMessage);
		lastLoginView.setText(loginDate);
		networkAddrView.setText(lastOpIp);
		macAddrView.setText(lastMacAddr);
		addrView.setText(lastLoginRegion);
	}

}
