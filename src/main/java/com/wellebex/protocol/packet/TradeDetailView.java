package com.wellebex.protocol.packet;

import com.wellebex.packet.ItemKey;

/**
 * 分笔成交明细报文解包接口
 */
public interface TradeDetailView{
    /**
     * 复位当前对象状态
     */
    void reset();
    
    /**
     * 证券合约代码解析状态函数
     */
    public boolean isReady();
    
    /**
     * 设置当前证券并更新价格精度
     * @param key 证券合约信息对象
     */
    boolean locate(ItemKey key);

    /**
     * 当前成交对应的价格字段类型描述符
     * @return 当前成交对应的价格字段类型
     */
    short getPriceField();
    
    /**
     * 当前成交A(按精度换算后)
     * @return 当前成交Ａ
     */
    float getRatioA();
    
    /**
     * 当前成交量
     * @return 当前成交量
     */
    long getVolumeL();
    
    /**
     * 当前成交B(按精度换算后)
     * @return 当前成交Ｂ
     */
    float getRatioB();
    
    /**
     * 当前成交C(按精度换算后)
     * @return 当前成交Ｃ
     */
    float getRatioC();
    
    /**
     * 当前记录总数
     * @return 记录总数
     */
    int size2();
    
    /**
     * 刷新当前证券成交明细
     */
    void refresh();
}
