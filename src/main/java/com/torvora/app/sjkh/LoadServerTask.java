/*
 * Picks the site for an app type and loads it. It reads the server entries from servers.xml and
 * copies the first entry whose type matches into the activity's domain, cookie path, page address
 * and upload address. It then appends the access parameters to the page address and loads that
 * address into the web view.
 */
package com.torvora.app.sjkh;

import com.torvora.app.sjkh.xml.config.ConfigBean;
import com.torvora.app.sjkh.xml.config.ConfigXmlHandle;

import java.util.Date;
import java.util.List;

class LoadServerTask implements Runnable {
    final MainActivity.WebviewClick click;
    private final int type;

    LoadServerTask(MainActivity.WebviewClick webviewClick, int type) {
        this.click = webviewClick;
        this.type = type;
    }

    public void run() {
        String clientId = this.click.activity.context.getPackageName();
        // rnt carries the current time in milliseconds, so the address differs on every load; a
        // missing appId extra shows up here as appId=null.
        String param = "accessKey=" + MainActivity.accessKey + "&clientCode=1&clientId=" + clientId + "&appId=" + this.click.activity.appId + "&rnt=" + new Date().getTime();
        ConfigXmlHandle xmlConfig = new ConfigXmlHandle(this.click.activity);
        List<ConfigBean> configs = xmlConfig.readXml("servers.xml");
        System.out.println(configs.toString());
        for (ConfigBean configBean : configs) {
            // Only the first matching entry is used; with no match the fields keep their earlier
            // values.
            if (configBean.getCrh_app_type() == this.type) {
                this.click.activity.serverDomain = configBean.getCrh_server_domain();
                this.click.activity.cookiePath = configBean.getCrh_cookie_path();
                this.click.activity.appUrl = configBean.getCrh_server_url();
                this.click.activity.uploadUrl = configBean.getCrh_upload_url();
                break;
            }
        }
        if (this.click.activity.appUrl.contains("?")) {
            this.click.activity.appUrl += "&" + param;
        } else {
            this.click.activity.appUrl += "?" + param;
        }
        if (this.click.activity.webView != null) {
            this.click.activity.webView.loadUrl(this.click.activity.appUrl);
        }
    }
}
