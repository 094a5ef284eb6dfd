package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.api.comm.net.packet.biz.BaseRequest;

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
		if(packet != null) {
			// A record is added only when locate leaves status 0, so later setters write into the
			// same record instead of adding one per field.
			packet.locate("prod_code");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("prod_code", code);
		}
	}
	
	/**
	 * @param ta 产品TA编号
	 */
	public final void setProdtaNo(String ta){
		if(packet != null) {
			packet.locate("prodta_no");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("prodta_no", ta);
		}
	}
	
	/**
	 * @param type 产品类型
	 */
	public final void setProdType(String type){
		if(packet != null) {
			packet.locate("prod_type");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("prod_type", type);
		}
	}

    /** 
     * {@inheritDoc}
     */
    @Override
    public final String getClientId() {
        // With no packet this returns an empty string rather than null, so callers cannot tell a
        // missing packet from an empty field.
        return packet != null ? packet.getString("client_id") : "";
    }
    /** 
     * {@inheritDoc}
     */
    @Override
    public final String getFundAccount() {
        return packet != null ? packet.getString("fund_account") : "";
    }
}
