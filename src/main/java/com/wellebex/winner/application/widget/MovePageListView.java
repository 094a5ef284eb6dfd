/*
 * A ListView base that builds touch, key and scroll listeners around itself and installs them from
 * each constructor. It then calls init(), which marks the view initialized. It also holds a
 * ContainerListener set through setPageListener, which subclasses can reach through the protected
 * field.
 */
package com.wellebex.winner.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class MovePageListView extends ListView {
    protected ContainerListener listener;
    protected short pageSize = 20;
    int pageCount;
    int position = 0;
    boolean pageMoved = false;
    int pageHeight;
    boolean initialized;
    
    /**
     * Field initializers run after super() returns and before the constructor body, so these
     * listeners already exist when the setOn...Listener calls run.
     */
    private View.OnTouchListener touchListener = new TouchListener(this);
    private View.OnKeyListener keyListener = new KeyListener(this);
    protected AbsListView.OnScrollListener scrollListener = new ScrollStateListener(this);

       
    public MovePageListView(Context context, AttributeSet attrs, int defStyle) {
             super(context, attrs, defStyle);
         this.setOnTouchListener(touchListener);
         this.setOnKeyListener(keyListener);
         this.setOnScrollListener(scrollListener);
        
         init();
    }
    
    public MovePageListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        this.setOnTouchListener(touchListener);
        this.setOnKeyListener(keyListener);
        this.setOnScrollListener(scrollListener);
        init();
    }

    public MovePageListView(Context context) {
            super(context);
        this.setOnTouchListener(touchListener);
        this.setOnKeyListener(keyListener);
        this.setOnScrollListener(scrollListener);
        init();
    }

    public final boolean isInitialized() {
        return initialized;
    }
    
    
    /**
     * Called from every constructor, so a subclass override runs before that subclass's own field
     * initializers and constructor body.
     */
    protected void init() {
        initialized = true;
    }
    
    public final void setPageListener(ContainerListener listener) {
        this.listener = listener;
    }

}
