/*
 * Collects the optional header layout, its init listener and the dismiss and count settings. It
 * then passes them, with the context and select listener, to PickerView's package-private
 * constructor.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

import android.content.Context;

/**
 * 底部滚轮选择器的构建器
 */
public final class PickerViewBuilder {

    private final Context context;
    private final PickerItemSelectListener selectListener;
    private int layoutRes;
    private PickerViewInitListener initListener;
    private boolean cancelable;
    private int visibleCount;

    public PickerViewBuilder(Context context, PickerItemSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;
    }

    /**
     * 设置选择器顶部的自定义布局，加载后交给 initListener 绑定按钮
     */
    public PickerViewBuilder setLayout(int layoutRes, PickerViewInitListener initListener) {
        this.layoutRes = layoutRes;
        this.initListener = initListener;
        return this;
    }

    /**
     * 默认设置：点击外部可关闭，可见 5 项
     */
    public PickerViewBuilder setDefaults() {
        // Without this call, cancelable and visibleCount keep the field defaults false and 0, so
        // taps outside the dialog do not close it.
        this.cancelable = true;
        this.visibleCount = 5;
        return this;
    }

    public PickerView build() {
        return new PickerView(context, selectListener, layoutRes, initListener, cancelable, visibleCount);
    }
}
