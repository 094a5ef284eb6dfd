package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Lets a ListView scroll inside a ScrollView. On a touch it finds the nearest ScrollView ancestor
 * and asks it not to intercept from press until release or cancel, then lets it intercept again.
 */
public class InnerListView extends ListView {
  public InnerListView(Context context) {
    super(context);
  }

  public InnerListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InnerListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  /**
   * Found on the first touch and cached. If there is no ScrollView ancestor it stays null, and the
   * search repeats on every event.
   */
  private ScrollView parentScrollView;
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // 查找外层的ScrollView
    if (parentScrollView == null) {
      ViewParent parent = this;
      // Walks upward until it finds a ScrollView or reaches the top, where getParent returns null.
      while (null != (parent = parent.getParent())) {
        if (parent instanceof ScrollView) {
          parentScrollView = (ScrollView) parent;
          break;
        }
      }
    }
    if (parentScrollView != null) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
          setParentTouchIntercept(false);
          break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          setParentTouchIntercept(true);
          break;
        default:
          break;
      }
    }
    // The list still applies its own interception; only the parent's is changed above.
    return super.onInterceptTouchEvent(ev);
  }

  
  private void setParentTouchIntercept(boolean isIntercept) {
    // The first argument is 'disallow', so we negate it.
    parentScrollView.requestDisallowInterceptTouchEvent(!isIntercept);
  }
}
