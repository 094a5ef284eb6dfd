package com.a.c.b.heartbeat;

import com.a.util.Table;

/**
 * Base class for Flux nodes callback.
 */
abstract public class FluxNodeHeartbeat extends NodeHeartbeat{
    /**
     * Called with nodes that have stopped.
     */
    abstract public void onNodesStopped(Table[] nodes);
}
