package com.torvora.app.sjkh;

class MainActivity$WebviewClick$21 implements Runnable {
    final MainActivity.WebviewClick click;
    private final String val$username;
    private final String val$password;

    MainActivity$WebviewClick$21(MainActivity.WebviewClick webviewClick, String str, String str2) {
        this.click = webviewClick;
        this.val$username = str;
        this.val$password = str2;
    }

    public void run() {
        if (MainActivity.onCRHBaseEventListener != null) {
            MainActivity.onCRHBaseEventListener.saveUser(this.val$username, this.val$password);
        }
        MainActivity.username = this.val$username;
        MainActivity.password = this.val$password;
    }
}
