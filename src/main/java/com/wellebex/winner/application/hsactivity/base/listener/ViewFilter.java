/*
 * Predicate that decides whether a given view is accepted.
 */
package com.wellebex.winner.application.hsactivity.base.listener;

import android.view.View;

public interface ViewFilter {
    boolean accept(View view);
}
