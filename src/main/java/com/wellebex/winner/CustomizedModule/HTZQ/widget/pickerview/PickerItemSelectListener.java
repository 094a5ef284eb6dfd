package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

/**
 * 选择器确认选项时的回调
 */
public interface PickerItemSelectListener {

    /**
     * @param index 确认选中的选项下标
     */
    void onItemSelected(int index);
}
