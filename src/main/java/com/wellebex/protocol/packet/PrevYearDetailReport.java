/*
 * Handles function 1035. The request side collects codes through setCode; the response side parses
 * an ItemListPacket whose entries are picked by position with setIndex or by key with locate. The
 * ratio getters divide the picked entry's raw minValue, limit and step by the inherited scale and
 * return 0 when no entry is picked. The text getters format those values with the format chosen by
 * locate.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemEntry;
import com.wellebex.packet.ItemKey;
import com.wellebex.packet.ItemListPacket;
import com.wellebex.quote.stock.StockField;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 昨收精简数据报文 函数号: 1035 类型号: 1035 说明: 解析证券昨收精简数据报文
 */
public final class PrevYearDetailReport extends MinuteBaseMessage{
    private List<ItemEntry> items;
    private ItemKey currentCode;
    private ItemEntry currentItem;
    private DecimalFormat format;

    /**
     * 用于请求的构造函数
     */
    public PrevYearDetailReport(){
        super(1035, 1035);
        // Default pattern until locate swaps in a per-security format.
        format = new DecimalFormat();
    }

    public PrevYearDetailReport(byte[] response){
        super(response);
        format = new DecimalFormat();
        setFunctionId(1035);
        setBytes(response);
    }

    @Override
    public final boolean setBytes(byte[] response){
        try{
            packet = new ItemListPacket(response);
            items = ((ItemListPacket)packet).getItems();
            refreshFromPacket();
            return true;
        }catch(Exception e){
            setErrorInfo("昨收精简数据报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    public final void setCode(ItemKey code){
        if(code != null){
            // The code goes both into the frame filter and into the records; null codes are
            // ignored.
            setFrameFilter(code);
            appendRecord(code);
        }
    }

    /**
     * 返回当前记录数
     */
    @Override
    public final int size2(){
        return items.size();
    }

    /**
     * 返回存储列表对象
     */
    @Override
    public final Object getPacketData(){
        return items;
    }

    @Override
    public final void setIndex(int position){
        // Scale changes only when a SecurityInfoReport has been parsed and has a detail for the
        // entry's key type; locate never touches scale.
        currentItem = items.get(position);
        if(currentItem != null && SecurityInfoReport.getInstance() != null){
            // 更新精度
            if(currentItem.key != null){
                StockField detail = SecurityInfoReport.findDetail(currentItem.key.getType());
                if(detail != null) scale = detail.scale;
            }
        }
    }
    
    public final boolean locate(ItemKey code){
        // Returns true for any non-null code, even when findItem finds nothing; if currentItem
        // ends up null, the getters give 0.
        currentCode = code;
        if(code != null){
            currentItem = ((ItemListPacket)packet).findItem(code);
            format = SecurityInfoReport.formatFor(code);
            return true;
        }
        return false;
    }
    
    public final float getDiffRatio(){
        return (currentItem == null) ? 0.0f : currentItem.minValue / scale;
    }
    
    public final String getDiffRatioText(){
        return format.format(getDiffRatio());
    }
    
    public final float getRatioB(){
        return (currentItem == null) ? 0.0f : currentItem.limit / scale;
    }

    public final String getRatioBText(){
        return format.format(getRatioB());
    }
    
    public final float getRatioC(){
        return (currentItem == null) ? 0.0f : currentItem.step / scale;
    }

    public final String getRatioCText(){
        return format.format(getRatioC());
    }

    public final void setQuoteKey(ItemKey code){
        setCode(code);
    }

    public final boolean isSameKey(ItemKey code){
        // Same as locate, so it only reports whether code is non-null.
        return locate(code);
    }
}
