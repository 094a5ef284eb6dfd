/*
 * Maps service names to URLs read from a JSON configuration, and loads as soon as it is
 * constructed. The JSON comes from the settings value "url_service_str" when that value is
 * non-empty, otherwise from the bundled raw resource. It is read into one string and parsed by
 * Gson into a ServiceModel, and the entries of its urls and urls_ts lists are stored by name.
 * getUrl, and its aliases getValue and getString, pick the URL for the current environment and
 * append the entry's query parameters.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ServiceModel;
import com.wellebex.winner.model.ServiceModel.ServiceItem;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public final class ServiceUrlConfig {
    private Context context;

    /**
     * Keyed by ServiceItem.name. loadServices adds to this map without clearing it, so a reload
     * overwrites matching names and keeps all other names.
     */
    private Map<String, ServiceItem> services = new HashMap<String, ServiceItem>();

    public ServiceUrlConfig(Context context) {
        this.context = context;
        loadServices();
    }

    public void loadServices() {
        try {
            SettingsStore sp = SettingsStore.getInstance(context);
            String serviceStr = sp.getString("url_service_str");
            InputStream stream;
            if (StringUtils2.isEmpty(serviceStr)) {
                stream = ResourceUtils.openRawResource(context, R.raw.client_info_config);
            } else {
                stream = new ByteArrayInputStream(serviceStr.getBytes("UTF-8"));
            }

            parseServices(stream);
        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * An unknown name gives "" with no parameters. The environment index from the app config
     * chooses the URL: 1 picks url_beta, 2 picks url_debug and falls back to url_beta, and any
     * other index picks url_release. An empty choice also falls back to url_release. Example:
     * index 2 with empty url_debug and url_beta, and params "a=1", gives url_release + "?a=1".
     */
    public String getUrl(String serviceName) {
        String url = "";
        ServiceItem item = services.get(serviceName);
        if(item == null) {
            return url;
        }
        int index = AppContext.getInstance().getConfig().getInt("hs_web_environment_index");

        if(index == 1) {
            url = item.url_beta;

        } else if(index == 2) {
            url = item.url_debug;
            if(StringUtils2.isEmpty(url)) {
                url = item.url_beta;
            }
        }
        if(StringUtils2.isEmpty(url)) {
            url = item.url_release;
        }

        if(!StringUtils2.isEmpty(item.params)) {
            url = url + "?" + item.params;
        }

        return url;
    }

    public String getValue(String serviceName) {
        return getUrl(serviceName);
    }

    public String getString(String serviceName) {
        return getUrl(serviceName);
    }

    private void parseServices(InputStream stream) {
        // 服务地址解析
        String strTemp = readStream(stream);
        com.google.gson.Gson clientInfoJason = new com.google.gson.Gson();

        try {
            ServiceModel serviceModel = clientInfoJason.fromJson(strTemp,
                    ServiceModel.class);

            for(ServiceItem item : serviceModel.urls) {
                services.put(item.name, item);
            }
            // urls_ts is stored second, so its entries replace urls entries that have the same
            // name.
            for(ServiceItem item : serviceModel.urls_ts) {
                services.put(item.name, item);
            }

        } catch(Exception e1) {

            e1.printStackTrace();
        }

    }

    /**
     * Reads the whole stream line by line with the platform default charset and appends a newline
     * after every line, including the last. The stream is closed in every case, and after a read
     * error the text read so far is returned.
     */
    private static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        StringBuilder sb = new StringBuilder();
        try {
            while((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch(IOException e) {
            e.printStackTrace();
        } finally {
            try {

                is.close();
            } catch(IOException e) {
                e.printStackTrace();

            }
        }
        return sb.toString();
    }

}
