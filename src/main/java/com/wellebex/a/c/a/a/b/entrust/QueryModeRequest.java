/*
 * Builds the fund request with function id 834019, which sends a client id, fund account, entrust
 * way and query mode. It reads client_id and fund_account back. Each setter adds its string column
 * to the inherited dataSet and writes the value, and it is skipped when dataSet is null. Getters
 * return "" in that case.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class QueryModeRequest extends FundRequest {
    public QueryModeRequest() {
		// Function id 834019, with module id 14 from FundRequest.
		super(834019);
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

	public final void setQueryMode(String vcQueryMode) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("query_mode");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			// The query mode is passed as a free-form string and is not checked against any set of
			// values.
			this.dataSet.setString("query_mode", vcQueryMode);
		}
	}

	@Override
	public final String getClientId() {
		// This returns "" without a dataSet and otherwise the current client_id value.
		return ((this.dataSet == null) ? "" : this.dataSet.getValue("client_id"));
	}

	@Override
	public final String getFundAccount() {
		return ((this.dataSet == null) ? "" : this.dataSet
				.getValue("fund_account"));
	}
}
