/*
 * Scrolls the enclosing ScrollView just far enough to bring a newly shown grid fully into view;
 * CheckChangeListener posts it after expanding a row.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewParent;
import android.widget.ScrollView;

final class ScrollToViewTask implements Runnable {
  final NineCaseGridView gridView;
  final CheckChangeListener parentListener;

  ScrollToViewTask(CheckChangeListener parentListener, NineCaseGridView gridView) {
    this.parentListener = parentListener;
    this.gridView = gridView;
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public final void run() {
    //滚动
    //tradeView的父控件是ScrollView，不是ListView
    ScrollView sv = (ScrollView) parentListener.itemView.getParent().getParent();
    ViewParent tradeViewContainer  = parentListener.itemView.getParent();
    // 九宫格高度
    int heightOfGrid = gridView.getHeight();
    Rect rect = new Rect();
    gridView.getLocalVisibleRect(rect);
    // This is the hidden part of the grid. A grid 300 px tall with 120 px visible scrolls down by
    // 180; a fully visible grid gives 0 and no scroll.
    int localOfGrid = gridView.getHeight()-rect.height();
    if(localOfGrid > 0){
		sv.smoothScrollBy(0, localOfGrid);
    }
  }
}
