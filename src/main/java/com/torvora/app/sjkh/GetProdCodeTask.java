package com.torvora.app.sjkh;

class GetProdCodeTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;


    GetProdCodeTask(MainActivity.WebviewClick webviewClick, String callback) {
        this.webviewClick = webviewClick;
        this.callback = callback;
    }

    public void run() {
        if (MainActivity.prodCode != null) {
            this.webviewClick.activity.callJSFunc(this.callback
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
