/*
 * Passes credentials from the page to the host's listener when one is set, then stores them in
 * MainActivity's static fields, where GetUserTask and GetUserInfoTask read them back.
 */
package com.torvora.app.sjkh;

class SaveUserTask implements Runnable {
    final MainActivity.WebviewClick click;
    private final String username;
    private final String password;

    SaveUserTask(MainActivity.WebviewClick webviewClick, String username, String password) {
        this.click = webviewClick;
        this.username = username;
        this.password = password;
    }

    public void run() {
        if (MainActivity.onCRHBaseEventListener != null) {
            MainActivity.onCRHBaseEventListener.saveUser(this.username, this.password);
        }
        // Stored even when no listener is set.
        MainActivity.username = this.username;
        MainActivity.password = this.password;
    }
}
