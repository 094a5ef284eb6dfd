/*
 * Decodes a real-time quote reply into a QuoteBlock and exposes one security's snapshot at a time
 * as scaled prices, lot-adjusted quantities, four bid and ask levels and display strings. setBytes
 * parses the bytes and keeps the block's record list. refresh then loads a record by currentIndex,
 * or select loads one by ItemKey. Either path puts the record's header, data and info into
 * security, snapshot and tradeInfo, and resets the session table, scale and number format. The
 * getters read only these shared fields, so they reflect whichever record was loaded last and
 * mostly yield 0, 1 or "--" before any is loaded. Most getters branch on the concrete snapshot
 * class, and each class maps a quote level to a different field.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketElement;
import com.wellebex.packet.StockOtherData;
import com.wellebex.a.b.pair.ShortPair;
import com.wellebex.image.layout.Command;
import com.wellebex.image.layout.CompositeRealTimeData;
import com.wellebex.image.layout.FuturesRealTimeData;
import com.wellebex.image.layout.ImageHeader32;
import com.wellebex.image.layout.ImageHeader64;
import com.wellebex.image.layout.IndexRealTimeData;
import com.wellebex.image.layout.OptionRealTimeData;
import com.wellebex.image.layout.QhRealTimeData;
import com.wellebex.image.layout.QuoteBlock;
import com.wellebex.image.layout.QuoteRecord;
import com.wellebex.image.layout.StockRealTimeData;
import com.wellebex.image.layout.StockRealTimeData2;
import com.wellebex.image.layout.StockSnapshot;
import com.wellebex.a.c.a.a.encoding.QuoteMath;
import com.wellebex.a.c.a.support.NumberUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 实时行情数据报文，按证券提供快照中的各项行情字段。
 * </p>
 *
 * @see MinuteBaseMessage
 */
public class SnapshotQuote extends MinuteBaseMessage {

    // 记录列表
    protected List<Command> records = new ArrayList<Command>();

    // 当前证券标识
    protected ItemKey security;

    // 当前记录指令
    protected Command currentRecord;

    // 快照数据结构
    protected QuoteRecord snapshot;

    // 交易资料结构
    protected StockOtherData tradeInfo;

    // 价格输出格式化
    protected DecimalFormat format = SecurityInfoReport.TWO_DECIMAL_FORMAT;

    // 交易时段（开始、结束的分钟数）
    protected short[] priceLevels = new short[]{570, 690, 780, 900};

    /**
     * 默认构造函数
     */
    public SnapshotQuote() {
        // Uses 0x201 for both the function id and the module id, the same id that the byte-array
        // constructor sets again with setFunctionId.
        super(0x201, 0x201);
    }

    /**
     * Lets subclasses reuse the parsing and all getters under their own function and module ids.
     */
    protected SnapshotQuote(int funcId, int moduleId) {
        super(funcId, moduleId);
    }

    /**
     * <p>
     * 根据传入的报文解析为实时数据报文。
     * </p>
     *
     * @param aData 报文数据
     */
    public SnapshotQuote(byte[] aData) {
        super(aData);
        // Forces function id 0x201 before parsing, then decodes aData through setBytes. A parse
        // failure is recorded through setErrorInfo and is not rethrown here, because the boolean
        // result of setBytes is ignored.
        this.setFunctionId(0x201);
        this.setBytes(aData);
    }

    @Override
    public boolean setBytes(final byte[] aData) {
        try {
            // A new QuoteBlock replaces packet and its record list replaces records. An exception
            // from decoding, from getRecords or from refreshFromPacket lands in the catch, sets
            // the error text and yields false, so callers must check the result rather than expect
            // an exception.
            packet = new QuoteBlock(aData);
            records = ((QuoteBlock) packet).getRecords();
            this.refreshFromPacket();
            return true;
        } catch (final Exception ceo) {
            this.setErrorInfo("实时数据报文解包失败！");
            ceo.printStackTrace();
        }
        return false;
    }

    /**
     * 集合添加报文请求的证券列表
     *
     * @param securityList 请求列表证券容器。
     */
    public final void addSecurities(final List<ItemKey> securityList) {
        // A null list is ignored. Unlike addSecurity, this path only registers the keys with the
        // request filter and does not call appendRecord for them.
        if (securityList == null)
            return;
        // Every element is added to the frame filter as a request part.
        for (final ItemKey security : securityList) {
            setFrameFilter((PacketElement) security);
        }
    }

    /**
     * 添加报文请求的证券
     *
     * @param security 请求证券
     */
    public void addSecurity(final ItemKey security) {
        // Null keys are skipped. A non-null key is first registered in the request filter and then
        // passed to appendRecord.
        if (security != null) {
            this.setFrameFilter((PacketElement) security);
            appendRecord(security);
        }
    }

    @Override
    public void refresh() {
        // super.refresh runs before currentIndex is read. When records is null or currentIndex is
        // at or past its end, the method returns early, and security, snapshot, tradeInfo and
        // format keep the values of the previously loaded record.
        super.refresh();
        if (records == null || currentIndex >= records.size())
            return;

        // The record's data, info and header become snapshot, tradeInfo and security, which every
        // quote getter below reads.
        currentRecord = records.get(currentIndex);
        snapshot = currentRecord.getData();
        tradeInfo = currentRecord.getInfo();
        security = currentRecord.getHeader();

        // 设置股票的交易时段信息
        this.setPriceLevels(security.getType());
        // Price getters divide raw fields by scale, so updateScale has to run for the new security
        // before prices are read. The number format used by the Text getters is then chosen from
        // the same key.
        this.updateScale(security);
        format = SecurityInfoReport.formatFor(security);
    }

    @Override
    public int size2() {
        // Counts decoded records, or 0 when records is null. refresh loads a record only while
        // currentIndex is below this count.
        return (records == null) ? 0 : records.size();
    }

