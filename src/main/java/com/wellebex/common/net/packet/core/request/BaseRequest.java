/*
 * Base for request packets that write their fields as named columns into the current row of the
 * dataset held by the packet superclass. Setters add the column, append a row only while the
 * dataset is empty, then write into the current row, so calls in any order fill the same row.
 * Getters read a named column and, when there is no dataset, return an empty string, except the
 * error getters and some deprecated getters, which return null. Many final methods are plain
 * aliases for the inherited string, cursor and row-count calls. getResponse reparses the body as a
 * QueryResult.
 */
package com.wellebex.common.net.packet.core.request;

import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.packet.ResponsePacket;

/**
 * 请求包基类
 */
public class BaseRequest extends ResponsePacket {
    /**
     * @param b 数据
     */
    public BaseRequest(byte[] b) {
        super(b);
        // Module 103 after parsing, as in the int constructor below, which takes only the
        // function.
        setModuleId(103);
    }

    /**
     * @param child 子功能号
     */
    public BaseRequest(int child) {
        // Only the child function is given; the parent is fixed at 103, the same module the
        // byte-array constructor sets after parsing.
        super(103, child);
    }

    /**
     * @param parent 功能号
     * @param child 子功能号
     */
    public BaseRequest(int parent, int child) {
        // Both numbers pass through unchanged; SimpleRequestBase uses this form to pass 5003 as
        // the parent.
        super(parent, child);
    }

    /*
     * 操作委托方式
     */
    public void setOpEntrustWay(String op_entrust_way) {
        // With no dataset the call does nothing. Otherwise the column is declared, a row is made
        // if there is none, and the value is written to the current row. The other column setters
        // repeat these steps with their own column name.
        if (dataSet != null) {
            dataSet.addColumn("op_entrust_way");
            // A row is appended only while the dataset has none; later setters fill that row.
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("op_entrust_way", op_entrust_way);
        }
    }

