/*
 * Shows a progress dialog on the UI thread before the background step and dismisses it when the
 * task finishes or is cancelled; the base doInBackground does no work and returns null.
 */
package com.jalvirex.adf.scheduler;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class TaskHandler extends AsyncTask {
	private ProgressDialog progressDialog;
	private Context _context;
	public TaskHandler(Context context) {
		_context=context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Indeterminate and not cancelable by the user, so only the completion or cancel callbacks
		// close it.
		progressDialog = ProgressDialog.show(_context, "载入中...", "请等待...", true,false);
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
	}

	/**
	 * Dismisses the dialog when the task is cancelled; onPostExecute dismisses it otherwise.
	 */
	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressDialog.dismiss();
	}
}
