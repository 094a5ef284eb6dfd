/*
 * Packet for function 300, used in both directions. The empty constructor and the setters fill one
 * request row with client details. The byte constructor wraps the answer, whose rows are walked
 * after moveToBeforeFirst and read through the getters. Every setter goes through put, so
 * whichever setter runs first appends the only row.
 */
package com.wellebex.packet.request;

/**
 * 客户端配置请求（功能号 300）：上送客户端版本信息，应答每行一条配置（类型、名称、值）。
 */
public final class ClientInfoRequest extends FundBase {

    public ClientInfoRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(300);
    }

    public ClientInfoRequest() {
        super(300);
    }

    /**
     * Adds the column and writes the value into the single row, appending that row on the first
     * call; with no dataSet the value is dropped.
     */
    private void put(String column, String value) {
        if (dataSet != null) {
            dataSet.addColumn(column);
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString(column, value);
        }
    }

    /**
     * 客户端类型：Android
     */
    public final void setClientType() {
        put("client_type", "android");
    }

    /**
     * 本地配置版本
     */
    public final void setClientVersion(long version) {
        // Sent as decimal text, so 305 becomes "305".
        put("client_version", String.valueOf(version));
    }

    public final void setClientReqVersion(String version) {
        put("req_version", version);
    }

    public final void setClientSysVersion(String version) {
        put("sys_version", version);
    }

    /**
     * 客户端程序版本
     */
    public final void setClientAppVersion(String version) {
        put("app_version", version);
    }

    /**
     * 业务类别（s 证券，f 期货）
     */
    public final void setMarketType(String marketType) {
        put("market_type", marketType);
    }

    /**
     * 按组返回配置
     */
    public final void setGroup() {
        put("group", "1");
    }

    /**
     * Call this before reading the answer's rows; the walk then goes on with the base class's
     * moveToNext.
     */
    public final void moveToBeforeFirst() {
        clear();
    }

    /**
     * 配置类型：1 一般配置，2 站点配置，3 分类配置
     */
    public final long getConfigType() {
        // Gives zero when there is no dataSet, a value that matches none of the types 1 to 3.
        return dataSet != null ? dataSet.getLong("config_type") : 0;
    }

    public final String getConfigName() {
        return dataSet != null ? dataSet.getString("config_name") : "";
    }

    public final String getConfigValue() {
        return dataSet != null ? dataSet.getString("config_value") : "";
    }

    public final String getTypedValue() {
        return dataSet != null ? dataSet.getString("typed_value") : "";
    }

    public final String getBizType() {
        return dataSet != null ? dataSet.getString("biz_type") : "";
    }

    public final String getModuleType() {
        return dataSet != null ? dataSet.getString("module_type") : "";
    }

    public final String getEnableFlag() {
        return dataSet != null ? dataSet.getString("enable_flag") : "";
    }
}
