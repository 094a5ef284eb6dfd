/*
 * Runnable that keeps calling receive on one connection while it stays open and connected, then
 * closes it and resets lastActivity to zero.
 */
package com.net.heartbeat;

import com.a.c.b.heartbeat.Heartbeat;

final class ReceiveLoop implements Runnable
{
	final PushConnection connection;

	ReceiveLoop(PushConnection pc)
	{
		connection = pc;
	}

	public final void run()
	{
		do
		{
			new StringBuilder("正在监听").append(connection.isOpen());

			try
			{
				connection.receive();
			}
			catch (Exception e)
			{
				e.printStackTrace();

				// On a receive failure, the request under currentRequestId is failed with code 2
				// and removed, so a later reconnect does not resend it.
				Heartbeat request = (Heartbeat) (connection.pendingRequests.get(connection.currentRequestId));

				if (request != null)
				{
					request.onError(2, "接收数据失败(" + connection.lastError + ")");
					connection.pendingRequests.remove(connection.currentRequestId);
				}

				connection.lastActivity = 0;
			}
		}
		while (connection.isOpen() && connection.connected);

		connection.close();
		connection.lastActivity = 0;
	}
}
