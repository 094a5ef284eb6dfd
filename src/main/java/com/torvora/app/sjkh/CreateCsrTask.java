package com.torvora.app.sjkh;

class CreateCsrTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;
    private final String csr;

    CreateCsrTask(MainActivity.WebviewClick webviewClick, String callback, String csr) {
        this.webviewClick = webviewClick;
        this.callback = callback;
        this.csr = csr;
    }

    public void run() {
        this.webviewClick.activity.callJSFunc(this.callback + "(0,'" + jsString(this.csr) + "')");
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
