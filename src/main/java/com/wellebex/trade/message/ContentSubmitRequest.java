/*
 * Collects six string fields into one row of a function-28017 packet: account content, content
 * type, id kind, id number, input content and mobile number. The setters may run in any order,
 * because whichever runs first creates the row and the rest write into it. Nothing is validated or
 * formatted here; each value is stored exactly as given.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 证件信息登录（功能号 28017）。
 */
public final class ContentSubmitRequest extends BaseRequest {

    /**
     * Parses the buffer, then fixes the function id at 28017 regardless of the parsed header.
     */
    public ContentSubmitRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(28017);
    }

    public ContentSubmitRequest() {
        super(28017);
    }

    /**
     * Adds account_content, appends a row only when the dataset is empty, then stores the text.
     * The call is a no-op when the dataset is null.
     */
    public final void setAccountContent(String value) {
        if (dataSet != null) {
            dataSet.addColumn("account_content");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_content", value);
        }
    }

    /**
     * Same single-row path, writing the content_type column.
     */
    public final void setContentType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("content_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("content_type", value);
        }
    }

    /**
     * The id kind is stored as a string code and is not interpreted here.
     */
    public final void setIdKind(String value) {
        if (dataSet != null) {
            dataSet.addColumn("id_kind");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("id_kind", value);
        }
    }

    /**
     * The id number is passed through verbatim into the id_no column.
     */
    public final void setIdNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("id_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("id_no", value);
        }
    }

    /**
     * Uses the same first-row-only append, so input_content ends up beside the other fields.
     */
    public final void setInputContent(String value) {
        if (dataSet != null) {
            dataSet.addColumn("input_content");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("input_content", value);
        }
    }

    /**
     * The mobile number is written as text, so any leading zeros or symbols are kept.
     */
    public final void setMobileTelephone(String value) {
        if (dataSet != null) {
            dataSet.addColumn("mobile_telephone");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("mobile_telephone", value);
        }
    }
}
