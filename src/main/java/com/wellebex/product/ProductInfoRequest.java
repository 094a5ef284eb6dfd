/*
 * Sends or wraps function 8100 through the fund request base and reads product name, end date,
 * prodpre ratio and prodta number as text. The no-argument constructor starts an outgoing packet
 * and the byte-array one wraps a reply. Every getter returns an empty string when no dataset
 * exists.
 */
package com.wellebex.product;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * 理财产品（模块 14）功能号 8100 的产品信息查询包
 */
public final class ProductInfoRequest extends FundRequest {

    public ProductInfoRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(8100);
    }

    public ProductInfoRequest() {
        super(8100);
    }

    public final String getProdName() {
        return dataSet != null ? dataSet.getString("prod_name") : "";
    }

    public final String getProdEndDate() {
        return dataSet != null ? dataSet.getString("prod_end_date") : "";
    }

    public final String getProdpreRatio() {
        return dataSet != null ? dataSet.getString("prodpre_ratio") : "";
    }

    public final String getProdtaNo() {
        return dataSet != null ? dataSet.getString("prodta_no") : "";
    }
}
