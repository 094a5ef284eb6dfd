/*
 * Handles function 2306: requests add security codes with setCode, and a response is parsed into a
 * SessionPacket whose value getTotalVolume reports.
 */
package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.SessionPacket;

/**
 * 普通股票历史分时报文解析器
 */
public final class TimeShareHistoryReport extends MinuteBaseMessage{
    private SessionPacket history;

    /**
     * 用于请求的构造函数
     */
    public TimeShareHistoryReport(){
        super(2306, 2306);
    }

    public TimeShareHistoryReport(byte[] response){
        super(response);
        setFunctionId(2306);
        setBytes(response);
    }

    @Override
    public final boolean setBytes(byte[] response){
        try{
            history = new SessionPacket(response);
            return true;
        }catch(Exception e){
            setErrorInfo("普通股票历史分时报文解包失败！");
            e.printStackTrace();
            return false;
        }
    }

    public final long getTotalVolume(){
        // 0 until a response parses; a failed parse leaves the previous packet in place.
        return (history == null) ? 0 : history.getSessionId();
    }

    public final void setCode(ItemKey code){
        if(code != null){
            // Null codes are ignored.
            setFrameFilter(code);
            appendRecord(code);
        }
    }
}
