package com.torvora.app.sjkh;

class MainActivity$WebviewClick$7 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$callback;
    private final /* synthetic */ String val$res;

    MainActivity$WebviewClick$7(MainActivity.WebviewClick webviewClick, String str, String str2) {
        this.webviewClick = webviewClick;
        this.val$callback = str;
        this.val$res = str2;
    }

    public void run() {
        try {
            this.webviewClick.activity.callJSFunc(this.val$callback + "('" + jsString(this.val$res) + "')");
        } catch (Exception e) {
            e.printStackTrace();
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
