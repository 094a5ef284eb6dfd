package com.torvora.app.sjkh;

class MainActivity$WebviewClick$27 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$callback;


    MainActivity$WebviewClick$27(MainActivity.WebviewClick webviewClick, String str) {
        this.webviewClick = webviewClick;
        this.val$callback = str;
    }

    public void run() {
        if (MainActivity.prodCode != null) {
            this.webviewClick.activity.callJSFunc(this.val$callback
                    + "('" + jsString(MainActivity.prodCode) + "')");
            MainActivity.prodCode = null;
        }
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
