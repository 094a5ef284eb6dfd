/*
 * Timer task that checks each registered connection on every tick and sends TCP urgent data as a
 * heartbeat once the interval has passed. If the send fails, it closes and reconnects that
 * connection. A successful reconnect resets failCount and resends pending requests and
 * subscriptions. A failed one raises failCount and may let the policy clear the active flag, which
 * ends the loop.
 */
package com.net.heartbeat;

import static com.net.heartbeat.HeartbeatManager.active;
import static com.net.heartbeat.HeartbeatManager.connections;
import static com.net.heartbeat.HeartbeatManager.failCount;
import static com.net.heartbeat.HeartbeatManager.fixedHeartbeat;
import static com.net.heartbeat.HeartbeatManager.heartbeatInterval;
import static com.net.heartbeat.HeartbeatManager.lastSentTime;
import static com.net.heartbeat.HeartbeatManager.reconnectPolicy;

import com.a.c.b.heartbeat.Heartbeat;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.TimerTask;

final class HeartbeatTask extends TimerTask
{
	public final void run()
	{
		long timeNow = System.currentTimeMillis();
		int i = 0;
		Iterator iter = connections.iterator();

		boolean heartbeatSuc;

		while (iter.hasNext())
		{
			PushConnection connection = (PushConnection) (iter.next());

			i++;
			heartbeatSuc = true;

			if (!active)
			{
				break;
			}

			// With a fixed heartbeat, the base is the last send on any connection plus that
			// offset; otherwise it is this connection's own last heartbeat. Example: last
			// heartbeat 1000 and interval 20000 means a send happens once timeNow exceeds 21000.
			long lastTime = fixedHeartbeat != 0 ? (lastSentTime + fixedHeartbeat) : connection.getLastHeartbeatTime();

			if ((lastTime + heartbeatInterval) < timeNow)
			{
				//发心跳
				new StringBuilder("第").append(i).append("个连接的心跳=").append(heartbeatInterval).append("   ").append(timeNow);
				lastSentTime = timeNow;

				try
				{
					Socket socket = connection.getSocket();

					// Sent out of band on the socket; any exception here counts the connection as
					// dead and closes it.
					socket.sendUrgentData(0xFF);

					connection.setLastHeartbeatTime(timeNow);
				}
				catch (Exception e1)
				{
					heartbeatSuc = false;
					connection.close();
				}
			}

			// Connections that were not due, or whose heartbeat went through, skip reconnection.
			if (heartbeatSuc)
			{
				continue;
			}

			try
			{
				Map map = connection.getSubscriptions();
				Map sendingRequest = connection.getPendingRequests();

				if (connection.reconnect())
				{
					//重连成功
					failCount = 0;

					//重连策略不允许重发时结束本次检查
					if (reconnectPolicy != null && !reconnectPolicy.shouldStop())
					{
						return;
					}

					//重发未完成的请求
					for (Iterator subKeys = sendingRequest.entrySet().iterator(); subKeys.hasNext();)
					{
						Map.Entry request = (Map.Entry) (subKeys.next());

						Heartbeat req = (Heartbeat) (request.getValue());
						connection.send(req);
					}

					//重新发送订阅
					new StringBuilder("网络断开开始重连:").append(map.size()).append("条推送需要重新订阅");
					for (Iterator subKeys = map.entrySet().iterator(); subKeys.hasNext();)
					{
						Map.Entry request = (Map.Entry) (subKeys.next());
						Heartbeat resp = (Heartbeat) (request.getValue());
						new StringBuilder("推送订阅重发送了请求：").append(resp.getTag());
						connection.send(resp);
					}
				}
				else
				{
					//防止计数溢出
					if (failCount < Integer.MAX_VALUE)
					{
						failCount++;
					}

					if (reconnectPolicy != null)
					{
						if (!reconnectPolicy.canRetry())
						{
							// Clearing active makes this run and later runs break out of the loop
							// before checking any further connection.
							active = false;
						}
					}

					continue;
				}
			}
			catch (Exception e)
			{
				//防止计数溢出
				if (failCount < Integer.MAX_VALUE)
				{
					failCount++;
				}

				if (reconnectPolicy != null)
				{
					if (!reconnectPolicy.canRetry())
					{
						active = false;
					}
				}

				e.printStackTrace();
			}
		}
	}
}
