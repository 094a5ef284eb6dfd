/*
 * Decodes an extended price/volume level: a 2-byte size, a 2-byte version, an embedded
 * PriceVolItem of 8 or 12 bytes, then two unsigned 4-byte fields, 20 bytes in all, or 24 when flag
 * is set.
 */
package com.wellebex.a.b.quote;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public final class PriceVolExtItem extends PriceVolItem {
    /**
     * 大小
     */
    private short size;

    /**
     * 版本号
     */
    private short version;

    /**
     * 档位
     */
    private PriceVolItem priceVol;

    /**
     * 保留
     */
    private long ext1;

    /**
     * 停止标志
     */
    private long stopFlag;

    public PriceVolExtItem(byte[] data, int offset, boolean flag) throws Exception {
        if (data.length < offset + 20) {
            throw new Exception("Can't Constructs PriceVolExtItem Object");
        }

        size = LittleEndianReader.readShort(data, offset);
        offset += 2;
        version = LittleEndianReader.readShort(data, offset);
        offset += 2;
        priceVol = new PriceVolItem(data, offset, flag);

        if (flag) {
            offset += 12;
        } else {
            offset += 8;
        }

        // The embedded item's price and volume are copied into this object's inherited fields, so
        // callers can treat it as a plain PriceVolItem, as ExtendedQuoteDetail does when it stores
        // it in a PriceVolItem list.
        if (priceVol != null) {
            setPrice(priceVol.getPrice());
            setVolume(priceVol.getVolume());
        }
        ext1 = LittleEndianReader.readUnsignedInt(data, offset);
        offset += 4;
        stopFlag = LittleEndianReader.readUnsignedInt(data, offset);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("size:" + size).append("; version:" + version).append("; price: " + getPrice())
                .append("; volume: " + getVolume()).append("; ext1: " + ext1).append("; stopFlag: " + stopFlag);
        return sb.toString();
    }

}
