/*
 * Sends a multi-security snapshot query and reads back a ColumnTable of QuoteRecord rows. The
 * no-argument constructor creates a QueryRequest header and installs it as the frame filter.
 * addItem and the sequence, flag, status and reserved setters write into that header, and addItem
 * also appends the key as a record. A received instance has no header, so those calls do nothing;
 * setBytes fills listData, and setIndex picks the row that getCurrentItem returns.
 */
package com.wellebex.protocol.packet;

import com.wellebex.protocol.packet.body.ColumnTable;
import com.wellebex.protocol.packet.body.QueryRequest;
import com.wellebex.protocol.packet.body.QuoteRecord;
import com.wellebex.packet.ItemKey;

/**
 * 行情-量眼看盘查询报文。
 * 
 */
public final class QuoteSnapshotPacket extends MinuteBaseMessage
{
	/* ===================== 控制数据 ====================== */
	/** 多只股票的列表数据 */
	private ColumnTable listData;
	
	/** 当前记录 */
	private QuoteRecord currentItem;
	
	/** 快照请求头 */
	private QueryRequest snapshot;

	/* ======================= 方法 ======================== */

	/**
	 * 缺省构造函数。
	 */
	public QuoteSnapshotPacket()
	{
		super(0x1392, 0x1392);
		
		snapshot = new QueryRequest();
		
		setFrameFilter(snapshot);
	}

	/**
	 * 根据byte构造量眼看盘报文。
	 * 
	 * @param bytes 接收到的多只股票多字段的byte
	 */
	public QuoteSnapshotPacket(byte[] bytes)
	{
		super(bytes);
		
		setFunctionId(0x1392);
		
		setBytes(bytes);
	}

	/**
	 * 增加需要请求的股票。
	 * 
	 * @param itemKey ItemKey
	 */
	public final void addItem(ItemKey itemKey)
	{
		// Both checks matter: snapshot is null on a received instance, and a null key is ignored
		// rather than added.
		if (snapshot != null && itemKey != null)
		{
			snapshot.setKey(itemKey);

			appendRecord(itemKey);
		}
	}

	/**
	 * 设置报文序号。
	 * 
	 * @param seqid
	 *            : 报文序号
	 */
	public final void setSequence(short seqid)
	{
		if (snapshot != null)
		{
			snapshot.setSequence(seqid);
		}
	}

	/**
	 * 设置标志位。
	 * 
	 * @param flag
	 *            : 标志位
	 */
	public final void setFlag(short flag)
	{
		if (snapshot != null)
		{
			snapshot.setFlag(flag);
		}
	}

	/**
	 * 设置请求状态。
	 * 
	 * @param status
	 *            : 请求状态
	 */
	public final void setStatus(short status)
	{
		if (snapshot != null)
		{
			snapshot.setStatus(status);
		}
	}

	/**
	 * 备用字段。
	 * 
	 * @param reserve
	 *            : 备用字段
	 */
	public final void setReserved(short reserve)
	{
		if (snapshot != null)
		{
			snapshot.setReserved(reserve);
		}
	}

	@Override
	public final int size2()
	{
		return (listData == null) ? 0 : listData.getCount();
	}

	@Override
	public final void setIndex(int index)
	{
		// An index outside 0 to count-1 keeps the previous current row, which starts out null.
		if (listData != null && index >= 0 && index < listData.getCount())
		{
			currentItem = listData.getColumn(index);
		}
	}

	public final QuoteRecord getCurrentItem()
	{
		return currentItem;
	}

	/**
	 * 根据byte[]来填充对应的数据
	 * 
	 */
	@Override
	public final boolean setBytes(byte[] bytes)
	{
		try
		{
			packet = new ColumnTable(bytes);

			listData = (ColumnTable) packet;

			refreshFromPacket();
			
			return true;
		}
		catch (Exception e)
		{
			// On a parse error, packet and listData keep their earlier values.
			setErrorInfo("\u91cf\u773c\u770b\u76d8\u6570\u636e\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");

			e.printStackTrace();

			return false;
		}
	}

	public final ColumnTable getListData()
	{
		return listData;
	}

	/* 调用方使用的名称 */

	public final int getDataSize()
	{
		return size2();
	}
}
