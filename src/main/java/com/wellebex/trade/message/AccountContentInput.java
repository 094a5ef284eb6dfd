/*
 * Function 65040 packet for requesting an SMS code by account content. It can be built empty for
 * sending or decoded from bytes. Its three setters each add their column, append a row while the
 * data set is empty, and write the string, so they fill one shared row. All three are no-ops when
 * the data set is null.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按账户内容申请短信验证码（功能号 65040）。
 */
public final class AccountContentInput extends BaseRequest {

    public AccountContentInput(byte[] bytes) {
        super(bytes);
        // Applied after the base constructor parses, so the id ends up as 65040.
        setFunctionId(65040);
    }

    public AccountContentInput() {
        super(65040);
    }

    public final void setAccountContent(String value) {
        if (dataSet != null) {
            dataSet.addColumn("account_content");
            // The first setter called creates the row; the other two write into it.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_content", value);
        }
    }

    public final void setContentType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("content_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("content_type", value);
        }
    }

    public final void setInputContent(String value) {
        if (dataSet != null) {
            dataSet.addColumn("input_content");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("input_content", value);
        }
    }
}
