/*
 * Holds the market (TCP) and trade (SSL) server sites parsed from a configuration packet, and
 * builds a connection to the first trade site. updateSiteList appends the parsed sites to tcpSites
 * and sslSites. It also stores them in the user settings as comma-separated "ip:port" lists,
 * falling back to fixed defaults when parsing yields nothing. createConnections reads sslSites, so
 * it depends on updateSiteList having run. The singleton and the connection pool are static, while
 * the site lists belong to the instance.
 */
package com.wellebex.winner.helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.wellebex.core.data.protocol.model.record.read.FieldStore;
import com.wellebex.net.connection.ServerAddress;
import com.wellebex.packet.request.MacsConfig;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.settings.AppSettings;
import com.wellebex.winner.model.ServerSite;

public final class ServerSiteManager {
    private static ServerSiteManager instance = null;
    private static ServerAddress currentConnection = null;
    private static List<ServerAddress> connectionPool = new ArrayList();
    public List<ServerSite> tcpSites = new ArrayList();
    public List<ServerSite> sslSites = new ArrayList();

    public static ServerSiteManager getInstance() {
        if (instance == null) {
            instance = new ServerSiteManager();
        }
        return instance;
    }

    /**
     * Returns true when both lists were built from the packet and false when the defaults were
     * written. Sites are appended to whatever the lists already hold, so clear() must run first to
     * avoid duplicates.
     */
    public final boolean updateSiteList(byte[] data) {
        String tcpList = "";
        String sslList = "";
        boolean flag = true;
        AppSettings settings = AppContext.getInstance().getUserStore();
        MacsConfig macsConfig = new MacsConfig(data);
        FieldStore fieldStore = macsConfig.getDataSet();
        // Moves the record store back to its first record before the first pair of JSON strings is
        // read.
        fieldStore.reset();
        fieldStore.setPosition(0);
        String tcpJson = macsConfig.getMacsTcpMarket();
        String sslJson = macsConfig.getMacsSslTrade();
        JSONObject tcpObject = new JSONObject();
        JSONObject sslObject = new JSONObject();
        // The first record's JSON needs "ip", "port" and "is_connected". A missing key throws,
        // which also skips the SSL half of that record and can leave its list string empty.
        try {
            tcpObject = new JSONObject(tcpJson);
            tcpList = tcpObject.getString("ip") + ":" + tcpObject.getInt("port");
            if (tcpList != null) {

                tcpSites.add(new ServerSite(tcpObject.getString("ip"), tcpObject.getInt("port"), tcpObject.getBoolean("is_connected")));

            }
            sslObject = new JSONObject(sslJson);
            sslList = sslObject.getString("ip") + ":" + sslObject.getInt("port");
            if (sslList != null) {

                sslSites.add(new ServerSite(sslObject.getString("ip"), sslObject.getInt("port"), sslObject.getBoolean("is_connected")));

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each further record adds one TCP site and one SSL site. A parse error in the TCP half
        // skips the SSL half of the same record. For example, records on "host" with ports 7002
        // and then 7012 give "host:7002,host:7012".
        while (fieldStore.hasNext()) {
            fieldStore.clearAll();
            String nextTcpJson = macsConfig.getMacsTcpMarket();
            String nextSslJson = macsConfig.getMacsSslTrade();
            JSONObject nextTcpObject = new JSONObject();
            JSONObject nextSslObject = new JSONObject();
            try {
                nextTcpObject = new JSONObject(nextTcpJson);
                String tcpIp = nextTcpObject.getString("ip");
                boolean tcpConnected = nextTcpObject.getBoolean("is_connected");
                int i = nextTcpObject.getInt("port");
                tcpSites.add(new ServerSite(tcpIp, i, tcpConnected));

                String tcpSite = tcpIp + ":" + i;
                tcpList = tcpList + "," + tcpSite;

                nextSslObject = new JSONObject(nextSslJson);
                String sslIp = nextSslObject.getString("ip");
                boolean sslConnected = nextSslObject.getBoolean("is_connected");
                int j = nextSslObject.getInt("port");
                sslSites.add(new ServerSite(sslIp, j, sslConnected));
                String sslSite = sslIp + ":" + j;
                sslList = sslList + "," + sslSite;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // fall back to the default sites when the config yields none
        if ((tcpList == null) || ("".equals(tcpList)) || (sslList.trim() == null) || ("".equals(sslList))) {
            settings.putSetting("site_tcp_list", "203.0.113.10:7002:示例行情");
            settings.putSetting("site_ssl_list", "203.0.113.10:7004:示例交易");
            new StringBuilder("tcp=").append(AppContext.getInstance().getUserStore().getSetting("site_tcp_list"))
                    .append(",ssl=").append(AppContext.getInstance().getUserStore().getSetting("site_ssl_list"));
            flag = false;
        } else {
            settings.putSetting("site_tcp_list", tcpList.trim());
            settings.putSetting("site_ssl_list", sslList.trim());
            new StringBuilder("tcp=").append(AppContext.getInstance().getUserStore().getSetting("site_tcp_list"))
                    .append(",ssl=").append(AppContext.getInstance().getUserStore().getSetting("site_ssl_list"));
            flag = true;
        }
        return flag;
    }

    /**
     * Uses only the first SSL site, e.g. "host" and port 7004 give the address "host:7004". Each
     * call appends a new address to the static pool and returns that same pool. With no SSL sites
     * it returns null.
     */
    public final List<ServerAddress> createConnections() {
        List<ServerAddress> result = null;
        if ((sslSites != null) && (sslSites.size() > 0)) {
            String address = sslSites.get(0).getIp() + ":" + sslSites.get(0).getPort();
            this.currentConnection = new ServerAddress(address, (byte) 0);
            this.currentConnection.resetTimeout();
            this.currentConnection.setSendKey(StringUtils2.getSendKey());
            this.currentConnection.setAccount("111111");
            this.currentConnection.setSecret(StringUtils.getSecret());

            connectionPool.add(currentConnection);
            result = connectionPool;
        }
        return result;
    }

    /**
     * Drops the site lists, so the next updateSiteList starts from an empty list.
     */
    public final void clear() {
        tcpSites.clear();
        sslSites.clear();
    }
}
