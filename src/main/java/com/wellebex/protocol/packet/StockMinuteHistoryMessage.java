/*
 * Requests and parses historical minute data for function id 783. On the request side an item key
 * is placed on a SeqRecord part and on the packet header. On the response side BookData is parsed
 * into sections of QuoteEntry points, kept both per section and as one flat points list, and a
 * running average price per point is computed into ratios. currentSection together with the
 * inherited currentIndex selects the point that the price, volume and average getters read.
 * applyPacket merges a pushed quote into the last section as a new or replaced last point and
 * recomputes all averages.
 */
package com.wellebex.protocol.packet;

import com.wellebex.a.c.a.support.NumberUtils;
import com.wellebex.packet.PacketHeader;
import com.wellebex.a.b.quote.BookData;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:获取股票历史分时 功能ID：783
 * 
 */
public final class StockMinuteHistoryMessage extends TimeSeriesBase {
	/**
	 * 说明:获取股票历史分时
	 */
	public StockMinuteHistoryMessage() {
		super(783, 783);
		this.tickBuffer = new com.wellebex.a.b.quote.SeqRecord();
		// 添加请求数据部件
		setFrameFilter(this.tickBuffer);
	}

	/**
	 * 说明:获取股票历史分时，将通迅结果封装到组包类中，等待应用逻辑调用
	 */
	public StockMinuteHistoryMessage(byte[] raw) {
		super(raw);
		// 设置子功能号
		setFunctionId(783);
		setBytes(raw);
	}

	private PacketHeader marketInfo;
	private com.wellebex.a.b.quote.SectionTable sectionHolder;
	private BookData parser;
	/**
	 * Parsed sections in order. Each holds its own point list, and the same QuoteEntry objects
	 * also appear in points.
	 */
	private List<com.wellebex.a.b.quote.Section> sections = new ArrayList<com.wellebex.a.b.quote.Section>();
	/**
	 * Flat list of every section's points in section order. It is rebuilt on each parse and
	 * extended by applyPacket.
	 */
	private List<com.wellebex.a.b.quote.QuoteEntry> points = new ArrayList<com.wellebex.a.b.quote.QuoteEntry>();
	/**
	 * ratios.get(s).get(p) is the running average price of point p in section s, already divided
	 * by scale.
	 */
	protected List<List<Float>> ratios = new ArrayList<List<Float>>();
	/**
	 * Section the cursor reads. It is package-private and is also moved by getRatio and
	 * applyPacket.
	 */
	int currentSection = 0;
	private com.wellebex.a.b.quote.SeqRecord tickBuffer;
	/**
	 * Raw price used by getLowPrice2 when the first point's price is 0; set through setBaseVolume.
	 */
	private long baseVolume = 0;

