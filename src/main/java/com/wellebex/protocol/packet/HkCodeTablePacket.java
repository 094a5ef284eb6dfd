/*
 * Requests and reads HkBreakerCas records for chosen securities under function id 0x0814. Each
 * requested key is wrapped in a BreakerCodeHolder and appended to the inherited data buffer.
 * setBytes parses a reply into an HkBreakerCasTable, held both as the shared packet and as the
 * typed table. Counting and positioning read that table, and getAuctionData returns the record at
 * position 0.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.breaker.BreakerCodeHolder;
import com.wellebex.a.b.breaker.HkBreakerCas;
import com.wellebex.a.b.breaker.HkBreakerCasTable;

public final class HkCodeTablePacket extends MinuteBaseMessage
{
	/* ===================== 控制数据 ======================*/

	/** 熔断代码 */
	private HkBreakerCasTable table;

	/** 当前记录 */
	private HkBreakerCas current;

	/* ====================== 方法 ========================*/

	/**
	 * 缺省构造函数
	 */
	public HkCodeTablePacket()
	{
		super(0x0814, 0x0814);
	}

	/**
	 * 根据byte构造熔断代码
	 * 
	 * @param bytes
	 *            :接收到的byte
	 */
	public HkCodeTablePacket(byte[] bytes)
	{
		super(bytes);
		setFunctionId(0x0814);
		setBytes(bytes);
	}

	/**
	 * 返回记录个数
	 * 
	 * @return 返回记录个数
	 */
	@Override
	public final int size2()
	{
		return (table == null) ? 0 : (int) table.getCount();
	}

	@Override
	public final void setIndex(int pos)
	{
		if (table != null && pos >= 0 && pos < table.getCount())
		{
			current = table.getRecord(pos);
		}
	}

	/**
	 * 根据byte[] 来填充对应的数据
	 */
	@Override
	public final boolean setBytes(byte[] byts)
	{
		// A null input returns false without recording an error. When parsing throws, an error
		// text is recorded, and the earlier packet and table stay in place because neither
		// assignment is reached.
		if (byts == null)
			return false;
		try
		{
			packet = new HkBreakerCasTable(byts);
			table = (HkBreakerCasTable) packet;
			return true;
		}
		catch (Exception e)
		{
			setErrorInfo("HkBreaker error");
			return false;
		}
	}

	public final HkBreakerCas getFirstItem()
	{
		return table.getRecord(0);
	}

	/**
	 * 直接添加所需要的数据
	 * 
	 * @param key
	 *            :该数据所对应的key
	 */
	public final void addCode(ItemKey key)
	{
		BreakerCodeHolder ech = new BreakerCodeHolder();
		ech.setCodeInfo(key);
		dataBuffer.addPart(ech);
	}

	/* 调用方使用的名称 */

	public final void setItemKey(ItemKey key)
	{
		addCode(key);
	}

	public final int getRowCount()
	{
		return size2();
	}

	public final HkBreakerCas getAuctionData()
	{
		return getFirstItem();
	}
}
