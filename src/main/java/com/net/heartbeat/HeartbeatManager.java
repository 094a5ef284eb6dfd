/*
 * Static registry that creates push connections and runs a one-second Timer executing
 * HeartbeatTask over every registered connection. The interval, fail count, reconnect policy and
 * active flag it holds are shared with that task.
 */
package com.net.heartbeat;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public final class HeartbeatManager
{
	//心跳间隔
	public static volatile long heartbeatInterval = 20000;

	//记录整个模块是否活动,重连策略不允许继续重试时退出心跳，设为false
	public static boolean active = true;

	//重连失败次数
	static int failCount = 0;

	/**
	 * 指定固定的心跳间隔
	 */
	public static long fixedHeartbeat = 0;
	//上次心跳时间
	static long lastSentTime = 0;

	//连接集合
	static Set connections = Collections.synchronizedSet(new HashSet());

	/**
	 * 重连策略
	 */
	static volatile ReconnectPolicy reconnectPolicy;

	//当前连接
	static PushConnection current = null;

	/**
	 * 发起连接
	 */
	public static AbstractConnection connect(String url, int port) throws IOException
	{
		active = true;
		// Each call adds a new connection; earlier ones stay in the set and are still checked.
		current = new PushConnection(url, port);
		connections.add(current);

		//重启心跳
		timer.cancel();
		// A cancelled Timer cannot be scheduled again, so startHeartbeat creates a fresh one.
		startHeartbeat();

		return current;
	}

	public static void cancel()
	{
		timer.cancel();
	}

	private static Timer timer;

	/**
	 * Runs when the class is first used, so the timer is already ticking before any connect call.
	 */
	static
	{
		startHeartbeat();
	}

	private static void startHeartbeat()
	{
		TimerTask heartbeatTask = new HeartbeatTask();

		timer = new Timer();

		//1秒后开始检查心跳,以后每隔一秒检查一次
		timer.schedule(heartbeatTask, 1000, 1000);
	}
}
