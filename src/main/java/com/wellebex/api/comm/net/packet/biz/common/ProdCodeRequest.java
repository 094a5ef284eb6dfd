package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 产品代码请求
 */
public final class ProdCodeRequest extends BaseRequest {

	public ProdCodeRequest() {
		// Function number 28384 is a different request, so this number must not be copied between
		// the two product request classes.
		super(28385);
	}
	
	/**
	 * @param code 产品代码
	 */
	public final void setProdCode(String code){
		if(dataSet != null) {
			// A row is added only when there is none, so later setters write into the
			// same record instead of adding one per field.
			dataSet.addColumn("prod_code");
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("prod_code", code);
		}
	}
	
	/**
	 * @param ta 产品TA编号
	 */
	public final void setProdtaNo(String ta){
		if(dataSet != null) {
			dataSet.addColumn("prodta_no");
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("prodta_no", ta);
		}
	}
	
	/**
	 * @param type 产品类型
	 */
	public final void setProdType(String type){
		if(dataSet != null) {
			dataSet.addColumn("prod_type");
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("prod_type", type);
		}
	}

    /** 
     * {@inheritDoc}
     */
    @Override
    public final String getClientId() {
        // With no packet this returns an empty string rather than null, so callers cannot tell a
        // missing packet from an empty field.
        return dataSet != null ? dataSet.getString("client_id") : "";
    }
    /** 
     * {@inheritDoc}
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }
}
