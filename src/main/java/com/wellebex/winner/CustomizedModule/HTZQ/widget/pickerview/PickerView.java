/*
 * Shows a bottom-aligned dialog with an optional inflated header above a NumberPicker wheel, and
 * reports the confirmed index to a listener. Items arrive as a list and are shown as labels.
 * setCurrentItem and show position the wheel from selectedIndex. confirm copies the wheel's value
 * back into selectedIndex, then dismisses and calls the listener.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.wellebex.winner.provider.StringProvider;

import java.util.List;

/**
 * 底部弹出的滚轮选择器：滚动到某项后确认，回调选中的下标
 */
public final class PickerView {

    private final Dialog dialog;
    private final NumberPicker wheel;
    private final PickerItemSelectListener selectListener;
    private List<?> items;
    /**
     * The last confirmed or set index. show() restores the wheel to it, so scrolling without
     * confirming is forgotten on the next show.
     */
    private int selectedIndex = 0;

    PickerView(Context context, PickerItemSelectListener selectListener, int layoutRes,
            PickerViewInitListener initListener, boolean cancelable, int visibleCount) {
        this.selectListener = selectListener;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View header = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(header);
            if (initListener != null) {
                initListener.bindView(header);
            }
        }
        wheel = new NumberPicker(context);
        // Blocks focus on the wheel's text field, so values are picked only by scrolling.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        root.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        if (window != null) {
            // Pins the dialog to the bottom edge at full width. If getWindow returns null, the
            // default placement stays.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * 设置选项；StringProvider 选项显示其 get()，其他显示 toString()
     */
    public void setItems(List<?> items) {
        this.items = items;
        int count = items == null ? 0 : items.size();
        // Labels are cleared before min and max change, so a new range larger than the old label
        // array never indexes past it.
        wheel.setDisplayedValues(null);
        // A null or empty list leaves the single-value range 0..0 with no labels, and confirm then
        // skips the callback.
        if (count == 0) {
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            selectedIndex = 0;
            return;
        }
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            // For example, a StringProvider item shows its get() result, an Integer 5 shows "5",
            // and a null item shows "null".
            labels[i] = item instanceof StringProvider ? ((StringProvider) item).get() : String.valueOf(item);
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(count - 1);
        wheel.setDisplayedValues(labels);
        // A previous selection beyond the new list falls back to 0; for example, index 7 resets
        // when a 3-item list is set.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        wheel.setValue(selectedIndex);
    }

    /**
     * 定位滚轮并作为当前选中项
     */
    public void setCurrentItem(int index) {
        // Out-of-range indexes, and calls made before setItems, are ignored and leave the
        // selection unchanged.
        if (items == null || index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        wheel.setValue(index);
    }

    /** 滚轮当前停留的下标 */
    public int getCurrentItem() {
        return wheel.getValue();
    }

    /** 最近一次确认（或设置）的下标 */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void show() {
        wheel.setValue(selectedIndex);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 确认滚轮当前项：记为选中项，关闭并回调
     */
    public void confirm() {
        selectedIndex = wheel.getValue();
        dialog.dismiss();
        if (selectListener != null && items != null && items.size() > 0) {
            selectListener.onItemSelected(selectedIndex);
        }
    }
}
