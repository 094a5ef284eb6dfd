/*
 * Request builder for function 0x138F, which is 5007 in decimal. The no-argument constructor
 * attaches a StockCompEntry body, and setType and bindStock write into that body, which only
 * request instances have.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.a.b.stockcomp.StockCompEntry;

/**
 * 功能号5007的请求组包类
 */
public final class OrderRequest extends KLineSeries{
    private StockCompEntry request;
    
    public OrderRequest(){
        super(0x138F, 0x138F);
        request = new StockCompEntry();
        setFrameFilter(request);
    }

    public OrderRequest(byte[] response){
        super(response);
        setFunctionId(0x138F);
        setBytes(response);
    }

    @Override
    public final void setType(short type){
        request.setType(type);
    }

    @Override
    public final void bindStock(ItemKey stock){
        request.setCodeInfo(stock);
    }
}
