/*
 * Builds the fund request with function id 834018, which sends a client id, fund account, entrust
 * way and product code. It reads client_id, enable_amount and fund_account back. There are two
 * ways to create it: empty, or from received bytes, with the function id set after the byte-array
 * parent call. Setters and getters all act on the inherited dataSet. Setters do nothing and
 * getters return "" when that dataSet is null.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class ProductInfoRequest extends FundRequest {
    public ProductInfoRequest(byte[] bytes) {
		// FundRequest(byte[]) only fixes module 14. The function id has to be set on the next line
		// so that decoded packets still report 834018.
		super(bytes);
		setFunctionId(834018);
	}
    
    public ProductInfoRequest() {
		super(834018);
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
            // The product code is the only product field this request sends. It has no prop or
            // prodta_no columns, unlike ProductOrderRequest.
            this.dataSet.setString("prod_code", vcProdCode);
   }
}

	@Override
	public final String getClientId() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("client_id"));
     }
	/**
	 * This reads enable_amount from the current dataSet contents and returns "" when there is no
	 * dataSet.
	 */
	public final String getEnableAmount() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("enable_amount"));
     }
	@Override
	public final String getFundAccount() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("fund_account"));
     }
}
