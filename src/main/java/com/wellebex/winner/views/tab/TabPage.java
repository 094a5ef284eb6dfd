/*
 * Base for pager pages. TabPageAdapter calls activate when the page is shown and onDeactivate when
 * it leaves. The first activation is gated by isReadyToShow, and later ones restore the focus
 * saved on deactivation. Data sent through dispatchData goes to the listener given to the
 * constructor or setListener, which must be set first.
 */
package com.wellebex.winner.views.tab;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.winner.application.items.MySoftKeyBoard;

/**
 * 页面抽象基类
 */
public abstract class TabPage extends LinearLayout {
    private TabDataListener listener;

    private Bundle arguments;

    protected MySoftKeyBoard keyBoard;

    //判断是否初始化过
    private boolean initialized = false;

    //焦点视图
    private View focusedView;

    public TabPage(Context context) {
        super(context);
    }

    public TabPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法，初始化传输事件的监听器
     *
     * @param context
     * @param listener
     */
    public TabPage(Context context, TabDataListener listener){
        super(context);
        this.listener = listener;
    }

    public final void activate(){
        if (!initialized) {
            // Once isReadyToShow returns true it is not asked again; until then, every activation
            // asks again and skips restoring focus.
            initialized = isReadyToShow();
        }
        if (initialized) {
            restoreFocus();
        }
    }

    public void onResume(){
    }

    protected void restoreFocus(){
        if(focusedView!=null){
            focusedView.requestFocus();
        }
    }

    protected boolean isReadyToShow(){
        return true;
    }

    /**
     * 初始化页面的视图
     */
    protected abstract void initViews();

    /**
     * 页面不显示时调用
     */
    protected void onDeactivate(){
        if(keyBoard!=null){
            keyBoard.dismiss();
        }
        // This is null when nothing in this page holds focus, and then the next activation
        // requests none.
        focusedView = findFocus();
    }

    /**
     * 设置事件监听器
     *
     * @param listener
     */
    public final void setListener(TabDataListener listener){
        this.listener = listener;
    }

    /**
     * 派发数据到具体的页面
     *
     * @param dataId
     * @param data
     */
    public final void dispatchData(String dataId, Bundle data){
        listener.onTabData(dataId, data);
    }

    /**
     * setArguments
     *
     * @param arguments
     */
    public final void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    /**
     * getArguments
     *
     * @return getArguments
     */
    public final Bundle getArguments(){
        // Created lazily so callers never receive null.
        if (arguments == null) {
            arguments = new Bundle();
        }
        return arguments;
    }

    public final void initKeyBoard(Activity activity){
        // Built from the given activity; onDeactivate dismisses it if present.
        keyBoard = new MySoftKeyBoard(activity, 0);
    }
}
