/*
 * Turns a raw reply into its message class, chosen by the function id in the first two bytes. Each
 * constructor parses the bytes right away. Many classes can be reached from two ids, and in every
 * pair here the ids differ by 4096. For the DDX classes, the higher id is the one their
 * constructors use when the port is 64.
 */
package com.wellebex.protocol.packet.factory;

import com.wellebex.a.c.a.a.i.exrights.ExRightsResponse;
import com.wellebex.protocol.packet.AuctionChart;
import com.wellebex.protocol.packet.DdxQueryPacket;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.ExtendedDdxQueryResponse;
import com.wellebex.protocol.packet.FundFlowPacket;
import com.wellebex.protocol.packet.KLineSeries;
import com.wellebex.protocol.packet.LeadingIndexChart;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.MarketIndexChart;
import com.wellebex.protocol.packet.MinuteBaseMessage;
import com.wellebex.protocol.packet.MinuteTrendPacket;
import com.wellebex.protocol.packet.OrderQueuePacket;
import com.wellebex.protocol.packet.OrderRequest;
import com.wellebex.protocol.packet.PrevYearDetailReport;
import com.wellebex.protocol.packet.QuoteSnapshotPacket;
import com.wellebex.protocol.packet.RankingChart;
import com.wellebex.protocol.packet.RealtimeDataMessage;
import com.wellebex.protocol.packet.SecurityInfoReport;
import com.wellebex.protocol.packet.SimplifiedExRightsReport;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.SortedQuoteReport;
import com.wellebex.protocol.packet.StockHistoryMinuteChart;
import com.wellebex.protocol.packet.TradeDetailBase;
import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.protocol.packet.TradeDetailPacket;
import com.wellebex.protocol.packet.TradeDetailReport;
import com.wellebex.protocol.packet.TrendPacket;
import com.wellebex.protocol.packet.ContrastReport;
import com.wellebex.protocol.packet.body.QuoteMessage;

public final class PacketFactory {
    public static MinuteBaseMessage create(byte msg[]) {
        MinuteBaseMessage packet = null;
        // function id: first two bytes, little-endian
        int funcId = 0;
        // Messages shorter than 2 bytes keep funcId 0, which falls through to the default case and
        // returns null.
        if (msg != null && 2 <= msg.length)
            funcId = (short) (msg[0] & 255) + ((short) (msg[1] & 255) << 8);
        try {
            // If a constructor catches its own parse failure, as FundFlowPacket and
            // DdxQueryResponse do, a non-null object still comes back with its error info set.
            switch (funcId) {
                case 101:
                    packet = new MainPushDataBase(msg);
                    break;

                case 105:
                    packet = new FundFlowPacket(msg);
                    break;

                case 769:
                case 4865:
                    packet = new TrendPacket(msg);
                    break;

                case 772:
                case 4868:
                    packet = new StockHistoryMinuteChart(msg);
                    break;

                case 779:
                case 4875:
                    packet = new MinuteTrendPacket(msg);
                    break;

                case 1026:
                    packet = new KLineSeries(msg);
                    break;

                case 1537:
                case 5633:
                    packet = new TradeDetailBase(msg);
                    break;

                case 1539:
                case 5635:
                    packet = new TradeDetailHistoryChart(msg);
                    break;

                case 1554:
                case 5650:
                    packet = new TradeDetailPacket(msg);
                    break;

                case 1039:
                case 5135:
                    packet = new QuoteMessage(msg);
                    break;

                case 1041:
                    packet = new OrderQueuePacket(msg);
                    break;

                case 1037:
                    packet = new SimplifiedExRightsReport(msg);
                    break;

                case 1035:
                    packet = new PrevYearDetailReport(msg);
                    break;

                case 1794:
                case 5890:
                    packet = new LeadingIndexChart(msg);
                    break;

                case 1548:
                case 5644:
                    packet = new RankingChart(msg);
                    break;

                case 5003:
                    packet = new TradeDetailReport(msg);
                    break;

                case 5006:
                    packet = new SecurityInfoReport(msg);
                    break;

                case 5011:
                case 9107:
                    packet = new MarketIndexChart(msg);
                    break;

                case 5005:
                    packet = new ContrastReport(msg);
                    break;

                case 515:
                    packet = new SortedQuoteReport(msg);
                    break;

                case 527:
                case 4623:
                    packet = new RealtimeDataMessage(msg);
                    break;

                case 5009:
                case 9105:
                    // The parsing constructor always sets function id 5009, even when 9105
                    // arrived, so every cell gets 5009 as its extra argument.
                    packet = new DdxQueryResponse(msg);
                    break;

                case 538:
                    packet = new AuctionChart(msg);
                    break;

                case 5010:
                    packet = new QuoteSnapshotPacket(msg);
                    break;

                case 5007:
                    packet = new OrderRequest(msg);
                    break;

                case 5008:
                    packet = new DdxQueryPacket(msg);
                    break;

                case 5014:
                    packet = new ExRightsResponse(msg);
                    break;

                case 513:
                    packet = new SnapshotQuote(msg);
                    break;

                case 5012:
                case 9108:
                    // Both ids are parsed with function id 5012.
                    packet = new ExtendedDdxQueryResponse(msg);
                    break;

                default:
                    packet = null;
                    break;
            }
        } catch (Exception ex) {
            // A constructor that throws never completes the assignment, so null is returned.
            ex.printStackTrace();
        }
        return packet;
    }
}
