/*
 * Manages one spinner ProgressDialog per wrapped Activity. The dialog is created lazily and cannot
 * be cancelled. Showing and dismissing are both skipped while the Activity is finishing.
 */
package com.torvora.app.sjkh.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ViewUtil {

	public ProgressDialog progressDialog;
	private Activity mContext;

	public ViewUtil(Activity context) {
		super();
		this.mContext = context;
	}

	public void showProgressDialog(String msg) {
		// Created on first use and reused afterwards. The message is replaced on every call, so
		// calling again while visible only updates the text.
		if (progressDialog == null) {
			createProgressDialog();
		}
		progressDialog.setMessage(msg);
		if (!mContext.isFinishing() && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	protected void createProgressDialog() {
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("请稍等...");
		progressDialog.setCancelable(false);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing() && !mContext.isFinishing()) {
			progressDialog.dismiss();
		}
	}

}
