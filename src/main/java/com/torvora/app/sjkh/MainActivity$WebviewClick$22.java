package com.torvora.app.sjkh;

class MainActivity$WebviewClick$22 implements Runnable {
    final MainActivity.WebviewClick click;
    private final String val$callback;

    MainActivity$WebviewClick$22(MainActivity.WebviewClick webviewClick, String str) {
        this.click = webviewClick;
        this.val$callback = str;
    }

    public void run() {
        System.out.println(">>>>>>>>>> getUser [ " + MainActivity.username + " ]");
        this.click.activity.callJSFunc(this.val$callback + "('" + jsString(MainActivity.username) + "','" + jsString(MainActivity.password) + "')");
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
