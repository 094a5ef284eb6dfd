package com.torvora.app.sjkh;

class GetUserTask implements Runnable {
    final MainActivity.WebviewClick click;
    private final String callback;

    GetUserTask(MainActivity.WebviewClick webviewClick, String callback) {
        this.click = webviewClick;
        this.callback = callback;
    }

    public void run() {
        System.out.println(">>>>>>>>>> getUser [ " + MainActivity.username + " ]");
        this.click.activity.callJSFunc(this.callback + "('" + jsString(MainActivity.username) + "','" + jsString(MainActivity.password) + "')");
    }

    private static String jsString(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c == '\\' || c == '\'' || c == '"' || c < 0x20 || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
