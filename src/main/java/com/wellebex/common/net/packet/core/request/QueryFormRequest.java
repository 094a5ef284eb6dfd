/*
 * Hides the two header rows from callers by shifting the base indexing: the row count drops by 2,
 * clear steps past both rows, and setRowIndex adds 2.
 */
package com.wellebex.common.net.packet.core.request;

/**
 * 以查询形式应答的请求包的基类：发请求时是 BaseRequest（模块 103 与其写字段的方法），读应答时与 QueryResult
 * 相同，前两行为标题与字段名，行数、行号与游标复位都从第三行（第一条记录）起算。
 */
public abstract class QueryFormRequest extends BaseRequest {

    protected QueryFormRequest(byte[] bytes) {
        super(bytes);
    }

    protected QueryFormRequest(int child) {
        super(child);
    }

    /** 记录数（不含前两行） */
    @Override
    public final int getRowCount() {
        // A reply of 5 rows reports 3 records; a reply with only the headers reports 0.
        return super.getRowCount() - 2;
    }

    /** 游标回到第一条记录之前（跳过前两行） */
    @Override
    public final void clear() {
        super.clear();
        super.moveToNext();
        super.moveToNext();
    }

    /** 指向第 row 条记录（从0计） */
    @Override
    public final void setRowIndex(int row) {
        // Record 0 maps to base row 2, the first row after the headers.
        super.setRowIndex(row + 2);
    }
}
