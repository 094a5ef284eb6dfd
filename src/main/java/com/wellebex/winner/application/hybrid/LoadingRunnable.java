/*
 * Creates a cancelable loading dialog with a fixed message and a LoadingCancelListener on the UI
 * thread, and stores it in the plugin.
 */
package com.wellebex.winner.application.hybrid;

import android.app.ProgressDialog;

final class LoadingRunnable
  implements Runnable
{
  final LoadingPlugin plugin;

  LoadingRunnable(LoadingPlugin paramLoadingPlugin)
  {
    this.plugin = paramLoadingPlugin;
  }

  @Override
  public final void run()
  {
    try
    {
      // If show throws, the exception is dropped and progressDialog keeps its old value.
      this.plugin.progressDialog = ProgressDialog.show(this.plugin.hybrid.getActivity(), "", "页面加载中，请稍候...", true, true, new LoadingCancelListener(this));
    }
    catch (Exception localException)
    {
    }
  }
}
