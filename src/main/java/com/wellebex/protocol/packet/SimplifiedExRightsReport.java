/*
 * Handles function 1037. Requests carry security codes added through setCode, and a parsed
 * response becomes a StockRecordTable that getRights searches by key and getCount sizes.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.c.a.a.i.stockdata.StockRecordItem;
import com.wellebex.a.c.a.a.i.stockdata.StockRecordTable;

/**
 * 简化除权数据报文解包类
 */
public final class SimplifiedExRightsReport extends MinuteBaseMessage{
    private StockRecordTable rights;

    /**
     * 用于请求的构造函数
     */
    public SimplifiedExRightsReport(){
        super(1037, 1037);
    }

    public SimplifiedExRightsReport(byte[] response){
        super(response);
        setFunctionId(1037);
        setBytes(response);
    }

    @Override
    public final boolean setBytes(byte[] response){
        try{
            packet = new StockRecordTable(response);
            rights = (StockRecordTable)packet;
            refreshFromPacket();
            return true;
        }catch(Exception e){
            setErrorInfo("简化除权数据报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置每条请求数据的关键字字段
     */
    public final void setCode(ItemKey code){
        if(code != null){
            setFrameFilter(code);
            // The code goes both into the filter and into the records; null is ignored.
            appendRecord(code);
        }
    }

    public final StockRecordItem getRights(ItemKey code){
        // Gives null here, and 0 from getCount, until a response has parsed.
        return (rights == null ? null : rights.findRecord(code));
    }

    public final int getCount(){
        return (rights == null ? 0 : (int)rights.getRecordCount());
    }

    public final ItemKey getStockKey(){
        return getQuoteInfo();
    }
}
