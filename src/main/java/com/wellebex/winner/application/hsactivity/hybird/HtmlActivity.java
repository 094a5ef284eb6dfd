/*
 * Shows either a remote page or an inline HTML string in a WebView, chosen by the "key_url" extra,
 * and holds the helpers that download or install an APK. onWellebexCreate configures the view and
 * picks how to load. It then shows a progress dialog, which HtmlWebViewClient dismisses when a
 * page finishes. downloadApk builds the target file path with buildFileName and branches on
 * whether that file already exists and can be installed, passing the user's choice to dialog
 * listeners. The title shown depends on the app type and on which title extra was passed.
 */
package com.wellebex.winner.application.hsactivity.hybird;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ApkFileTask;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.io.File;

public class HtmlActivity extends AbstractTradeActivity {
    private String url;
    private WebView webView;
    /**
     * Read from "activity_title_key"; it is the title for every app type except "sczq", which uses
     * title instead.
     */
    private String activityTitle = null;
    private String title;

    @SuppressLint("JavascriptInterface")
    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {

        setContentView(R.layout.html_activity);
        webView = (WebView) findViewById(R.id.help_contents);
        title = getIntent().getStringExtra("title");

        // The client is set before any load, so the first onPageFinished dismisses the progress
        // dialog shown at the end of creation.
        webView.setWebViewClient(new HtmlWebViewClient());

        url = getIntent().getStringExtra("key_url");
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);

        // These named bridge objects are removed so page scripts cannot call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        activityTitle = getIntent().getStringExtra("activity_title_key");

        if (!(url == null)) {
            // Any value without an http or https prefix is treated as the HTML markup itself, not
            // an address; its newlines become <br/>, so "a\nb" renders on two lines.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                // 本地
                url = url.replace("\n", "<br/>");
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDefaultTextEncodingName("utf-8");
                // The activity itself is exposed to scripts as "myObject", and only for inline
                // content.
                webView.addJavascriptInterface(this, "myObject");
                webView.loadDataWithBaseURL(null, url, "text/html", "utf-8",
                        null);
            } else {
                webView.loadUrl(url);// 在线
            }
        } else {
            // With no url extra, a fixed default address is loaded so the view is never left
            // blank.
            url = "http://www.baidu.com";
            webView.loadUrl(url);
        }
        // Shown after the load has started; HtmlWebViewClient.onPageFinished dismisses it.
        showProgressDialog();

        webView.setDownloadListener(new GeneralDownloadListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (searchButton != null) {
            searchButton.setVisibility(View.GONE);
        }
    }

    class HtmlWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
            super.onPageFinished(view, url);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null) {
                if (url.startsWith("http://")) {
                    view.loadUrl(url);
                    return true;
                }
            }

            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }


    /**
     * Appends the url's extension when name has no dot past its first character. A url ending
     * "app.apk" with name "client" gives "client.apk", while "client.zip" is kept as is. A name
     * whose only dot is its first character, such as ".x", also gets the suffix.
     */
    static String buildFileName(String url, String name) {
        if (name.lastIndexOf(".") <= 0) {
            String suffix = url.substring(url.lastIndexOf("."));
            if (suffix != null) {
                name += suffix;
            }
        }
        return name;
    }

    @Override
    public CharSequence getCustomeTitle() {
        // "sczq" builds use the "title" extra or the base title; all others use
        // "activity_title_key" or the app name.
        if ("sczq".equals(AppContext.getInstance().getAppType())) {
            return title == null ? super.getCustomeTitle() : title;

        } else {
            return activityTitle == null ? getResources().getString(R.string.app_name) : activityTitle;
        }
    }

    // 下载客户端安装包，已存在时直接安装或重新下载
    static void downloadApk(HtmlActivity activity, String url, String fileName, String appName) {
        if (StringUtils.isSdCardAvailable()) {
            ApkFileTask downloader = new ApkFileTask(activity);
            String packageName = activity.getPackageName();
            // The APK lives under external storage, in a folder named after the package.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + packageName + "/"
                    + buildFileName(url, fileName));
            // There are three cases. A missing file asks whether to download. An existing file
            // that passes canInstallApk is installed straight away. An existing file that fails
            // the check offers a re-download or an install anyway.
            if (!file.exists()) {
                new AlertDialog.Builder(activity).setTitle(appName)
                        .setMessage("是否下载" + appName + "客户端?")
                        .setPositiveButton(android.R.string.ok,
                                new ApkDownloadConfirmListener(activity, downloader, file, url, packageName, fileName))
                        .setNegativeButton(android.R.string.cancel, null).show();
            } else if (StringUtils.canInstallApk(activity, file.getPath())) {
                StringUtils.installApk(file, activity);
            } else {
                new AlertDialog.Builder(activity).setTitle(appName)
                        .setMessage("检测到已存在客户端不能安装，是否重新下载客户端")
                        .setPositiveButton("重新下载",
                                new ApkRetryDownloadListener(activity, file, downloader, url, packageName, fileName))
                        .setNegativeButton("仍然直接安装", new ApkInstallListener(activity, file)).show();
            }
        } else {
            // Without an SD card only a short toast appears and nothing is downloaded.
            Toast.makeText(activity, "未检测到SD卡", Toast.LENGTH_SHORT).show();
        }
    }

}
