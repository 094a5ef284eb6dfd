/*
 * Builds the fund request with function id 834007, which sends a client, fund account, entrust way
 * and product code. It exposes product details read from the same dataSet: end date, name, prodpre
 * ratio and prodta_no. Three alias getters simply delegate to those readers. Setters are skipped
 * and getters give "" when dataSet is null.
 */
package com.wellebex.a.c.a.a.b.entrust;

import com.wellebex.net.packet.fund.FundRequest;

public final class ProductRequest extends FundRequest {
    public ProductRequest(byte[] bytes) {
		super(bytes);
		// FundRequest(byte[]) sets only module 14, so the function id is set here to keep decoded
		// packets identified as 834007.
		setFunctionId(834007);
	}
    
    public ProductRequest() {
		super(834007);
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
            // The product code is the only product key written. The other product fields are
            // read-only here.
            this.dataSet.setString("prod_code", vcProdCode);
   }
}

	public final String getProdEndDate() {
        // Like every getter in this class, this returns "" rather than null when there is no
        // dataSet.
        return ((this.dataSet == null)?"":this.dataSet.getValue("prod_end_date"));
    }
	public final String getProdName() {
        return ((this.dataSet == null)?"":this.dataSet.getValue("prod_name"));
    }
	public final String getProdpreRatio() {
        // The value is returned as the raw string, with no numeric parsing.
        return ((this.dataSet == null)?"":this.dataSet.getValue("prodpre_ratio"));
    }
	public final String getProdtaNo() {
        // This shares the prodta_no column that getProdTaNo also reads.
        return ((this.dataSet == null)?"":this.dataSet.getValue("prodta_no"));
    }

    /*
     * 与 getProdEndDate 相同
     */
    public final String getProdDate() {
        // Both names read one prod_end_date column. A change to getProdEndDate changes what this
        // method returns too.
        return getProdEndDate();
    }

    /*
     * 与 getProdtaNo 相同
     */
    public final String getProdTaNo() {
        // This returns exactly what getProdtaNo returns, including "" when there is no dataSet.
        return getProdtaNo();
    }

    /*
     * 与 getProdpreRatio 相同
     */
    public final String getYieldRate() {
        // The result is the raw prodpre_ratio string, with no conversion to a rate.
        return getProdpreRatio();
    }
}
