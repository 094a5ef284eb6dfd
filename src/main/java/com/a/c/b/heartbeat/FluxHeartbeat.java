package com.a.c.b.heartbeat;

/**
 * Flux-specific nodes and statistics callback.
 */
abstract public class FluxHeartbeat extends FluxNodeHeartbeat{
    /**
     * Reports the amount of data uploaded.
     */
    abstract public void onUpload(long bytes);

    /**
     * Reports the amount of data downloaded.
     */
    abstract public void onDownload(long bytes);
}
