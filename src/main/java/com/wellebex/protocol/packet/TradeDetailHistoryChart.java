/*
 * Requests historical trade details through a Reference frame filter that holds the security
 * header and an offset. The reply's SymbolBindTable entries are parsed into the inherited items
 * list.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;
import com.wellebex.image.index.Reference;
import com.wellebex.image.index.SymbolBindTable;

/**
 * 成交明细
 */
public final class TradeDetailHistoryChart extends TradeDetailBase {
    protected Reference detailModel;
    
    public TradeDetailHistoryChart() {
        super(1539, 1539);
        detailModel = new Reference();
        setFrameFilter(detailModel);
    }
    
    public TradeDetailHistoryChart(byte[] body) {
        super(body);
        setFunctionId(1539);
        setBytes(body);
    }
    
    @Override
    public final boolean setBytes(byte[] body) {
    	boolean success = false;
        try {
        	// Does not call refreshFromPacket. On failure, items keeps its previous entries.
        	packet = new SymbolBindTable(body);
        	items = ((SymbolBindTable) packet).getEntries();
            success = true;
        } catch (Exception e) {
        	setErrorInfo("成交明细报文解包失败！");
            e.printStackTrace();
            success = false;
        }
        return success;
    }
    @Override
    public final void setCode(ItemKey code) {
    	// A reply packet has no request part to stamp; the id switch to 5635 happens only on
    	// port 64 for the three high-byte types.
    	if (detailModel != null) {
    		detailModel.setHeader(code);
    	}
    	if (dataBuffer != null) {
    		ConnectionManager config = ConnectionManager.getInstance();
    		if (config.getPort() == 64) {
    			// Masks the type to its high byte: 4352, 4608 or 4864 select 5635, and the change
    			// persists for later codes.
    			int type = code.getType() & 0xff00;
    			if (type == 4352 || type == 4608 || type == 4864) {
    				setFunctionId(5635);
    				setDataTag(5635);
    			}                                 
    		}
    	}
    }
    
    /**
     * detailModel exists only after the no-argument constructor, so this method needs that path.
     */
    public final void setDetailIndex(int position) {
        detailModel.setOffset(position);
    }

    public final void setQuote(ItemKey code) {
        setCode(code);
    }
}
