package com.a.c.b.heartbeat;

/**
 * Nodes callback without the Flux-specific callbacks.
 */
abstract public class SimpleNodeHeartbeat extends NodeHeartbeat {
}
