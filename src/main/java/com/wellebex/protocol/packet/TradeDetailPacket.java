/*
 * Requests the trade-by-trade detail of one security and reads back a list of SymbolEntry rows
 * through the TradeDetailView accessors. A request instance carries a SubscribeRequest header, set
 * as the frame filter and filled by setKey and the sequence, flag and status setters. A received
 * instance parses a StatementList in setBytes and takes its item list. setIndex chooses the
 * current row; the getters read it, and the three ratio getters divide by the inherited scale,
 * which locate updates from a key.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.protocol.packet.body.StatementList;
import com.wellebex.protocol.packet.body.SubscribeRequest;
import com.wellebex.packet.ItemKey;
import com.wellebex.image.index.SymbolEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * 成交明细报文
 * 
 */
public final class TradeDetailPacket extends MinuteBaseMessage implements TradeDetailView
{
	/* ==================== 控制数据 =================== */
	/** 当前成交明细列表 */
	protected List<SymbolEntry> items = new ArrayList<SymbolEntry>();

	/** 当前股票 */
	protected SymbolEntry current;

	/** 成交明细 */
	private StatementList reader;

	/** 股票Key请求 */
	private SubscribeRequest head;

	/* ==================== 方法 ====================== */

	/**
	 * 缺省构造函数。
	 */
	public TradeDetailPacket()
	{
		super(0x0612, 0x0612);

		head = new SubscribeRequest();

		setFrameFilter(head);
	}

	/**
	 * 根据byte[]构造成交明细。
	 * 
	 * @param bytes
	 *            : 成交明细byte[]
	 */
	// 从接收到的报文构造
	public TradeDetailPacket(byte[] bytes)
	{
		super(bytes);

		setFunctionId(0x0612);

		setBytes(bytes);
	}

	@Override
	public final boolean setBytes(byte[] bytes)
	{
		try
		{
			reader = new StatementList(bytes);

			packet = reader;

			// items is replaced by the parsed list, so the empty list created at construction only
			// serves instances that never parse bytes.
			items = reader.getItems();

			return true;
		}
		catch (Exception e)
		{
			setErrorInfo("\u6210\u4ea4\u660e\u7ec6\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");

			e.printStackTrace();
			
			return false;
		}
	}

	public final void setKey(ItemKey itemKey)
	{
		if (head != null)
		{
			head.setKey(itemKey);
			// 端口为64时，以下市场类型改用对应的功能号
			if (dataBuffer != null && ConnectionManager.getInstance().getPort() == 64)
			{
				// On port 64, market type groups 0x1100, 0x1200 and 0x1300 switch the function id
				// and data tag to 0x1612. Masking with 0xFF00 keeps the high byte, e.g. 0x1207
				// becomes 0x1200.
				int type = (int) itemKey.getType() & 0XFF00;
				if (type == 0X1100 || type == 0X1200 || type == 0X1300)
				{
					this.setFunctionId(0X1612);
					this.setDataTag(0X1612);
				}
			}
		}
	}

	/**
	 * 设置报文序号。
	 * 
	 * @param sequenceId
	 *            : 报文序号
	 */
	public final void setSequence(short sequenceId)
	{
		if (head != null)
		{
			head.setSequence(sequenceId);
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
		if (head != null)
		{
			head.setFlag(flag);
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
		if (head != null)
		{
			head.setStatus(status);
		}
	}

	@Override
	public final int size2()
	{
		return items.size();
	}

	@Override
	public final void setIndex(int pos)
	{
		// The position must be in 0 to size2()-1, and setIndex must run before the getters, since
		// they all read current.
		current = items.get(pos);
	}

	@Override
	public final boolean locate(ItemKey keyInfo)
	{
		if (keyInfo != null)
		{
			updateScale(keyInfo);

			return true;
		}
		return false;
	}

	@Override
	public final short getPriceField()
	{
		return current.getNameIndex();
	}

	@Override
	public final float getRatioA()
	{
		return current.getValue() / scale;
	}

	@Override
	public final long getVolumeL()
	{
		return current.getAddress();
	}

	@Override
	public final float getRatioB()
	{
		return current.getOffset() / scale;
	}

	@Override
	public final float getRatioC()
	{
		return current.getLimit() / scale;
	}

}
