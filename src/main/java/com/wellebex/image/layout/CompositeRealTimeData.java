/*
 * Decodes one composite quote record: a 4-byte prefix of two little-endian shorts, an embedded
 * IndexRealTimeData block, and a Trailer placed after a fixed-width gap. It then copies the
 * block's quote values into the inherited QuoteRecord fields so callers can read them from this
 * object. The gap is 160 bytes when the connection manager's port is 64 and 112 bytes otherwise.
 */
package com.wellebex.image.layout;

import com.wellebex.core.data.common.bytes.util.LittleEndianReader;
import com.wellebex.net.connection.ConnectionManager;

public final class CompositeRealTimeData
        extends QuoteRecord {
    public CompositeRealTimeData(byte[] data, int offset)
            throws Exception {
        super();

        this.marketCode = LittleEndianReader.readShort(data, offset);

        this.dataFlag = LittleEndianReader.readShort(data, offset + 2);
        offset += 4;
        // The block is parsed at the incoming offset plus 4. The advance below is fixed by port
        // and does not consult the block's own getRecordLength.
        this.indexData = new IndexRealTimeData(data, offset);
        // Skip past the embedded real-time block
        if (ConnectionManager.getInstance().getPort() == 64) {
            offset += 160;
        } else {
            offset += 112;
        }
        IndexRealTimeData indexRecord = this.indexData;
        this.volume = indexRecord.getData();
        this.latest = indexRecord.getLatest();
        this.dealCount = indexRecord.getDealCount();
        this.market = indexRecord.getMarket();
        this.prevClose = indexRecord.getPrevClose();
        this.flag = indexRecord.getFlag();
        this.open = indexRecord.getOpen();
        this.code = indexRecord.getCode();
        this.amount = indexRecord.getAmount();
        // high takes the block's getHeader value.
        this.high = indexRecord.getHeader();
        this.timestamp = indexRecord.getTimestamp();
        this.ratio = indexRecord.getRatio();
        // With an incoming offset of 0, the Trailer starts at byte 164 on port 64 and at byte 116
        // otherwise.
        this.optionData = new Trailer(data, offset);
    }

    public final IndexRealTimeData getIndexData() {
        return this.indexData;
    }

    @Override
    public final int getRecordLength() {
        // The 4-byte prefix, the 160- or 112-byte block and the 20-byte trailer.
        return ConnectionManager.getInstance().getPort() == 64 ? 184 : 136;
    }

    private short marketCode;
    private short dataFlag;
    private IndexRealTimeData indexData;
    private Trailer optionData;
}
