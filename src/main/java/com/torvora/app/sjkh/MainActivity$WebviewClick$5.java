package com.torvora.app.sjkh;

class MainActivity$WebviewClick$5 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$callback;
    private final /* synthetic */ String val$csr;

    MainActivity$WebviewClick$5(MainActivity.WebviewClick webviewClick, String str, String str2) {
        this.webviewClick = webviewClick;
        this.val$callback = str;
        this.val$csr = str2;
    }

    public void run() {
        this.webviewClick.activity.callJSFunc(this.val$callback + "(0,'" + jsString(this.val$csr) + "')");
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