    /**
     * 获取当前的有效证券标识。
     *
     * @return 返回当前的有效证券标识。
     */
    public final ItemKey getCurrentSecurity() {
        // Prefers the header of the loaded record. The security field is used only while no record
        // is loaded, for example when select was given a key before any lookup succeeded.
        return (currentRecord != null) ? currentRecord.getHeader() : security;
    }

    /**
     * 选择一个证券作为当前查询证券
     *
     * @param security 当前要查询的证券标识
     * @return 是否存在于快照记录中
     */
    public boolean select(final ItemKey security) {
        // A null key gives false without touching any state. The key is stored in security before
        // the lookup, so it stays set even when false is returned. Any exception from findRecord
        // or from the loads that follow is swallowed and reported as false.
        if (security == null)
            return false;
        this.security = security;
        try {
            // Finds the record by key in the parsed block rather than by position. It then loads
            // the same parts that refresh loads and applies the same format, session and scale
            // updates.
            currentRecord = ((QuoteBlock) packet).findRecord(security);
            snapshot = currentRecord.getData();
            tradeInfo = currentRecord.getInfo();
            format = SecurityInfoReport.formatFor(security);
            // 设置股票的交易时段信息
            this.setPriceLevels(security.getType());
            this.updateScale(security);
            return true;
        } catch (final Exception ex) {
            return false;
        }
    }

    /**
     * 获取开盘价。
     *
     * @return 返回开盘价。
     */
    public final float getOpenPrice() {
        // The open price is the snapshot's getCode value divided by scale, and 0 when no snapshot
        // is loaded.
        return (snapshot == null) ? 0 : snapshot.getCode() / scale;
    }

    /**
     * 获取现价。
     *
     * @return 返回要查询证券的现价。
     */
    public final float getLastPrice() {
        // The last price reads getMarket, scaled the same way. getNewPrice returns this value, and
        // getBuyVolumeKey packs the same raw field.
        return (snapshot == null) ? 0 : snapshot.getMarket() / scale;
    }

