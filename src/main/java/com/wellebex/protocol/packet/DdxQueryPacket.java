/*
 * Builds a DDX query for a list of securities and reads the reply into a CodeTable that is
 * searched by security. addItem registers each key as the frame filter and also appends it as a
 * record. setBytes stores the parsed table in both the shared packet and the typed data field,
 * then refreshes the base state.
 */
package com.wellebex.protocol.packet;

import com.wellebex.protocol.packet.body.CodeTable;
import com.wellebex.protocol.packet.body.PriceLevel;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;

/**
 * DDX查询请求/应答
 * 
 */
public final class DdxQueryPacket extends MinuteBaseMessage
{
	/** DDX数据-多只股票的列表数据 */
	private CodeTable data;

	public DdxQueryPacket()
	{
		super(0x1390, 0x1390);
	}

	public DdxQueryPacket(byte[] bytes)
	{
		super(bytes);
		setFunctionId(0x1390);

		setBytes(bytes);
	}

	/**
	 * 取指定股票的ddx值。
	 * 
	 */
	public final float getPriceOf(ItemKey key)
	{
		if (key != null && data != null)
		{
			PriceLevel level = data.findEntry(key);

			if (level != null)
			{
				return level.getPrice();
			}
		}

		// Zero is also returned when the key is null, nothing has been parsed, or the key is not
		// in the table, so a result of zero does not by itself mean a real value of zero.
		return 0F;
	}

	/**
	 * 逐条添加
	 */
	public final void addItem(ItemKey key)
	{
		if (key != null)
		{
			setFrameFilter((PacketElement) key);

			appendRecord(key);
		}
	}

	/**
	 * 根据byte[]填充DDX数据。
	 * 
	 */
	@Override
	public final boolean setBytes(byte[] bytes)
	{
		try
		{
			packet = new CodeTable(bytes);

			data = (CodeTable) packet;

			refreshFromPacket();

			return true;
		}
		catch (Exception e)
		{
			setErrorInfo("DDX\u67e5\u8be2\u6570\u636e\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");

			e.printStackTrace();

			return false;
		}
	}

	/* 调用方使用的名称 */

	public final float getDdxValue(ItemKey key)
	{
		return getPriceOf(key);
	}

	public final void setKey(ItemKey key)
	{
		addItem(key);
	}
}
