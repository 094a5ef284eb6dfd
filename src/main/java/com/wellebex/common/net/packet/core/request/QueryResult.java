/*
 * Reads a query reply whose first two dataset rows are headers: row 1 holds display titles, row 2
 * holds field names, and data starts at the third row. The overridden clear, getRowCount, seekRow
 * and setRowIndex shift by two, so callers count data rows from 0. getFirstColumnAt,
 * getSecondColumnAt and the non-empty column scans read the header rows directly. The remaining
 * methods are aliases that forward to setString, getString, getValueAt, the cursor calls or the
 * dataset field, plus a status number kept in this object.
 */
package com.wellebex.common.net.packet.core.request;

import com.wellebex.core.data.protocol.model.record.Record;
import com.wellebex.dataset.impl.DatasetImpl;
import com.wellebex.net.packet.ResponsePacket;

import java.util.ArrayList;

/**
 * 查询返回包( 查询基类 子类中的属性列名相同)。
 */
public final class QueryResult extends ResponsePacket {
    /**
     * 初始化。
     *
     * @param func
     * @param child
     */
    public QueryResult(int func, int child) {
        super(func, child);
    }

    /**
     * 初始化。
     *
     * @param data
     */
    public QueryResult(byte[] data) {
        super(data);
    }

    /*
     * 证券代码，没有时取基金代码。
     */
    public final String getStockCode() {
        String stockCode = null;
        if (dataSet != null) {
            stockCode = dataSet.getString("stock_code");
            // Falls back to fund_code only when stock_code is null; an empty stock_code is
            // returned as is. With no dataset the result is null.
            if (stockCode == null) {
                stockCode = dataSet.getString("fund_code");
            }
        }
        return stockCode;
    }

    /**
     * 获取第一行（标题行）指定列的值。
     *
     * @param nIndex 列号（从1计）。
     * @return 指定变量的值。
     */
    public final String getFirstColumnAt(int nIndex) {
        // Arguments are row then column: the title row, column nIndex (from 1).
        return dataSet != null ? dataSet.getStringAt(1, nIndex)
                : null;
    }

    /**
     * 获取第二行指定列的值。
     *
     * @param nIndex 列号（从1计）。
     * @return 指定变量的值。
     */
    public final String getSecondColumnAt(int nIndex) {
        return dataSet != null ? dataSet.getStringAt(2, nIndex)
                : null;
    }

    /**
     * 重置RowSet，并跳过前两行。
     */
    @Override
    public final void clear() {
        // super.clear() puts the cursor before the first row. The two moveToNext calls then step
        // over the title and field-name rows, so the next moveToNext lands on the first data row.
        super.clear();
        super.moveToNext();
        super.moveToNext();
    }

    /**
     * 得到数据包中行的数目（不含前两行）。
     *
     * @return 数据包中包含数据的行数。
     */
    @Override
    public final int getRowCount() {
        // Subtracts the two header rows: a dataset of 7 rows reports 5.
        return super.getRowCount() - 2;
    }

    /**
     * 将当前的行指针指向下一个位置。
     *
     * @return 下一条信息是否存在，如果当前的记录是最后一行,返回false。
     */
    @Override
    public final boolean moveToNext() {
        // Passes straight through; the header offset comes from where clear(), seekRow or
        // setRowIndex last left the cursor.
        return super.moveToNext();
    }

    /**
     * 查看指定的行号是否有效，如果有效将当前的行指向所定的行。
     *
     * @param row 要指向的行号。
     * @return 如果有此行数据，则返回true，否则返回false。
     */
    @Override
    public final boolean seekRow(int row) {
        // Data row n is underlying row n + 2, so seekRow(0) checks the first row after the
        // headers.
        return super.seekRow(row + 2);
    }

    /**
     * 重置当前游标位置到指定位置（从0计）。
     *
     * @param row
     */
    @Override
    public final void setRowIndex(int row) {
        // setRowIndex(0) moves to underlying index 2, the first data row. prepareRead and the
        // cursor aliases below rely on this shift.
        super.setRowIndex(row + 2);
    }

    /**
     * 获取指定序号的值。
     *
     * @param nIndex 序号。
     * @return 指定变量的值。
     */
    public final String getValueAt(int nIndex) {
        // Reads column nIndex of the current row, so the result depends on where the cursor was
        // last put. Returns null when there is no dataset.
        return dataSet != null ? dataSet.getStringByIndex(nIndex) : null;
    }

    // 数据集的总行数
    public final int getRowCount2() {
        // Counts every row including the two headers, unlike getRowCount, and returns 0 when there
        // is no dataset.
        return dataSet != null ? dataSet.getRowCount() : 0;
    }

