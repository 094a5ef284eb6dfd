/*
 * Brings one store's cached ad pictures in line with the ad list the server returns. The cached
 * list is trimmed to the server list's length. Entries whose image path is unchanged get only
 * their texts refreshed. Every new or changed entry starts an image download through
 * AdImageCallback, which fills the entry once the file is written. An empty server list clears the
 * store's pictures, and structural changes bump the store's PictureCache counter before saving.
 */
package com.wellebex.winner.ResourceManage;

import com.wellebex.winner.ResourceManage.bean.JsonBean;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

final class AdSiteCallback extends UserInfoCallback {
    /**
     * PictureCache key for this store, and also the prefix of its image file names.
     */
    final String storeName;

    AdSiteCallback(String str) {
        this.storeName = str;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            List<JsonBean.AdInfo> list = AdManager.parseJsonList(response.body().string(), JsonBean.AdInfo.class);
            List<ItemInfo> pictures = PictureCache.getInstance().getPictures(this.storeName);
            // Empty server list: clear and mark the cache only if it held something, then stop.
            if (list.size() == 0) {
                if (pictures != null && pictures.size() > 0) {
                    pictures.clear();
                    PictureCache.getInstance().getCounter(this.storeName).incrementAndGet();
                    PictureCache.getInstance().save();
                }
                return;
            }
            // The new list is registered before items are added, so later additions land in the
            // cache.
            if (pictures == null) {
                pictures = new ArrayList();
                PictureCache.getInstance().setPictures(this.storeName, pictures);
            }
            boolean changed = false;
            int size = pictures.size();
            // Drops tail entries until the lengths match, e.g. 5 cached and 3 from the server
            // removes indexes 4 and 3.
            while (size > list.size()) {
                pictures.remove(size - 1);
                size--;
                changed = true;
            }
            if (changed) {
                PictureCache.getInstance().getCounter(this.storeName).incrementAndGet();
                PictureCache.getInstance().save();
            }
            // Indexes at or beyond the trimmed cached size get a fresh ItemInfo.
            int size2 = pictures.size();
            size = list.size();
            for (int i = 0; i < size; i++) {
                JsonBean.AdInfo adInfo = (JsonBean.AdInfo) list.get(i);
                ItemInfo itemInfo;
                if (size2 <= i) {
                    itemInfo = new ItemInfo();
                    // A new item stays blank until its image download succeeds.
                    pictures.add(itemInfo);
                } else {
                    itemInfo = (ItemInfo) pictures.get(i);
                    // Same image already cached: only the texts may need an update
                    if (itemInfo.getLabel() != null && itemInfo.getLabel().equals(adInfo.ad_image_path)) {
                        boolean updated = false;
                        if (!AdManager.isSameValue(itemInfo.getCode(), adInfo.ad_url)) {
                            itemInfo.setCode(adInfo.ad_url);
                            updated = true;
                        }
                        if (!AdManager.isSameValue(itemInfo.getHint(), adInfo.ad_desc)) {
                            itemInfo.setHint(adInfo.ad_desc);
                            updated = true;
                        }
                        if (!AdManager.isSameValue(itemInfo.getValue(), adInfo.ad_name)) {
                            itemInfo.setValue(adInfo.ad_name);
                            updated = true;
                        }
                        // A text-only update saves the cache without bumping the counter.
                        if (updated) {
                            PictureCache.getInstance().save();
                        }
                        continue;
                    }
                }
                // With an empty image path nothing is downloaded, so a newly added item stays
                // blank.
                if (!StringUtils2.isEmpty(adInfo.ad_image_path)) {
                    // The item is passed so the download can fill it in place; its file name is
                    // the store name followed by index i.
                    OkHttpUtil.getWithParams(adInfo.ad_image_path, null, new AdImageCallback(this.storeName + i, itemInfo, adInfo, this.storeName));
                }
            }
        }
        // The base handler runs after the sync and also for unsuccessful responses.
        super.onResponse(call, response);
    }
}
