/*
 * Forwards clicks on the check-more button to HitDialog.onClick; ButterKnife's debouncing base
 * class makes sure repeated rapid taps produce a single forwarded click.
 */
package com.wellebex.winner.newstock.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CheckMoreClickListener extends DebouncingOnClickListener {
    final HitDialog_ViewBinding binding;
    final HitDialog dialog;

    CheckMoreClickListener(HitDialog_ViewBinding binding, HitDialog dialog) {
        super();
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onClick(view);
    }
}
