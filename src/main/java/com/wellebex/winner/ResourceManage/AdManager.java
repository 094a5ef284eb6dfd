/*
 * Starts the server queries for launch images and ad lists; the base url is read from the app's
 * watch items. Each load only issues an HTTP GET and hands the reply to a callback that updates
 * PictureCache. It also holds the helpers those callbacks share: a comparison of optional strings,
 * a parser from a JSON array to a bean list, and a reader that returns cached ad items with local
 * or default image fallbacks.
 */
package com.wellebex.winner.ResourceManage;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.network.http.OkHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class AdManager {
    /**
     * Read once when the class loads; both query urls below are built from it.
     */
    public static final String ucServerUrl = AppContext.getInstance().getWatchItems().getString("uc_server_url");
    public static final String launchImgUrl = ucServerUrl + "/info/launchimg/query";
    public static final String adQueryUrl = ucServerUrl + "/info/ad/query";
    public static final String appType = AppContext.getInstance().getConfig().getString("app_type");

    public static void loadLaunchImg() {
        OkHttpUtil.getWithParam(launchImgUrl, "template", appType, new LaunchImgCallback());
    }

    /**
     * Two values that StringUtils.isEmpty reports empty count as equal, e.g. ("", null) gives
     * true; (null, "x") gives false, and ("x", null) gives false through equals.
     */
    public static boolean isSameValue(String firstValue, String secondValue) {
        boolean ret = true;
        if (StringUtils.isEmpty(firstValue) && StringUtils.isEmpty(secondValue)) {
            return true;
        }
        if (StringUtils.isEmpty(firstValue)) {
            return false;
        }
        ret = firstValue.equals(secondValue);
        return ret;
    }

    public static void loadAdInfo(int site, String storeName) {
        // The site number is sent as text, and storeName becomes the PictureCache key the callback
        // updates.
        OkHttpUtil.getWithParam(adQueryUrl, "ad_site_id", String.valueOf(site), new AdSiteCallback(storeName));
    }

    /**
     * Parses in two passes: first into JsonElements, then each element into cls with Gson, so the
     * element class can be chosen at run time; a JSON null element is added to the list as null.
     */
    public static <T> ArrayList<T> parseJsonList(String str, Class<T> cls) {
        Type type = new AdModelListType().getType();
        ArrayList<JsonElement> mArrayList = (ArrayList<JsonElement>) new Gson().fromJson(str, type);
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonElement element : mArrayList) {
            Gson gson = new Gson();
            Object obj = element == null ? null : gson.fromJson(new JsonTreeReader(element), cls);
            // wrap turns a primitive class such as int.class into Integer so the cast works; a
            // null value passes the cast.
            arrayList.add(Primitives.wrap(cls).cast(obj));
        }
        return arrayList;
    }

    /**
     * Uses cached pictures, falling back to defaults for the name. Each item without a url gets
     * the path of an existing local file named after the item, or else a default id picked in
     * turn: with ids {a, b, c}, the item at index 3 gets a. The url is stored on the item, so
     * later calls skip it. At least one id is needed when an item lacks a url, otherwise the
     * modulo throws ArithmeticException.
     */
    public static List<ItemInfo> getAdModels(String name, int... defaultPictureIds) {
        List<ItemInfo> list = PictureCache.getInstance().getPictures(name);
        if (list == null || list.size() == 0) {
            list = PictureCache.getInstance().getDefaultPictures(name);
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.isEmpty(((ItemInfo) list.get(i)).getUrl())) {
                    String value = String.valueOf(defaultPictureIds[i % defaultPictureIds.length]);
                    String splahName = ((ItemInfo) list.get(i)).getName();
                    if (StringUtils2.fileExists(splahName)) {
                        value = StringUtils2.getFilePath(splahName);
                    }
                    ((ItemInfo) list.get(i)).setUrl(value);
                }
            }
        }
        return list;
    }
}
