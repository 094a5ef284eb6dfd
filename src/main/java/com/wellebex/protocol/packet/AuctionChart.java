/*
 * Parses a dynamic-auction reply into the entry list inherited from QuoteListBase, which also
 * supplies function id 538. The no-argument constructor installs an empty RecordHeader as the
 * request frame filter.
 */
package com.wellebex.protocol.packet;

import com.wellebex.a.b.index.IndexTable;
import com.wellebex.a.b.index.RecordHeader;

/**
 * 动态竞价
 */
public final class AuctionChart extends QuoteListBase {
    private RecordHeader auctionModel;
    
    public AuctionChart() {
        auctionModel = new RecordHeader();
        setFrameFilter(auctionModel);
    }
    
    public AuctionChart(byte[] body) {
        super(body);
        setFunctionId(538);
        setBytes(body);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
    	boolean success = false;
        try {
        	// Unlike QuoteListBase.setBytes, this does not call refreshFromPacket. If parsing
        	// fails, items keeps its previous list.
        	packet = new IndexTable(body);
        	items = ((IndexTable) packet).getEntries();
            success = true;
        } catch (Exception e) {
            setErrorInfo("动态竞价报文解包失败！");
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
