/*
 * Consulted by HeartbeatTask after failed heartbeats and reconnects.
 */
package com.net.heartbeat;

/**
 * 断开时的网络重连策略，canRetry返回false时系统将不再自动重连
 */
public interface ReconnectPolicy
{
	boolean shouldStop();

	boolean canRetry();
}
