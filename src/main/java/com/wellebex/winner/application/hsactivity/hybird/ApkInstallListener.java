/*
 * Dialog button handler that installs an already downloaded APK by passing its stored file and
 * activity to StringUtils.installApk on click.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.content.DialogInterface;

import com.wellebex.winner.helper.StringUtils;

import java.io.File;

final class ApkInstallListener
  implements DialogInterface.OnClickListener
{
  final HtmlActivity activity;
  final File file;

  ApkInstallListener(HtmlActivity paramHtmlActivity, File paramFile)
  {
    this.activity = paramHtmlActivity;
    this.file = paramFile;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    StringUtils.installApk(this.file, this.activity);
  }
}
