/*
 * Parses a function 554 response: a header, a record count and status, then that many QuoteRecord
 * entries. findRecord or isSameKey selects the record whose ItemKey matches and stores it as
 * current; every value getter reads from current, so one of them must succeed first or the getters
 * throw NullPointerException. Several getters read QuoteData slots under other names, for example
 * the previous close comes from the price of buy level 1, and prices are divided by the inherited
 * scale.
 */
package com.wellebex.protocol.packet.field;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.PacketHeader;
import com.wellebex.protocol.packet.MinuteBaseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * F554 分笔报文
 */
public final class QuoteResponse extends MinuteBaseMessage {
    // 基准报文头
    private PacketHeader base;

    // 分笔数据
    private short count;
    private short status;
    // 价格系数
    private int quantity;
    // 记录部分
    private List<QuoteRecord> records;
    // 最新报价的记录
    private QuoteRecord current;

    public QuoteResponse() {
        // 0x22a is 554, the same function number the parsing constructor sets.
        super(0x22a, 0x22a);
    }

    /**
     * 通过报文数据初始化请求报文
     */
    public QuoteResponse(byte[] data) {
        super(data);
        // 设置功能号
        setFunctionId(554);
        // The boolean result is ignored here, so a failed parse still leaves a constructed object
        // whose records may be null or partial.
        setBytes(data);
    }

    /**
     * 解析报文
     */
    @Override
    public final boolean setBytes(byte[] data) {
        boolean flag = false;
        try {
            // 设置消息头
            base = new PacketHeader(data, (byte) 0);
            // The count is the short at byte 16, the status is at 18, and the first record starts
            // at 20.
            int offset = 0x10;
            count = ByteCodec.readShortLittle(data, offset);
            offset += 2;
            status = ByteCodec.readShortLittle(data, offset);
            offset += 2;
            // A negative count makes the ArrayList constructor throw IllegalArgumentException,
            // which is caught and reported as false.
            records = new ArrayList<QuoteRecord>(count);
            for (int i = 0; i < count; i++) {
                QuoteRecord record = new QuoteRecord(data, offset);
                offset += 349;
                records.add(record);
            }
            flag = true;
        } catch (Exception e) {
        }
        // Any exception is swallowed and only the false return reports it; records keeps whatever
        // was added before the failure.
        return flag;
    }

    /**
     * 更新行情数据
     */
    public final void update(ItemKey header) {
        // A null key is ignored; otherwise the inherited filter is set before the record is
        // appended.
        if (header != null) {
            setFrameFilter(header);
            appendRecord(header);
        }
    }

    /**
     * 查找指定的记录
     */
    public final boolean findRecord(ItemKey header) {
        // A linear scan in which the first record with an equal key wins; records must already
        // have been created by setBytes, or this throws NullPointerException.
        for (QuoteRecord rec : records) {
            if (rec.getHeader().sameAs(header)) {
                current = rec;
                // A match also replaces quantity with the trade status of the matched record; with
                // no match, current and quantity keep their earlier values.
                quantity = current.getData().getTradeStatus();
                return true;
            }
        }
        return false;
    }

    // 以下从查找到的记录中取指定字段的值
    /**
     * 昨收
     */
    public final float getPrevClose() {
        return current.getData().getBuyPrice1() / scale;
    }

    /**
     * 今开
     */
    public final float getOpen() {
        return current.getData().getBuyPrice2() / scale;
    }

    /**
     * 最高
     */
    public final float getHigh() {
        return current.getData().getBuyPrice3() / scale;
    }

    /**
     * 最低
     */
    public final float getLow() {
        return current.getData().getBuyPrice4() / scale;
    }

    /**
     * 均价(现价)
     */
    public final float getAvgPrice() {
        return current.getData().getBuyPrice5() / scale;
    }

    /**
     * 现量
     */
    public final long getVolume() {
        return current.getData().getBuyVolume1();
    }

    /**
     * 总额
     */
    public final long getAmount() {
        return current.getData().getBuyVolume2();
    }

    /**
     * 外盘
     */
    public final long getBuyVolume() {
        return current.getData().getBuyVolume3();
    }

    /**
     * 内盘
     */
    public final long getSellVolume() {
        return current.getData().getBuyVolume4();
    }

    public final long getOutsideVolume() {
        return current.getData().getBuyVolume5();
    }

    /**
     * 买一价
     */
    public final float getBidPrice() {
        return current.getData().getSellPrice1() / scale;
    }

    /**
     * 卖一价
     */
    public final float getAskPrice() {
        return current.getData().getSellPrice2() / scale;
    }

    public final float getTradeCount() {
        return current.getData().getSellPrice3() / scale;
    }

    public final float getTradeAmount() {
        return current.getData().getSellPrice4() / scale;
    }

    public final float getTurnoverRate() {
        return current.getData().getSellPrice5() / scale;
    }

    /**
     * 委买总量
     */
    public final long getTotalBid() {
        return current.getData().getSellVolume1();
    }

    /**
     * 委卖总量
     */
    public final long getTotalAsk() {
        return current.getData().getSellVolume2();
    }

    /**
     * 涨停价
     */
    public final long getLimitUp() {
        return current.getData().getSellVolume3();
    }

    /**
     * 跌停价
     */
    public final long getLimitDown() {
        return current.getData().getSellVolume4();
    }

    /**
     * 交易状态
     */
    public final long getSuspendFlag() {
        return current.getData().getSellVolume5();
    }

    /**
     * Delegates to findRecord, so besides testing the key it also changes current and quantity.
     */
    public final boolean isSameKey(ItemKey header) {
        return findRecord(header);
    }
}
