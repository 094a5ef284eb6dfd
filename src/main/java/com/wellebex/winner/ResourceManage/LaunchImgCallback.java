/*
 * Keeps the splash image in step with the launch image query, using only the first entry of the
 * server list. An empty list deletes the stored splash file and clears its cache entry. A download
 * through LaunchImgSaveCallback starts when the first server path differs from the cached label,
 * or when either side is missing.
 */
package com.wellebex.winner.ResourceManage;

import com.wellebex.winner.ResourceManage.bean.JsonBean;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.helper.StringUtils2;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.network.http.OkHttpUtil;
import com.wellebex.winner.userinfo.UserInfoCallback;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

final class LaunchImgCallback extends UserInfoCallback {
    LaunchImgCallback() {
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            List<JsonBean.LaunchImg> list = AdManager.parseJsonList(response.body().string(), JsonBean.LaunchImg.class);
            // The splash cache key is the same string as its file name.
            List<ItemInfo> pictures = PictureCache.getInstance().getPictures("hs_splash_image.png");
            if (list.size() == 0) {
                File fileStreamPath = AppContext.getInstance().getContext().getFileStreamPath("hs_splash_image.png");
                if (fileStreamPath.exists()) {
                    fileStreamPath.delete();
                }
                if (pictures != null && pictures.size() > 0) {
                    pictures.clear();
                    PictureCache.getInstance().save();
                }
            }
            // Nothing to do when the cached splash image already has the current path
            if (pictures == null || pictures.size() <= 0 || pictures.get(0) == null || pictures.get(0).getLabel() == null || list.size() <= 0 || !pictures.get(0).getLabel().equals(((JsonBean.LaunchImg) list.get(0)).image_path)) {
                // When the list is empty this check fails, so only the base handler runs.
                if (list.size() > 0 && !StringUtils2.isEmpty(list.get(0).image_path)) {
                    OkHttpUtil.getWithParams(list.get(0).image_path, null, new LaunchImgSaveCallback(this, list));
                }
                super.onResponse(call, response);
                return;
            }
            // Cached label matches the first server path, so nothing is downloaded.
            return;
        }
        super.onResponse(call, response);
    }
}
