/*
 * Adds a node-list callback on top of the error and tag callbacks.
 */
package com.a.c.b.heartbeat;

import com.a.util.Table;

abstract public class NodeHeartbeat extends Heartbeat {
	/**
	 * New node.
	 */
	abstract public void onNodes(Table[] nodes);
}