    /**
     * Scans the title-row cells from column 1 to getColumnCount() and keeps the 1-based numbers of
     * cells that are neither null nor empty. For example, titles {"Name", "", null, "Code"} give
     * [1, 4]. Returns an empty array when no title is set and null when there is no dataset.
     */
    public final int[] findNonEmptyFirstColumnIndexes(){
        if(dataSet!=null) {
            // 获取第一行非空的列号
            ArrayList<Integer> Arr = new ArrayList<Integer>();
            // Every column of the title row is scanned. Null and empty both count as empty.
            for (int i = 1; i <= dataSet.getColumnCount(); i++) {
                String strr = dataSet.getStringAt(1, i);
                if (!(strr == null || strr.equals(""))) {
                    Arr.add(i);
                }

            }
            // Copies the boxed list into a primitive array, keeping column order.
            int index[] = new int[Arr.size()];
            for (int i = 0; i < Arr.size(); i++) {
                index[i] = Arr.get(i);
            }

            return index;
        }else{
            return null;
        }
    }

    /**
     * Runs the same scan as findNonEmptyFirstColumnIndexes, but over row 2, the field-name row.
     */
    public final int[] findNonEmptySecondColumnIndexes(){
        if(dataSet!=null) {
            // 获取第二行非空的列号
            ArrayList<Integer> Arr = new ArrayList<Integer>();
            for (int i = 1; i <= dataSet.getColumnCount(); i++) {
                String strr = dataSet.getStringAt(2, i);
                if (!(strr == null || strr.equals(""))) {
                    Arr.add(i);
                }

            }
            int index[] = new int[Arr.size()];
            for (int i = 0; i < Arr.size(); i++) {
                index[i] = Arr.get(i);
            }

            return index;
        }else{
            return null;
        }
    }

    public final String getErrorNo(){

        // Returns an empty string when there is no dataset, unlike BaseRequest.getErrorNo, which
        // returns null.
        return dataSet != null ? dataSet.getString("error_no") : "";
    }

    @Override
    public final String getErrorInfo(){

        return dataSet != null ? dataSet.getString("error_info") : "";
    }

    // 回包序号（收到回包时的请求号）
    private int status;

    /*
     * 行游标的其他写法，与 setRowIndex 相同（从0计）。
     */
    public final void setIndex(int row) {
        // These aliases all go through the overridden setRowIndex, so row 0 is the first data row,
        // at underlying index 2.
        setRowIndex(row);
    }

    public final void moveTo(int row) {
        setRowIndex(row);
    }

    public final void moveToRow(int row) {
        setRowIndex(row);
    }

    public final void selectRow(int row) {
        setRowIndex(row);
    }

    public final void setCurrentRow(int row) {
        setRowIndex(row);
    }

    public final void setStart(int row) {
        setRowIndex(row);
    }

    /**
     * 游标回到第一条数据之前。
     */
    public final void beforeFirst() {
        // Calls the overridden clear(), which leaves the cursor on the field-name row; the next
        // moveToNext reaches the first data row.
        clear();
    }

    public final boolean next() {
        return moveToNext();
    }

    public final boolean nextRow() {
        return moveToNext();
    }

    /**
     * 读取前确保有当前行：没有当前行时指向第一条数据。
     */
    public final void prepareRead() {
        // When the dataset has no current row, moves to data row 0 (underlying row 2); an existing
        // current row is left alone.
        if (dataSet != null && dataSet.getCurrentRow() == null) {
            setRowIndex(0);
        }
    }

    /**
     * 删除指定的数据行（从0计，不含前两行）。
     */
    public final boolean deleteRow(int row) {
        // Adds the header offset before removing, so deleteRow(0) removes underlying row 2.
        // Returns false when there is no dataset.
        return dataSet != null && dataSet.removeRow(row + 2);
    }

    public final boolean removeRow(int row) {
        return deleteRow(row);
    }

    /**
     * 只保留前 count 条数据。
     */
    public final void setCount(int count) {
        // Compares the dataset's raw count, headers included, with count + 2 and drops the last
        // row until they match. For example, 7 rows with count 3 removes rows 6 and 5, leaving the
        // headers and 3 data rows. A count at or above the number of data rows removes nothing.
        while (dataSet != null && dataSet.getRowCount() > count + 2) {
            dataSet.removeRow(dataSet.getRowCount() - 1);
        }
    }

    public final int getCount() {
        // Returns the header-adjusted count from the overridden getRowCount.
        return getRowCount();
    }

    /*
     * 写入参数，与 setString 相同。
     */
    public final void setParam(String key, String value) {
        // All these parameter aliases forward to setString with no extra step.
        setString(key, value);
    }

    public final void addParam(String key, String value) {
        setString(key, value);
    }

    public final void putParam(String key, String value) {
        setString(key, value);
    }

    public final void put(String key, String value) {
        setString(key, value);
    }

    public final void setField(String key, String value) {
        setString(key, value);
    }

    public final void setFieldValue(String key, String value) {
        setString(key, value);
    }

