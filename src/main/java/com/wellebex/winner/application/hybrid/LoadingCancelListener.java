/*
 * Clears LoadingPlugin.progressDialog when the user cancels the loading dialog, so a later
 * onPageFinished finds null and skips dismissing it.
 */
package com.wellebex.winner.application.hybrid;

import android.content.DialogInterface;

final class LoadingCancelListener
  implements DialogInterface.OnCancelListener
{
  final LoadingRunnable owner;

  LoadingCancelListener(LoadingRunnable paramLoadingRunnable)
  {
    this.owner = paramLoadingRunnable;
  }

  @Override
  public final void onCancel(DialogInterface paramDialogInterface)
  {
    this.owner.plugin.progressDialog = null;
  }
}
