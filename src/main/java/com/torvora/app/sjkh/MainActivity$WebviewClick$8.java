package com.torvora.app.sjkh;

import com.torvora.app.sjkh.common.WriteLogFile;

class MainActivity$WebviewClick$8 implements Runnable {
    final /* synthetic */ MainActivity.WebviewClick webviewClick;
    private final /* synthetic */ String val$callback;
    private final /* synthetic */ String val$signValue;

    MainActivity$WebviewClick$8(MainActivity.WebviewClick webviewClick, String str, String str2) {
        this.webviewClick = webviewClick;
        this.val$callback = str;
        this.val$signValue = str2;
    }

    public void run() {
        try {
            WriteLogFile.witeLog("MainActivity 生成签名 JS 方法：" + this.val$callback + "(0,'','" + this.val$signValue + "')");
            this.webviewClick.activity.callJSFunc(this.val$callback + "(0,'','" + jsString(this.val$signValue) + "')");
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
