package com.torvora.app.sjkh;

class MainActivity$WebviewClick$9 implements Runnable {
    final MainActivity.WebviewClick click;

    MainActivity$WebviewClick$9(MainActivity.WebviewClick webviewClick) {
        this.click = webviewClick;
    }

    public void run() {
        if (MainActivity.crhTextMsgEventdelegate != null) {
            MainActivity.crhTextMsgEventdelegate.returnApp("quit");
        }
        this.click.activity.finish();
    }
}
