/*
 * Minute trend request and reply that keeps a list of PriceVolItem points, derives a running
 * average price series from them and extends it from push data. setBytes parses an ExtendedQuote
 * whose quote record, extra info and points fill the inherited state. getBid2VolumeRaw then
 * rebuilds averagePrices, as applyPacket and setBasePrice also do. Point prices are stored as
 * integers multiplied by scale, and the getters divide by scale at the inherited currentIndex.
 * Point volumes are cumulative, so per-point volume is the difference from the previous point.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.a.c.a.support.NumberUtils;
import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.quote.ExtendedQuote;
import com.wellebex.a.b.quote.PriceVolItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 分时数据请求/应答。
 * 
 */
public class TrendPacket extends TimeSeriesBase
{
	/** 分时数据的多组数据 */
	private List<PriceVolItem> points = new ArrayList<PriceVolItem>();

	protected List<Float> averagePrices = new ArrayList<Float>();

	/** 股票昨收 */
	protected float basePrice = 0.0f;

	/** 构造函数:分时数据 */
	public TrendPacket()
	{
		super(0x0301, 0x0301);
	}

	/** 构造函数:分时数据 */
	public TrendPacket(byte b)
	{
		// The byte argument only selects function id 0x030B instead of 0x0301; its value is not
		// read.
		super(0x030B, 0x030B);
	}

	/** 根据byte[]构造分时数据请求。 */
	public TrendPacket(byte[] bytes)
	{
		super(bytes);
		setFunctionId(0x0301);
		setBytes(bytes);
	}

