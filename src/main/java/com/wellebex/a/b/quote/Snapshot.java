package com.wellebex.a.b.quote;

import com.wellebex.packet.Packet;
import com.wellebex.packet.PacketHeader;

public final class Snapshot extends Packet {
    /**
     * 原始数据
     */
    private byte[] rawData;
    /**
     * 交易信息
     */
    private TradeInfo info;

    /**
     * Any parse failure is printed and swallowed, which leaves header or info null. rawData is
     * the buffer passed in, which getData returns.
     */
    public Snapshot(byte[] data) {

        rawData = data;
        try {
            header = new PacketHeader(data);
            info = new TradeInfo(data, header.getItemKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final byte[] getData() {
        return rawData;
    }

    public final TradeInfo getInfo() {
        return info;
    }

}
