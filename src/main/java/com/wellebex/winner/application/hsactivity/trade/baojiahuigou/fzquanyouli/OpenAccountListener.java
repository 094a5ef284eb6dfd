/*
 * Handles the button of the no-permission dialog by opening activity 1-21-11-15. The id of the
 * activity to continue to is passed as next_activity_id.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;

final class OpenAccountListener implements DialogInterface.OnClickListener{
	final ProtocolSignHelper host;

	OpenAccountListener(ProtocolSignHelper host){
		this.host=host;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		// Product type "P" continues to 1-21-11-12, and any other type continues to 1-21-11-13.
		if ( host.productType.equals("P") ) {
			intent.putExtra("next_activity_id", "1-21-11-12");
		}else {
			intent.putExtra("next_activity_id", "1-21-11-13");
		}
		ActivityNavigator.openActivity(host.activity, "1-21-11-15", intent);
	}

}