	/** 根据byte[]填充分时数据 */
	@Override
	public boolean setBytes(byte[] bytes)
	{
		try
		{
			packet = new ExtendedQuote(bytes);
			refreshFromPacket();
			snapshot = ((ExtendedQuote) packet).getQuoteRecord();
			tradeInfo = ((ExtendedQuote) packet).getExtInfo();
			points = ((ExtendedQuote) packet).getItems();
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
	 * 设置分时数据的PriceVolItem。
	 * 
	 * @param points
	 *            :分时数据的多组数据
	 */
	public final void setPoints(List<PriceVolItem> points)
	{
		this.points = points;
	}

	/**
	 * 得到该股票的均价数据。
	 * 
	 */
	protected final void getBid2VolumeRaw()
	{
		// Builds one average per point as a volume-weighted running average, filling zero prices
		// first. With basePrice 1000 and points (0,100) then (1020,300): point 0 takes price 1000,
		// giving an average of 1000. Point 1 adds 200 at 1020, so 304000/300 gives about 1013.3.
		averagePrices = new ArrayList<Float>();
		long existingVolume = 0;
		PriceVolItem pve, pve_old;
		float totalPrice = 0.0f;
		for (int i = 0; i < this.size2(); i++)
		{
			pve = points.get(i);
			pve_old = null;

			if (i != 0)
			{
				pve_old = points.get(i - 1);
			}
			long pointVolume = pve.getVolume();
			float pointPrice = pve.getPrice();

			// A zero price becomes basePrice on the first point, or the previous point's price
			// otherwise. It is written back into the list so later points and the getters see it.
			if (pointPrice == 0.0f)
			{
				if (i == 0)
				{
					pointPrice = basePrice;
				}
				else
				{
					pointPrice = pve_old.getPrice();
				}
				PriceVolItem PriceVolItem = points.get(i);
				PriceVolItem.setPrice((int) pointPrice);
				PriceVolItem.setVolume(pointVolume);
				points.set(i, PriceVolItem);
			}

			if (pve_old != null)
			{
				long old_vol = pve_old.getVolume();
				if (pointVolume == 0)
					pointVolume = 0;
				else
				{
					pointVolume = pointVolume - old_vol;
				}
			}
			existingVolume += pointVolume;
			totalPrice += pointVolume * pointPrice;
			// While no volume has traded, or the average comes out zero, the previous average is
			// repeated; on the first point the point price itself is used.
			if (existingVolume == 0)
			{
				if (i != 0)
				{
					pointPrice = (averagePrices.get(averagePrices.size() - 1)).floatValue();
				}

			}
			else
			{
				float averagePrice = totalPrice / existingVolume;
				if (averagePrice == 0)
				{
					if (i != 0)
					{
						pointPrice = (averagePrices.get(averagePrices.size() - 1)).floatValue();
					}
				}
				else
				{
					pointPrice = averagePrice;
				}
			}
			averagePrices.add(Float.valueOf(pointPrice));
		}
	}

	@Override
	public void addSecurity(ItemKey key)
	{
		super.addSecurity(key);
		// 端口为64时，以下市场类型改用对应的功能号
		if (dataBuffer != null && ConnectionManager.getInstance().getPort() == 64)
		{
			int type = (int) key.getType() & 0XFF00;
			// On port 64, market type groups 0x1100, 0x1200 and 0x1300 switch the function id and
			// data tag to 0x1301; the mask keeps only the high byte of the type.
			if (type == 0X1100 || type == 0X1200 || type == 0X1300	)
			{
				this.setFunctionId(0X1301);
				this.setDataTag(0X1301);
			}
		}
	}

	/** 该分时所用的数据个数 */
	@Override
	public final int size2()
	{
		return points == null ? 0 : points.size();
	}

	@Override
	public final boolean select(ItemKey key)
	{	
		if (key != null)
		{
			security = key;

			// select does not search the points. It stores the key, sets the type-dependent price
			// levels, sets the format later used by getBid1VolumeRaw, and sets the scale; it
			// returns true for any non-null key.
			setPriceLevels(key.getType());
			// 得到String类型的代码格式化对象
			format = SecurityInfoReport.formatFor(key);
			updateScale(key);

			return true;
		}
		return false;
	}

	@Override
	public final float getCurrentPrice()
	{
		// Returns the current point's price divided by scale, or 0 when
		// currentIndex is out of range.
		return (points == null || points.size() <= 0 || currentIndex < 0 || currentIndex >= points.size() || !(points
				.get(currentIndex) instanceof PriceVolItem)) ? 0
				: (float) ((PriceVolItem) points.get(currentIndex)).getPrice() / scale;
	}

	/**
	 * 格式化当前点的价格，数据无效时返回"--"。
	 * 
	 */
	@Override
	public final String getBid1VolumeRaw()
	{
		// Shows -- when the four checked prices are all zero; otherwise it formats the current
		// point price with the format set by select.
		return NumberUtils.isAllZero(getOpenPrice(), getCurrentPrice(), getPreClose(), getAveragePrice())? "--": format.format(getCurrentPrice());
	}

	@Override
	public final long getAsk1VolumeRaw()
	{
		if (points == null || points.size() <= 0 || currentIndex < 0 || currentIndex >= points.size()
				|| !(points.get(currentIndex) instanceof PriceVolItem))
			return 0;
		// The first point's cumulative volume is used as is, and later points subtract the
		// previous one; e.g. 300 after 100 gives 200.
		if (currentIndex == 0)
		{
			return ((PriceVolItem) points.get(currentIndex)).getVolume();
		}
		else
		{
			return ((PriceVolItem) points.get(currentIndex)).getVolume()
					- ((PriceVolItem) points.get(currentIndex - 1)).getVolume();
		}
	}

	@Override
	public final long getAverageVolume()
	{
		// A zero getLotSize() gives 0 instead of dividing; e.g. a volume of 2000 with 100 gives
		// 20.
		return (getLotSize() == 0) ? 0 : getAsk1VolumeRaw() / getLotSize();
	}

	@Override
	public final float getMaxIncrement()
	{
		long maxIncrement = 0, priceVolume = 0;
		int endIndex = size2() - 1;
		PriceVolItem priceVolItem, priceVolItem_old;
		if (points == null || points.size() <= 0)
			return 0;
		if (endIndex < 0 || endIndex >= points.size())
		{
			endIndex = points.size() - 1;
		}
		for (int i = 0; i <= endIndex; i++)
		{
			priceVolItem = points.get(i);
			priceVolItem_old = null;
			if (i != 0)
				priceVolItem_old = points.get(i - 1);
			priceVolume = (priceVolItem instanceof PriceVolItem) ? (priceVolItem_old == null ? priceVolItem
					.getVolume()
					: priceVolItem.getVolume() - priceVolItem_old.getVolume())
					: 0;
			// These two lines keep the larger of the running maximum and this point's volume
			// difference, so differences of 100, 250 and 80 leave 250.
			if (!(maxIncrement < priceVolume))
				priceVolume = maxIncrement;
			maxIncrement = priceVolume;
		}
		return (float) maxIncrement / getLotSize();
	}

	@Override
	public final float getHighPrice2()
	{
		if (points == null || points.size() <= 0)
			return 0f;
		float realPrice = 0f;
		float price = 0f;
		for (int i = 0; i < this.size2(); i++)
		{
			// Scans the stored integer prices for the largest one; the result is divided by scale
			// only at the end.
			price = points.get(i).getPrice();
			if (i == 0)
			{
				realPrice = price;
			}
			else if (price > realPrice)
			{
				realPrice = price;
			}
		}
		// The day's high is included so the result is never below it.
		price = getHighPrice() * scale;
		realPrice = price > realPrice ? price : realPrice;
		return realPrice / scale;
	}

	@Override
	public final float getLowPrice2()
	{
		if (points == null || points.size() <= 0)
			return 0f;
		float realPrice = 0f;
		float price = 0f;
		boolean isFirst = true;
		for (int i = 0; i < this.size2(); i++)
		{
			price = points.get(i).getPrice();
			if (isFirst)
			{
				// Points with a near-zero price and zero volume are skipped, both before the first
				// usable point and later, so empty minutes do not drag the low to zero. If every
				// point is skipped, the result is 0.
				if (QuoteMath.isNearZero(price) && points.get(i).getVolume() == 0)
				{
					continue;
				}
				isFirst = false;
				realPrice = price;
			}
			else if (price < realPrice)
			{
				if (QuoteMath.isNearZero(price) && points.get(i).getVolume() == 0)
				{
					continue;
				}
				realPrice = price;
			}
		}

		return realPrice / scale;
	}

	@Override
	public final float getAveragePrice2()
	{
		if (averagePrices == null || averagePrices.size() <= 0 || currentIndex < 0 || currentIndex >= averagePrices.size())
			return 0;
		// averagePrices holds one entry per point, so it is indexed with the same currentIndex as
		// points.
		return averagePrices.get(currentIndex).floatValue() / scale;
	}

	/**
	 * 需要根据Push数据动态加入新的时间序列点。
	 * 
	 * @param pdp
	 *            :Push数据
	 */
	@Override
	public final void applyPacket(MainPushDataBase pdp)
	{
		// Push data is accepted only when its queue count is at least the last point index. With
		// 10 points, a count of 9 replaces the last point, a count of 10 or more appends one, and
		// a count of 8 is ignored.
		if (this.points == null || size2() - 1 > pdp.getQueueCount())
		{
			// 数据错误，不能更新;
			return;
		}
		if (size2() - 1 == pdp.getQueueCount())
		{
			points.remove(size2() - 1);
		}
		if (points != null)
		{
			PriceVolItem prVol = new PriceVolItem();
			// The pushed latest price is scaled to the integer form used by the stored points.
			prVol.setPrice((int) (pdp.getNewPrice() * scale));
			prVol.setVolume(pdp.getVolume());
			points.add(prVol);
			getBid2VolumeRaw();
		}
	}

	public final float getBasePrice()
	{
		return basePrice;
	}

	public final void setBasePrice(float basePrice)
	{
		this.basePrice = basePrice;
		// The averages are rebuilt because a zero-priced first point takes basePrice.
		getBid2VolumeRaw();
	}
}
