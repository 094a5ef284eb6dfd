/*
 * Decodes a fixed 313-byte quote block into prices, ten buy and ten sell levels, trade counters, a
 * market byte and a symbol. The constructor moves one cursor forward in a fixed order, and every
 * offset depends on the widths before it, so changing the width of one field shifts everything
 * after it. The getters expose only the first five levels of each side, giving the pair's first
 * value as the price and its second as the volume.
 */
package com.wellebex.protocol.packet.field;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

/**
 * 应答报文的报价简单的取值信息部分
 */
public final class QuoteData {
    // 昨收
    private long preClose;
    // 今开
    private long open;
    // 最高
    private long high;
    // 最低
    private long low;
    // 现价
    private long lastPrice;
    // 均价
    private long avgPrice;
    // 买价档位
    private LongPair[] buyLevels;
    // 卖价档位
    private LongPair[] sellLevels;
    // 交易笔数
    private int tradeCount;
    // 交易状态
    private int tradeStatus;
    // 市场代码
    private char market;
    // 总量
    private long totalVolume;
    // 总额
    private long totalAmount;
    // 产品代码(带后缀)
    private String symbol;

    /**
     * Four 4-byte fields (16) and two 8-byte fields (16) make 32; twenty 12-byte levels add 240
     * for 272; the counts, market and totals add 17 for 289; and the 24-byte symbol ends at 313,
     * the size QuoteRecord skips.
     */
    public QuoteData(byte pData[], int i) {
        buyLevels = new LongPair[10];
        sellLevels = new LongPair[10];
        int j = i;
        preClose = ByteCodec.readUnsignedLong(pData, j);
        j += 4;
        open = ByteCodec.readUnsignedLong(pData, j);
        j += 4;
        high = ByteCodec.readUnsignedLong(pData, j);
        j += 4;
        low = ByteCodec.readUnsignedLong(pData, j);
        j += 4;
        // These two are 8 bytes wide, unlike the four 4-byte prices before them.
        lastPrice = LittleEndianReader.readLong(pData, j);
        j += 8;
        avgPrice = LittleEndianReader.readLong(pData, j);
        j += 8;
        for (int k = 0; k < 10; k++) {
            buyLevels[k] = new LongPair(pData, j);
            // Each LongPair spans 12 bytes, so each side of ten levels takes 120.
            j += 12;
        }

        for (int l = 0; l < 10; l++) {
            sellLevels[l] = new LongPair(pData, j);
            j += 12;
        }

        tradeCount = ByteCodec.readIntLittle(pData, j);
        j += 4;
        tradeStatus = ByteCodec.readIntLittle(pData, j);
        j += 4;
        // One raw byte cast to char, with no charset decoding.
        market = (char) pData[j];
        j++;
        totalVolume = ByteCodec.readUnsignedLong(pData, j);
        j += 4;
        totalAmount = ByteCodec.readUnsignedLong(pData, j);
        j += 4;
        try {
            // Always reads 24 bytes as GBK; trim removes the padding because it strips every
            // leading and trailing char at or below U+0020, NUL included.
            symbol = new String(pData, j, 24, "gbk");
            symbol = symbol.trim();
        } catch (Exception exception) {
            // If decoding fails, for example when fewer than 24 bytes remain, symbol stays null
            // while the numeric fields already read keep their values.
            exception.printStackTrace();
        }
    }

    /**
     * 买价1档
     */
    public final long getBuyPrice1() {
        return buyLevels != null ? buyLevels[0].getTime() : 0l;
    }

    /**
     * 买价2档
     */
    public final long getBuyPrice2() {
        return buyLevels != null ? buyLevels[1].getTime() : 0l;
    }

    /**
     * 买价3档
     */
    public final long getBuyPrice3() {
        return buyLevels != null ? buyLevels[2].getTime() : 0l;
    }

    /**
     * 买价4档
     */
    public final long getBuyPrice4() {
        return buyLevels != null ? buyLevels[3].getTime() : 0l;
    }

    /**
     * 买价5档
     */
    public final long getBuyPrice5() {
        return buyLevels != null ? buyLevels[4].getTime() : 0l;
    }

    /**
     * 买量1档
     */
    public final long getBuyVolume1() {
        return buyLevels != null ? buyLevels[0].getVolume() : 0l;
    }

    /**
     * 买量2档
     */
    public final long getBuyVolume2() {
        return buyLevels != null ? buyLevels[1].getVolume() : 0l;
    }

    /**
     * 买量3档
     */
    public final long getBuyVolume3() {
        return buyLevels != null ? buyLevels[2].getVolume() : 0l;
    }

    /**
     * 买量4档
     */
    public final long getBuyVolume4() {
        return buyLevels != null ? buyLevels[3].getVolume() : 0l;
    }

    /**
     * 买量5档
     */
    public final long getBuyVolume5() {
        return buyLevels != null ? buyLevels[4].getVolume() : 0l;
    }

    /**
     * 卖价1档
     */
    public final long getSellPrice1() {
        return sellLevels != null ? sellLevels[0].getTime() : 0l;
    }

    /**
     * 卖价2档
     */
    public final long getSellPrice2() {
        return sellLevels != null ? sellLevels[1].getTime() : 0l;
    }

    /**
     * 卖价3档
     */
    public final long getSellPrice3() {
        return sellLevels != null ? sellLevels[2].getTime() : 0l;
    }

    /**
     * 卖价4档
     */
    public final long getSellPrice4() {
        return sellLevels != null ? sellLevels[3].getTime() : 0l;
    }

    /**
     * 卖价5档
     */
    public final long getSellPrice5() {
        return sellLevels != null ? sellLevels[4].getTime() : 0l;
    }

    /**
     * 卖量1档
     */
    public final long getSellVolume1() {
        return sellLevels != null ? sellLevels[0].getVolume() : 0l;
    }

    /**
     * 卖量2档
     */
    public final long getSellVolume2() {
        return sellLevels != null ? sellLevels[1].getVolume() : 0l;
    }

    /**
     * 卖量3档
     */
    public final long getSellVolume3() {
        return sellLevels != null ? sellLevels[2].getVolume() : 0l;
    }

    /**
     * 卖量4档
     */
    public final long getSellVolume4() {
        return sellLevels != null ? sellLevels[3].getVolume() : 0l;
    }

    /**
     * 卖量5档
     */
    public final long getSellVolume5() {
        return sellLevels != null ? sellLevels[4].getVolume() : 0l;
    }

    /**
     * 获取交易状态
     */
    public final int getTradeStatus() {
        // tradeStatus is the four bytes right after tradeCount, at offset 276 of the block.
        return tradeStatus;
    }
}
