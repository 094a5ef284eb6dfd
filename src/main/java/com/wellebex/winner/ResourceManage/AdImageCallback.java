/*
 * Saves one downloaded ad image for AdSiteCallback. On a successful response it writes the body to
 * a file named after adId and fills the cached ItemInfo with the ad's paths and texts. It then
 * bumps the site's PictureCache counter and saves the cache. Any exception swallows the rest of
 * the step, so fields not yet set stay as they were.
 */
package com.wellebex.winner.ResourceManage;

import android.content.Context;

import com.wellebex.winner.ResourceManage.bean.JsonBean;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

final class AdImageCallback extends UserInfoCallback {
    /**
     * File name for the image; AdSiteCallback passes the store name followed by the slot index, so
     * each slot overwrites its own file.
     */
    final String adId;
    /**
     * Entry already held in the store's PictureCache list, so these setters change the cache
     * itself once it is saved.
     */
    final ItemInfo itemInfo;
    final JsonBean.AdInfo adInfo;
    final String adSiteId;

    AdImageCallback(String adId, ItemInfo itemInfo, JsonBean.AdInfo adInfo, String adSiteId) {
        this.adId = adId;
        this.itemInfo = itemInfo;
        this.adInfo = adInfo;
        this.adSiteId = adSiteId;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            Context context = AppContext.getInstance().getContext();
            FileOutputStream outputStream = null;
            try {
                // The file is private to the app; the whole body is buffered in memory before
                // writing.
                outputStream = context.openFileOutput(this.adId, Context.MODE_PRIVATE);
                outputStream.write(response.body().bytes());
                // Item fields are set only after the whole body has been written without an
                // exception.
                this.itemInfo.setLabel(this.adInfo.ad_image_path);
                this.itemInfo.setCode(this.adInfo.ad_url);
                this.itemInfo.setHint(this.adInfo.ad_desc);
                this.itemInfo.setValue(this.adInfo.ad_name);
                this.itemInfo.setName(this.adId);
                // The label keeps the remote path, which AdSiteCallback compares on later queries
                // to skip a repeat download; the url points to the local copy.
                this.itemInfo.setUrl(StringUtils2.getFilePath(this.adId));
                // The counter AdSiteCallback also bumps whenever the store's list changes.
                PictureCache.getInstance().getCounter(this.adSiteId).incrementAndGet();
                PictureCache.getInstance().save();
            } catch (Exception e) {
                // Returning here still runs the finally block, so the stream is closed.
                return;
            } finally {
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        }
    }
}
