/*
 * View click listener type that adds no methods of its own, for use by tab click handlers.
 */
package com.wellebex.winner.application.widget;

import android.view.View;

public abstract interface OnTabClickListener extends View.OnClickListener {
}
