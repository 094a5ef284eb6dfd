package com.wellebex.common.net.packet.core.request;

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
        // Falls back to fund_code only when stock_code is null; an empty stock_code is returned as
        // it is.
        String stockCode = null;
        if (dataSet != null) {
            stockCode = dataSet.getString("stock_code");
            if (stockCode == null) {
                stockCode = dataSet.getString("fund_code");
            }
        }
        return stockCode;
    }

    /**
     * 获取指定行第一列变量的值。
     *
     * @param nIndex 要得到变量的行号。
     * @return 指定变量的值。
     */
    public final String getFirstColumnAt(int nIndex) {
        // Arguments are column then row. nIndex goes to the data set unshifted, unlike in seekRow
        // and setRowIndex.
        return dataSet != null ? dataSet.getStringAt(1, nIndex)
                : null;
    }

    /**
     * 获取指定行第二列变量的值。
     *
     * @param nIndex 要得到变量的行号。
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
        // The cursor is reset first and then moved past the two leading rows; reversing the order
        // would leave it at the start.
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
        // Excludes the two leading rows: 5 rows in the data set give 3, and fewer than 2 rows give
        // a negative count.
        return super.getRowCount() - 2;
    }

    /**
     * 将当前的行指针指向下一个位置。
     *
     * @return 下一条信息是否存在，如果当前的记录是最后一行,返回false。
     */
    @Override
    public final boolean moveToNext() {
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
        // Row 0 here is row 2 of the underlying set.
        return super.seekRow(row + 2);
    }

    /**
     * 重置当前游标位置到指定位置（从0计）。
     *
     * @param row
     */
    @Override
    public final void setRowIndex(int row) {
        // Same shift of 2 as in seekRow.
        super.setRowIndex(row + 2);
    }

    /**
     * 获取指定序号的值。
     *
     * @param nIndex 序号。
     * @return 指定变量的值。
     */
    public final String getValueAt(int nIndex) {
        return dataSet != null ? dataSet.getStringByIndex(nIndex) : null;
    }

    // 数据集的总行数
    public final int getRowCount2() {
        // Unlike getRowCount, this counts every row including the two leading ones, and is 0
        // without a data set.
        return dataSet != null ? dataSet.getRowCount() : 0;
    }

    public final int[] findNonEmptyFirstColumnIndexes(){
        if(dataSet!=null) {
            // 获取第一列非空的行号
            ArrayList<Integer> Arr = new ArrayList<Integer>();
            // Rows 1 to getRowCount inclusive are scanned, so the returned indexes are raw rows
            // that may include the two leading ones. Null and empty both count as empty.
            for (int i = 1; i <= dataSet.getRowCount(); i++) {
                String strr = dataSet.getStringAt(1, i);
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
            // No data set gives null, not an empty array.
            return null;
        }
    }

    public final int[] findNonEmptySecondColumnIndexes(){
        if(dataSet!=null) {
            // 获取第二列非空的行号
            ArrayList<Integer> Arr = new ArrayList<Integer>();
            for (int i = 1; i <= dataSet.getRowCount(); i++) {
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

        // The error getters here return an empty string, not null as in the base request.
        return dataSet != null ? dataSet.getString("error_no") : "";
    }

    @Override
    public final String getErrorInfo(){

        return dataSet != null ? dataSet.getString("error_info") : "";
    }
}
