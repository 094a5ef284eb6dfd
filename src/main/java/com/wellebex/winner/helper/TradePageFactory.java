/*
 * Maps trade business IDs, which are dash-separated codes, to the classes that supply a trade
 * page's tabs, its query data and its cancel (withdraw) handling. Each factory method matches IDs
 * as exact strings and creates a new object on every call. Several IDs appear in both
 * createQueryHandler and createWithdrawQuery, so a single ID selects a matching query source and
 * cancel handler.
 */
package com.wellebex.winner.helper;

import android.text.TextUtils;

import com.wellebex.winner.trade.tab.TradeTabProvider;
import com.wellebex.winner.trade.bus.hugangtong.HKCancelEntrustPage;
import com.wellebex.winner.trade.bus.hugangtong.HKQueryRequestProvider;
import com.wellebex.winner.trade.bus.hugangtong.HKTabProvider;
import com.wellebex.winner.trade.bus.shengangtong.SHStockCancelPage;
import com.wellebex.winner.trade.bus.shengangtong.SHStockQueryRequest;
import com.wellebex.winner.trade.bus.shengangtong.SHTradeTabProvider;
import com.wellebex.winner.trade.bus.stock.TradeStockFunctionQuery;
import com.wellebex.winner.trade.bus.stock.TradeStockPageProvider;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.query.TradeQueryDataSource;
import com.wellebex.winner.trade.query.TradeQueryItemsProvider;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.query.withdraw.WithdrawQuery;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankAllotmentCancel;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankStockQuery;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginQueryDataSource;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.ContractCancelBus;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.ShStockQueryProvider;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.CancelEntrustBus;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.ShengangStockQuery;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.ShengangEntrustRequest;

/**
 * 交易务子页各功能代码工厂
 *
 */
public final class TradePageFactory {
    /**
     * Ignores the ID's value and always returns the stock function query built from it.
     */
    public static TradeQueryItemsProvider createQuery(String busiID) {
        return new TradeStockFunctionQuery(busiID);
    }

    /**
     * busiID must be non-null because equals is called on it. Any ID not listed, e.g. "1-21-4-5",
     * gets the stock page provider. The two OTC IDs select same-named classes from different
     * packages, so the full class names matter here.
     */
    public static TradeTabProvider createTradeBusiness(String busiID) {
        TradeTabProvider v0;
        if (busiID.equals("1-21-39")) {
            v0 = new HKTabProvider();
        } else if(busiID.equals("1-21-58")){
            v0 =  new SHTradeTabProvider();
        }else if(busiID.equals("1-21-21-5")){
            v0 = new com.wellebex.winner.application.hsactivity.trade.otctransaction.view.OtcTabProvider();
        }else if(busiID.equals("1-21-21-5-7")){
            v0 = new com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTabProvider();
        } else {
            v0 = new TradeStockPageProvider();
        }

        return v0;
    }

    /**
     * A null or empty ID gets the presenter built without an ID. A non-empty ID that matches
     * nothing is passed to the presenter instead, e.g. "1-21-4-5" yields new
     * TradeQueryPresenter("1-21-4-5").
     */
    public static TradeQueryDataSource createQueryHandler(String busiID) {
        if (!TextUtils.isEmpty(busiID)){
            if(busiID.equals("1-21-39-3")){
                return  new HKQueryRequestProvider();
            }
            else if(busiID.equals("1-21-58-3")){
                return new SHStockQueryRequest();
            }
            else if (busiID.equals("1-21-58-31"))
            {
                return new ShengangStockQuery();
            }
            else if (busiID.equals("1-21-58-32"))
            {
                return new ShStockQueryProvider();
            }
            else if (busiID.equals("1-21-9-4-3")){
                return new MarginQueryDataSource();
            }else if (busiID.equals("1-21-21-3-9")){
                return new BankStockQuery();
            }else {
                return  new TradeQueryPresenter(busiID);
            }
        }
        return new TradeQueryPresenter();
    }

    /**
     * busiID must be non-null here too. Any unlisted ID returns null, so callers must check the
     * result. "1-21-4-5" is the only ID here that has no special query handler.
     */
    public static WithdrawQuery createWithdrawQuery(String busiID) {
        if (busiID.equals("1-21-4-5")) {
            return new TradeStockWithdrawHandler();
        }else if(busiID.equals("1-21-39-3")){
            return new HKCancelEntrustPage();
        }else if (busiID.equals("1-21-58-3")){
            return new SHStockCancelPage();
        }else if (busiID.equals("1-21-58-31")){
            return new ShengangEntrustRequest();
        }
        else if (busiID.equals("1-21-58-32"))
        {
            return new CancelEntrustBus();
        }
        else if (busiID.equals("1-21-9-4-3"))
        {
            return new ContractCancelBus();
        } else if (busiID.equals("1-21-21-3-9")) {
            return new BankAllotmentCancel();
        }
        return null;
    }
}
