package com.wellebex.protocol.packet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.packet.ItemKey;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;

/**
 * Module-109 answers built byte by byte in the little-endian layout each parser reads (16-byte header:
 * u16 command, u8 version, u8 flags, i32 sequence, u16 item type + 6-byte code), read back through the
 * reply classes. Prices are ints scaled by 1000 (no 5006 table loaded).
 */
public class QuoteRepliesTest {
    private static final int SH_A = 0x1101; // type mask 0x1000, index 1: a 112-byte stock record
    private static final float EPS = 1e-4f;

    @Test
    public void snapshotAnswerGivesEachSecuritysQuote() {
        ByteBuffer b = buffer(20 + 2 * 144);
        header(b, 0x201, SH_A, "600000");
        b.putShort(16, (short) 2);
        b.position(20);
        // last 10.50, open 10.10, high 10.80, low 9.90, pre-close 10.00, average 10.30, lot 100
        record(b, "600000", 10100, 10500, 9900, 10800, 10000, 10300, 123456, 1296000, 10490, 500, 10500, 800);
        record(b, "600036", 30000, 31000, 29500, 31500, 30500, 30800, 2000, 61600, 30990, 100, 31000, 200);

        SnapshotQuote quote = new SnapshotQuote(b.array());
        assertEquals(2, quote.getRecordCount());
        assertTrue(quote.select(new ItemKey("600000", SH_A)));
        assertEquals(10.10f, quote.getOpenPrice(), EPS);
        assertEquals(10.50f, quote.getLastPrice(), EPS);
        assertEquals(10.80f, quote.getHighPrice(), EPS);
        assertEquals(9.90f, quote.getLowPrice(), EPS);
        assertEquals(10.00f, quote.getPreClose(), EPS);
        assertEquals(10.30f, quote.getAveragePrice(), EPS);
        assertEquals(123456, quote.getVolume());
        assertEquals(1296000, quote.getAmount());
        assertEquals(100, quote.getLotSize());
        assertEquals(10.49f, quote.getBid1Price(), EPS);
        assertEquals(5, quote.getBid1Volume());
        assertEquals(10.50f, quote.getAsk1Price(), EPS);
        assertEquals(8, quote.getAsk1Volume());
        assertEquals(7, quote.getQueueCount());

        assertTrue(quote.select(new ItemKey("600036", SH_A)));
        assertEquals(31.00f, quote.getLastPrice(), EPS);
        assertEquals(1, quote.getBid1Volume());
        assertTrue(!quote.select(new ItemKey("000001", SH_A)));
    }

    @Test
    public void sortedListAnswerWalksItsRecordsInOrder() {
        ByteBuffer b = buffer(20 + 2 * 144);
        header(b, 0x203, SH_A, "600036");
        b.putShort(16, (short) 2);
        b.position(20);
        record(b, "600036", 30000, 31000, 29500, 31500, 30500, 30800, 2000, 61600, 30990, 100, 31000, 200);
        record(b, "600000", 10100, 10500, 9900, 10800, 10000, 10300, 123456, 1296000, 10490, 500, 10500, 800);

        SortedQuoteReport list = new SortedQuoteReport(b.array());
        assertEquals(2, list.getRecordCount());
        list.setIndex(1);
        assertEquals("600000", list.getCurrentSecurity().getCode());
        assertEquals(10.50f, list.getLastPrice(), EPS);
        list.setIndex(0);
        assertEquals("600036", list.getCurrentSecurity().getCode());
        assertEquals(31.00f, list.getLastPrice(), EPS);
        assertEquals(2000, list.getVolume());
    }

