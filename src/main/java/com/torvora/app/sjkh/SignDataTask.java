package com.torvora.app.sjkh;

import com.torvora.app.sjkh.common.WriteLogFile;

class SignDataTask implements Runnable {
    final MainActivity.WebviewClick webviewClick;
    private final String callback;
    private final String signValue;

    SignDataTask(MainActivity.WebviewClick webviewClick, String callback, String signValue) {
        this.webviewClick = webviewClick;
        this.callback = callback;
        this.signValue = signValue;
    }

    public void run() {
        try {
            WriteLogFile.witeLog("MainActivity 生成签名 JS 方法：" + this.callback + "(0,'','" + this.signValue + "')");
            this.webviewClick.activity.callJSFunc(this.callback + "(0,'','" + jsString(this.signValue) + "')");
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
