/*
 * Streams a downloaded splash image into an app-private file. After the copy finishes, it replaces
 * the splash cache entry with one item holding the remote path, the click url and the local file
 * path, then saves PictureCache. It reads the first entry of the list LaunchImgCallback parsed,
 * which only creates this callback for a non-empty list. Exceptions during the copy or the cache
 * update are swallowed.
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
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

final class LaunchImgSaveCallback extends UserInfoCallback {
    final LaunchImgCallback launchImgCallback;
    /**
     * Server list from the query; only index 0 is read.
     */
    final List launchImgList;

    LaunchImgSaveCallback(LaunchImgCallback launchImgCallback, List list) {
        this.launchImgCallback = launchImgCallback;
        this.launchImgList = list;
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            InputStream inputStream = null;
            Context context = AppContext.getInstance().getContext();
            FileOutputStream openFileOutput = null;
            try {
                // The file is private to the app and is overwritten on each
                // download.
                openFileOutput = context.openFileOutput("hs_splash_image.png", Context.MODE_PRIVATE);
                inputStream = response.body().byteStream();
                // Copies in 8096-byte chunks instead of holding the whole body in memory.
                byte[] bArr = new byte[8096];
                while (true) {
                    int read = inputStream.read(bArr);
                    if (read == -1) {
                        break;
                    }
                    // Only the bytes actually read are written, e.g. a 20000-byte body gives
                    // writes of 8096, 8096 and 3808.
                    openFileOutput.write(bArr, 0, read);
                }
                // The cache entry is replaced only after the copy loop has reached the end of the
                // stream.
                ItemInfo itemInfo = new ItemInfo();
                List<ItemInfo> arrayList = new ArrayList<>(1);
                // Remote path kept as the label, which LaunchImgCallback compares on the next
                // query.
                itemInfo.setLabel(((JsonBean.LaunchImg) this.launchImgList.get(0)).image_path);
                itemInfo.setCode(((JsonBean.LaunchImg) this.launchImgList.get(0)).ad_url);
                itemInfo.setName("hs_splash_image.png");
                itemInfo.setUrl(StringUtils2.getFilePath("hs_splash_image.png"));
                arrayList.add(itemInfo);
                // Replaces the whole splash list with this single item.
                PictureCache.getInstance().setPictures("hs_splash_image.png", arrayList);
                PictureCache.getInstance().save();
            } catch (Exception e) {
                // download failures are ignored
            } finally {
                if (openFileOutput != null) {
                    openFileOutput.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        }
    }
}
