/*
 * Wraps a PopupWindow to show a floating panel. Each constructor passes its arguments to the
 * PopupWindow constructor with the same signature. The surfaced methods show the panel either at a
 * given spot in a parent or below an anchor, then make it focusable and dismissible by outside
 * touches. close dismisses it.
 */
package com.jalvirex.adf.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Android 浮空容器
 */
public class FloatMenu {

    /** 父容器*/
    private View parentView = null;
    /** 菜单视图*/
    private PopupWindow menuPanel = null;

    public FloatMenu(int width,int height){
        menuPanel = new PopupWindow(width,height);
    }

    public FloatMenu(View view) {
        menuPanel = new PopupWindow(view);
    }

    public FloatMenu(View view, int width, int height) {
        menuPanel = new PopupWindow(view, width, height);
    }

    public FloatMenu(View contentView, int width, int height, boolean focusable) {
        menuPanel = new PopupWindow(contentView, width, height, focusable);
    }

    public void setBackgroundDrawable(Drawable dr){
        menuPanel.setBackgroundDrawable(dr);
    }
    /**
     * 自定义位置
     */
    public void surfacedByLocation(View parent, int gravity, int x, int y) {
        menuPanel.showAtLocation(parent, gravity, x, y);
        // Focus and outside touch are set after the window is shown, so update is called to apply
        // them to the window already on screen.
        menuPanel.setFocusable(true);
        menuPanel.setOutsideTouchable(true);
        menuPanel.update();
    }

    /**
     * 下拉框
     */
    public void surfacedByDropDown(View anchor) {
        // Offset 0 across and 10 pixels down from the anchor.
        menuPanel.showAsDropDown(anchor,0,10);
        menuPanel.setFocusable(true);
        menuPanel.setOutsideTouchable(true);
        menuPanel.update();
    }

    /**
     * 关闭菜单面版
     */
    public void close() {
        menuPanel.dismiss();
    }
}
