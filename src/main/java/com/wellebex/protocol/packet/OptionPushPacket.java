/*
 * Decodes a pushed message into a list of 46-byte HkBreakerCas records and offers lookup by
 * security. The little-endian record count sits at byte offset 4 and the first record at offset 6,
 * so two records start at offsets 6 and 52. select matches with sameAs and remembers the match;
 * containsCode, findEntry and getRecord match by key name only.
 */
package com.wellebex.protocol.packet;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.Packet;
import com.wellebex.a.b.breaker.HkBreakerCas;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 主推数据报文
 * 
 */
public final class OptionPushPacket extends MainPushDataBase
{
	/** 报文数据 */
	ArrayList<HkBreakerCas> entries;

	/** 当前选中的记录 */
	HkBreakerCas selected;

	/**
	 * 构造函数
	 */
	public OptionPushPacket(byte[] bytes)
	{
		super(bytes);
		setFunctionId(0x00CC);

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

			// 记录条数
			int size = ByteCodec.readShortLittle(bytes, 4);
			// The short count is sign-extended, so a negative value is treated as zero and leaves
			// an empty list.
			if (size <= 0)
			{
				size = 0;
			}

			entries = new ArrayList<HkBreakerCas>(size);

			int pos = 6;
			// 记录数组

			for (int i = 0; i < size; i++)
			{
				try
				{
					HkBreakerCas entry = new HkBreakerCas(bytes, pos);

					// Each record's key overwrites the header key of the new Packet, so after the
					// loop the header holds the last record's key.
					packet.getHeader().setItemKey(entry.getKey());

					pos += 46;

					entries.add(entry);
				}
				catch (Exception e)
				{
					setErrorInfo("\u4e3b\u63a8\u6570\u636e\u89e3\u6790\u5931\u8d25\uff01");

					// Records decoded before the failing one stay in entries even though false is
					// returned.
					return false;
				}
			}

			return true;
		}

		return false;
	}

	@Override
	public final boolean select(ItemKey key)
	{
		this.security = key;

		if (key == null || entries == null)
		{
			return false;
		}

		for (Iterator<HkBreakerCas> iter = entries.iterator(); iter.hasNext();)
		{
			HkBreakerCas entry = iter.next();

			if (entry.getKey().sameAs(key))
			{
				selected = entry;

				return true;
			}
		}

		return false;
	}

	@Override
	public final boolean containsCode(ItemKey key)
	{
		if (key == null || entries == null)
		{
			return false;
		}

		for (Iterator<HkBreakerCas> iter = entries.iterator(); iter.hasNext();)
		{
			HkBreakerCas entry = iter.next();

			if (entry.getKey().getName().equals(key.getName()))
			{
				return true;
			}
		}

		return false;
	}

	public final HkBreakerCas findEntry(ItemKey key)
	{
		if (key == null || entries == null)
		{
			return null;
		}

		for (Iterator<HkBreakerCas> iter = entries.iterator(); iter.hasNext();)
		{
			HkBreakerCas entry = iter.next();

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

	/* 调用方使用的名称 */

	public final HkBreakerCas getRecord(ItemKey key)
	{
		return findEntry(key);
	}
}
