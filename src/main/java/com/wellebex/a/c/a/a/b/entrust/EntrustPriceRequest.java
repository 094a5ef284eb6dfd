/*
 * Builds the fund request with function id 834023, which sends a client, fund account, entrust
 * way, entrust price and product code, prop and prodta_no. It reads enable_buy_amount back out of
 * the same dataSet. The object can be built empty or from received bytes. Every setter adds its
 * string column and then writes the value, and each one is skipped when dataSet is null. The
 * getter returns "" in that case.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class EntrustPriceRequest extends FundRequest {
    /**
     * This constructor is for bytes that were already received. FundRequest(byte[]) sets module id
     * 14, but it has no function id to pass, so the id is set on the line after super returns.
     */
    public EntrustPriceRequest(byte[] bytes) {
		super(bytes);
		// Without this line, a packet decoded from bytes would keep whatever function id the
		// parent constructors left, rather than 834023.
		setFunctionId(834023);
	}
    
    /**
     * An empty request, with module 14 and function 834023 set together through FundRequest(int).
     */
    public EntrustPriceRequest() {
		super(834023);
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

	public final void setEntrustPrice(String vcEntrustPrice) {
    if (this.dataSet != null) {
            this.dataSet.addStringColumn("entrust_price");
            if (this.dataSet.getPosition() == 0) {
                this.dataSet.isModified();
            }
            // The price goes out as a string column, so the caller must do any numeric formatting
            // or rounding before calling.
            this.dataSet.setString("entrust_price", vcEntrustPrice);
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
	public final String getEnableBuyAmount() {
        // This returns "" when there is no dataSet. Otherwise it returns the enable_buy_amount
        // value from the current dataSet contents, which are normally the decoded reply.
        return ((this.dataSet == null)?"":this.dataSet.getValue("enable_buy_amount"));
    }
}
