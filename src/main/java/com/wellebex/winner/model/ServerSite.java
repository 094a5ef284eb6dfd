/*
 * Immutable record of one server address: all three values are fixed at construction and there are
 * no setters.
 */
package com.wellebex.winner.model;

/**
 * 主站地址：ip、端口及下发时的连接状态
 */
public class ServerSite {
	private String ip;
	private int port;
	private boolean connected;

	public ServerSite(String ip, int port, boolean connected) {
		this.ip = ip;
		this.port = port;
		this.connected = connected;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	/**
	 * 下发时标记为已连通的站点优先使用
	 */
	public boolean isPreferred() {
		// Returns the connected flag given at construction, unchanged.
		return connected;
	}
}
