/*
 * Handles the positive click of the agreement dialog. If the box is ticked, it sends request 251
 * to open the permission, and ProtocolHandler handles the 251 reply.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class AgreeConfirmListener implements DialogInterface.OnClickListener {
	final ProtocolSignHelper host;
	final CheckBox agreeBox;

	AgreeConfirmListener(ProtocolSignHelper host,CheckBox agreeBox){
		this.host = host;
		this.agreeBox=agreeBox;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An unticked box sends nothing, and the click only closes the dialog.
		if ( agreeBox.isChecked() ) {
			BaseRequest request=new BaseRequest(251);
			request.setParam("exchange_type", "1");
			request.setParam("cbpacct_type", "001");
			// accountResponse is set by the 407 reply. If it is missing, the request goes out
			// without stock_account, and getStockAccount reads whatever row accountResponse was
			// left on.
			if ( host.accountResponse!=null ) {
				request.setParam("stock_account", host.accountResponse.getStockAccount());
			}
			TradeRequests2.sendCommandNoForce(request, host.responseHandler);
		}
	}
}
