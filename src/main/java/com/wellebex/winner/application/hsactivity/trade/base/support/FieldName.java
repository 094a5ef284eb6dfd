package com.wellebex.winner.application.hsactivity.trade.base.support;

/**
 * Field keys for trade screens. The name of each constant is used as a key, so renaming one
 * changes the key that is looked up. Section comments group them by feature.
 */
public enum FieldName {
    // section 1 基金相关
    /**
     * 股票代码
     */
    code,
    /**
     * 股票名称
     */
    name,
    /**
     * 交易日期
     */
    date,
    /**
     * 七日年化收益率
     */
    yield,
    /**
     * 数量
     */
    amount, 
    /**
     * 产品代码
     */
    prodta_no,  
    /**
     * 资金帐号
     */
    mAmountLabel, 
    /**
     * 委托编号
     */
    allot_no,   
    /**
     * 基金余额
     */
    available_sale_amount,      
    /**
     * 可买金额
     */
    available_buy_amount,          
    /**
     * 可用资金
     */
    available_funds,
    /**
     * 可用份额
     */
    available_shares,                 
    /**
     * 净值
     */
    price,
    /**
     * 	投资期限
     */
    term,
    /**
     * 买入席位
     */    
    seat,
    /**
     * 开通业务(服务类型)
     */
    protocol,
    /**
     * This constant and the section-two labels and buttons below have no comment. Their use is
     * shown only by their names.
     */
    stockaccount,
    /**
     * 委托类型
     */    
    type,
    /**
     * 货币类别
     */    
    moneytype,
    /**
     * 手续费率
     */    
    rate,

    /**
     * 可赎回份额
     */
    enableamount,
    /**
     * 委托编号
     */
    entrustno,
    /**
     * 其他原因
     */
    reason,
    /**
     * 契约编号
     */
    oppno,
    /**
     * 标志
     */
    flag,
    /**
     * 开始日期
     */
    start_date,
    /**
     * 结束日期
     */
    end_date,

   /**
     * 可用余额
     */
    enable_balance,
    /**
     * 有效行
     */
    enable_row,
    /**
     * 手续费率
     */
    rate_row,
    /**
	 * 基金帐号
	 */
	fundaccount,
	/**
	 * 余额
	 */
	balance,
	/**
	 * 持仓类型
	 */
	limitunit,
	/**
	 * 委托数量
	 */
	entrustunit,
	/**
	 * 交易币种
	 */
	contract,
	/**
	 * 买卖标志
	 */
	bs,
	/**
	 * 开平仓标志
	 */
	oc,
	/**
	 * 是否备兑
	 */
	covered,
	/**
	 * 交易银行代码
	 */
	bank,
	/**
	 * 银行帐号
	 */
	account,
	/**
	 * 期权类型
	 */
	prop,
	/**
	 * 状态说明
	 */
	state,
	/**
	 * 提示字段
	 */
	viewtab,
	/**
	 * 转帐方向
	 */
	tranfer,
	/**
	 * 银行编号
	 */
	bankno,
	/**
	 * 银行密码
	 */
	bankpas,
	/**
	 * 开始日期
	 */
	begindate,
	/**
	 * 结束日期
	 */
	enddate,
	/**
	 * 报表类别
	 */
	treport,
	
    //  section 2 基金交易与定投
	maxcanlable,
    /**
     * 可认购金额
     */
	maxcanamount,
    /**
     * 申购金额标签
     */	
	purchaseamountlable,
	/**
     * 首次申购标签
     */
	firstpurchaseamountlable,
	/**
	 * The four button constants are numbered one to four, and their place in this enum sets their
	 * ordinal.
	 */
	purchaseamount,
	onebutton,
	twobutton,
	threebutton,
	fourbutton,

    // section 3 私募
    /**
     * 单位
     */
    unit,
    /**
     * 投资期数
     */
    protocol_content,
    /**
     * 资金密码
     */
    fundpassword,
    /**
     * 电子合同标识
     */
    econtract_flag,
    /**
     * 电子合同内容
     */
    econtract_content,
    /**
     * 时间
     */
    buytime,
    /**
     * 提示信息
     */
    tip,
    /**
     * 产品风险等级
     */
    prodrisk_level,
    /**
     * 可转入资金
     */
    intoAmount,
    /**
     * 联系人姓名
     */
    relationName,
    /**
     * 联系人电话
     */
	relationTel,
	/**
	 * 产品类型
	 */	
	prod_type,
	/**
	 * 预计委托日期
	 */
	hope_date
}
