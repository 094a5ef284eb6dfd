/*
 * Decodes one price/volume level: an unsigned 4-byte price followed by a volume that is an 8-byte
 * long when r is true and an unsigned 4-byte int otherwise, so an item spans 8 or 12 bytes.
 */
package com.wellebex.a.b.quote;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;

public class PriceVolItem {

    /**
     * 价格
     */
    private long price;

    /**
     * 数量
     */
    private long volume;

    public PriceVolItem(byte[] data, int offset, boolean r) throws Exception {
        // Throws when fewer than 8 bytes remain from offset; the no-argument constructor serves
        // PriceVolExtItem, which fills price and volume through the setters.
        if (data.length < offset + 8) {
            throw new Exception("Can't Constructs PriceVolItem Object");
        }

        price = LittleEndianReader.readUnsignedInt(data, offset);
        offset += 4;

        if (r) {
            volume = LittleEndianReader.readLong(data, offset);
        } else {
            volume = LittleEndianReader.readUnsignedInt(data, offset);
        }

    }

    public PriceVolItem() {
    }

    public final long getPrice() {
        return price;
    }

    public final void setPrice(long price) {
        this.price = price;
    }

    public final long getVolume() {
        return volume;
    }

    public final void setVolume(long volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("price: " + price).append("; volume: " + volume);
        return sb.toString();
    }

}
