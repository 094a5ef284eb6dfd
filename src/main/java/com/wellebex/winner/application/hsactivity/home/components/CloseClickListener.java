/*
 * Hides the frame passed in at construction whenever the clicked view fires; GONE also frees the
 * frame's space in its parent.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.view.View;
import android.widget.FrameLayout;

/**
 * 关闭按钮事件
 */
final class CloseClickListener implements View.OnClickListener {
    final NoticeWidget owner;
    final FrameLayout layout;

    CloseClickListener(NoticeWidget widget, FrameLayout frame) {
        this.owner = widget;
        this.layout = frame;
    }

    @Override
    public final void onClick(View view) {
        layout.setVisibility(View.GONE);
    }
}
