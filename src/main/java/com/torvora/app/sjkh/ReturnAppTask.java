/*
 * Leaves the module: tells the delegate "quit" when one is set, then finishes the activity, whose
 * onDestroy destroys the web view.
 */
package com.torvora.app.sjkh;

class ReturnAppTask implements Runnable {
    final MainActivity.WebviewClick click;

    ReturnAppTask(MainActivity.WebviewClick webviewClick) {
        this.click = webviewClick;
    }

    public void run() {
        if (MainActivity.crhTextMsgEventdelegate != null) {
            MainActivity.crhTextMsgEventdelegate.returnApp("quit");
        }
        this.click.activity.finish();
    }
}
