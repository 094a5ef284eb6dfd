/*
 * Reads the tab groups for the quote "more" page from an XML configuration. loadConfig takes the
 * XML from the settings value "quote_config_str" when that value is non-empty, and from the
 * bundled raw resource otherwise. parseConfig turns each tab element into an IndexGroup that holds
 * a list of MarketInfo entries built from its item elements. getTabs returns whatever the last
 * load produced, and before loadConfig has run it returns the empty list made by the constructor.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.content.Context;
import android.util.Xml;

import com.wellebex.winner.application.hsactivity.quote.main.view.IndexGroup;
import com.wellebex.winner.application.hsactivity.quote.main.view.MarketInfo;
import com.wellebex.winner.common.R;
import com.wellebex.winner.helper.SettingsStore;
import com.wellebex.winner.helper.ResourceUtils;
import com.wellebex.winner.helper.StringUtils2;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 行情中扩展的行情项配置读取工具
 */
public final class QuoteItemConfig {

    /**
     * Context used to reach both the settings store and the raw resource.
     */
    private Context context;
    /**
     * 存储当前更多页面上的tab配置列表
     */
    private List<IndexGroup> tabs;

    public QuoteItemConfig(Context context) {
        this.context = context;
        // Starts as an empty list so that getTabs returns an empty list, not null, before
        // loadConfig is called.
        tabs = new ArrayList<IndexGroup>();
    }

    /**
     * 加载配置
     */
    public void loadConfig() {
        try {
            SettingsStore sp = SettingsStore.getInstance(context);
            // A non-empty stored string takes precedence over the bundled resource file.
            String str_config = sp.getString("quote_config_str");

            InputStream stream;
            if (StringUtils2.isEmpty(str_config)) {
                stream = ResourceUtils.openRawResource(context,
                        R.raw.quote_more_item_config);
            } else {

                stream = new ByteArrayInputStream(str_config.getBytes("UTF-8"));
            }

            // tabs is replaced by the parse result, which is null when the parser fails before the
            // start-document event. On an IOException the previous list stays and the error is
            // only printed.
            tabs = parseConfig(stream);

        } catch(IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前更多页面上的tab配置列表
     */
    public List<IndexGroup> getTabs() {
        return tabs;
    }

    /**
     * 读取配置文件
     */
    private static List<IndexGroup> parseConfig(InputStream stream)
            throws IOException {
        // Walks the pull-parser events once. tab and listItems hold the group being filled, an
        // item is appended to listItems at its end tag, and the group joins the result at its own
        // end tag. Names match case-insensitively. Items before the first tab are skipped because
        // tab is still null. The stream is closed in the finally block whatever happens.
        XmlPullParser xpp = Xml.newPullParser();
        List<IndexGroup> listTabs = null;
        try {
            xpp.setInput(stream, "UTF-8");
            int eventType = xpp.getEventType();
            IndexGroup tab = null;
            MarketInfo item = null;
            List<MarketInfo> listItems = null;
            while(eventType != XmlPullParser.END_DOCUMENT) {
                switch(eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        listTabs = new ArrayList<IndexGroup>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xpp.getName();
                        if(name.equalsIgnoreCase("tab")) {
                            tab = new IndexGroup();
                            listItems = new ArrayList<MarketInfo>();
                            // For both tabs and items, the caption attribute goes into the code
                            // and the name attribute goes into the name.
                            tab.setCode(xpp.getAttributeValue(null, "caption"));
                            tab.setName(xpp.getAttributeValue(null, "name"));
                        } else if(tab != null && name.equalsIgnoreCase("item")) {
                            item = new MarketInfo();
                            item.setName(xpp.getAttributeValue(null, "name"));
                            item.setCode(xpp.getAttributeValue(null, "caption"));
                            // An item is flagged only when its enable attribute is exactly "t".
                            item.setFlagged(
                                    xpp.getAttributeValue(null, "enable")
                                            .equals("t"));
                            // Integer.decode accepts decimal, hex written with 0x or #, and octal
                            // written with a leading zero. The result is then narrowed to a short.
                            item.setType(
                                    Integer.decode(xpp.getAttributeValue(null,
                                            "market_type")).shortValue());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if(xpp.getName().equalsIgnoreCase("tab") && tab != null) {
                            tab.setItems(listItems);
                            listTabs.add(tab);
                        } else if(xpp.getName().equalsIgnoreCase("item")
                                && item != null) {
                            listItems.add(item);
                        }
                        break;
                }
                eventType = xpp.next();
            }
        } catch(XmlPullParserException e) {
            // A parse error is printed and not rethrown, so the tabs completed before the error
            // are still returned.
            e.printStackTrace();
        } finally {
            stream.close();
        }
        return listTabs;
    }

}
