/*
 * Builds or wraps a packet for function 415 on top of SimpleRequestBase and offers read-only
 * accessors over its inherited data set. Each accessor looks up one column by key and returns an
 * empty string when no data set exists. Otherwise it returns whatever the data set holds under
 * that key. The accessors share no state beyond that data set and need no call order.
 */
package com.wellebex.api.comm.net.packet.biz.common;

import com.wellebex.common.net.packet.core.request.SimpleRequestBase;

/**
 * 客户信息请求
 */
public final class CustomerInfoRequest extends SimpleRequestBase {

	/**
	 * @param buffer 报文数据
	 */
	public CustomerInfoRequest(byte[] buffer) {
		// The buffer goes to the base class first, and the function number 415 is assigned only
		// after that constructor has run.
		super(buffer);
		setFunctionId(415);
	}

	public CustomerInfoRequest() {
		// Without a buffer, the function number goes straight to the base constructor.
		super(415);
	}
	
	/**
	 * @return 地址
	 */
	public final String getAddress() {
		// A null dataSet short-circuits to the empty string, and the lookup is skipped.
		return dataSet != null ? dataSet.getString("address") : "";
	}
	
	/**
	 * @return 客户名称
	 */
	public final String getClientName() {
		return dataSet != null ? dataSet.getString("client_name") : "";
	}
	
	/**
	 * @return 证件地址
	 */
	public final String getIdAddress() {
		return dataSet != null ? dataSet.getString("id_address") : "";
	}
	
	/**
	 * @return 证件类别
	 */
	public final String getIdKind() {
    	return dataSet != null ? dataSet.getString("id_kind") : "";
    }

	/**
	 * @return 证件编号
	 */
	public final String getIdNo() {
    	return dataSet != null ? dataSet.getString("id_no") : "";
    }
	
	/**
	 * @return 手机号码
	 */
	public final String getMobiletelephone(){
        return dataSet != null ? dataSet.getString("mobiletelephone") : "";
	}
	
	/**
	 * @return  联系电话
	 */
	public final String getPhonecode() {
    	return dataSet != null ? dataSet.getString("phonecode") : "";
    }
	
	/**
	 * @return 风险信息
	 */
	public final String getRiskInfo() {
    	return dataSet != null ? dataSet.getString("risk_info") : "";
    }

	/**
	 * @return 账户数据（开通标志字符串）
	 */
	public final String getAccountData() {
		return dataSet != null ? dataSet.getString("account_data") : "";
	}

	/**
	 * @return 电子邮箱
	 */
	public final String getEmail() {
		// The column key is e_mail, with an underscore, although the method name has none.
		return dataSet != null ? dataSet.getString("e_mail") : "";
	}

	/**
	 * @return 国籍
	 */
	public final String getNationality() {
		return dataSet != null ? dataSet.getString("nationality") : "";
	}

	/**
	 * @return 邮政编码
	 */
	public final String getZipCode() {
		return dataSet != null ? dataSet.getString("zipcode") : "";
	}

	/**
	 * @return 机构标志
	 */
	public final String getOrganProp() {
		return dataSet != null ? dataSet.getString("organ_prop") : "";
	}

}
