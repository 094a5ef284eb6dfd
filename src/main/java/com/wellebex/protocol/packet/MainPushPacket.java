/*
 * Decodes a pushed message into a list of HkBreakerVcm records and lets callers look up or select
 * one by security. setBytes reads a little-endian record count at byte offset 4, then fixed
 * 33-byte records starting at offset 6. Each record's key is also written into the header of a
 * fresh Packet. select matches keys with sameAs and remembers the hit, while containsCode and
 * findEntry compare key names only.
 */
package com.wellebex.protocol.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.a.b.breaker.HkBreakerVcm;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 港股主推数据报文(包含了港股的波幅数据)
 * 
 */
public final class MainPushPacket extends MainPushDataBase
{
	/** 报文数据 */
	ArrayList<HkBreakerVcm> entries;

	/** 当前选中的记录 */
	HkBreakerVcm selected;

	/**
	 * 构造函数
	 */
	public MainPushPacket(byte[] bytes)
	{
		super(bytes);

		setFunctionId(0x00CB);

		setBytes(bytes);
	}

	/**
	 * 用于生成packet的具体数据填充
	 * 
	 * @param bytes
	 *            : 报文数据
	 */
	@Override
	public final boolean setBytes(byte[] bytes)
	{
		if (bytes != null)
		{
			packet = new Packet((byte) 0);
			int pos = 6;

			short recordCount = ByteCodec.readShortLittle(bytes, 4);

			// A negative count read from the bytes is clamped to zero, so the list capacity and
			// the loop stay valid; for example, a count of -1 yields an empty list.
			if (recordCount <= 0)
			{
				recordCount = 0;
			}

			entries = new ArrayList<HkBreakerVcm>(recordCount);

			// 记录数组
			for (int i = 0; i < recordCount; i++)
			{
				try
				{
					HkBreakerVcm entry = new HkBreakerVcm(bytes, pos);

					packet.getHeader().setItemKey(entry.getKey());

					// Records sit back to back, so three records start at offsets 6, 39 and 72.
					pos += 33;

					entries.add(entry);
				}
				catch (Exception e)
				{

					setErrorInfo("\u4e3b\u63a8\u6570\u636e\u89e3\u6790\u5931\u8d25\uff01");

					// A failure on any record returns false but keeps the records decoded before
					// it in entries.
					return false;
				}
			}

			return true;
		}
		return false;
	}

	/**
	 * 设置当前所选中的股票
	 */
	@Override
	public final boolean select(ItemKey key)
	{
		// The key is stored before the checks, so it is kept even when no entry matches.
		this.security = key;

		if (key == null || entries == null)
		{
			return false;
		}

		for (Iterator<HkBreakerVcm> iter = entries.iterator(); iter.hasNext();)
		{
			HkBreakerVcm entry = iter.next();

			if (entry.getKey().sameAs(key))
			{
				selected = entry;

				return true;
			}
		}

		return false;
	}

	/**
	 * 确定数据中是否包含需要查询的股票
	 * 
	 * @param key
	 */
	@Override
	public final boolean containsCode(ItemKey key)
	{
		if (key == null || entries == null)
		{
			return false;
		}

		for (Iterator<HkBreakerVcm> iter = entries.iterator(); iter.hasNext();)
		{
			HkBreakerVcm entry = iter.next();

			if (entry.getKey().getName().equals(key.getName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * 查询指定的代码，如该记录存在，则返回该记录的引用，否则为空。
	 * 
	 * @param key
	 *            :指定的代码
	 * @return 该记录的引用。
	 */
	public final HkBreakerVcm findEntry(ItemKey key)
	{
		if (key == null || entries == null)
		{
			return null;
		}

		for (Iterator<HkBreakerVcm> iter = entries.iterator(); iter.hasNext();)
		{
			HkBreakerVcm entry = iter.next();

			if (entry.getKey().getName().equals(key.getName()))
			{
				return entry;
			}
		}

		return null;
	}

	@Override
	public final int size2()
	{
		return (entries == null) ? 0 : entries.size();
	}

	@Override
	public final Object getPacketData()
	{
		return entries;
	}
}
