package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.common.net.packet.core.request.BaseRequest;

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
		if(dataSet != null){
			// A row count of 0 means no current row; adding one here keeps all three
			// fields in a single record.
			dataSet.addColumn("prod_code");
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("prod_code", prodCode);
        }
	}
	
	/**
	 * @param prodtaNo 产品TA编号
	 */
	public final void setProdtaNo(String prodtaNo){
		if(dataSet != null) {
			dataSet.addColumn("prodta_no");
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("prodta_no", prodtaNo);
		}
	}
	
	/**
	 * @param riskFlag 认购风险标志
	 */
	public final void setSubRiskFlag(String riskFlag){
		if(dataSet != null) {
			dataSet.addColumn("sub_risk_flag");
			if(dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("sub_risk_flag", riskFlag);
		}
	}
}