    public final void setParameter(String key, String value) {
        setString(key, value);
    }

    /*
     * 按列名读当前行的值，与 getString 相同。
     */
    public final String getValue(String key) {
        return getString(key);
    }

    public final String getFieldValue(String key) {
        return getString(key);
    }

    /*
     * 按列序号读当前行的值，与 getValueAt 相同。
     */
    public final String getValue(int index) {
        // Index-based reads go to getValueAt and use the current row.
        return getValueAt(index);
    }

    public final String getColumnValue(int index) {
        return getValueAt(index);
    }

    public final String getFieldValue(int index) {
        return getValueAt(index);
    }

    /**
     * 当前行第一列的值。
     */
    public final String getCurrentRowValue() {
        return getValueAt(1);
    }

    /*
     * 标题，与 getFirstColumnAt 相同。
     */
    public final String getColumnTitle(int index) {
        return getFirstColumnAt(index);
    }

    public final String getColumnName(int index) {
        return getFirstColumnAt(index);
    }

    public final String getTitle(int index) {
        return getFirstColumnAt(index);
    }

    /*
     * 字段名，与 getSecondColumnAt 相同。
     */
    public final String getFieldTitle(int index) {
        return getSecondColumnAt(index);
    }

    public final String getFieldName(int index) {
        return getSecondColumnAt(index);
    }

    /*
     * 显示列序号，与 findNonEmptyFirstColumnIndexes 相同。
     */
    public final int[] getDisplayColumns() {
        // All six aliases return the same title-row scan, which is null when there is no dataset.
        return findNonEmptyFirstColumnIndexes();
    }

    public final int[] getDisplayColumnIndexes() {
        return findNonEmptyFirstColumnIndexes();
    }

    public final int[] getColumnIndexes() {
        return findNonEmptyFirstColumnIndexes();
    }

    public final int[] getColumnIds() {
        return findNonEmptyFirstColumnIndexes();
    }

    public final int[] getTitleIds() {
        return findNonEmptyFirstColumnIndexes();
    }

    public final int[] getTitleIndexes() {
        return findNonEmptyFirstColumnIndexes();
    }

    /*
     * 字段列序号，与 findNonEmptySecondColumnIndexes 相同。
     */
    public final int[] getFields() {
        return findNonEmptySecondColumnIndexes();
    }

    public final int[] getFieldIds() {
        return findNonEmptySecondColumnIndexes();
    }

    public final int[] getFieldIndexes() {
        return findNonEmptySecondColumnIndexes();
    }

    /**
     * 标题行（各显示列的标题）；没有数据集时为 null。
     */
    public final String[] getTitles() {
        // Reuses the title-row scan, so the array holds only non-empty titles in column order;
        // titles {"Name", "", "Code"} give {"Name", "Code"}.
        int[] columns = findNonEmptyFirstColumnIndexes();
        if (columns == null) {
            return null;
        }
        String[] titles = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            titles[i] = getFirstColumnAt(columns[i]);
        }
        return titles;
    }

    /**
     * 列名；没有数据集时为 null。
     */
    public final String[] getFieldNames() {
        if (dataSet == null) {
            return null;
        }
        // Column names come from getColumnName with 1-based numbers and cover every column,
        // including columns whose title cell is empty.
        String[] names = new String[dataSet.getColumnCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = dataSet.getColumnName(i + 1);
        }
        return names;
    }

    public final int getColumnCount() {
        return dataSet != null ? dataSet.getColumnCount() : 0;
    }

    /*
     * 数据集本身，没有时为 null。
     */
    public final DatasetImpl getDataset() {
        return dataSet;
    }

    public final DatasetImpl getData() {
        return dataSet;
    }

    public final DatasetImpl getResult() {
        return dataSet;
    }

    public final DatasetImpl getResponse() {
        // Unlike BaseRequest.getResponse, which builds a new QueryResult, this returns the dataset
        // field itself.
        return dataSet;
    }

    public final DatasetImpl getRecords() {
        return dataSet;
    }

    public final Record getRecord() {
        // The dataset is returned as a Record, which compiles because DatasetImpl is assignable to
        // Record.
        return dataSet;
    }

    public final void setSystemNo(int moduleId) {
        setModuleId(moduleId);
    }

    public final void setBranchNo(int branchNo) {
        // Writes the number as decimal text through setString; 12 becomes "12".
        setString("branch_no", String.valueOf(branchNo));
    }

    public final void setStatus(int status) {
        // Kept in a field of this object, not written to the dataset.
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

    /*
     * 错误号的其他写法。
     */
    public final String getResultCode() {
        return getErrorNo();
    }

    public final String isSuccess() {
        // Despite its name, returns the error number text from getErrorNo, not a boolean; the
        // result is an empty string when there is no dataset.
        return getErrorNo();
    }
}
