/*
 * Builds the fund request with function id 834021, which sends a client id, fund account and
 * entrust way. It reads fund_account back from the same inherited dataSet. Each setter adds its
 * string column and then writes the value, and it is skipped when dataSet is null.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class FundAccountRequest extends FundRequest {
    public FundAccountRequest() {
		// Function id 834021, with module id 14 supplied by FundRequest.
		super(834021);
	}

	@Override
	public final void setClientId(String vcClientId) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("client_id");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("client_id", vcClientId);
		}
	}

	@Override
	public final void setFundAccount(String vcFundAccount) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("fund_account");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("fund_account", vcFundAccount);
		}
	}

	@Override
	public final void setOpEntrustWay(String vcOpEntrustWay) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("op_entrust_way");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("op_entrust_way", vcOpEntrustWay);
		}
	}
	
	@Override
	public final String getFundAccount() {
		// This gives "" without a dataSet and otherwise the current fund_account value, so right
		// after setFundAccount it returns what was just written.
		return ((this.dataSet == null) ? "" : this.dataSet.getValue("fund_account"));
	}
}
