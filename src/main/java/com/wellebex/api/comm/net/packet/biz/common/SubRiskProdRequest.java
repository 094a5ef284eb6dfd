package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.api.comm.net.packet.biz.BaseRequest;

/**
 * 认购风险请求
 */
public final class SubRiskProdRequest extends BaseRequest {

	public SubRiskProdRequest() {
		// Function number 28384 sets this request apart from ProdCodeRequest, which uses 28385
		// with the same product fields.
		super(28384);
	}
	
	/**
	 * @param prodCode 产品代码
	 */
	public final void setProdCode(String prodCode){
		if(packet != null){
			// Status 0 after locate means no current record; adding one here keeps all three
			// fields in a single record.
			packet.locate("prod_code");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("prod_code", prodCode);
        }
	}
	
	/**
	 * @param prodtaNo 产品TA编号
	 */
	public final void setProdtaNo(String prodtaNo){
		if(packet != null) {
			packet.locate("prodta_no");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("prodta_no", prodtaNo);
		}
	}
	
	/**
	 * @param riskFlag 认购风险标志
	 */
	public final void setSubRiskFlag(String riskFlag){
		if(packet != null) {
			packet.locate("sub_risk_flag");
			if(packet.getStatus() == 0)
				packet.addRecord();
			packet.setString("sub_risk_flag", riskFlag);
		}
	}
}
