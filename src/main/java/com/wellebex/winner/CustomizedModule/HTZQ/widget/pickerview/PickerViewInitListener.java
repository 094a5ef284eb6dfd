package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

import android.view.View;

/**
 * 选择器自定义布局加载后的回调，用于绑定确认、取消按钮
 */
public interface PickerViewInitListener {

    /**
     * @param root 由布局资源加载出的视图
     */
    void bindView(View root);
}
