/*
 * Shows a loading dialog while a hybrid page loads. onPageStarted replaces any open dialog with a
 * new one that LoadingRunnable creates on the UI thread, and onPageFinished dismisses it.
 */
package com.wellebex.winner.application.hybrid;

import android.app.ProgressDialog;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;
import com.wellebex.hybrid.api.PluginResult.Status;

import org.json.JSONArray;

public class LoadingPlugin extends Plugin {
	protected ProgressDialog	progressDialog					= null;

	@Override
	public Object onMessage(String id, Object data) {
		if ("onPageStarted".equals(id)) {
			// Dismissing the old dialog first means a second page start does not leave the first
			// dialog on screen.
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			} 
			hybrid.getActivity().runOnUiThread(new LoadingRunnable(this));

		} else if ("onPageFinished".equals(id)) {
			if (progressDialog != null) {
				try
				{
					progressDialog.dismiss();
				} catch (Exception e)
				{

				}
				progressDialog = null;
			} 
		}
		return null;
	}

	/**
	 * Exposes no actions, so every call returns NO_RESULT.
	 */
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		return new PluginResult(Status.NO_RESULT);
	}
}
