/*
 * Wraps a received function 208 reply and reads its single content column, returning an empty
 * string when no dataset exists.
 */
package com.wellebex.packet.request;

/**
 * 弹出公告内容应答（功能号 208）。
 */
public final class FileUploadRequest extends FundBase {

    public FileUploadRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(208);
    }

    public final String getContent() {
        return dataSet != null ? dataSet.getString("content") : "";
    }
}
