/*
 * Key listener for a MovePageListView that consumes no key event. It always returns false, so the
 * view's default key handling still runs.
 */
package com.wellebex.winner.application.widget;

import android.view.KeyEvent;
import android.view.View;

final class KeyListener implements View.OnKeyListener {

    KeyListener(MovePageListView movePageListView) {
        pageList = movePageListView;
    }

    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getRepeatCount() != 0
                || event.getAction() != KeyEvent.ACTION_UP) {
        }
        return false;
    }

    final MovePageListView pageList;
}
