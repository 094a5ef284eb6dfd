package com.wellebex.winner.helper;

import java.util.List;

/**
 * 资源下载任务
 */
final class DownloadTask implements Runnable {

    DownloadTask(AdvertiseHelper owner, List<String> ids, List callbacks, String type) {
        this.owner = owner;
        this.urls = ids;
        this.callbacks = callbacks;
        this.label = type;
    }

    final AdvertiseHelper owner;
    final List<String> urls;
    final List callbacks;
    final String label;

    @Override
    public final void run() {
        for (String item : urls) {
            int id = 0;
            try {
                if (item.startsWith("res://")) {
                } else if (item.startsWith("macs://")) {
                    // 去掉 "macs://" 前缀
                    id = AdvertiseHelper.sendRequest(item.substring(7), owner.handler);
                    // The callback list is keyed by the id sendRequest returned; for skipped
                    // prefixes id stays 0 and nothing is stored.
                    owner.pendingByIndex.put(id, callbacks);
                } else if (item.startsWith("http://")) {
                }
            } catch (Exception e) {
                FileLogger.info("--------->" + item + " download falied\n " + e);
            }
            FileLogger.info("--------->下载" + label + "    down: " + item + id);
        }
        // urls is the list passed to the constructor, so this also empties the caller's list.
        urls.clear();
    }
}
