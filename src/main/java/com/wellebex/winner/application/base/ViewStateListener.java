/*
 * Callback told when a given view becomes visible or hidden.
 */
package com.wellebex.winner.application.base;

import android.view.View;

public interface ViewStateListener {
	public void onViewStateChanged(View view, boolean isVisible);
}
