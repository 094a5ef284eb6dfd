/*
 * Click listener bound to an AEStyle widget, which it keeps in its style field.
 */
package com.wellebex.winner.application.widget;

import android.view.View;

final class StyleClickListener implements View.OnClickListener {

    StyleClickListener(AEStyle widget) {
        style = widget;
    }

    @Override
    public final void onClick(View v) {
        v.getTag();
    }

    final AEStyle style;
}
