/*
 * Trade-detail message for function 1548, or 5644 on port 64. The request body is an IndexEntry
 * whose header setCode fills, and responses are parsed from a SymbolExportTable into the inherited
 * row list.
 */
package com.wellebex.protocol.packet;

import com.wellebex.image.index.IndexEntry;
import com.wellebex.image.index.SymbolExportTable;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.packet.ItemKey;

/**
 * 分笔成交明细报文组包解包处理
 */
public final class TradeDetailReport extends TradeDetailBase{
    protected IndexEntry detail;
    
    /**
     * 用于请求的构造函数
     */
    public TradeDetailReport(){
        super(1548, 1548);
        if(ConnectionManager.getInstance().getPort() == 64){
            // 使用5000段
            setFunctionId(5644);
            setDataTag(5644);
        }
        detail = new IndexEntry();
        setFrameFilter(detail);
    }

    public TradeDetailReport(byte[] response){
        // The base response constructor has already dispatched to this setBytes override; this
        // call parses again after setting function 1548.
        super(response);
        setFunctionId(1548);
        setBytes(response);
    }

    @Override
    public final boolean setBytes(byte[] response){
        try{
            packet = new SymbolExportTable(response);
            items = ((SymbolExportTable)packet).getEntries();
            return true;
        }catch(Exception e){
            setErrorInfo("成交明细报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final void setCode(ItemKey code){
        // Each call replaces the one code held in detail instead of adding a record; detail exists
        // only on request instances.
        detail.setHeader(code);
    }
}