	/**
	 * 解析历史分时报文，并展开全部分时点
	 */
	@Override
	public final boolean setBytes(byte[] bytes) {
		try {
			// The flat list is rebuilt from scratch so repeated parses do not accumulate points,
			// and sections is replaced by the newly parsed ones.
			points = new ArrayList<com.wellebex.a.b.quote.QuoteEntry>();
			this.parser = new BookData(bytes);
			this.marketInfo = parser.getHeader();
			sectionHolder = parser.getLevels();
			sections = sectionHolder.getSections();
			for (int i = 0; i < sections.size(); i++) {
				List<com.wellebex.a.b.quote.QuoteEntry> sectionPoints = sections
						.get(i).getPoints();
				for (int k = 0; k < sectionPoints.size(); k++) {
					com.wellebex.a.b.quote.QuoteEntry currentPoint = (com.wellebex.a.b.quote.QuoteEntry) sectionPoints
							.get(k);
					points.add(currentPoint);
				}
			}

			// The scale refresh runs before computeRatios because the averages divide by scale.
			refreshFromPacket();
			computeRatios();
			return true;
		} catch (Exception e) {
			setErrorInfo("普通股票历史分时报文解包失败！");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 说明:设置当前时间段
	 * 
	 * @param sectionIndex
	 *            int 时间段
	 */
	public final void setCurrentSection(int sectionIndex) {
		currentSection = sectionIndex;
	}

	/**
	 * 说明:计算各时间段每个分时点的均价
	 * 
	 */
	public final void computeRatios() {
		// Rebuilds every section's averages from its points. Volume and amount totals restart at
		// zero for each section.
		this.ratios = new ArrayList<List<Float>>();

		long volume = 0;
		for (int si = 0; si < sections.size(); si++) {
			volume = 0;
			List<Float> ratioList = new ArrayList<Float>();
			List<com.wellebex.a.b.quote.QuoteEntry> sectionPoints = sections
					.get(si).getPoints();
			float amount = 0.0f;
			for (int pi = 0; pi < sectionPoints.size(); pi++) {
				com.wellebex.a.b.quote.QuoteEntry currentPoint = sectionPoints.get(pi);
				com.wellebex.a.b.quote.QuoteEntry historyPoint = null;
				if (pi != 0) {
					historyPoint = sectionPoints.get(pi - 1);
				} 
				
				// Points carry cumulative volume, so a point's own volume is the difference from
				// the previous point in the same section, and the first point uses its total. For
				// example, totals 100, 250, 240 give 100, 150 and -10, and the -10 is clamped to 0
				// below.
				long currentVolume = 0;
				if (historyPoint == null) {
					currentVolume = currentPoint.getTotalVolume();
				} else {
					currentVolume = currentPoint.getTotalVolume() - historyPoint.getTotalVolume();
				}
				float price = (float) currentPoint.getPrice();
				// 如果当前价格等于0,使用前一个价格
				if (price == 0) {
					if (pi == 0) {
						price = (float) (this.getPreClosePrice() * this.scale);
					} else {
						price = (float) ((com.wellebex.a.b.quote.QuoteEntry) sectionPoints
								.get(pi - 1)).getPrice();
					}
					// 重新装配价格
					com.wellebex.a.b.quote.QuoteEntry changedPoint = (com.wellebex.a.b.quote.QuoteEntry) sectionPoints
							.get(pi);
					changedPoint.setPrice((float) (int) price);
					sectionPoints.set(pi, changedPoint);
				}

				if (currentVolume <= 0) {
					currentVolume = 0;
				}

				volume += currentVolume;
				// Amount accumulates volume times unscaled price. With scale 1000, 100 units at
				// raw 12000 and then 150 at raw 13000 give 1200 + 1950 = 3150 over a volume of
				// 250, an average of 12.6.
				amount += (currentVolume * price / this.scale);

				float ratio;

				// 成交量为0时，直接使用当前价格
				if (volume == 0) {
					ratio = price / this.scale;
				} else {
					ratio = amount / volume;
					// A zero average also falls back to the current price divided by scale.
					if (ratio == 0) {
						ratio = price / this.scale;
					}
				}
				ratioList.add(ratio);
			}
			this.ratios.add(ratioList);
		}
	}

	/**
	 *追加成交
	 */
	@Override
	public final void addSecurity(com.wellebex.packet.ItemKey quoteInfo) {
		// The key goes both into the request part and into the packet header. A null key, or an
		// instance built from raw bytes with no tickBuffer, changes nothing.
		if (this.tickBuffer != null && quoteInfo != null) {
			tickBuffer.setBody(quoteInfo);

			appendRecord(quoteInfo);
		}
	}

	/**
	 * 说明:清除请求数据
	 */
	public final void clearTicks() {
		if (this.tickBuffer != null) {
			this.tickBuffer.resetSeq();
		}
	}

	/**
	 * 说明:重置请求数据
	 */
	public final void resetTicks() {
		if (this.tickBuffer != null) {
			this.tickBuffer.markActive();
		}
	}

	/**
	 *获取相应的分时点
	 * 
	 * @param index
	 *            int 分时点的索引
	 * @return QuoteEntry 分时点
	 */
	public final com.wellebex.a.b.quote.QuoteEntry getPoint(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (index >= 0 && index < this.points.size()) {
			return (com.wellebex.a.b.quote.QuoteEntry) this.points.get(index);
		} else {
			return null;
		}
	}

	/**
	 * 获取分时点总数
	 * 
	 * @return int 
	 */
	public final int getPointCount() {
		return this.points.size();
	}

	/**
	 * 获取当前时间段的分时点个数
	 * 
	 * @return int
	 */
	@Override
	public final int size2() {
		// Counts only the current section, which bounds the inherited cursor. A section index past
		// the end gives 0.
		if (currentSection >= sections.size()) {
			return 0;
		}
		return sections.get(currentSection).getPoints().size();
	}

	/**
	 * 根据合约确定正确的小数点数字格式，精度等信息。
	 * 
	 * @param item
	 *            Product 合约
	 */
	@Override
	public final boolean select(final com.wellebex.packet.ItemKey item) {
		// Switches the security and reloads its price levels, number format and scale. A null item
		// leaves everything unchanged and returns false.
		if (null != item) {
			this.security = item;
			this.setPriceLevels(item.getType());
			this.format = SecurityInfoReport.formatFor(item);
			updateScale(item);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取当前时刻的成交价
	 * 
	 * @return 成交价 float
	 */
	@Override
	public final float getCurrentPrice() {
		float value = 0.0f;// default.

		if (currentSection >= sections.size()) {
			value = 0.0f;
		} else {
			List<com.wellebex.a.b.quote.QuoteEntry> currentPoints = sections.get(currentSection).getPoints();
			// currentIndex is used directly, so the cursor must have moved off -1 first. An index
			// past the section's last point gives 0.
			if (currentPoints.size() < currentIndex + 1) {
				value = 0;
			} else {
				com.wellebex.a.b.quote.QuoteEntry current = currentPoints.get(currentIndex);
				value = current.getPrice() / scale;
			}
		}
		return value;
	}

	/**
	 * 获取当前时刻的成交价格字符表示
	 * 
	 * @return 成交价格字符表示 String
	 */
	@Override
	public final String getBid1VolumeRaw() {
		// Returns the formatted current price, or -- when the previous close, current price and
		// first bid and ask prices are all zero.
		if (NumberUtils.isAllZero(getPreClosePrice(), getCurrentPrice(), getBuyPrice1(),
				getSellPrice1())) {
			return "--";
		}
		return format.format(getCurrentPrice());
	}

	/**
	 * 获取当前时刻的成交量
	 * 
	 * @return 成交量 long
	 */
	@Override
	public final long getAsk1VolumeRaw() {
		long currentTime = 0;
		if (currentSection >= sections.size()) {
			currentTime = 0;
		} else {
			// Both branches read the point's own volume; an index past the last point of the
			// section gives 0.
			List<com.wellebex.a.b.quote.QuoteEntry> points = sections.get(currentSection).getPoints();
			if (points.size() < currentIndex + 1) {
				currentTime = 0;
			} else if (currentIndex == 0) {
				currentTime = (Long.valueOf((((com.wellebex.a.b.quote.QuoteEntry) points
						.get(currentIndex)).getVolume())));
			} else {
				currentTime = (Long.valueOf((((com.wellebex.a.b.quote.QuoteEntry) points
						.get(currentIndex)).getVolume())));
			}
		}
		return currentTime;
	}

	/**
	 * 获取最大的单笔成交量
	 * 
	 * @return 最大的单笔成交量 float
	 */
	@Override
	public final float getMaxIncrement() {
		float value = 0;// default.

		// Scans every point of all sections. A point's volume is the cumulative difference from
		// the previous flat-list point, so at a section boundary it is taken against the previous
		// section's last point. The maximum is divided by the hand size.
		int toIndex = points.size() - 1;
		if (toIndex >= points.size()) {
			toIndex = points.size() - 1;
		}
		for (int i = 0; i <= toIndex; i++) {
			float volume, start;
			start = 0;
			com.wellebex.a.b.quote.QuoteEntry end = (com.wellebex.a.b.quote.QuoteEntry) points
					.get(i);
			com.wellebex.a.b.quote.QuoteEntry s = null;
			if (i != 0) {
				s = (com.wellebex.a.b.quote.QuoteEntry) points.get(i - 1);
			}
			if (end instanceof com.wellebex.a.b.quote.QuoteEntry) {
				if (s == null) {
					volume = (float) end.getTotalVolume();
				} else {
					volume = (float) (end.getTotalVolume() - s.getTotalVolume());
				}
			} else {
				volume = start;
			}
			value = (value < volume) ? volume : value;
		}
		value /= getHandSize();
		return value;
	}

	/**
	 * 获取当前日期的最高价
	 * 
	 * @return 获取当前日期的最高价 float
	 */
	@Override
	public final float getHighPrice2() {
		float highValue = 0;// default.

		// Takes the highest raw price over all points and divides it by scale; an empty list
		// returns 0.
		if (this.points != null && this.points.size() > 0) {
			float nextValue = 0;
			for (int i = 0; i < this.points.size(); i++) {
				com.wellebex.a.b.quote.QuoteEntry currentPoint = (com.wellebex.a.b.quote.QuoteEntry) this.points
						.get(i);
				float price = currentPoint.getPrice();

				if (i == 0) {
					nextValue = price;
				} else {
					if (price > nextValue) {
						nextValue = price;
					}
				}
			}
			highValue = nextValue / this.scale;
		}
		return highValue;
	}

	/**
	 * 获取当前时刻的最低价
	 * 
	 * @return 获取当前日期的最低价 float
	 */
	@Override
	public final float getLowPrice2() {
		float value = 0;

		for (int i = 0; i < this.points.size(); i++) {
			com.wellebex.a.b.quote.QuoteEntry currentPoint = (com.wellebex.a.b.quote.QuoteEntry) this.points
					.get(i);
			float price = (float) currentPoint.getPrice();

			// Zero prices never lower the minimum. A zero first price seeds it with baseVolume.
			// For example, raw prices 12000, 0, 11500 give 11500 before the division by scale.
			if (i == 0) {
				value = (price != 0 ? price : this.baseVolume);
			} else {
				if ((price < value && price != 0)) {
					value = price;
				}
			}
		}
		value /= this.scale;
		return value;
	}

	/**
	 * 获取当前的均价
	 * 
	 * @return 获取当前的均价 float
	 */
	@Override
	public final float getAveragePrice2() {
		float averagePrice = 0.0f;// default.

		// Reads the average for the cursor's point; any index out of range yields 0.
		try {
			averagePrice = ((Float) ((List<Float>) this.ratios
					.get(this.currentSection)).get(this.currentIndex))
					.floatValue();// 返回当前的平均价
		} catch (Exception e) {
			// swallow, but return 0.
		}
		return averagePrice;
	}

	/**
	 * 获取指定分时点的均价，同时切换当前时间段
	 * 
	 * @param index
	 *            int
	 * @return 指定分时点的均价 float
	 */
	public final float getRatio(int index) {

		// 每个时间段241个点
		this.currentSection = index / 241;
		// Splits a flat index into a section and an offset; for example, index 250 gives section
		// 1, offset 9. As a side effect it also moves currentSection.
		int save = index - this.currentSection * 241;

		float ratio = 0f;// default.

		try {
			ratio = ((Float) ((List<Float>) this.ratios
					.get(this.currentSection)).get(save)).floatValue();// 返回当前的平均价
		} catch (Exception e) {
			// swallow, but return 0.
		}

		return ratio;
	}

	/**
	 * 获取每分钟平均成交量
	 * 
	 * @return 当前每分钟平均成交量 long
	 */
	@Override
	public final long getAverageVolume() {
		// Uses the current point's own volume divided by the hand size.
		return getAsk1VolumeRaw() / getHandSize();
	}

	/**
	 * 编辑最新一笔分笔，加入分笔缓存。
	 * 
	 * @param packet
	 *            追加数据包
	 */
	@Override
	public final void applyPacket(MainPushDataBase packet) {
		if (null != this.points) {
			// ---2.获取当前交易节序号
			int currentSecIndex = this.sections.size() - 1;
			// ---3.已有点超过推送时间点则不处理
			int pointTemp = currentSecIndex * 241 + packet.getMinuteIndex();
			// pointTemp counts every earlier section as 241 points; for example, 2 sections and
			// minute 5 give 246. A last index beyond that marks the push as older than the data
			// and ends the method.
			if (this.getPointCount() - 1 > pointTemp) {
				return;
			}

			// ---4.生成当前点
			if (this.getPointCount() - 1 == currentSecIndex * 241
					+ packet.getMinuteIndex()) {
				// 最后1个点的索引点
				this.points.remove(this.getPointCount() - 1);
				// 把最后一个节点的点移除
				this.currentSection = currentSecIndex;
				// When the push hits the last minute, the last point is removed from both the flat
				// list and the last section, so it is replaced rather than duplicated. This also
				// moves currentSection to the last section.
				this.sections.get(this.currentSection).getPoints().remove(this.size2() - 1);
			}

			// pre is the last point remaining after any removal, so at least one point must remain
			// here.
			com.wellebex.a.b.quote.QuoteEntry pre = (com.wellebex.a.b.quote.QuoteEntry) this.points
					.get(this.points.size() - 1);
			com.wellebex.a.b.quote.QuoteEntry newPoint = new com.wellebex.a.b.quote.QuoteEntry();
			// 确定当前点属于哪个区域
			int currentSectionIndex = this.sections.size() - 1;

			// 填充数据
			newPoint.setPrice(packet.getNewPrice() * scale);
			newPoint.setTotalVolume(packet.getCumulativeVolume());
			// A flat count that is a multiple of 241 marks a section start, so the new point's
			// volume is the whole cumulative value. Otherwise it is the increase over pre.
			if (this.points.size() % 241 == 0) {
				newPoint.setVolume(packet.getCumulativeVolume());
			} else {
				newPoint.setVolume(packet.getCumulativeVolume() - pre.getTotalVolume());
			}

			newPoint.setTimeIndex(pre.getTimeIndex() + 1L);
			newPoint
					.setStartTime(((com.wellebex.a.b.quote.Section) this.sections
							.get(currentSectionIndex)).getStartTime());
			// The turnover written a few lines later overwrites this amount, so the turnover is
			// the value kept.
			newPoint.setAmount(packet.getAmount());
			// Total buy volume is the sum of the five bid volumes divided by the packet's hand
			// size.
			newPoint
					.setTotalBuyVolume((((((packet.getBuyVolume1()) + (packet.getBuyVolume2())) + (packet.getBuyVolume3())) + (packet
							.getBuyVolume4())) + (packet.getBuyVolume5()))
							/ (packet.getHandSize()));
			newPoint.setAmount(packet.getTurnover());

			this.points.add(newPoint);

			// 将当前点装入当前分时区
			this.sections.get(currentSectionIndex).getPoints().add(newPoint);

			// Rebuilds the averages of all sections so ratios matches the changed point lists.
			this.computeRatios();
		}
	}

	/**
	 * 获取当前分时点
	 * 
	 * @return QuoteEntry
	 */
	public final com.wellebex.a.b.quote.QuoteEntry getCurrentPoint() {
		com.wellebex.a.b.quote.QuoteEntry value = null;// default.

		if (currentSection < sections.size()) {
			List<com.wellebex.a.b.quote.QuoteEntry> currentPoints = sections.get(currentSection).getPoints();
			if (currentPoints.size() < currentIndex + 1) {
				value = null;
			} else {
				value = currentPoints.get(currentIndex);
			}
		}
		return value;
	}

	/**
	 * 获取当前均价组合
	 * 
	 * @return List
	 */
	public final List<Float> getCurrentRatios() {
		// Returns null rather than throwing when currentSection is past the end.
		return currentSection < ratios.size() ? ratios.get(currentSection)
				: null;
	}

	/**
	 * 设置首个价格为0时使用的最低价
	 * 
	 * @param volume
	 *            float
	 */
	public final void setBaseVolume(float volume) {
		// Stored as a raw price by multiplying by the current scale, so call it after the scale is
		// known; for example, 11.5 with scale 1000 becomes 11500.
		baseVolume = (long) (volume * scale);
	}

	/**
	 * 获取当前的时间区域
	 * 
	 * @return 时间区域 Section
	 */
	public final com.wellebex.a.b.quote.Section getCurrentSection() {
		return currentSection < sections.size() ? sections.get(currentSection)
				: null;
	}

	/**
	 * 时间段的个数
	 * 
	 * @return int
	 */
	public final int getSectionCount() {
		return sections != null ? sections.size() : 0;
	}

	// 以下为调用方使用的名称:设置请求证券即addSecurity，初始化请求即clearTicks，组请求体即resetTicks

	public final void setCodeInfo(com.wellebex.packet.ItemKey quoteInfo) {
		addSecurity(quoteInfo);
	}

	public final void initHeader() {
		clearTicks();
	}

	public final void initRequest() {
		clearTicks();
	}

	public final void initBody() {
		resetTicks();
	}

	public final void buildBody() {
		resetTicks();
	}
}
