/*
 * Minute trend message whose replies decode as ExtendedQuoteDetail, copying the quote record,
 * extra info and points into the inherited trend state. It then rebuilds the average price series
 * from those points.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.quote.ExtendedQuoteDetail;

public final class MinuteTrendPacket extends TrendPacket
{
	public MinuteTrendPacket()
	{
		super((byte) 0);
	}

	/**
	 * 根据byte[]构造分时数据。
	 * 
	 * @param bytes
	 *            :用于构造分时数据的byte[]。
	 */
	public MinuteTrendPacket(byte[] bytes)
	{
		super(bytes);
		setFunctionId(0x030B);
		setBytes(bytes);
	}

	/** 根据byte[]填充分时数据 */
	@Override
	public final boolean setBytes(byte[] bytes)
	{
		try
		{
			packet = new ExtendedQuoteDetail(bytes);
			refreshFromPacket();

			snapshot = ((ExtendedQuoteDetail) packet).getQuoteRecord();
			tradeInfo = ((ExtendedQuoteDetail) packet).getExtInfo();
			setPoints(((ExtendedQuoteDetail) packet).getItems());
			getBid2VolumeRaw();
			return true;
		}
		catch (Exception e)
		{
			setErrorInfo("\u666e\u901a\u80a1\u7968\u5206\u65f6\u62a5\u6587\u89e3\u5305\u5931\u8d25\uff01");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 直接添加需要分时数据的股票。
	 * 
	 * @param key
	 *            :股票的ItemKey
	 */
	@Override
	public final void addSecurity(ItemKey key)
	{
		super.addSecurity(key);
		// 端口为64时，以下市场类型改用对应的功能号
		if (dataBuffer != null && ConnectionManager.getInstance().getPort() == 64)
		{
			// The parent call may already have switched types 0x1100, 0x1200 and 0x1300 to 0x1301;
			// this check runs afterwards, so 4875 replaces that and also covers 0x6100. The mask
			// keeps the high byte, e.g. 0x1234 becomes 0x1200.
			int type = (int) key.getType() & 0XFF00;
			if (type == 0X1100 || type == 0X1200 || type == 0X1300	|| type == 0x6100)
			{
				this.setFunctionId(4875);
				this.setDataTag(4875);	 
			}
		}
	}
}
