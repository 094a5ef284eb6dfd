/*
 * Plain data holder with public fields: an error number and message plus a list of ContentData
 * records. Each record carries string, date and amount fields plus lists of Buy and Sale entries,
 * and each entry holds a department name, a rate string and buy and sale amounts.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import java.util.List;

public class WinnersListData {
    public int error_no;
    
    public String error_info;
    
    public List<ContentData> data;
    
    /**
     * ContentData, Buy and Sale are inner rather than static classes, so creating one directly
     * requires an enclosing WinnersListData instance.
     */
    public class ContentData {
        
        public String secu_code;
        
        public String secu_abbr;
        
        public String trading_date;
        
        public String list_date;
        
        public String abnormal_type;
        
        public double net_balance;// 龙虎榜净交易金额
        
        public double business_amount;// 成交量
        
        public double business_balance;// 成交额
        
        public String buy_total_rate;// 买方营业部占比合计
        
        public String sale_total_rate;// 卖方营业部占比合计
        
        public String net_rate;// 净买入占总成交比
        
        public List<Buy> buys;
        
        public List<Sale> sales;
        
    }
    
    public class Buy {
        public String sales_department_name;// 买方营业部
        
        public String buy_rate;// 买方营业部占比
        
        public double buy_balance;// 买金额
        
        public double sale_balance;// 卖金额
        
    }
    
    public class Sale {
        public String sales_department_name;// 卖方营业部
        
        public String sale_rate;// 卖方营业部占比
        
        public double buy_balance;// 买金额
        
        public double sale_balance;// 卖金额
        
    }
}