    /**
     * 获取现价的格式化字符串。
     *
     * @return 返回要查询证券的现价的格式化字符串。
     */
    public final String getLastPriceText() {
        // Most Text getters share this guard. When NumberUtils.isAllZero holds for open, high,
        // previous close and average price, the record is shown as "--". Otherwise the price-style
        // values go through format, which refresh and select pick per security.
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getLastPrice());
    }

    /**
     * 获取最高价。
     *
     * @return 返回要查询证券的最高价。
     */
    public final float getHighPrice() {
        // The high price comes from the snapshot's getOpen field, scaled like the other prices.
        return (snapshot == null) ? 0 : snapshot.getOpen() / scale;
    }

    /**
     * 获取最高价的格式化字符串。
     *
     * @return 返回要查询证券的最高价的格式化字符串。
     */
    public final String getHighPriceText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getHighPrice());
    }

    /**
     * 获取最低价。
     *
     * @return 返回要查询证券的最低价。
     */
    public final float getLowPrice() {
        // The low price comes from getPrevClose, scaled. formatPriceRatio subtracts this value
        // from the last price.
        return (snapshot == null) ? 0 : snapshot.getPrevClose() / scale;
    }

    /**
     * 获取最低价的格式化字符串。
     *
     * @return 返回要查询证券的最低价的格式化字符串。
     */
    public final String getLowPriceText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getLowPrice());
    }

    /**
     * 获取涨跌比。
     *
     * @return 返回要查询证券的涨跌比。
     */
    public final float getChangeRatio() {
        // The raw ratio is used as is, except for IndexRealTimeData records, which are multiplied
        // by 100: an index ratio of 0.0125 becomes 1.25. getDividendRate repeats this adjustment
        // in its fallback branch.
        float result = 0.0F;
        if (snapshot == null) {
            result = 0;
        } else {
            result = snapshot.getRatio();
            if (snapshot instanceof IndexRealTimeData) {
                result *= 100;
            }
        }
        return result;
    }

    /**
     * 获取涨跌比的格式化字符串。
     *
     * @return 返回要查询证券的涨跌比的格式化字符串。
     */
    public final String getChangeRatioText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getChangeRatio());
    }

    /**
     * 获取成交量。
     *
     * @return 返回要查询证券的成交量。
     */
    public final long getVolume() {
        // Volume is the snapshot's getTimestamp value, neither scaled nor divided by lot size.
        // formatTurnoverRatio and getDividendRate build on it, and formatCostRatio reads the same
        // field directly.
        return (snapshot == null) ? 0 : snapshot.getTimestamp();
    }

    /**
     * 获取成交量的格式化字符串。
     *
     * @return 返回要查询证券的成交量的格式化字符串。
     */
    public final String getVolumeText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        // Printed as a plain integer by string concatenation, so format does not apply to volumes.
        return getVolume() + "";
    }

    /**
     * 获取每手单位。
     *
     * @return 返回每手单位。
     */
    public final int getLotSize() {
        // The lot size is 1 when there is no snapshot. A lot count of 0 in the snapshot falls back
        // to QuoteMath's per-security default.
        int lot = 1;// 每手单位
        if (snapshot != null) {
            lot = snapshot.getDealCount();
            if (lot == 0) {// 未提供时按证券取默认值
                if (security != null)
                    lot = QuoteMath.getVolumeUnit(security);
                else
                    lot = 1;
            }
            // Example: with dealCount 0 and a QuoteMath unit of 100, the result is 100, and
            // getBid1Volume turns a raw quantity of 2500 into 25. The same record under mask
            // 0x2000 gets 1, so its per-lot values equal the raw ones.
            lot = (security.getTypeMask() != 0x2000) ? lot : 1;// 类型掩码为0x2000时固定为1
        }
        return lot;
    }

    /**
     * 获取成交笔数。
     *
     * @return 返回要查询证券的成交笔数。
     */
    public final int getTradeCount() {
        // The trade count reads the snapshot's getFlag value unchanged.
        return (snapshot == null) ? 0 : snapshot.getFlag();
    }

    /**
     * 获取昨收。
     *
     * @return 返回要查询证券的昨收。
     */
    public float getPreClose() {
        // The previous close reads getLatest, scaled. It is one of the four values behind the "--"
        // guard, and getPreClosePrice returns it.
        return (snapshot == null) ? 0 : snapshot.getLatest() / scale;
    }

    /**
     * 获取昨收的格式化字符串。
     *
     * @return 返回要查询证券的昨收的格式化字符串。
     */
    public final String getPreCloseText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getPreClose());
    }

    /**
     * 获取均价。
     *
     * @return 返回要查询证券的均价。
     */
    public float getAveragePrice() {
        // The average price reads getHeader, scaled. It is also part of the "--" guard.
        return (snapshot == null) ? 0 : snapshot.getHeader() / scale;
    }

    /**
     * 获取均价的格式化字符串。
     *
     * @return 返回要查询证券的均价的格式化字符串。
     */
    public final String getAveragePriceText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getAveragePrice());
    }

    /**
     * 获取手均.
     *
     * @return 返回要查询证券的手均。
     */
    public final long getVolumePerLot() {
        // Divides the raw getData total by getLotSize with long division, so remainders are
        // dropped: 2550 with a lot of 100 gives 25.
        return (snapshot == null) ? 0 : snapshot.getData() / this.getLotSize();
    }

    private long getTotalVolume() {
        // The same getData total without the lot division. The net-flow methods add it to the raw
        // bid and ask quantities.
        return (snapshot == null) ? 0 : snapshot.getData();
    }

    /**
     * 获取手均的格式化字符串。
     *
     * @return 返回要查询证券的手均的格式化字符串。
     */
    public final String getVolumePerLotText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return getVolumePerLot() + "";
    }

    /**
     * 获取成交金额。
     *
     * @return 返回要查询证券的成交金额。
     */
    public final long getAmount() {
        // The raw getAmount value, neither scaled nor lot-divided. The net-flow methods place it
        // on the opposite side from the getData total.
        return (snapshot == null) ? 0 : snapshot.getAmount();
    }

    /**
     * 获取笔均额。
     *
     * @return 返回要查询证券的笔均额。
     */
    public final long getAmountPerLot() {
        // Divides the amount by lot size with long division, the same divisor that getVolumePerLot
        // uses.
        return (snapshot == null) ? 0 : snapshot.getAmount() / this.getLotSize();
    }

    /**
     * 获取笔均额的格式化字符串。
     *
     * @return 返回要查询证券的笔均额的格式化字符串。
     */
    public final String getAmountPerLotText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return getAmountPerLot() + "";
    }

    /**
     * 获取现手。
     *
     * @return 返回要查询证券的现手。
     */
    public final int getBidCount() {
        // Only index-style records carry this counter and the next five. A CompositeRealTimeData
        // record delegates to its embedded index data, and every other record type gives 0.
        int result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getTradeStatus();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getTradeStatus();
            }
        }
        return result;
    }

    /**
     * 获取涨家数。
     *
     * @return 证券当前涨家数。
     */
    public final int getAskCount() {
        // Reads getFlags from the index data, using the same two-way dispatch as getBidCount.
        int result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getFlags();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getFlags();
            }
        }
        return result;
    }

    /**
     * 获取跌家数。
     *
     * @return 证券当前跌家数。
     */
    public final int getDepthCount() {
        // Reads getTotalVolume from the index data. Non-index records give 0.
        int result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getTotalVolume();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getTotalVolume();
            }
        }
        return result;
    }

    /**
     * 获取平家数。
     *
     * @return 证券当前平家数。
     */
    public final int getTickCount() {
        // Reads getMarketPhase from the index data with the same dispatch.
        int result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getMarketPhase();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getMarketPhase();
            }
        }
        return result;
    }

    /**
     * 获取领涨股。
     *
     * @return 证券当前领涨股。
     */
    public final short getLimitFlag() {
        // Returns the index data's getHighLimit as a short, and 0 when the record is neither index
        // nor composite data.
        short result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getHighLimit();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getHighLimit();
            }
        }
        return result;
    }

    /**
     * 获取领跌股。
     *
     * @return 证券当前领跌股。
     */
    public final short getStatusFlag() {
        // Returns the index data's getLowLimit with the same dispatch.
        short result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getLowLimit();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getLowLimit();
            }
        }
        return result;
    }

    /**
     * 获取停盘家数。
     *
     * @return 证券当前停盘家数。
     */
    public final short getSuspendFlag() {
        // Returns the index data's own getPreClose short field, which is separate from the scaled
        // getPreClose price of this class.
        short result = 0;
        if (snapshot != null) {
            if (snapshot instanceof IndexRealTimeData) {
                result = ((IndexRealTimeData) snapshot).getPreClose();
            } else if (snapshot instanceof CompositeRealTimeData) {
                result = ((CompositeRealTimeData) snapshot).getIndexData().getPreClose();
            }
        }
        return result;
    }

    /**
     * 获取买1价。
     *
     * @return 返回要查询证券的买1价。
     */
    public float getBid1Price() {
        // Each quote-level getter tests the snapshot class in a fixed order: StockRealTimeData2,
        // then StockRealTimeData, OptionRealTimeData, ImageHeader32, ImageHeader64 and
        // FuturesRealTimeData. A record matching more than one type takes the first branch, and an
        // unmatched type gives 0. Prices are divided by scale.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getTotalAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel1() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid2Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                // ImageHeader32 keeps its levels in two range arrays. Bid 1, ask 1, bid 2 and ask
                // 2 read primary entries 1 to 4, and bid 3 through ask 4 read secondary entries 1
                // to 4, so entry 0 of each array is never read here.
                result = ((ImageHeader32) snapshot).getPrimaryRanges()[1].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getTotalAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy2Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取买1量。
     *
     * @return 返回要查询证券的买1量。
     */
    public final long getBid1Volume() {
        // Uses the same dispatch as getBid1Price, but the quantity is divided by getLotSize with
        // long division instead of by scale. getLotSize is recomputed on every call.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getBuyCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel2() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid2Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                // The cast binds to getQuantity before the division, so the quantity is narrowed
                // to int first and then divided by the lot size.
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[1].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getBuyCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy2Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The undivided counterpart of getBid1Volume, reading the same fields. The net-flow methods
     * and getBuyVolume1 use this raw quantity, so a field change here has to be mirrored in
     * getBid1Volume.
     */
    private long getBid1VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getBuyCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel2();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid2Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[1].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getBuyCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy2Volume();
            }
        }
        return result;
    }

    /**
     * 获取卖1价。
     *
     * @return 返回要查询证券的卖1价。
     */
    public float getAsk1Price() {
        // Ask 1 takes the next field after bid 1 in each layout: primary entry 2 for ImageHeader32
        // and getBidLevel3 for StockRealTimeData.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getBuyAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel3() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid3Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getPrimaryRanges()[2].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getBuyAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy3Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取卖1量。
     *
     * @return 返回要查询证券的卖1量。
     */
    public final long getAsk1Volume() {
        // The lot-divided ask 1 quantity, which must read the same fields as getAsk1VolumeRaw.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getSellCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel4() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid3Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[2].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getSellCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy3Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The raw ask 1 quantity. It is a term of the first net-flow group and is returned by
     * getSellVolume1.
     */
    private long getAsk1VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getSellCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel4();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid3Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[2].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getSellCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy3Volume();
            }
        }
        return result;
    }

    /**
     * 获取买2价。
     *
     * @return 返回要查询证券的买2价。
     */
    public float getBid2Price() {
        // The bid 2 price is primary entry 3 for ImageHeader32 and getSellAmount for
        // StockRealTimeData2, scaled.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getSellAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidLevel5() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid4Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getPrimaryRanges()[3].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getSellAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy4Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取买2量。
     *
     * @return 返回要查询证券的买2量。
     */
    public final long getBid2Volume() {
        // The bid 2 quantity divided by lot size. It must stay on the same fields as
        // getBid2VolumeRaw.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getHighCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidVolume1() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid4Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[3].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getHighCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy4Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The raw bid 2 quantity. It belongs to the first net-flow group and is returned by
     * getBuyVolume2.
     */
    private long getBid2VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getHighCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidVolume1();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid4Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[3].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getHighCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy4Volume();
            }
        }
        return result;
    }

    /**
     * 获取卖2价。
     *
     * @return 返回要查询证券的卖2价。
     */
    public float getAsk2Price() {
        // The ask 2 price is primary entry 4 for ImageHeader32 and getBidVolume2 divided by scale
        // for StockRealTimeData.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getHighAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidVolume2() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid5Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getPrimaryRanges()[4].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getHighAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy5Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取卖2量。
     *
     * @return 返回要查询证券的卖2量。
     */
    public final long getAsk2Volume() {
        // The lot-divided ask 2 quantity, matching getAsk2VolumeRaw field for field.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLowCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidVolume3() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid5Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[4].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLowCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy5Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The raw ask 2 quantity, the last term of the first net-flow group. That group is the getData
     * total plus the raw bid 1, ask 1, bid 2 and ask 2 quantities.
     */
    private long getAsk2VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLowCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getBidVolume3();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getBid5Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getPrimaryRanges()[4].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLowCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getBuy5Volume();
            }
        }
        return result;
    }

    /**
     * 获取买3价。
     *
     * @return 返回要查询证券的买3价。
     */
    public float getBid3Price() {
        // The bid 3 price switches ImageHeader32 to the secondary range array, entry 1.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLowAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskLevel1() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk2Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getSecondaryRanges()[1].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLowAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell2Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取买3量。
     *
     * @return 返回要查询证券的买3量。
     */
    public final long getBid3Volume() {
        // The lot-divided bid 3 quantity, matching getBid3VolumeRaw field for field.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getPreCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskLevel2() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk2Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[1].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getPreCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell2Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The public raw bid 3 quantity. It joins getAmount in the second net-flow group and is
     * returned by getBuyVolume3.
     */
    public final long getBid3VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getPreCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskLevel2();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk2Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[1].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getPreCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell2Volume();
            }
        }
        return result;
    }

    /**
     * 获取卖3价。
     *
     * @return 返回要查询证券的卖3价。
     */
    public float getAsk3Price() {
        // The ask 3 price reads secondary entry 2 for ImageHeader32.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getPreAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskLevel3() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk3Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getSecondaryRanges()[2].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getPreAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell3Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取卖3量。
     *
     * @return 返回要查询证券的卖3量。
     */
    public final long getAsk3Volume() {
        // The lot-divided ask 3 quantity, matching getAsk3VolumeRaw.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getSpreadCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskVolume1() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk3Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[2].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getSpreadCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell3Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The raw ask 3 quantity, a term of the second net-flow group.
     */
    public final long getAsk3VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getSpreadCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskVolume1();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk3Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[2].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getSpreadCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell3Volume();
            }
        }
        return result;
    }

    /**
     * 获取买4价。
     *
     * @return 返回要查询证券的买4价。
     */
    public float getBid4Price() {
        // The bid 4 price reads secondary entry 3 for ImageHeader32.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getSpreadAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskLevel4() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk4Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getSecondaryRanges()[3].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getSpreadAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell4Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取买4量。
     *
     * @return 返回要查询证券的买4量。
     */
    public final long getBid4Volume() {
        // The lot-divided bid 4 quantity, matching getBid4VolumeRaw.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLimitCount() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskVolume2() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk4Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[3].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLimitCount() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell4Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * The raw bid 4 quantity, a term of the second net-flow group and the value of getBuyVolume4.
     */
    public final long getBid4VolumeRaw() {
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLimitCount();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskVolume2();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk4Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[3].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLimitCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell4Volume();
            }
        }
        return result;
    }

    /**
     * 获取卖4价。
     *
     * @return 返回要查询证券的卖4价。
     */
    public float getAsk4Price() {
        // The ask 4 price reads secondary entry 4, the deepest level this class reads. The
        // fifth-level aliases at the end of the class return 0.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLimitAmount() / scale;
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskLevel5() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk5Price() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getSecondaryRanges()[4].getPrice() / scale;
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLimitAmount() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell5Price() / scale;
            }
        }
        return result;
    }

    /**
     * 获取卖4量。
     *
     * @return 返回要查询证券的卖4量。
     */
    public final long getAsk4Volume() {
        // The lot-divided ask 4 quantity, matching getAsk4VolumeRaw.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLimitTotal() / this.getLotSize();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskVolume3() / this.getLotSize();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk5Volume() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[4].getQuantity() / this.getLotSize();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLimitTotal() / this.getLotSize();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell5Volume() / this.getLotSize();
            }
        }
        return result;
    }

    /**
     * 获取卖4量原始的数值。
     *
     * @return 返回要查询证券的卖4量原始的数值。
     */
    public final long getAsk4VolumeRaw() {
        // The raw ask 4 quantity, the last term of the second net-flow group.
        long result = 0;
        if (snapshot != null) {
            if (snapshot instanceof StockRealTimeData2) {
                result = ((StockRealTimeData2) snapshot).getLimitTotal();
            } else if (snapshot instanceof StockRealTimeData) {
                result = ((StockRealTimeData) snapshot).getAskVolume3();
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getAsk5Volume();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getSecondaryRanges()[4].getQuantity();
            } else if (snapshot instanceof ImageHeader64) {
                result = ((ImageHeader64) snapshot).getCore().getLimitTotal();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getSell5Volume();
            }
        }
        return result;
    }

    /**
     * 获取委托总笔数。
     *
     * @return 返回要查询证券的委托总笔数。
     */
    public final int getOrderCount() {
        // QhRealTimeData is tested before FuturesRealTimeData, so a record of both types reports
        // getTradeCount. The futures, ImageHeader32 and StockSnapshot values are narrowed to int
        // by their casts.
        int result = 0;
        if (snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                result = ((QhRealTimeData) snapshot).getTradeCount();
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = (int) ((FuturesRealTimeData) snapshot).getOpenInterest();
            } else if (snapshot instanceof ImageHeader32) {
                result = (int) ((ImageHeader32) snapshot).getTableOffset();
            } else if (snapshot instanceof StockSnapshot) {
                result = (int) ((StockSnapshot) snapshot).getTurnoverRate();
            }

        }
        return result;
    }

    /**
     * 获取委托总笔数的格式化字符串。
     *
     * @return 返回要查询证券的委托总笔数的格式化字符串。
     */
    public final String getOrderCountText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return getOrderCount() + "";
    }

    /**
     * 获取委托笔数变化。
     *
     * @return 返回要查询证券的委托笔数变化。
     */
    public final String getOrderCountDelta() {
        // Subtracts an update count from getOrderCount and returns the text without the "--"
        // guard. Only QhRealTimeData and ImageHeader32 supply an update. Other records return the
        // total itself, and with no snapshot the result is "0". Example: total 120 and update 15
        // give "105".
        final int total = this.getOrderCount();
        int update = 0;
        if (snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                update = ((QhRealTimeData) snapshot).getBidPrice();
            } else if (snapshot instanceof ImageHeader32) {
                update = (int) ((ImageHeader32) snapshot).getLocRelocOffset();
            }
        }
        return String.valueOf(total - update);
    }

    /**
     * 获取平均委托量。
     *
     * @return 返回要查询证券的平均委托量。
     */
    public final float getAvgOrderSize() {
        // The ImageHeader32 branch returns getStringOffset without dividing by scale, unlike the
        // other two branches.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                result = ((QhRealTimeData) snapshot).getBuyVolume() / scale;
            } else if (snapshot instanceof OptionRealTimeData) {
                result = ((OptionRealTimeData) snapshot).getVolume() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getStringOffset();
            }
        }
        return result;
    }

    /**
     * 获取平均委托量的格式化字符串。
     *
     * @return 返回要查询证券的平均委托量的格式化字符串。
     */
    public final String getAvgOrderSizeText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getAvgOrderSize());
    }

    /**
     * 获取买委托量。
     *
     * @return 返回要查询证券的买委托量。
     */
    public final float getBuyOrderVolume() {
        // QhRealTimeData, ImageHeader32, FuturesRealTimeData and StockSnapshot each supply a
        // different field, all divided by scale. Other records give 0.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                result = ((QhRealTimeData) snapshot).getSellVolume() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getIndirectOffset() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getTradeNum() / scale;
            } else if (snapshot instanceof StockSnapshot) {
                result = ((StockSnapshot) snapshot).getTradeCount() / scale;
            }
        }
        return result;
    }

    /**
     * 获取卖委托量。
     *
     * @return 返回要查询证券的卖委托量。
     */
    public final float getSellOrderVolume() {
        // Only QhRealTimeData and StockSnapshot records yield a value, scaled. Every other type
        // gives 0.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                result = ((QhRealTimeData) snapshot).getTotalAmount() / scale;
            } else if (snapshot instanceof StockSnapshot) {
                result = ((StockSnapshot) snapshot).getStopFlag() / scale;
            }
        }
        return result;
    }

    /**
     * 获取卖委托量的格式化字符串。
     *
     * @return 返回要查询证券的卖委托量的格式化字符串。
     */
    public final String getSellOrderVolumeText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getSellOrderVolume());
    }

    /**
     * 获取买委比。
     *
     * @return 返回要查询证券的买委比。
     */
    public final float getBuyOrderRate() {
        // Only QhRealTimeData and StockSnapshot records yield a value, scaled. Every other type
        // gives 0.
        float result = 0;
        if (snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                result = ((QhRealTimeData) snapshot).getLastVolume() / scale;
            } else if (snapshot instanceof StockSnapshot) {
                result = ((StockSnapshot) snapshot).getSequenceEnd() / scale;
            }
        }
        return result;
    }

    /**
     * 获取买委比的格式化字符串。
     *
     * @return 获取买委比的格式化字符串。
     */
    public final String getBuyOrderRateText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return format.format(getBuyOrderRate());
    }

    /**
     * 获取加权比率。
     *
     * @return 返回要查询的加权比率。
     */
    public final float getWeightedRate() {
        // Non-zero only when the snapshot is a StockRealTimeData instance, in which case its
        // getLotSize field is divided by scale.
        return (snapshot != null && snapshot instanceof StockRealTimeData) ? ((StockRealTimeData) snapshot).getLotSize()
                / scale : 0;
    }

    /**
     * 获取排队总笔数。
     *
     * @return 返回要查询证券的排队总笔数。
     */
    public final int getQueueCount() {
        // The queue getters read tradeInfo, the info part of the loaded record, rather than the
        // snapshot, and give 0 before a record is loaded. This session id also serves as the
        // divisor hCount in formatCostRatio.
        return (tradeInfo == null) ? 0 : tradeInfo.getSessionId();
    }

    /**
     * 获取内盘量
     *
     * @return 返回要查询证券的内盘量。
     */
    public final long getQueueVolume() {
        // Reads getOpenVolume from tradeInfo unchanged.
        return (tradeInfo == null) ? 0 : tradeInfo.getOpenVolume();
    }

    /**
     * 获取内盘量的格式化字符串。
     *
     * @return 返回要查询证券的内盘量的格式化字符串。
     */
    public final String getQueueVolumeText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        // The "--" guard checks snapshot prices even though the value itself comes from tradeInfo.
        return getQueueVolume() + "";
    }

    /**
     * 获取外盘量。
     *
     * @return 返回要查询证券的外盘量。
     */
    public final long getQueueAmount() {
        // Reads getCloseVolume from tradeInfo unchanged.
        return (tradeInfo == null) ? 0 : tradeInfo.getCloseVolume();
    }

    /**
     * 获取外盘量的格式化字符串。
     *
     * @return 返回要查询证券的外盘量的格式化字符串。
     */
    public final String getQueueAmountText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return getQueueAmount() + "";
    }

    /**
     * 获取收盘量。
     *
     * @return 返回要查询证券的收盘量。
     */
    public final long getQueueExtra() {
        // Reads getTotalAmount from tradeInfo unchanged.
        return (tradeInfo == null) ? 0 : tradeInfo.getTotalAmount();
    }

    /**
     * 获取收盘量的格式化字符串。
     *
     * @return 返回要查询证券的收盘量的格式化字符串。
     */
    public final String getQueueExtraText() {
        if (NumberUtils.isAllZero(getOpenPrice(), getHighPrice(), getPreClose(), getAveragePrice()))
            return "--";
        return getQueueExtra() + "";
    }

    /**
     * 格式化涨跌额比率。
     *
     * @param last 现价
     * @return 格式化涨跌额比率。
     */
    public final String formatPriceRatio(final float last) {
        // Returns "--" when the argument is zero, which also avoids dividing by zero, and when the
        // last price is below the low price. Otherwise the gap is a percentage of the argument:
        // last 10.5, low 10 and argument 10 give 0.5 * 100 / 10 = 5.
        String rate = "--";
        if (last != 0) {
            final float delta = this.getLastPrice() - this.getLowPrice();
            if (delta >= 0) {
                rate = SecurityInfoReport.TWO_DECIMAL_FORMAT.format((delta * 100f) / last);
            }
        }
        return rate;
    }

    /**
     * 获取净流入比率。
     *
     * @return 净流入比率。
     */
    public final String getNetFlowRatioText() {
        // Side n sums the getData total and the raw bid 1, ask 1, bid 2 and ask 2 quantities. Side
        // p sums getAmount and the raw bid 3, ask 3, bid 4 and ask 4 quantities. The result is (n
        // - p) / (n + p) * 100 with a "%" suffix, or "--" when the sum is zero; n 300 and p 100
        // give 50.
        final long nValue = this.getTotalVolume() + this.getBid1VolumeRaw() + this.getAsk1VolumeRaw()
                + this.getBid2VolumeRaw() + this.getAsk2VolumeRaw();
        final long pValue = this.getAmount() + this.getBid3VolumeRaw() + this.getAsk3VolumeRaw()
                + this.getBid4VolumeRaw() + this.getAsk4VolumeRaw();
        return ((nValue + pValue != 0) ? SecurityInfoReport.TWO_DECIMAL_FORMAT
                .format(((nValue - pValue) / (float) (nValue + pValue)) * 100f)
                + "%" : "--");
    }

    /**
     * 获取净流入金额。
     *
     * @return 净流入金额。
     */
    public final long getNetFlowPerLot() {
        // Only side n of the net flow, divided by lot size with long division: 3000 + 200 + 300 +
        // 100 + 400 = 4000 with a lot of 100 gives 40.
        return (this.getTotalVolume() + this.getBid1VolumeRaw() + this.getAsk1VolumeRaw() + this.getBid2VolumeRaw()
                + this.getAsk2VolumeRaw()) / this.getLotSize();
    }

    /**
     * 获取买卖增加额。
     *
     * @return 买卖增加额。
     */
    public final long getNetFlowDelta() {
        // The difference of the two net-flow sides, divided by lot size after the subtraction.
        // Long division truncates toward zero, so -250 with a lot of 100 gives -2.
        return ((this.getTotalVolume() + this.getBid1VolumeRaw() + this.getAsk1VolumeRaw() + this.getBid2VolumeRaw()
                + this.getAsk2VolumeRaw()) - (this.getAmount() + this.getBid3VolumeRaw() + this.getAsk3VolumeRaw()
                + this.getBid4VolumeRaw() + this.getAsk4VolumeRaw()))
                / this.getLotSize();
    }

    /**
     * 格式化成本率。
     *
     * @param cost 当前成本率
     * @return 格式化成本比率。
     */
    public final String formatCostRatio(long cost) {
        // Needs a loaded snapshot and tradeInfo, a security and an existing SecurityInfoReport
        // instance. If any of them is missing, the result is "--".
        if (snapshot == null || tradeInfo == null) {
            return "--";
        }
        if (security == null) {
            return "--";
        }
        if (SecurityInfoReport.getInstance() == null) {
            return "--";
        }
        // Uses getTimestamp, the field that getVolume returns. For getIndex 0 outside mask 0x2000
        // it is multiplied by 100, and the divisor below gets the same factor, so the two cancel
        // apart from truncation in the later long division.
        long sVol = snapshot.getTimestamp();// 总量(股或手)

        if ((security.getIndex() == 0) && (security.getTypeMask() != 0x2000)) {
            sVol = sVol * 100;
        }
        SecurityInfoReport.getInstance();
        // Reads the session list for the security's type afresh instead of using priceLevels, and
        // copies it into an array through its iterator.
        final List<ShortPair> levels = SecurityInfoReport.getStockLevels(security.getType());
        final ShortPair[] levelArray = new ShortPair[levels.size()];
        int i = 0;
        for (final Iterator<ShortPair> it = levels.iterator(); it.hasNext();) {
            levelArray[i] = it.next();
            i++;
        }

        // 累计各交易时段的分钟数
        int levelCount = 0;

        // Null entries and pairs with -1 at either end are skipped. Sessions (570, 690) and (780,
        // 900) sum to 120 + 120 = 240 minutes.
        for (int start = 0; start < levelArray.length; start++) {
            final ShortPair level = levelArray[start];
            if (level == null)
                continue;

            if (level.getFirst() != -1 && level.getSecond() != -1) {
                levelCount += level.getSecond() - level.getFirst();
            }
        }

        final int hCount = tradeInfo.getSessionId();

        // The divisor starts from getLotSize. Outside mask 0x2000 it is raised to 1 when not
        // positive and multiplied by 100 when getIndex is 0, matching the factor applied to sVol.
        int Currency = this.getLotSize();

        if (security.getTypeMask() != 0x2000) {
            if (Currency <= 0) {
                Currency = 1;
            }
            if ((security.getIndex() == 0)) {
                Currency *= 100;
            }
        }

        // sVol / Currency is long division done before the conversion to float, so 12345 over 100
        // gives 123. Under mask 0x2000 sVol is used undivided. A zero volume or a zero cost
        // returns "--".
        final float vol = ((security.getTypeMask() != 0x2000) ? (sVol / Currency) : sVol);
        if (vol == 0 || cost == 0) {
            return "--";
        }

        // With hCount 0 the ratio is sessionMinutes * vol / cost; otherwise it is also divided by
        // hCount, in float arithmetic. Example: 240 minutes, vol 123 and cost 10 give 2952, or
        // 49.2 with hCount 60.
        final double ratio = (hCount == 0) ? (double) (levelCount * vol / cost) : levelCount * vol / hCount / cost;
        return SecurityInfoReport.TWO_DECIMAL_FORMAT.format(ratio);
    }

    /**
     * 格式化换手率。
     *
     * @param shares 流通股本。
     * @return 格式化换手率。
     */
    public final String formatTurnoverRatio(final float shares) {
        // Volume divided by the argument, times 100, with "%" appended. A zero argument gives
        // "--". Example: volume 5000 and shares 100000 give 5.
        return (shares != 0) ? SecurityInfoReport.TWO_DECIMAL_FORMAT
                .format(((this.getVolume()) / shares) * 100f)
                + "%" : "--";
    }

    /**
     * 获取股息率。
     *
     * @return 返回要查询证券的股息率。
     */
    public final float getDividendRate() {
        // Returns 0 unless getVolume is positive. Qh, futures and ImageHeader32 records return
        // their own scaled field without dividing by volume. Every other type divides the
        // getChangeRatio-style ratio by volume: an index ratio of 0.025 becomes 2.5, and with
        // volume 50 the result is 0.05.
        float result = 0;
        if (getVolume() > 0 && snapshot != null) {
            if (snapshot instanceof QhRealTimeData) {
                result = ((QhRealTimeData) snapshot).getOpenInterest() / scale;
            } else if (snapshot instanceof FuturesRealTimeData) {
                result = ((FuturesRealTimeData) snapshot).getTotalVolume() / scale;
            } else if (snapshot instanceof ImageHeader32) {
                result = ((ImageHeader32) snapshot).getSymbolOffset() / scale;
            } else {

                if (snapshot != null) {
                    result = snapshot.getRatio();
                    if (snapshot instanceof IndexRealTimeData) {
                        result *= 100;
                    }
                }
                result /= getVolume();
            }
        }
        return result;
    }

    /**
     * @return the decimalPlaces
     */
    public final int getDecimalPlaces() {
        // Returns 0 without a snapshot, the record's getDealCount for OptionRealTimeData, and 1
        // for any other record.
        return (snapshot == null) ? 0
                : (snapshot instanceof OptionRealTimeData) ? ((OptionRealTimeData) snapshot).getDealCount() : 1;
    }

    /**
     * 设置交易时段信息
     *
     * @param stockType 证券类型
     */
    protected final void setPriceLevels(final int stockType) {
        // Leaves priceLevels unchanged when there is no SecurityInfoReport instance, when the type
        // is 0, or when the type has no sessions, so the previous or default table stays in
        // effect.
        if (SecurityInfoReport.getInstance() == null)
            return;
        if (stockType == 0)
            return;
        SecurityInfoReport.getInstance();
        final List<ShortPair> levels = SecurityInfoReport
                .getStockLevels(stockType);
        if (levels.size() > 0) {
            // The table is rebuilt with two slots per session, start then end. Copying stops at
            // the first session whose start is -1, leaving the remaining slots 0: three sessions
            // with the third unset give six slots, the last two 0.
            priceLevels = new short[levels.size() * 2];
            for (int start = 0; start < levels.size(); start++) {
                if (levels.get(start).getFirst() != -1) {
                    priceLevels[start * 2] = levels.get(start).getFirst();
                    priceLevels[start * 2 + 1] = levels.get(start).getSecond();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 获取由现价与开盘价字段按无符号拼成的64位数值字符串。
     *
     * @return 拼接后的数值字符串，无快照时为"--"
     */
    public final String getBuyVolumeKey() {
        // Puts the unsigned getMarket value in the high 32 bits and the unsigned getCode value in
        // the low 32 bits, then prints the long in decimal: market 1 and code 2 give 4294967298. A
        // high half of 2^31 or more sets the sign bit, so the printed number is negative.
        return (snapshot == null) ? "--"
                : String.valueOf((unsignedInt(snapshot.getMarket()) << 32) | unsignedInt(snapshot.getCode()));
    }

    /**
     * 获取由最高价与最低价字段按无符号拼成的64位数值字符串。
     *
     * @return 拼接后的数值字符串，无快照时为"--"
     */
    public final String getSellVolumeKey() {
        // Uses the same packing with getOpen in the high half and getPrevClose in the low half,
        // the raw fields behind the high and low prices.
        return (snapshot == null) ? "--"
                : String.valueOf((unsignedInt(snapshot.getOpen()) << 32) | unsignedInt(snapshot.getPrevClose()));
    }

    private static long unsignedInt(final int n) {
        // Maps a negative int to n + 2^32 and keeps other values, giving a range of 0 to
        // 4294967295; -1 becomes 4294967295. The trailing + 0 leaves the value unchanged.
        return Long.valueOf(
                (n < 0) ? Long.valueOf(n) + (Long.valueOf(Integer.MAX_VALUE) + 1) * 2 : Long.valueOf(n))
                + 0;
    }

    public long getExtraLong1() {
        // Constant 0 for every record; no snapshot field is read.
        return 0;
    }

    public long getExtraLong2() {
        // Also constant 0, independent of the loaded record.
        return 0;
    }

    // 以下为调用方使用的名称。行情快照只有四档买卖盘，第五档为0。

    /** 涨停价：期货行情记录带涨跌停价，其余记录为0 */
    public float getUpPrice() {
        return (snapshot instanceof FuturesRealTimeData) ? ((FuturesRealTimeData) snapshot).getHighLimit() / scale : 0;
    }

    /** 跌停价：期货行情记录带涨跌停价，其余记录为0 */
    public float getDownPrice() {
        return (snapshot instanceof FuturesRealTimeData) ? ((FuturesRealTimeData) snapshot).getLowLimit() / scale : 0;
    }

    public final float getNewPrice() {
        // These aliases return the underlying getters' values exactly, so neither the "--" guard
        // nor format applies to them.
        return getLastPrice();
    }

    public final float getPreClosePrice() {
        return getPreClose();
    }

    public final int getHandSize() {
        // Same value as getLotSize, including its QuoteMath fallback and the 0x2000 rule.
        return getLotSize();
    }

    public float getBuyPrice1() {
        // The buy price aliases map level n to getBidnPrice for levels 1 to 4, scaled prices
        // included.
        return getBid1Price();
    }

    public float getBuyPrice2() {
        return getBid2Price();
    }

    public float getBuyPrice3() {
        return getBid3Price();
    }

    public float getBuyPrice4() {
        return getBid4Price();
    }

    public float getBuyPrice5() {
        return 0;
    }

    public float getSellPrice1() {
        // The sell price aliases map level n to getAsknPrice for levels 1 to 4.
        return getAsk1Price();
    }

    public float getSellPrice2() {
        return getAsk2Price();
    }

    public float getSellPrice3() {
        return getAsk3Price();
    }

    public float getSellPrice4() {
        return getAsk4Price();
    }

    public float getSellPrice5() {
        return 0;
    }

    public long getBuyVolume1() {
        // The buy and sell volume aliases return raw quantities, not the lot-divided ones from
        // getBid1Volume and its siblings: a raw 2500 with a lot of 100 is 2500 here and 25 there.
        return getBid1VolumeRaw();
    }

    public long getBuyVolume2() {
        return getBid2VolumeRaw();
    }

    public long getBuyVolume3() {
        return getBid3VolumeRaw();
    }

    public long getBuyVolume4() {
        return getBid4VolumeRaw();
    }

    public long getBuyVolume5() {
        return 0;
    }

    public long getSellVolume1() {
        return getAsk1VolumeRaw();
    }

    public long getSellVolume2() {
        return getAsk2VolumeRaw();
    }

    public long getSellVolume3() {
        return getAsk3VolumeRaw();
    }

    public long getSellVolume4() {
        return getAsk4VolumeRaw();
    }

    public long getSellVolume5() {
        return 0;
    }
}
