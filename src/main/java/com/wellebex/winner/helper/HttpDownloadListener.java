/*
 * Progress callback of HttpDownloader; ApkFileTask forwards onProgress to its progress dialog.
 */
package com.wellebex.winner.helper;

public abstract interface HttpDownloadListener {
  public abstract void onComplete();

  public abstract void onProgress(int progress);
}
