/*
 * Opens one contract entry when its title or read button is tapped. The view tag holds "url;name".
 * An empty URL does nothing. Sign type "1" downloads the file through the signer, and any other
 * type hands the URL to a VIEW intent.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ContractItemClickListener implements View.OnClickListener {
	final FundEtcContractSigner owner;

	ContractItemClickListener(FundEtcContractSigner owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		final String url = v.getTag().toString().split(";")[0];
		final String fileName = v.getTag().toString().split(";")[1];
		if (url.length() > 0) {
			if (this.owner.signType.equals("1")) {
				FundEtcContractSigner.downloadContract(this.owner, url, fileName);
			} else {
				final Intent intent = new Intent();
				intent.setAction("android.intent.action.VIEW");
				intent.setData(Uri.parse(url));
				this.owner.activity.startActivity(intent);
			}
		}
	}
}
