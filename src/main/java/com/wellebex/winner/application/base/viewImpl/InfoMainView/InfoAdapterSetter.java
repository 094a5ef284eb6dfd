/*
 * Holds a view and an adapter and, when run, installs the adapter on the view's listView; nothing
 * happens until it is posted or run.
 */
package com.wellebex.winner.application.base.viewImpl.InfoMainView;

import android.widget.ListAdapter;

/**
 * Shows the article-title adapter; adapter changes must run on the UI thread.
 */
final class InfoAdapterSetter implements Runnable {

	final InfoServiceMainView view;

	final ListAdapter adapter;

	InfoAdapterSetter(InfoServiceMainView layout, ListAdapter titleAdapter) {
		view = layout;
		adapter = titleAdapter;
	}

	@Override
	public final void run() {
		view.listView.setAdapter(adapter);
	}
}
