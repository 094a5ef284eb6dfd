/*
 * Decodes an option quote into inherited QuoteRecord fields and option-only fields in one forward
 * pass, after checking that the whole record fits. Header ints, a float timestamp, an optional
 * float ratio, a volume and two float ratios come first. They are followed by the order book as
 * OrderUnit entries, four tag bytes and a status int. After parsing, the constructor copies each
 * level's quantity and price into flat fields so the getters return plain ints without touching
 * the arrays.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.ByteCodec;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.order.OrderUnit;

/**
 * Option record of 132 bytes (128 on port 64, which lacks the ratio), holding five bid and five ask
 * levels of 8 bytes each.
 */
public final class OptionRealTimeData
        extends QuoteRecord {
    public OptionRealTimeData(byte[] data, int offset)
            throws Exception {
        super();
        this.bidLevels = new OrderUnit[5];
        this.askLevels = new OrderUnit[5];
        this.tags = new char[4];
        // ratio2 is not decoded and stays 0.
        this.ratio2 = 0f;
        // Bounds check for the whole record, so the reads below stay inside the array.
        if (data.length < (offset + getRecordLength())) {
            throw new Exception("Can\'t Constructs HSOPTRealTimeData Object");
        }

        this.code = ByteCodec.readIntLittle(data, offset);
        this.market = ByteCodec.readIntLittle(data, offset += 4);
        this.prevClose = ByteCodec.readIntLittle(data, offset += 4);
        this.open = ByteCodec.readIntLittle(data, offset += 4);
        this.lastPrice = ByteCodec.readIntLittle(data, offset += 4);
        this.turnover = ByteCodec.readIntLittle(data, offset += 4);
        // The timestamp is stored as a float and truncated to a whole number when cast to long.
        this.timestamp = ((long) ByteCodec.readFloatLittle(data, offset += 4));
        offset += 4;
        // Only ports other than 64 carry this 4-byte ratio, which is why the two record lengths
        // differ by exactly 4.
        if (ConnectionManager.getInstance().getPort() != 64) {
            this.ratio = ((long) ByteCodec.readFloatLittle(data, offset));
            offset += 4;
        }

        this.volume2 = ByteCodec.readIntLittle(data, offset);
        offset += 4;
        // offset stays on upperRatio here. The += 4 in the next read moves it to lowerRatio, and
        // pos starts 4 bytes past that, at byte 44 of a 132-byte record.
        this.upperRatio = ByteCodec.readFloatLittle(data, offset);
        this.lowerRatio = ByteCodec.readFloatLittle(data, offset += 4);
        int pos = offset + 4;
        int index;
        for (index = 0; index < 5; ++index) {
            this.bidLevels[index] = new OrderUnit(data, pos);
            pos += 8;
        }

        // The asks start at pos 84, after five 8-byte bids, and end at 124 in the 132-byte layout.
        for (index = 0; index < 5; ++index) {
            this.askLevels[index] = new OrderUnit(data, pos);
            pos += 8;
        }

        for (index = 0; index < 4; ++index) {
            // Each byte is widened to char with sign extension, so a byte of -1 becomes char value
            // 65535 rather than 255.
            this.tags[index] = ((char) data[pos]);
            ++pos;
        }
        // status is the last field and ends at byte 132, or at byte 128 on port 64.
        this.status = ByteCodec.readIntLittle(data, pos);
        // latest and volume take the first bid level's quantity and price, while high and amount
        // take the first ask level's. The remaining levels fill the bidN and askN fields, with
        // price narrowed to int.
        this.latest = this.bidLevels[0].getQuantity();
        this.volume = ((int) this.bidLevels[0].getPrice());
        this.bid2Price = this.bidLevels[1].getQuantity();
        this.bid2Volume = ((int) this.bidLevels[1].getPrice());
        this.bid3Price = this.bidLevels[2].getQuantity();
        this.bid3Volume = ((int) this.bidLevels[2].getPrice());
        this.bid4Price = this.bidLevels[3].getQuantity();
        this.bid4Volume = ((int) this.bidLevels[3].getPrice());
        this.bid5Price = this.bidLevels[4].getQuantity();
        this.bid5Volume = ((int) this.bidLevels[4].getPrice());
        this.high = this.askLevels[0].getQuantity();
        this.amount = ((long) ((int) this.askLevels[0].getPrice()));
        this.ask2Price = this.askLevels[1].getQuantity();
        this.ask2Volume = ((int) this.askLevels[1].getPrice());
        this.ask3Price = this.askLevels[2].getQuantity();
        this.ask3Volume = ((int) this.askLevels[2].getPrice());
        this.ask4Price = this.askLevels[3].getQuantity();
        this.ask4Volume = ((int) this.askLevels[3].getPrice());
        this.ask5Price = this.askLevels[4].getQuantity();
        this.ask5Volume = ((int) this.askLevels[4].getPrice());
    }

    /**
     * Returns volume2 from the header, not the inherited volume field, which holds the first bid
     * level's price.
     */
    public final int getVolume() {
        return this.volume2;
    }

    public final int getBid2Price() {
        return this.bid2Price;
    }

    public final int getBid2Volume() {
        return this.bid2Volume;
    }

    public final int getBid3Price() {
        return this.bid3Price;
    }

    public final int getBid3Volume() {
        return this.bid3Volume;
    }

    public final int getBid4Price() {
        return this.bid4Price;
    }

    public final int getBid4Volume() {
        return this.bid4Volume;
    }

    public final int getBid5Price() {
        return this.bid5Price;
    }

    public final int getBid5Volume() {
        return this.bid5Volume;
    }

    public final int getAsk2Price() {
        return this.ask2Price;
    }

    public final int getAsk2Volume() {
        return this.ask2Volume;
    }

    public final int getAsk3Price() {
        return this.ask3Price;
    }

    public final int getAsk3Volume() {
        return this.ask3Volume;
    }

    public final int getAsk4Price() {
        return this.ask4Price;
    }

    public final int getAsk4Volume() {
        return this.ask4Volume;
    }

    public final int getAsk5Price() {
        return this.ask5Price;
    }

    public final int getAsk5Volume() {
        return this.ask5Volume;
    }

    /**
     * Returns status, the int after the tag bytes.
     */
    @Override
    public final int getDealCount() {
        return this.status;
    }

    @Override
    public final int getRecordLength() {
        return ConnectionManager.getInstance().getPort() == 64 ? 128 : 132;
    }

    protected OrderUnit askLevels[];
    protected OrderUnit bidLevels[];
    protected int lastPrice;
    protected int turnover;
    protected char tags[];
    protected int status;
    private int bid2Price;
    private int bid2Volume;
    private int bid3Price;
    private int bid3Volume;
    private int bid4Price;
    private int bid4Volume;
    private int bid5Price;
    private int bid5Volume;
    private int ask2Price;
    private int ask2Volume;
    private int ask3Price;
    private int ask3Volume;
    private int ask4Price;
    private int ask4Volume;
    private int ask5Price;
    private int ask5Volume;
    protected int volume2;
    protected float upperRatio;
    protected float lowerRatio;
    protected float ratio2;
}
