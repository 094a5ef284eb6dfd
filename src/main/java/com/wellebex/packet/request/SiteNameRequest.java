/*
 * Sends function 232 with no fields of its own and reads the site_name column of the reply, which
 * is empty when no dataset exists.
 */
package com.wellebex.packet.request;

/**
 * 站点名称查询（功能号 232）。
 */
public final class SiteNameRequest extends FundBase {

    public SiteNameRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(232);
    }

    public SiteNameRequest() {
        super(232);
    }

    public final String getSiteName() {
        return dataSet != null ? dataSet.getString("site_name") : "";
    }
}
