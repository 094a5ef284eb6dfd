/*
 * Order-queue request and reply under function id 1041, built on KLineSeries, with compression
 * turned on for requests.
 */
package com.wellebex.protocol.packet;

/**
 * 委托队列请求/应答
 * 
 */
public final class OrderQueuePacket extends KLineSeries
{
	public OrderQueuePacket()
	{
		super(1041, 1041);
		enableCompression();
	}

	public OrderQueuePacket(byte[] bytes)
	{
		super(bytes, 1041, true);
	}
}