    @Test
    public void trendAnswerGivesPointsVolumesAndRunningAverage() {
        ByteBuffer b = buffer(20 + 24 + 112 + 3 * 8);
        header(b, 0x301, SH_A, "600000");
        b.putShort(16, (short) 3);
        b.position(20);
        otherData(b);
        stockRecord(b, 10100, 12000, 9900, 12000, 10000, 11500, 400, 4600000, 0, 0, 0, 0);
        // points: price, cumulative volume; the second has no price and no trade
        b.putInt(10000).putInt(100);
        b.putInt(0).putInt(100);
        b.putInt(12000).putInt(400);

        TrendPacket trend = new TrendPacket(b.array());
        assertEquals(3, trend.getRecordCount());
        assertEquals(12.00f, trend.getLastPrice(), EPS);
        trend.setIndex(0);
        assertEquals(10.00f, trend.getCurrentPrice(), EPS);
        assertEquals(100, trend.getAsk1VolumeRaw());
        trend.setIndex(1);
        assertEquals(10.00f, trend.getCurrentPrice(), EPS); // filled from the point before
        assertEquals(0, trend.getAsk1VolumeRaw());
        trend.setIndex(2);
        assertEquals(12.00f, trend.getCurrentPrice(), EPS);
        assertEquals(300, trend.getAsk1VolumeRaw());
        // (100 * 10.00 + 300 * 12.00) / 400 = 11.50
        assertEquals(11.50f, trend.getAveragePrice2(), EPS);
        assertEquals(12.00f, trend.getHighPrice2(), EPS);
    }

    @Test
    public void pushAddsATrendPointAtTheLatestPriceNotTheHigh() {
        ByteBuffer b = buffer(20 + 24 + 112 + 8);
        header(b, 0x301, SH_A, "600000");
        b.putShort(16, (short) 1);
        b.position(20);
        otherData(b);
        stockRecord(b, 10100, 10100, 10100, 10100, 10000, 10100, 100, 1010000, 0, 0, 0, 0);
        b.putInt(10100).putInt(100);
        TrendPacket trend = new TrendPacket(b.array());
        // the leading-index answer (1794): 16-byte header, 80-byte index record, u16 count, 2 bytes, 16-byte points
        ByteBuffer l = buffer(16 + 80 + 4 + 16);
        header(l, 1794, SH_A, "600000");
        l.putShort(96, (short) 1);
        l.position(100);
        l.putInt(10100).putInt(100);
        LeadingIndexChart index = new LeadingIndexChart(l.array());

        // one pushed record (count at 4, records from 6) for minute 7: last 10.50, high 10.80
        ByteBuffer p = buffer(6 + 144);
        p.putShort(4, (short) 1);
        p.position(6);
        record(p, "600000", 10100, 10500, 9900, 10800, 10000, 10300, 300, 3090000, 0, 0, 0, 0);
        MainPushDataBase push = new MainPushDataBase(p.array());
        assertTrue(push.select(new ItemKey("600000", SH_A)));
        trend.appendPushData(push);
        index.appendPushData(push);
        trend.setIndex(1);
        assertEquals(10.50f, trend.getCurrentPrice(), EPS);
        index.setIndex(1);
        assertEquals(10.50f, index.getCurrentPrice(), EPS);
    }

    @Test
    public void klineAnswerKeepsDatedBarsAndFillsMissingPrices() {
        ByteBuffer b = buffer(20 + 4 * 32);
        header(b, 1026, SH_A, "600000");
        b.putInt(16, 4);
        b.position(20);
        bar(b, 20240102, 10000, 10500, 9800, 10200, 50, 510000);
        bar(b, 20240102, 1, 1, 1, 1, 1, 1); // repeats the date before it: dropped
        bar(b, 20240103, 0, 0, 0, 10400, 60, 624000); // no open/high/low: taken from the close
        bar(b, 0, 1, 1, 1, 1, 1, 1); // no date: dropped

        KLineSeries kline = new KLineSeries(b.array());
        assertEquals(2, kline.getRecordCount());
        kline.setIndex(0);
        assertEquals(20240102, kline.getCurrentDate());
        assertEquals(10.00f, kline.getCurrentOpen(), EPS);
        assertEquals(10.50f, kline.getCurrentHigh(), EPS);
        assertEquals(9.80f, kline.getCurrentLow(), EPS);
        assertEquals(10.20f, kline.getCurrentClose(), EPS);
        assertEquals(50000, kline.getCurrentVolume());
        assertEquals(510000, kline.getCurrentAmount());
        kline.setIndex(1);
        assertEquals(10.40f, kline.getCurrentOpen(), EPS);
        assertEquals(10.40f, kline.getCurrentHigh(), EPS);
        assertEquals(10.40f, kline.getCurrentLow(), EPS);
        assertEquals(10.20f, kline.getPreviousClose(), EPS);

        // the wide form (8-byte volume and amount) of the order-queue answer 1041
        ByteBuffer w = buffer(20 + 40);
        header(w, 1041, SH_A, "600000");
        w.putInt(16, 1);
        w.position(20);
        w.putInt(20240104).putInt(10500).putInt(10600).putInt(10400).putInt(10550);
        w.putLong(70L).putLong(5000000000L).putInt(0);
        OrderQueuePacket wide = new OrderQueuePacket(w.array());
        assertEquals(1, wide.getRecordCount());
        wide.setIndex(0);
        assertEquals(10.55f, wide.getCurrentClose(), EPS);
        assertEquals(5000000000L, wide.getCurrentAmount());
    }

