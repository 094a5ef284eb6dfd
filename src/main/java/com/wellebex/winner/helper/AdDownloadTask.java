package com.wellebex.winner.helper;

import java.util.List;

final class AdDownloadTask implements Runnable {
    final AdvertiseHelper owner;
    final List urls;

    AdDownloadTask(AdvertiseHelper advertiseHelper, List urls) {
        this.owner = advertiseHelper;
        this.urls = urls;
    }

    @Override
    public final void run() {
        for (Object obj : urls) {
            String str = (String) obj;
            try {
                if (str.startsWith("res://")) {
                    AdvertiseHelper.copyAssetToCache(owner, str.substring(6));
                } else if (str.startsWith("macs://")) {
                    // AdDownloadHandler later removes the key that sendRequest returns here.
                    owner.pendingByIndex.put(AdvertiseHelper.sendRequest(str.substring(7), owner.handler), owner.advertisements);
                } else if (str.startsWith("http://")) {
                    AdvertiseHelper.downloadToCache(owner, str);
                }
            } catch (Exception e) {
                // A failing URL is logged and the loop moves on to the rest.
                FileLogger.info("--------->" + str + " download falied\n " + e);
            }
            FileLogger.info("--------->下载advertisement" + str + "    eventId--->" + 0);
        }
        // This empties the caller's own list.
        urls.clear();
    }

}
