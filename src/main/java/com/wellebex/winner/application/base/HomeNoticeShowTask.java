/*
 * Runs on the manager's handler thread to build the popup if needed and load the server notice's
 * forward_page; the popup itself appears later, when the page finishes loading.
 */
package com.wellebex.winner.application.base;

final class HomeNoticeShowTask
  implements Runnable
{
  final HomeNoticeResponseCallback callback;
  final String url;

  HomeNoticeShowTask(HomeNoticeResponseCallback paramHomeNoticeResponseCallback, String paramString)
  {
    this.callback = paramHomeNoticeResponseCallback;
    this.url = paramString;
  }

  @Override
  public final void run()
  {
    this.callback.manager.initPopup();
    this.callback.manager.loadNoticeContent(this.url);
  }
}
