/*
 * Builds the fund request with function id 834022, which sends a client, fund account, entrust way
 * and a product code, prop and prodta_no. From the same dataSet it reads enable_amount, error_info
 * and fund_account. The byte-array constructor decodes received data through FundRequest and then
 * sets the function id, while the no-arg constructor starts empty. Each setter adds its string
 * column and writes the value. Setters are skipped and getters give "" when dataSet is null.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class ProductOrderRequest extends FundRequest {
    public ProductOrderRequest(byte[] bytes) {
		// The byte-array parent call does not take a function id, so 834022 is assigned here.
		// Removing the line would leave decoded packets without that id.
		super(bytes);
		setFunctionId(834022);
	}
    
    public ProductOrderRequest() {
		super(834022);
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

	public final void setProdCode(String vcProdCode) {
    if (this.dataSet != null) {
            this.dataSet.addStringColumn("prod_code");
            if (this.dataSet.getPosition() == 0) {
                this.dataSet.isModified();
            }
            this.dataSet.setString("prod_code", vcProdCode);
   }
}

	public final void setProdProp(String vcProdProp) {
    if (this.dataSet != null) {
            this.dataSet.addStringColumn("prod_prop");
            if (this.dataSet.getPosition() == 0) {
                this.dataSet.isModified();
            }
            this.dataSet.setString("prod_prop", vcProdProp);
   }
}

	public final void setProdtaNo(String vcProdtaNo) {
    if (this.dataSet != null) {
            this.dataSet.addStringColumn("prodta_no");
            if (this.dataSet.getPosition() == 0) {
                this.dataSet.isModified();
            }
            this.dataSet.setString("prodta_no", vcProdtaNo);
   }
}

	//Outdata
	public final String getEnableAmount() {
        // This returns "" without a dataSet and otherwise the enable_amount value currently held.
        return ((this.dataSet == null)?"":this.dataSet.getValue("enable_amount"));
    }
	@Override
	public final String getErrorInfo() {
        // This overrides the inherited getErrorInfo. It reads only the error_info column of the
        // dataSet and returns "" when there is none, so any other source of error text in the
        // parent is not consulted.
        return ((this.dataSet == null)?"":this.dataSet.getValue("error_info"));
    }
	@Override
	public final String getFundAccount() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("fund_account"));
    }
}
