package com.wellebex.winner.helper;

public abstract interface DownloadListener2 {
  public abstract void onComplete();

  public abstract void onProgress(int progress);
}
