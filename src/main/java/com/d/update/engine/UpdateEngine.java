/*
 * Java side of a native library: a lazily created single instance carries a handle and a
 * versionCode. Static native a overloads take server, credentials, proxy and directory arguments.
 * Instance natives take the handle back from callers such as CheckTask. handle starts at 0, and
 * the static last* fields start at -1 or null and are shared across the process.
 */
package com.d.update.engine;

import com.d.a.scan.VersionInfo;

public final class UpdateEngine {

    private UpdateEngine()
    {
        handle = 0L;
    }

    public final Object clone()
            throws CloneNotSupportedException
    {
        // Always refuses, so getInstance stays the only way to obtain the object.
        throw new CloneNotSupportedException();
    }

    /**
     * Synchronized so that concurrent first calls still create just one instance.
     */
    public static synchronized UpdateEngine getInstance()
    {
        if(instance == null)
            instance = new UpdateEngine();
        return instance;
    }



    private static int instanceCount = 0;
    private static UpdateEngine instance = null;
    public long handle;
    public int versionCode;
    public static int lastResult = -1;
    public static int lastStatus = -1;
    public static String lastMessage = null;
    public static int lastErrorCode = -1;
    /**
     * Static default passed by CheckTask in its data-directory call on the success path.
     */
    public static int mode = 3;

    public static native int a(String productCode, int port, String user, String pass, int proxyType, String address, int currentVersionCode, String moduleDir, String beforeUpdateDir, String afterUpdateDir);

    public static native int a(String productCode, int port, String user, String pass, int proxyType, String address, int currentVersionCode, String moduleDir, String beforeUpdateDir, VersionInfo outInfo);

    public final native int a(String path, int mode);

    public final native int a(long moduleHandle,String address);

    public final native int b(long moduleHandle);

    public final native int a(long moduleHandle, String userName, long version);

    public final native int a(long moduleHandle, String server, String userName);

    public final native int b();

    public final native int a(long moduleHandle);
}
