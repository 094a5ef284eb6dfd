/*
 * Stream copying and data-directory lookup, used when bundled asset files are unpacked for the
 * scan engine. copyStream moves bytes through buffered wrappers. getDataDir returns the app's data
 * directory with a trailing slash, so a folder name can be appended directly.
 */
package com.d.a.scan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

final class FileUtils {

    /**
     * Both the input and the output wrapper get a buffer of this size, so one copy holds about 4
     * MiB (2 × 2 MiB).
     */
    public static int BUFFER_SIZE = 2 * 1024 * 1024;

    public static void copyStream(InputStream eis, OutputStream os) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(eis, BUFFER_SIZE);
        BufferedOutputStream bos = new BufferedOutputStream(os, BUFFER_SIZE);

        int data = 0;
        // Bytes move one at a time, but each read and write goes to the buffers rather than to the
        // underlying streams.
        while ((data = bis.read()) != -1) {
            bos.write(data);
        }
        // Flushing writes out the tail still held in the output buffer. Neither stream is closed
        // here, so the caller still owns both and must close them.
        bos.flush();
    }

    public static String getDataDir(Context ctx) {
        String dataDir = null;

        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            dataDir = info.applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the parent of the files directory is used as the data
            // directory instead.
            dataDir = ctx.getFilesDir().getParent();
        }

        // The trailing slash lets callers write getDataDir(ctx) + "name" without adding a
        // separator.
        if (!dataDir.endsWith("/")) {
            dataDir = dataDir + "/";
        }
        return dataDir;
    }

}
