/*
 * Base for time-series quote messages. It maps a point index to a clock time using the inherited
 * priceLevels pairs and declares the price and volume accessors that subclasses fill in. Its
 * caller-facing names forward to those accessors. setItemKey uses addSecurity when dataBuffer is
 * set and select otherwise.
 */
package com.wellebex.protocol.packet;

/**
 * 特有：时间序列基类：具有时间序列性质的报文，均可继承该类。
 * 
 */
public abstract class TimeSeriesBase extends SnapshotQuote
{
	public TimeSeriesBase(int sendID, int recvID)
	{
		super(sendID, recvID);
	}

	public TimeSeriesBase(byte[] bytes)
	{
		super(bytes);
	}

	/**
	 * 根据索引得到对应的时间(HH:MM)。
	 * 
	 * @param index
	 *            :索引
	 */
	public final String formatTime(int index)
	{
		int intTime = 0;
		int timeCount = 0;
		if (priceLevels != null)
		{
			int segmentNum = priceLevels.length / 2;
			int preSegmentTime = 0;
			for (int i = 0; i < segmentNum; i++)
			{
				// priceLevels holds start and end minute pairs, and indexes run on continuously
				// across the pairs. With pairs 570-690 and 780-900, index 120 gives 690 (11:30).
				// Index 121 misses the first pair, the offset becomes 120, and the result is
				// 780+121-120=781 (13:01).
				int startTime = priceLevels[i * 2];
				int endTime = priceLevels[i * 2 + 1];
				if (preSegmentTime <= index && index <= (endTime - startTime + preSegmentTime))
				{
					timeCount = startTime + index - preSegmentTime;
					break;
				}
				else
				{
					preSegmentTime += (endTime - startTime);
				}
			}

		}

		// A computed minute of 0 prints as 00:00. So do an index beyond every pair and a null
		// priceLevels, because timeCount then stays 0.
		if (timeCount == 0)
		{
			return "00:00";
		}
		else
		{
			StringBuffer buf = new StringBuffer();
			intTime = timeCount;
			// Values wrap at 1440 minutes, so 1500 prints as 1:00; the hour is not zero-padded.
			intTime = intTime % (24 * 60);
			if (intTime < 0)
			{
				intTime += 24 * 60;
			}
			buf.append(intTime / 60);
			buf.append(":");
			if (intTime % 60 < 10)
			{
				buf.append("0");
			}
			buf.append(intTime % 60);
			return buf.toString();
		}
	}

	public abstract float getMaxIncrement();

	public abstract float getHighPrice2();

	public abstract float getLowPrice2();

	public abstract float getAveragePrice2();

	public abstract long getAverageVolume();

	public abstract void applyPacket(MainPushDataBase pushData);

	public abstract float getCurrentPrice();

	public abstract String getBid1VolumeRaw();

	public abstract long getAsk1VolumeRaw();

	// 以下为调用方使用的名称:现价即getCurrentPrice，现价文字即getBid1VolumeRaw，现量即getAsk1VolumeRaw

	public final float getPrice()
	{
		return getCurrentPrice();
	}

	public final float getLatestPrice()
	{
		return getCurrentPrice();
	}

	public final String getPriceString()
	{
		return getBid1VolumeRaw();
	}

	public final long getShareVolume()
	{
		return getAsk1VolumeRaw();
	}

	public final com.wellebex.packet.ItemKey getItemKey()
	{
		return getCurrentSecurity();
	}

	public final float getMaxVolume()
	{
		return getMaxIncrement();
	}

	public final float getSharesPerHand()
	{
		return getHandSize();
	}

	public final String getTimeString(int index)
	{
		return formatTime(index);
	}

	/**
	 * 价格缩放系数
	 */
	public final float getPriceUnit()
	{
		return getScale();
	}

	public final int getDataSize()
	{
		return size2();
	}

	/** 请求包（有请求缓冲）加上请求证券；收到的包没有请求缓冲，只标上其证券（select） */
	public final void setItemKey(com.wellebex.packet.ItemKey key)
	{
		if (dataBuffer != null)
		{
			addSecurity(key);
		}
		else
		{
			select(key);
		}
	}

	public final void appendPushData(MainPushDataBase pushData)
	{
		applyPacket(pushData);
	}
}
