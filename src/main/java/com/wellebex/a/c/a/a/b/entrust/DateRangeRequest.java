/*
 * Builds the fund request with function id 834034 and the same client, account, entrust-way and
 * date columns as the other date-range requests. The setters write into the inherited dataSet and
 * do nothing when it is null. setStartDate is a second entry point that writes the same begin_date
 * column.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class DateRangeRequest extends FundRequest {
	public DateRangeRequest() {
		// Function id 834034 is paired with module id 14 by FundRequest.
		super(834034);
	}

	public final void setBeginDate(String lBeginDate) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("begin_date");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("begin_date", lBeginDate);
		}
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

	public final void setEndDate(String lEndDate) {
		if (this.dataSet != null) {
			this.dataSet.addStringColumn("end_date");
			if (this.dataSet.getPosition() == 0) {
				this.dataSet.isModified();
			}
			this.dataSet.setString("end_date", lEndDate);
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

	/*
	 * 与 setBeginDate 相同
	 */
	public final void setStartDate(String value) {
		// Both names write to one begin_date column, so whichever of setStartDate or setBeginDate
		// runs last decides the value that is sent.
		setBeginDate(value);
	}
}