    @Test
    public void tickAnswersGiveEachTradesPriceAndVolume() {
        // 1537: count at 16, 24-byte entries from 20, volume sent cumulative
        ByteBuffer b = buffer(20 + 2 * 24);
        header(b, 1537, SH_A, "600000");
        b.putShort(16, (short) 2);
        b.position(20);
        tick(b, 1, 10000, 100, 10010);
        tick(b, 2, 10050, 130, 10060);
        TradeDetailBase detail = new TradeDetailBase(b.array());
        detail.setIndex(0);
        assertEquals(1, detail.getPriceField());
        assertEquals(10.00f, detail.getRatioA(), EPS);
        assertEquals(100, detail.getVolumeL());
        detail.setIndex(1);
        assertEquals(2, detail.getPriceField());
        assertEquals(10.05f, detail.getRatioA(), EPS);
        assertEquals(30, detail.getVolumeL());
        assertEquals(10.06f, detail.getRatioB(), EPS);

        // 1554: time at 16, count (int) at 20, entries from 24, volume per trade
        ByteBuffer s = buffer(24 + 2 * 24);
        header(s, 0x612, SH_A, "600000");
        s.putInt(20, 2);
        s.position(24);
        tick(s, 1, 10000, 100, 10010);
        tick(s, 2, 10050, 30, 10060);
        TradeDetailPacket ticks = new TradeDetailPacket(s.array());
        ticks.setIndex(1);
        assertEquals(2, ticks.getPriceField());
        assertEquals(10.05f, ticks.getRatioA(), EPS);
        assertEquals(30, ticks.getVolumeL());
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static void header(ByteBuffer b, int command, int type, String code) {
        b.putShort(0, (short) command);
        b.putInt(4, 1);
        b.position(8);
        key(b, type, code);
    }

    private static void key(ByteBuffer b, int type, String code) {
        b.putShort((short) type);
        byte[] name = new byte[6];
        System.arraycopy(code.getBytes(), 0, name, 0, code.length());
        b.put(name);
    }

    /** 24-byte trade-info block: queue count 7, then zeros. */
    private static void otherData(ByteBuffer b) {
        b.putShort((short) 7).putShort((short) 0);
        b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(0);
    }

    /** One answer record: key, trade info, 112-byte stock record. */
    private static void record(ByteBuffer b, String code, int open, int last, int low, int high, int preClose,
            int average, int volume, int amount, int bid1, int bid1Volume, int ask1, int ask1Volume) {
        key(b, SH_A, code);
        otherData(b);
        stockRecord(b, open, last, low, high, preClose, average, volume, amount, bid1, bid1Volume, ask1, ask1Volume);
    }

    /** The 112-byte record in the order StockRealTimeData2 reads it and SnapshotQuote names it. */
    private static void stockRecord(ByteBuffer b, int open, int last, int low, int high, int preClose,
            int average, int volume, int amount, int bid1, int bid1Volume, int ask1, int ask1Volume) {
        int start = b.position();
        b.putInt(open).putInt(last).putInt(low).putInt(high);
        b.putInt(volume).putFloat(5f).putInt(preClose).putInt(volume);
        b.putInt(bid1).putInt(bid1Volume).putInt(ask1).putInt(ask1Volume);
        b.putInt(0).putInt(0).putInt(0).putInt(0); // second level
        b.putInt(average).putInt(amount);
        b.position(start + 104);
        b.putInt(100).putInt(0); // lot size, trade count
    }

    private static void bar(ByteBuffer b, int date, int open, int high, int low, int close, int volume, int amount) {
        b.putInt(date).putInt(open).putInt(high).putInt(low).putInt(close).putInt(volume).putInt(amount).putInt(0);
    }

    private static void tick(ByteBuffer b, int time, int price, int volume, int bid) {
        b.putShort((short) time).put((byte) 0).put((byte) 0);
        b.putInt(price).putInt(volume).putInt(bid).putInt(price).putInt(0);
    }
}
