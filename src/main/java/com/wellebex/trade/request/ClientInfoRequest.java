/*
 * Client-information request packet on function 7726 that also reads the reply's client fields.
 * Its own only setter is setExchangeType. Every other method here reads one column from the
 * current row and returns an empty string when there is no dataset.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 客户信息，功能号 7726
 */
public final class ClientInfoRequest extends BaseRequest {
    public ClientInfoRequest(byte[] data) {
        super(data);
        // Parsing runs first and the base constructor then sets module 103. setFunctionId comes
        // last, so the function number is 7726 whatever the bytes held.
        setFunctionId(7726);
    }


    public ClientInfoRequest() {
        // Through BaseRequest(int child) this becomes parent 103, function 7726.
        super(7726);
    }

    /**
     * Replaces the deprecated base version, which writes through insertString, with the addColumn,
     * appendRow, updateString steps the other setters use; nothing is written without a dataset.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /**
     * 客户号
     */
    @Override
    public final String getClientId() {
        // Uses the same lookup as the base method, now final.
        return dataSet != null ? dataSet.getString("client_id") : "";
    }

    /*
     * 资金帐户
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

    /*
     * 客户姓名
     */
    public final String getClientName() {
        return dataSet != null ? dataSet.getString("client_name") : "";
    }

    /*
     * 证件类别
     */
    public final String getIdKind() {
        return dataSet != null ? dataSet.getString("id_kind") : "";
    }

    /*
     * 证件号码
     */
    public final String getIdNo() {
        return dataSet != null ? dataSet.getString("id_no") : "";
    }

    /*
     * 地址
     */
    public final String getAddress() {
        return dataSet != null ? dataSet.getString("address") : "";
    }

    /*
     * 城市
     */
    public final String getCity() {
        return dataSet != null ? dataSet.getString("city") : "";
    }

    /*
     * 省份
     */
    public final String getProvince() {
        return dataSet != null ? dataSet.getString("province") : "";
    }

    /*
     * 邮编
     */
    public final String getZipcode() {
        return dataSet != null ? dataSet.getString("zipcode") : "";
    }

    /*
     * 电子邮件
     */
    public final String getEmail() {
        // The column name is e_mail, with an underscore.
        return dataSet != null ? dataSet.getString("e_mail") : "";
    }

    /*
     * 手机号码
     */
    public final String getMobileTelephone() {
        return dataSet != null ? dataSet.getString("mobile_tel") : "";
    }

    /*
     * 联系电话
     */
    public final String getPhoneCode() {
        return dataSet != null ? dataSet.getString("phonecode") : "";
    }

    /*
     * 与 getPhoneCode 相同
     */
    public final String getPhonecode() {
        // An alias whose name differs from getPhoneCode only in letter case.
        return getPhoneCode();
    }

    /*
     * 国籍
     */
    public final String getNationality() {
        return dataSet != null ? dataSet.getString("nationality") : "";
    }

    /*
     * 开户日期
     */
    public final String getOpenDate() {
        return dataSet != null ? dataSet.getString("open_date") : "";
    }

    /*
     * 客户状态
     */
    public final String getClientStatus() {
        return dataSet != null ? dataSet.getString("client_status") : "";
    }

    /*
     * 客户类别
     */
    public final String getClientType() {
        return dataSet != null ? dataSet.getString("client_type") : "";
    }

    /*
     * 备注
     */
    public final String getRemark() {
        return dataSet != null ? dataSet.getString("remark") : "";
    }

    /*
     * 所属区域
     */
    public final String getSection() {
        return dataSet != null ? dataSet.getString("section") : "";
    }

    /*
     * 交易账号
     */
    public final String getTransAccount() {
        return dataSet != null ? dataSet.getString("trans_account") : "";
    }
}