    /*
     * 委托口令
     */
    public void setEntrustSafety(String op_safety) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_safety");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("entrust_safety", op_safety);
        }
    }

    /*
     * 操作站点
     */
    public void setOpStation(String op_station) {
        if (dataSet != null) {
            dataSet.addColumn("op_station");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("op_station", op_station);
        }
    }

    /*
     * 营业部号
     */
    public void setBranchNo(String company_no) {
        if (dataSet != null) {
            dataSet.addColumn("branch_no");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            // The parameter is named company_no, but the value goes into the branch_no column.
            dataSet.updateString("branch_no", company_no);
        }
    }

    /*
     * 密码
     */
    public void setPassword(String pass) {
        if (dataSet != null) {
            dataSet.addColumn("password");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("password", pass);
        }
    }

    /*
     * 资金帐户
     */
    public void setFundAccount(String fundid) {
        if (dataSet != null) {
            dataSet.addColumn("fund_account");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("fund_account", fundid);
        }
    }

    public String getFundAccount() {
        // Reads fund_account from the current row and returns an empty string, not null, when
        // there is no dataset.
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

    /*
     * 客户号
     */
    public void setClientId(String clientid) {
        if (dataSet != null) {
            dataSet.addColumn("client_id");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("client_id", clientid);
        }
    }

    public String getClientId() {
        return dataSet != null ? dataSet.getString("client_id") : "";
    }

    public String getUserCode() {
        return dataSet != null ? dataSet.getString("UserCode")
                : "";
    }

    public void setSessionNo(String SessionNo) {
        if (dataSet != null) {
            // Writes the SessionNo column. getLegacySessionNo and setLegacySessionNo use a
            // separate column, session_no, so neither pair sees the other's value.
            dataSet.addColumn("SessionNo");
            if (dataSet.getRowCount() == 0)
                dataSet.appendRow();
            dataSet.updateString("SessionNo", SessionNo);
        }
    }

    public String getSessionNo() {
        return dataSet != null ? dataSet.getString("SessionNo")
                : "";
    }

    /*
     * UserParam1 as string
     */
    public String getUserParam1() {
        return dataSet != null ? dataSet.getString("UserParam1")
                : "";
    }

    /*
     * UserParam2 as string
     */
    public String getUserParam2() {
        return dataSet != null ? dataSet.getString("UserParam2")
                : "";
    }

    /*
     * UserParam3 as string
     */
    public String getUserParam3() {
        return dataSet != null ? dataSet.getString("UserParam3")
                : "";
    }

    /*
     * 错误号
     */
    public String getErrorNo() {
        // Returns null rather than an empty string when there is no dataset, as getErrorInfo and
        // the deprecated getters do, so callers must check for null.
        return dataSet != null ? dataSet.getString("error_no") : null;
    }

    /*
     * 错误信息
     */
    @Override
    public String getErrorInfo() {
        return dataSet != null ? dataSet.getString("error_info") : null;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public String getUserData() {
        return dataSet != null ? dataSet.getString("user_data") : null;
    }

    /**
     * @deprecated
     */
    @Deprecated
    public final void setUserData(String userData) {
        if (dataSet != null) {
            // The deprecated setters write with a single insertString call instead of the
            // addColumn, appendRow, updateString steps used by the other setters.
            dataSet.insertString("user_data", userData);
        }
    }

    /*
     * session_no
     *
     * @deprecated
     */
    @Deprecated
    public final String getLegacySessionNo() {
        return dataSet != null ? dataSet.getString("session_no") : null;
    }

    /**
     * @param session
     * @deprecated
     */
    @Deprecated
    public final void setLegacySessionNo(String session) {
        if (dataSet != null) {
            dataSet.insertString("session_no", session);
        }
    }

    /*
     * 交易所
     *
     * @deprecated
     */
    @Deprecated
    public void setExchangeType(String exchange_type) {
        dataSet.insertString("exchange_type", exchange_type);
    }

    /**
     * 委托安全信息
     *
     * @param entrust_safety
     * @deprecated
     */
    @Deprecated
    public final void insertEntrustSafety(String entrust_safety) {
        if (dataSet != null) {
            // Writes the same entrust_safety column that setEntrustSafety writes, but through
            // insertString.
            dataSet.insertString("entrust_safety", entrust_safety);
        }
    }

    /*
     * 操作委托方式
     */
    @Deprecated
    public void insertOpEntrustWay(String op_entrust_way) {
        if (dataSet != null) {
            dataSet.insertString("op_entrust_way", op_entrust_way);
        }
    }

    /**
     * 营业部号
     *
     * @param branch_no
     * @deprecated
     */
    @Deprecated
    public final void insertBranchNo(String branch_no) {
        if (dataSet != null) {
            dataSet.insertString("branch_no", branch_no);
        }
    }

    /**
     * mobile_code
     *
     * @param value
     * @deprecated
     */
    @Deprecated
    public void setMobileCode(String value) {
        if (dataSet != null) {
            dataSet.insertString("mobile_code", value);
        }

    }

    /**
     * 子功能号即功能号
     */
    public final void setSubFunctionId(int child) {
        // The child number becomes the function number. Several subclass byte-array constructors
        // call this to set their function number after parsing.
        setFunctionId(child);
    }

    /*
     * 写入参数，与 setString 相同
     */
    public final void setParam(String key, String value) {
        // setParam, addParam, putParam, setField, setValue and setFieldValue all forward to the
        // inherited setString with no extra step.
        setString(key, value);
    }

    public final void addParam(String key, String value) {
        setString(key, value);
    }

    public final void putParam(String key, String value) {
        setString(key, value);
    }

    public final void setField(String key, String value) {
        setString(key, value);
    }

    /*
     * 按列名读当前行的值，与 getString 相同
     */
    public final String getParam(String key) {
        // getParam, getField, getStringField, getValue and getFieldValue all forward to the
        // inherited getString.
        return getString(key);
    }

    public final String getField(String key) {
        return getString(key);
    }

    public final String getStringField(String key) {
        return getString(key);
    }

    public String getAccountFlag() {
        return dataSet != null ? dataSet.getString("account_flag") : "";
    }

    /*
     * 行游标，与 setRowIndex 相同
     */
    public final void setIndex(int row) {
        // setIndex, setPosition, moveTo, moveToRow and selectRecord all forward to setRowIndex
        // with the row number unchanged; there is no two-row offset as in QueryResult.
        setRowIndex(row);
    }

    public final void setPosition(int row) {
        setRowIndex(row);
    }

    public final void moveTo(int row) {
        setRowIndex(row);
    }

    public final void moveToRow(int row) {
        setRowIndex(row);
    }

    public final void selectRecord(int row) {
        setRowIndex(row);
    }

    /**
     * 游标回到第一行之前
     */
    public final void beforeFirst() {
        clear();
    }

    public final void reload() {
        clear();
    }

    public final boolean next() {
        return moveToNext();
    }

    public final boolean nextRow() {
        return moveToNext();
    }

    /**
     * 游标指向第一行
     */
    public final boolean moveToFirst() {
        // Takes two steps: clear() puts the cursor before the first row, then moveToNext() moves
        // onto it. The result is false when there is no row to move to.
        beforeFirst();
        return moveToNext();
    }

    public final int getRecordCount() {
        return getRowCount();
    }

    /**
     * 删除指定行（从0计）
     */
    public final boolean removeRow(int row) {
        // Returns false without calling removeRow when there is no dataset; otherwise returns what
        // the dataset's removeRow returns, counting rows from 0.
        return dataSet != null && dataSet.removeRow(row);
    }

    public final void setValue(String key, String value) {
        setString(key, value);
    }

    public final void setFieldValue(String key, String value) {
        setString(key, value);
    }

    public final String getValue(String key) {
        return getString(key);
    }

    public final String getFieldValue(String key) {
        return getString(key);
    }

    /*
     * 委托编号
     */
    public String getEntrustNo() {
        return dataSet != null ? dataSet.getString("entrust_no") : "";
    }

    /*
     * 错误号的其他写法
     */
    public final String getResultCode() {
        // getResultCode, getReturnCode and getErrorCode call the overridable getErrorNo, so in
        // SimpleRequestBase they return that class's version.
        return getErrorNo();
    }

    public final String getReturnCode() {
        return getErrorNo();
    }

    public final String getErrorCode() {
        return getErrorNo();
    }

    /**
     * 回包按查询结果读；没有数据集时为 null
     */
    public final QueryResult getResponse() {
        // Each call parses getBody() into a new QueryResult, whose row methods skip the first two
        // rows. The result is null only when this packet has no dataset.
        return dataSet != null ? new QueryResult(getBody()) : null;
    }

    public final DatasetImpl getDataset() {
        // Returns the dataset field itself, or null; writing through the returned object changes
        // this packet's data.
        return dataSet;
    }
}
