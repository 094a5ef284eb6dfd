/*
 * Keeps a shared ResponsePacket and this view's row position. getData and getCurrent both move the
 * packet's row index to that position before returning it, so the caller reads this view's row
 * even after other views have moved the index.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.wellebex.net.packet.ResponsePacket;

/**
 * ResponsePacket形式数据TableView模板。
 */
public class DataSetTableView extends LinearLayout {

    public DataSetTableView(Context context) {
        super(context);
    }

    public ResponsePacket dataSet;
    protected int position;

    /**
     *
     * @return 当前的数据集
     */
    public final ResponsePacket getData() {
        // setData must run first, because dataSet is null until then.
        dataSet.setRowIndex(position);
        return dataSet;
    }

    public void setData(ResponsePacket data, int position) {
        this.dataSet = data;
        this.position = position;
    }

    public final ResponsePacket getCurrent() {
        dataSet.setRowIndex(position);
        return dataSet;
    }


    /**
     * Only data and position are stored at this level; the method is not final, so a subclass can
     * override it to use the other arguments.
     */
    public void setDataWithListener(ResponsePacket data, int position, boolean canSelect, CompoundButton.OnCheckedChangeListener listener, boolean noetc2) {
        this.dataSet = data;
        this.position = position;
    }
}
