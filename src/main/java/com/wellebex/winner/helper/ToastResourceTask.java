/*
 * Runnable that shows a string resource as a short toast using the application context held by
 * AppContext.
 */
package com.wellebex.winner.helper;

import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;

final class ToastResourceTask implements Runnable {
		final int messageResId;

		ToastResourceTask(int messageResId) {
			this.messageResId = messageResId;
		}

		@Override
		public final void run() {
			Toast.makeText(AppContext.getInstance().getContext(), messageResId,
					Toast.LENGTH_SHORT).show();
		}
	}
