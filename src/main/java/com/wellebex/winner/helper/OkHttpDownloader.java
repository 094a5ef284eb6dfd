/*
 * Adapts an OkHttpClient to Picasso's Downloader interface. Each load turns Picasso's network
 * policy into an OkHttp Cache-Control, runs the request synchronously on the calling thread, and
 * wraps the body stream. The wrapper carries a flag telling whether OkHttp answered from its
 * cache.
 */
package com.wellebex.winner.helper;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * 使用okhttp重写picasso图片下载
 * Downloader to use custom OkHttp to download images
 */
public final class OkHttpDownloader implements Downloader {
    /**
     * Supplied by the constructor and used for every load; it is not replaced later.
     */
    OkHttpClient client = null;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
        //发送请求，支持相关网络策略
        CacheControl.Builder cacheControl = new CacheControl.Builder();
        // A policy of 0 sets no restrictions, so the default empty CacheControl lets OkHttp use
        // its cache normally.
        if (networkPolicy != 0) {
            if (NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // Offline-only allows a cached answer only; the other two checks are skipped in
                // that case.
                cacheControl.onlyIfCached();
            } else {
                if (!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    cacheControl.noCache();                                  //读取图片是否从本地缓存
                }
                if (!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    cacheControl.noStore();                                  //是否将图片写入缓存
                }
            }
        }
        okhttp3.Request request = new okhttp3.Request.Builder()
                .cacheControl(cacheControl.build())
                .url(uri.toString()).build();

        // execute blocks until headers arrive, and network errors surface as IOException to
        // Picasso.
        okhttp3.Response response = client.newCall(request).execute(); //同步发送请求

        // A non-null cacheResponse means the body was served at least partly from OkHttp's cache,
        // which Picasso records through the second argument.
        ResponseBody body = response.body();
        //找出网络响应缓存
        if (response.cacheResponse() != null) {
            // true 表示从缓存加载
            return new Downloader.Response(body.byteStream(), true, body.contentLength());
        } else {
            return new Downloader.Response(body.byteStream(), false, body.contentLength());
        }
    }

    /**
     * Empty, so the client passed in is left open for its owner.
     */
    @Override
    public final void shutdown() {

    }
}
