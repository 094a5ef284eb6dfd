/*
 * Builds, lazily and only once, a map from trade menu ids to ActivityEntry objects, each naming a
 * title, a screen class and usually an icon. TradeActivityEntry adds a business class that drives
 * the generic entrust, table, history, money and withdraw pages. The constructor reads app config,
 * database mode, desktop items and the quote cache, so the first getInstance call needs AppContext
 * ready to supply all of them. Registration order matters in three ways. A later put with the same
 * id replaces the earlier one, applyTitles renames only the objects present when it runs, and
 * config query items are added last, so they can replace any hard-coded id.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hybird.HtmlActivity;
import com.wellebex.winner.application.hsactivity.hybird.WebViewGeneralActivity;
import com.wellebex.winner.application.hsactivity.register.PhoneNumLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.accountmanager.AccountManageActivity;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyActivity;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuery;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionMacs;
import com.wellebex.winner.application.hsactivity.trade.adequacy.STAdequacyQuestionnaire;
import com.wellebex.winner.application.hsactivity.trade.bank.BankTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.BjhgEarlyPurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.BjhgQuoteQueryBusiness;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.BuZaiXuZuoYuYueActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.HistoryEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TDEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.TiQianGouHuiYuYueCheXiaoChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.UnfinishCashBusiness;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.XinKaiHuiGouActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.ZhanQiTiaoZhengActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.AgencyTransferHisQueryBusiness;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.BjhgAgencyApplyBusiness;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.BjhgAgencyEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.BjhgAgencyPage;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli.BjhgAgencyTransferBusiness;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeMoneyPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LockActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.LoginActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockDelistingAgreementSignActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.StockshAndszShowActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.SwitchSessionActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.menu.ListActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.CodeStateActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.CrashRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFDealQueryBusiness;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFEntrustQuery;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFHisEntrustQuery;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFMoneyDealQueryBusiness;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFMoneyEntrustQuery;
import com.wellebex.winner.application.hsactivity.trade.etf.ETFMoneyHisEntrustQuery;
import com.wellebex.winner.application.hsactivity.trade.etf.MoneySSCCActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.MoneyShenGouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.MoneyShuHuiActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.RenGouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.SSCCActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.SharesRedemptionActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ShenGouActivity;
import com.wellebex.winner.application.hsactivity.trade.etf.ShuHuiActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAccountOpenActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractAgreementSignActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractReserveCashActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractSignActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundEtcContractUnSignActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundFenhongActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundMoreAccountActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundPanHouZhuanHuanActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskQuestionActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShengouActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundShuhuiActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.fund.FundWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKCompanyActionDeclarationActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKFractionBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKFractionSellActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKFundsQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKStockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKStockSellActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKStockTabActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKVoteDeclarationActivity;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundMainActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundMergeActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundPurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundRedeemActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundSplitActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundSubscribeActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.loffund.LofFundZTGActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankFastTransferActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankMasterSlaveActivity;
import com.wellebex.winner.application.hsactivity.trade.multibank.MultiBankTodayMoneyDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.myaccount.MineAccountFundFinancingActivity;
import com.wellebex.winner.application.hsactivity.trade.myaccount.MineAccountStockActivity;
import com.wellebex.winner.application.hsactivity.trade.newstock.StockOtherFunctionActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqNewthridmarketConfirmBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqNewthridmarketConfirmSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqNewthridmarketFixPriceBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqNewthridmarketFixPriceSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqShareTransferEachBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqShareTransferEachSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NeeqStockMainActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmBuySellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketConfirmSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketFixPriceSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketIntentSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketQuoteQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.NewthridmarketWeiTuoCheDanActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.ShareTransferEachBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.ShareTransferEachSellActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.ShareTransferLimitBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.newthridmarket.ShareTransferLimitSellActivity;
import com.wellebex.winner.application.hsactivity.trade.option.OptionCode;
import com.wellebex.winner.application.hsactivity.trade.option.OptionContractHold;
import com.wellebex.winner.application.hsactivity.trade.option.OptionCovered;
import com.wellebex.winner.application.hsactivity.trade.option.OptionCoveredHold;
import com.wellebex.winner.application.hsactivity.trade.option.OptionEntrust;
import com.wellebex.winner.application.hsactivity.trade.option.OptionExercise;
import com.wellebex.winner.application.hsactivity.trade.option.OptionMoney;
import com.wellebex.winner.application.hsactivity.trade.option.OptionNotradeWithdraw;
import com.wellebex.winner.application.hsactivity.trade.option.OptionTodayDeal;
import com.wellebex.winner.application.hsactivity.trade.option.OptionTodayEntrust;
import com.wellebex.winner.application.hsactivity.trade.option.OptionTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.option.OptionWithdraw;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceDelivery;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceEntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceEntrustHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceInfo;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceOpen;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceShare;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceSubscription;
import com.wellebex.winner.application.hsactivity.trade.otc.affiance.AffianceWithdraw;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankEarmarkRedeem;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankInfo;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankOpen;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankPREntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankPREntrustHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankPRWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankPurchase;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankRedeem;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankShare;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankSubscription;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankTradeDealHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankTradeEntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.bank.BankTradeEntrustHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesDefiniteBuy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesDefiniteSale;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesDeliveryHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesInfo;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesIntentionBuy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesIntentionSale;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesMoney;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesOpen;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesPREntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesPREntrustHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesPRWithdraw;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesPriceBuy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesPriceSale;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesPurchase;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesQuote;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesRedeem;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesSubscribePurchase;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesSubscribeRedeem;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesSubscribeSubscription;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesSubscribeWithdraw;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesSubscription;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesTradeDeal;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesTradeDealHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesTradeEntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesTradeEntrustHistroy;
import com.wellebex.winner.application.hsactivity.trade.otc.securities.SecuritiesWithdraw;
import com.wellebex.winner.application.hsactivity.trade.otc.service.ServiceEntrust;
import com.wellebex.winner.application.hsactivity.trade.otc.service.ServiceUnsubscribe;
import com.wellebex.winner.application.hsactivity.trade.otc.service.ServiceWithdraw;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcDealBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcHomeActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcIntenionBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcPricedBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcRengouActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcRiskbookActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcShengouActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcShuhuiActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransactionHoldPageActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransactionQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransactionTransferNavDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.OtcTransctionDetailActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.TranOTCDealActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.TranOTCIntentionActivity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.TranOTCPriceAcitvity;
import com.wellebex.winner.application.hsactivity.trade.otctransaction.TransHomeActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionContractActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionExchangeActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionHisContractActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionHisEntrustActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionReferActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionReturnActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionRqActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionRzActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.convention.ConventionWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanAheadReturnActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanContractBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanHisContractBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanHisDealBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanHisEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanReferActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanTodayDealBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanTodayEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanUserBusiness;
import com.wellebex.winner.application.hsactivity.trade.refinance.loan.LoanWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin.SpecialMarginRQMCActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin.SpecialMarginRZMRActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin.SpecialMoneyQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin.SpecialStockQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXAgreementSignBusiness;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXHistoryQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXNewEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXNewRateQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXNewStockRationActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXNewWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXNewZhiyaQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXQuestionnaireActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXStockBackActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXStockCurrentActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXStockDanbaoActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXStockInitActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXStockNewRongzitActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXStockZhiyaActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.RZDXTradeMainActivity;
import com.wellebex.winner.application.hsactivity.trade.rongzidaxin.TradeHtmlActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.AccountEarnestMoneyQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.ClientCreditStocksObjectActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CredirEDuQuery;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditAllStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditChangeActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditCompactActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditComprehenActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditDebtActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditLimitActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStockHolderQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditTreatyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DBWLoginActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWBiaoDiChaXunActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWCheDanActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.DanBWDActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FinaceContractActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FinancAllStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FinancStocksActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.FuZBDLSCXActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginCashPaymentActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHKActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginMQHQActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginNewStockRationActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginRQMCActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginRZMRActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginStockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginStockSellActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginXQHQActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MoneyFlowActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.RateQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.RateQueryUtfActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.TodayContractQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.UnFinishContractQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.WithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.XianJinHaiKuanActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHCompanyActionDeclarationActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHCompanyWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHFractionSellActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHStockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHStockSellActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHStockTabActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHVoteDeclarationActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHVoteWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.shengangtong.SHWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.AssignTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankPostBalanceActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BankSecuritiesActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BondActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.BondRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.DebtSwapActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.DebtSwapRequrchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFCurEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFHisEntrustQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.ETFPurchaseRedemptActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundMergeActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.FundSplitActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.NewStockRationActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.OTLofFundPurchaseRedeemActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.PasswordActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.QuanZhengActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STMoneyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.STWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketBuyActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stock.StockSellActivity;
import com.wellebex.winner.application.hsactivity.trade.stockprice.WebHomeTradeActivity;
import com.wellebex.winner.application.hsactivity.trade.stockrepurchase.StockRepurchaseTabActivity;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgAgreementSignBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgAutomaticSignBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgBuyBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgBuyList;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgCashCancelBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgCashOrderBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgEntrustQueryBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgHisCodeBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgHisEntrustBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgOrderBackBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgOrderCancelBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgUnfinishQueryBusiness;
import com.wellebex.winner.application.hsactivity.trade.szbjhg.SZBjhgWithdrawBusiness;
import com.wellebex.winner.application.hsactivity.trade.uniauth.LastEchoInfoActivity;
import com.wellebex.winner.application.hsactivity.trade.uniauth.ReservedInfoEditActivity;
import com.wellebex.winner.application.hsactivity.trade.uniauth.UnifiedAuthActivity;
import com.wellebex.winner.application.hsactivity.trade.vote.StockNetVote;
import com.wellebex.winner.application.hsactivity.trade.vote.StockVoteMeeting;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.AgreementStatusActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashProtectActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashQueryActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRedeemActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.CashRegisterActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.EarningRate;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.FundsReservePositionSetActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.HistoryBenefitActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ProductPositionAndBenefitInfoActivity;
import com.wellebex.winner.application.hsactivity.trade.xianjinbao.ReserveWithdrawActivity;
import com.wellebex.winner.application.hsactivity.trade.yuedinggouhui.InitApplyActivity;
import com.wellebex.winner.function.DesktopItem;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trade.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.bus.fixedinvest.activity.FundFixedInvestActivity;
import com.wellebex.winner.trade.bus.fixedinvest.activity.FundFixedInvestDetailActivity;
import com.wellebex.winner.trade.bus.fixedinvest.activity.FundFixedUnInvestSettingActivity;
import com.wellebex.winner.trade.bus.ipo.activity.IPOCalendarActivity;
import com.wellebex.winner.trade.bus.ipo.activity.IPOLuckyQueryActivity;
import com.wellebex.winner.trade.bus.ipo.activity.IPOLuckyQueryGDZQActivity;
import com.wellebex.winner.trade.bus.ipo.activity.IPOMainActivity;
import com.wellebex.winner.trade.bus.ipo.activity.IPOPayActivity;
import com.wellebex.winner.trade.bus.ipo.activity.IPOStockDetailActivity;
import com.wellebex.winner.trade.bus.ipo.activity.PurchaseAllActivity;
import com.wellebex.winner.trade.bus.margin.CreditFinanceObjectFinishDetailsActivity;
import com.wellebex.winner.trade.bus.margin.CreditStocksObjectFinishDetailsActivity;
import com.wellebex.winner.trade.bus.margin.MarginRiskAnalysisActivity;
import com.wellebex.winner.trade.bus.setting.TradeMoreSettingActivity;
import com.wellebex.winner.trade.bus.stock.TradeStockHoldActivity;
import com.wellebex.winner.trades.R;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Registry that maps a menu id string to the screen opened for it. All entries are built once in
 * the constructor and looked up through getEntry.
 */
public class TradeMenuRegistry {
	/**
	 * Null until the first getInstance call. It is then assigned once under the class lock and
	 * never reset, so the map built by that first call serves the whole process.
	 */
	private static TradeMenuRegistry instance;
	/**
	 * Keyed by menu id, and a later put with the same id replaces the earlier entry, so the order
	 * of puts decides which screen wins.
	 */
	private HashMap<String, ActivityEntry> entries = new HashMap<String, ActivityEntry>();

	/**
	 * getInstance is the only way to build a registry. Every config, database and cache read below
	 * happens on the thread making the first getInstance call, while it holds the
	 * TradeMenuRegistry class lock.
	 */
	private TradeMenuRegistry() {
		AppContext.getInstance().getConfig();
		// "account_manager" is a word key, not a dash-separated id. Like "stock_query" and
		// "stock_other" further down, it must be looked up with exactly this string.
		entries.put("account_manager", new ActivityEntry("账户管理", AccountManageActivity.class));
		// Adds the activation entry only when app_type differs from "fzzq". getValue must not
		// return null here, or the constructor throws before any entry is registered.
		if(!AppContext.getInstance().getConfig().getValue("app_type").equals("fzzq")) 
		{
			// Example: with app_type "fzzq" no "1-3" entry is made, so getEntry("1-3") returns
			// null unless a config query item named "1-3" is added at the end of the constructor.
			entries.put("1-3", new ActivityEntry("用户激活", PhoneNumLoginActivity.class));
		}
		

		AppContext.getInstance().getContext().getResources().getString(R.string.app_name);
		
		// Ids are dash-separated paths, such as "1-21-4-1" under "1-21-4". The map itself does not
		// enforce the hierarchy, so a child id can exist without its parent.
		entries.put("1-21-1", new ActivityEntry("交易登录", LoginActivity.class));
		// "1-21-62" and "1-21-63" pass no icon argument, like "1-21-1".
		entries.put("1-21-62", new ActivityEntry("更多交易", TradeMoreSettingActivity.class));
		// The title is an empty string. It stays empty unless a desktop item keyed "1-21-63"
		// renames it when applyTitles runs.
		entries.put("1-21-63", new ActivityEntry("", ListActivity.class));

		// The title of "1-21-4" depends on the database mode at construction time. Because the
		// registry is built only once, a later mode change does not update this title, apart from
		// any title override that applyTitles applies.
		boolean securitiesMode=AppContext.getInstance().getDbHelper().isStockApp();
		// The empty initial value never reaches an entry, because both branches of the if below
		// assign name.
		String name="";
		// Example: isStockApp() returning true titles "1-21-4" 证券交易, and false titles it 普通交易. The
		// class and icon are the same either way.
		if(securitiesMode){
			 name="证券交易";
		}else{
			 name="普通交易";
		}
		// 证券菜单
		entries.put("1-21-4", new ActivityEntry(name, HsTradeMainActivity.class, R.drawable.menu_selector_zhengquan));//  证券交易
		// The market-order entries here use the same activity classes as the margin entries
		// "1-21-9-1-3" and "1-21-9-1-4". The menu id alone tells the two apart.
		entries.put("1-21-4-1", new ActivityEntry("证券买入", StockBuyActivity.class, R.drawable.li_trade_buy));
		// Sell mirrors buy "1-21-4-1" with StockSellActivity and li_trade_sell. The margin group
		// registers its own buy and sell classes under "1-21-9-1-1" and "1-21-9-1-2".
		entries.put("1-21-4-2", new ActivityEntry("证券卖出", StockSellActivity.class, R.drawable.li_trade_sell));
		// Market buy shares the li_trade_sjmr icon with the fixed-price buy ids "1-21-8-3" and
		// "1-21-30-3", so the icon alone does not identify the action.
		entries.put("1-21-4-3", new ActivityEntry("市价买入", StockMarketBuyActivity.class, R.drawable.li_trade_sjmr));
		// The li_trade_sjmc icon is likewise shared with the fixed-price sell ids "1-21-8-4" and
		// "1-21-30-4".
		entries.put("1-21-4-4", new ActivityEntry("市价卖出", StockMarketSellActivity.class, R.drawable.li_trade_sjmc));
		// Ordinary cancel opens STWithdrawActivity. Margin cancel "1-21-9-1-5" opens
		// WithdrawActivity, so the two cancel screens are different classes, although both are
		// titled 撤单.
		entries.put("1-21-4-5", new ActivityEntry("撤单", STWithdrawActivity.class, R.drawable.li_trade_che));
		// "1-21-4-5-2" has the cancel id "1-21-4-5" as its prefix but opens TradeDetailActivity.
		// The map treats the two as unrelated keys.
		entries.put("1-21-4-5-2", new ActivityEntry("通用查询", TradeDetailActivity.class, R.drawable.li_trade_search));
		// The option exercise entry "1-21-24-1-2" reuses this li_trade_qzxq icon.
		entries.put("1-21-4-15", new ActivityEntry("权证行权", QuanZhengActivity.class, R.drawable.li_trade_qzxq));
		// Bond repurchase uses li_rr_rqmc, the icon of the short-sell entry "1-21-9-3-1".
		// "1-21-4-28" and "1-21-4-26" open different classes, BondRepurchaseActivity and
		// BondActivity.
		entries.put("1-21-4-28", new ActivityEntry("债券回购", BondRepurchaseActivity.class, R.drawable.li_rr_rqmc));
		entries.put("1-21-4-26", new ActivityEntry("债券逆回购", BondActivity.class, R.drawable.li_trade_zqnhg));	
		
		// The margin subscription "1-21-9-1-15" and the financing subscriptions "1-21-33-5" and
		// "1-21-34-5" each open their own classes, not NewStockRationActivity.
		entries.put("1-21-4-32", new ActivityEntry("新股申购", NewStockRationActivity.class, R.drawable.li_trade_buy));//  新股申购
		// Designated trading also uses li_trade_buy, so several unrelated "1-21-4" entries show
		// the buy icon.
		entries.put("1-21-4-34", new ActivityEntry("指定交易", AssignTradeActivity.class, R.drawable.li_trade_buy));

		// No hard-coded "1-21-59" parent is registered. "1-21-59-1" can be looked up on its own.
		entries.put("1-21-59-1",
				new ActivityEntry("初始申请", InitApplyActivity.class, R.drawable.menu_loffund));
		//定投
		entries.put("1-21-54-1",
				new ActivityEntry("基金定投", FundFixedInvestActivity.class, R.drawable.li_trade_search));
		// No icon is passed here, so this entry uses whatever ActivityEntry defaults to for a
		// missing icon.
		entries.put("1-21-54-2",
				new ActivityEntry("定投详情", FundFixedInvestDetailActivity.class));
		// "1-21-54-3" also uses the two-argument form, so of the three fixed-investment ids only
		// "1-21-54-1" passes an icon.
		entries.put("1-21-54-3", new ActivityEntry("添加定投设置", FundFixedUnInvestSettingActivity.class));


		/***otc*****/
		entries.put("1-21-21-5-1", new ActivityEntry("OTC持仓", OtcTransactionHoldPageActivity.class,R.drawable.li_trade_search));//  OTC持仓
		// The OTC entries under "1-21-21-5" are registered before their parent id. That is fine
		// because HashMap lookups do not depend on insertion order.
		entries.put("1-21-21-5-2", new ActivityEntry(
				"产品详情", OtcTransctionDetailActivity.class,
				R.drawable.li_trade_search));// 产品详情
		
		// "1-21-21-5-9" is the prefix of the transfer ids "-9-1" to "-9-6" and of "-9-8", which
		// are all registered further down.
		entries.put("1-21-21-5-9", new ActivityEntry("转让专区", TransHomeActivity.class,
				R.drawable.li_trade_search));// 转让专区
		// The query screen for subscription, purchase and redemption is separate from the action
		// entries "-4", "-5" and "-6", which each open their own class.
		entries.put("1-21-21-5-7", new ActivityEntry(
				"认申赎", OtcTransactionQueryActivity.class, R.drawable.li_trade_search));// 认申赎
		// A TradeActivityEntry is used elsewhere when the generic table page needs a business
		// class. This entry passes only the page class, so it takes the plain ActivityEntry form.
		entries.put("1-21-21-5-8", new ActivityEntry(
				"成交查询", WinnerTradeTablePage.class, R.drawable.li_trade_search));// 成交查询
		// Keys are whole strings compared with equals, so "1-21-21-5-9-8" and "1-21-21-5-8" are
		// unrelated entries, although both end in 8.
		entries.put("1-21-21-5-9-8", new ActivityEntry(
				"转让产品详情", OtcTransactionTransferNavDetailActivity.class, R.drawable.li_trade_search));// 转让产品详情
		
		// The OTC parent uses menu_selector_etf, the same selector as "1-21-13", "1-21-21" and
		// "1-21-24".
		entries.put("1-21-21-5", new ActivityEntry("OTC理财产品", OtcHomeActivity.class,
				R.drawable.menu_selector_etf));// OTC理财产品
		// The OTC children keep menu_selector_etf, not the li_trade_* icons that most other child
		// entries use.
		entries.put("1-21-21-5-5", new ActivityEntry(
				"OTC理财产品申购", OtcShengouActivity.class,
				R.drawable.menu_selector_etf));// OTC理财产品申购
		entries.put("1-21-21-5-4", new ActivityEntry(
				"OTC理财产品认购", OtcRengouActivity.class,
				R.drawable.menu_selector_etf));// OTC理财产品认购
		entries.put("1-21-21-5-6", new ActivityEntry(
				"OTC理财产品赎回", OtcShuhuiActivity.class,
				R.drawable.menu_selector_etf));// OTC理财产品赎回
		entries.put("1-21-21-5-10", new ActivityEntry(
				"OTC理财风险揭示书", OtcRiskbookActivity.class,
				R.drawable.menu_selector_etf));// 风险揭示书
		
		//转让专区
		entries.put("1-21-21-5-9-5", new ActivityEntry(
				"OTC理财产品意向买入", OtcIntenionBuyActivity.class,
				R.drawable.menu_selector_etf));// OTC理财产品意向买入
		// In the transfer area, odd suffixes are buys and even suffixes are sells. The buys are
		// -9-1 priced, -9-3 confirmed and -9-5 intention, and -9-2, -9-4 and -9-6 are the matching
		// sells.
		entries.put("1-21-21-5-9-1", new ActivityEntry(
				"OTC理财产品定价买入", OtcPricedBuyActivity.class,
				R.drawable.menu_selector_etf));//OTC理财产品定价买入
		entries.put("1-21-21-5-9-3", new ActivityEntry(
				"OTC理财产品确定买入", OtcDealBuyActivity.class,
				R.drawable.menu_selector_etf));//OTC理财产品确定买入
		
		// Sell entries use TranOTC* classes and buy entries use Otc*Buy classes, so a buy and a
		// sell of the same kind never share a screen.
		entries.put("1-21-21-5-9-2", new ActivityEntry(
				 "意向卖出", TranOTCIntentionActivity.class,
				R.drawable.menu_selector_etf));// 意向卖出
		entries.put("1-21-21-5-9-4", new ActivityEntry(
				 "定价卖出", TranOTCPriceAcitvity.class,
				R.drawable.menu_selector_etf));// 定价卖出
		entries.put("1-21-21-5-9-6", new ActivityEntry(
				 "成交卖出", TranOTCDealActivity.class,
				R.drawable.menu_selector_etf));// 成交卖出
		/**** 适当性管理 *****/
		entries.put("1-21-4-27", new ActivityEntry("适当性管理", STAdequacyActivity.class,R.drawable.menu_selector_zuijinliulan));
		
		// The risk_test_questions setting picks the questionnaire screen. An empty or missing
		// value gives STAdequacyQuestionnaire, and any non-empty value gives
		// STAdequacyQuestionMacs. Only one class is registered under "1-21-4-27-1".
		if(StringUtils.isEmpty(AppContext.getInstance().getConfig().getValue("risk_test_questions")))
		{
			entries.put("1-21-4-27-1", new ActivityEntry(
					"风险承受能力评测", STAdequacyQuestionnaire.class,
					R.drawable.li_trade_fxcsnlpc));
		}
		else
		{
			// Both branches give the same title and icon, so the menu item looks the same
			// whichever questionnaire class was chosen.
			entries.put("1-21-4-27-1", new ActivityEntry(
					"风险承受能力评测", STAdequacyQuestionMacs.class,
					R.drawable.li_trade_fxcsnlpc));
		}		
		
		// "1-21-4-27-2" does not depend on risk_test_questions and is registered the same way in
		// every configuration.
		entries.put("1-21-4-27-2", new ActivityEntry(
				"查询风险承受能力等级", STAdequacyQuery.class,
				R.drawable.li_trade_search));

		// The open and closed position queries share one activity class. The screen can only tell
		// them apart by the menu id it was opened with, for example "1-21-9-2-9" against
		// "1-21-9-2-10".
		entries.put("1-21-9-2-9", new ActivityEntry(
				"融资未了结仓单查询", CreditFinanceObjectFinishDetailsActivity.class,
				R.drawable.li_trade_search));
		entries.put("1-21-9-2-10", new ActivityEntry(
				"融资已了结仓单查询", CreditFinanceObjectFinishDetailsActivity.class,
				R.drawable.li_trade_search));
		// Same pattern for securities lending. "1-21-9-3-10" and "1-21-9-3-11" open the same
		// class.
		entries.put("1-21-9-3-10", new ActivityEntry(
				"融券未了结仓单查询", CreditStocksObjectFinishDetailsActivity.class,
				R.drawable.li_trade_search));
		entries.put("1-21-9-3-11", new ActivityEntry(
				"融券已了结仓单查询", CreditStocksObjectFinishDetailsActivity.class,
				R.drawable.li_trade_search));

		// 普通资金查询
		entries.put("1-21-4-7", new ActivityEntry("资金查询", STMoneyActivity.class, R.drawable.li_trade_search));

		// ETF历史委托查询
		entries.put("1-21-4-23", new ActivityEntry("eft历史委托查询", ETFHisEntrustQueryActivity.class, R.drawable.li_trade_search));
		
		// ETF当前委托查询
		entries.put("1-21-4-22", new ActivityEntry("eft委托查询", ETFCurEntrustQueryActivity.class, R.drawable.li_trade_search));
		
		// LOF申购认购赎回
		entries.put("1-21-4-17-1", new ActivityEntry("lof认购", OTLofFundPurchaseRedeemActivity.class, R.drawable.li_trade_rengou));
		// Subscription, purchase and redemption all open OTLofFundPurchaseRedeemActivity. Only the
		// id and icon differ, so the screen has to branch on the menu id.
		entries.put("1-21-4-17", new ActivityEntry("lof申购", OTLofFundPurchaseRedeemActivity.class, R.drawable.li_trade_shengou));
		entries.put("1-21-4-18", new ActivityEntry("lof赎回", OTLofFundPurchaseRedeemActivity.class, R.drawable.li_trade_shuhui));
		
		// ETF申购赎回
		entries.put("1-21-4-19", new ActivityEntry("eft申购", ETFPurchaseRedemptActivity.class, R.drawable.li_trade_shengou));
		// Purchase and redemption share ETFPurchaseRedemptActivity, which means the menu id
		// decides the mode.
		entries.put("1-21-4-20", new ActivityEntry("eft赎回", ETFPurchaseRedemptActivity.class, R.drawable.li_trade_shuhui));
		
		// 基金拆分
		entries.put("1-21-4-24", new ActivityEntry("基金分拆", FundSplitActivity.class, R.drawable.li_trade_split));
				
		// 基金合并
		entries.put("1-21-4-25", new ActivityEntry("基金合并", FundMergeActivity.class, R.drawable.li_trade_merge));
		


		
		// 基金交易
		entries.put("1-21-5", new ActivityEntry("基金交易", FundTradeActivity.class, R.drawable.menu_selector_jijin));
		//认购		
		entries.put("1-21-5-1", new ActivityEntry("基金认购", FundRengouActivity.class, R.drawable.li_trade_rengou));
		//申购
		entries.put("1-21-5-2", new ActivityEntry("基金申购", FundShengouActivity.class, R.drawable.li_trade_shengou));
		//赎回
		entries.put("1-21-5-3", new ActivityEntry("基金赎回", FundShuhuiActivity.class, R.drawable.li_trade_shuhui));
		//分红
		entries.put("1-21-5-4", new ActivityEntry("基金分红", FundFenhongActivity.class, R.drawable.li_trade_fhzz));
		//撤单
		entries.put("1-21-5-5", new ActivityEntry("基金撤单", FundWithdrawActivity.class, R.drawable.li_trade_che));
		
		// Fund entries without a preceding comment follow the same "1-21-5-n" scheme as the ones
		// above.
		entries.put("1-21-5-12", new ActivityEntry("基金盘后转换", FundPanHouZhuanHuanActivity.class, R.drawable.li_trade_zhuanhuan));
		
		// "1-21-5-15" is the only fund entry whose icon name does not start with li_. It uses
		// fundaccountopen2x.
		entries.put("1-21-5-15", new ActivityEntry("基金新增开户", FundMoreAccountActivity.class, R.drawable.fundaccountopen2x));
		
		// Fund risk evaluation opens FundRiskQuestionActivity, which is separate from the adequacy
		// questionnaire chosen for "1-21-4-27-1".
		entries.put("1-21-5-16", new ActivityEntry("基金风险评测", FundRiskQuestionActivity.class, R.drawable.li_trade_risk_evaluation));
		
		//基金etc
		
		//	基金电子合同签署
		entries.put("1-21-15-1", new ActivityEntry("电子合同签署", FundEtcContractSignActivity.class, R.drawable.li_jijin_dzht));
		// The id numbers under "1-21-15" are not consecutive and are not in order. What matters is
		// the id string, not its position in the code.
		entries.put("1-21-15-6", new ActivityEntry("电子合同解约", FundEtcContractUnSignActivity.class, R.drawable.li_trade_search));
		//基金预留现金设置
		entries.put("1-21-15-5", new ActivityEntry("预留现金设置", FundEtcContractReserveCashActivity.class, R.drawable.li_trade_search));
		//基金账户开户
		entries.put("1-21-15-7", new ActivityEntry("基金账户开户 ", FundEtcContractAccountOpenActivity.class, R.drawable.li_trade_search));
		
		//基金电子签名约定书
		entries.put("1-21-15-8", new ActivityEntry("电子签名约定书", FundEtcContractAgreementSignActivity.class, R.drawable.li_trade_search));
		// 三板交易
		entries.put("1-21-8", new ActivityEntry("三板交易", NewthridmarketActivity.class, R.drawable.menu_selector_sanban));
		// The "1-21-8" and "1-21-30" groups reuse several of the same activity classes. Each id
		// string must stay unique across both groups.
		entries.put("1-21-8-1", new ActivityEntry("意向买入", NewthridmarketIntentBuyActivity.class, R.drawable.li_trade_buy));
		// Intention buy and sell are separate classes. The "1-21-30" group registers no intention
		// ids, so these exist only under "1-21-8".
		entries.put("1-21-8-2", new ActivityEntry("意向卖出", NewthridmarketIntentSellActivity.class, R.drawable.li_trade_sell));
		entries.put("1-21-8-3", new ActivityEntry("定价买入", NewthridmarketFixPriceBuyActivity.class, R.drawable.li_trade_sjmr));
		// li_trade_sjmc is also the icon of market sell "1-21-4-4".
		entries.put("1-21-8-4", new ActivityEntry("定价卖出", NewthridmarketFixPriceSellActivity.class, R.drawable.li_trade_sjmc));
		// Confirm buy opens NewthridmarketConfirmBuySellActivity. Confirm sell "1-21-8-6" opens
		// NewthridmarketConfirmSellActivity, so the two directions use different classes.
		entries.put("1-21-8-5", new ActivityEntry("确定买入", NewthridmarketConfirmBuySellActivity.class, R.drawable.li_trade_quedingmairu));
		entries.put("1-21-8-6", new ActivityEntry("确定卖出", NewthridmarketConfirmSellActivity.class, R.drawable.li_trade_quedingmaichu));
		// "1-21-30-8" reuses this class and title.
		entries.put("1-21-8-8", new ActivityEntry("协议行情", NewthridmarketQuoteQueryActivity.class, R.drawable.li_trade_search));
		// Only "1-21-8" has an entrust query at -7. The "1-21-30" group goes straight from -6 to
		// -8.
		entries.put("1-21-8-7", new ActivityEntry("委托查询", NewthridmarketWeiTuoChaXunActivity.class, R.drawable.li_trade_search));
		// "1-21-30-9" shares this cancel-query class and title.
		entries.put("1-21-8-9", new ActivityEntry("撤单查询", NewthridmarketWeiTuoCheDanActivity.class, R.drawable.li_trade_che));
		
		// This is a second top-level entry that opens NewthridmarketActivity under a different id
		// and title.
		entries.put("1-21-30", new ActivityEntry("股转交易", NewthridmarketActivity.class, R.drawable.menu_selector_sanban));
		// At this level "1-21-30" skips -1, -2 and -7. "1-21-30-1" is never registered as an entry
		// and appears only as the prefix of the preferred-stock ids.
		entries.put("1-21-30-3", new ActivityEntry("定价买入", NewthridmarketFixPriceBuyActivity.class, R.drawable.li_trade_sjmr));
		entries.put("1-21-30-4", new ActivityEntry("定价卖出", NewthridmarketFixPriceSellActivity.class, R.drawable.li_trade_sjmc));
		// This is the same class as "1-21-8-5", but titled 协议定价成交买入 instead of 确定买入. A desktop
		// title can still override either.
		entries.put("1-21-30-5", new ActivityEntry("协议定价成交买入", NewthridmarketConfirmBuySellActivity.class, R.drawable.li_trade_quedingmairu));
		entries.put("1-21-30-6", new ActivityEntry("协议定价成交卖出", NewthridmarketConfirmSellActivity.class, R.drawable.li_trade_quedingmaichu));
		// This has the same class and title as "1-21-8-8". Only the id differs.
		entries.put("1-21-30-8", new ActivityEntry("协议行情", NewthridmarketQuoteQueryActivity.class, R.drawable.li_trade_search));
		entries.put("1-21-30-9", new ActivityEntry("撤单查询", NewthridmarketWeiTuoCheDanActivity.class, R.drawable.li_trade_che));

		// From -10 on, the group uses dedicated ShareTransfer* classes for limit orders (-10, -11)
		// and mutual reports (-12, -13), not the Newthridmarket* classes.
		entries.put("1-21-30-10", new ActivityEntry("限价买入", ShareTransferLimitBuyActivity.class, R.drawable.li_trade_sjmr));
		entries.put("1-21-30-11", new ActivityEntry("限价卖出", ShareTransferLimitSellActivity.class, R.drawable.li_trade_sjmc));
		// Mutual-report buy and sell reuse the confirm icons li_trade_quedingmairu and
		// li_trade_quedingmaichu from -5 and -6.
		entries.put("1-21-30-12", new ActivityEntry("协议互报成交买入", ShareTransferEachBuyActivity.class, R.drawable.li_trade_quedingmairu));
		entries.put("1-21-30-13", new ActivityEntry("协议互报成交卖出", ShareTransferEachSellActivity.class, R.drawable.li_trade_quedingmaichu));
		
		/** 优先股交易功能 */
		entries.put("1-21-30-1-1", new ActivityEntry("优先股交易主界面", NeeqStockMainActivity.class, R.drawable.li_trade_quedingmaichu));
		// Every preferred-stock entry uses the same icon. Only the title and class tell them
		// apart.
		entries.put("1-21-30-1-2", new ActivityEntry("优先股定价买入", NeeqNewthridmarketFixPriceBuyActivity.class, R.drawable.li_trade_quedingmaichu));
		// The preferred-stock ids follow the ordinary ones: fixed-price buy and sell at -2 and -3,
		// confirm at -4 and -5, and mutual report at -6 and -7, each with its own Neeq* class.
		entries.put("1-21-30-1-3", new ActivityEntry("优先股定价卖出", NeeqNewthridmarketFixPriceSellActivity.class, R.drawable.li_trade_quedingmaichu));
		entries.put("1-21-30-1-4", new ActivityEntry("成交确认买入", NeeqNewthridmarketConfirmBuyActivity.class, R.drawable.li_trade_quedingmaichu));
		entries.put("1-21-30-1-5", new ActivityEntry("成交确认卖出", NeeqNewthridmarketConfirmSellActivity.class, R.drawable.li_trade_quedingmaichu));
		entries.put("1-21-30-1-6", new ActivityEntry("互报成交确认买入", NeeqShareTransferEachBuyActivity.class, R.drawable.li_trade_quedingmaichu));
		entries.put("1-21-30-1-7", new ActivityEntry("互报成交确认卖出", NeeqShareTransferEachSellActivity.class, R.drawable.li_trade_quedingmaichu));

		// 报价回购
		entries.put("1-21-11", new ActivityEntry("报价回购", QuoteRepurchaseActivity.class, R.drawable.menu_selector_baojiahuigou));//  报价回购
		// "1-21-11-1" and "1-21-11-21" share the li_bjhg_xinkaihuigou icon but open different
		// classes.
		entries.put("1-21-11-1", new ActivityEntry("新开回购", XinKaiHuiGouActivity.class, R.drawable.li_bjhg_xinkaihuigou));//  新开回购
		entries.put("1-21-11-21", new ActivityEntry("上海报价回购", BjhgEarlyPurchaseActivity.class, R.drawable.li_bjhg_xinkaihuigou));//  上海报价回购
		// The appointment queries "-3" and "-4" both use li_trade_search, not a
		// repurchase-specific icon.
		entries.put("1-21-11-2", new ActivityEntry("提前购回", TiQianGouHuiActivity.class, R.drawable.li_bjhg_tiqiangouhui));//  提前购回
		entries.put("1-21-11-5", new ActivityEntry("展期调整", ZhanQiTiaoZhengActivity.class, R.drawable.li_bjhg_zhanqitiaozheng));//  展期调整
		entries.put("1-21-11-3", new ActivityEntry("预约查询", TiQianGouHuiYuYueChaXunActivity.class, R.drawable.li_trade_search));//  提前购回预约查询
		entries.put("1-21-11-4", new ActivityEntry("预约撤销查询", TiQianGouHuiYuYueCheXiaoChaXunActivity.class, R.drawable.li_trade_search));//  提前购回预约撤销查询	
		// History entrusts (-9) and same-day entrusts (-8) each have a dedicated class here. The
		// "1-21-23" group hosts the same two queries on the generic table and history pages.
		entries.put("1-21-11-9", new ActivityEntry("历史委托查询", HistoryEntrustQueryActivity.class, R.drawable.li_bjhg_history_entrust));//  历史委托查询
		entries.put("1-21-11-8", new ActivityEntry("当日委托", TDEntrustQueryActivity.class, R.drawable.li_bjhg_dangriweituo));//  当日委托
		// A TradeActivityEntry pairs a generic page class with a business class. Here the table
		// page gets UnfinishCashBusiness to supply the query.
		entries.put("1-21-11-11", new TradeActivityEntry("未到期金额查询", WinnerTradeTablePage.class, R.drawable.li_trade_search, UnfinishCashBusiness.class));//  未到期金额查询
		// The quote query is hosted by the withdraw page class, not the table page. The business
		// class decides what is shown.
		entries.put("1-21-11-18", new TradeActivityEntry("行情查询", WinnerTradeWithdrawPage.class, R.drawable.li_trade_search, BjhgQuoteQueryBusiness.class));
		// "1-21-11-16" reuses li_bjhg_zhanqitiaozheng, the icon of "1-21-11-5".
		entries.put("1-21-11-16", new ActivityEntry("不再续做预约", BuZaiXuZuoYuYueActivity.class, R.drawable.li_bjhg_zhanqitiaozheng));// 不再续做预约
		
		
		// 沪港通
		// 沪港通交易		
		entries.put("1-21-39", new ActivityEntry("沪港通", HKStockTabActivity.class, R.drawable.mi_hugangtong));
		// The "1-21-39" group uses HK* classes, and the parallel "1-21-58" group uses SH* classes
		// with different suffixes. For example, vote declaration is "-4" here but "-25" there.
		entries.put("1-21-39-1", new ActivityEntry("买入", HKStockBuyActivity.class, R.drawable.li_trade_buy));
		entries.put("1-21-39-2", new ActivityEntry("卖出", HKStockSellActivity.class, R.drawable.li_trade_sell));
		// 沪港通撤单
		entries.put("1-21-39-3", new ActivityEntry("撤单", HKWithdrawActivity.class, R.drawable.li_trade_che));
		
		// 沪港通投票申报
		entries.put("1-21-39-4", new ActivityEntry("投票申报", HKVoteDeclarationActivity.class, R.drawable.li_trade_shengou));	
		
		// 沪港通公司行为申报
		entries.put("1-21-39-5", new ActivityEntry("公司行为申报", HKCompanyActionDeclarationActivity.class, R.drawable.li_trade_shengou));
		
		// "1-21-39-8" has no counterpart in the "1-21-58" group, which also registers no fraction
		// buy, only a fraction sell at "-27".
		entries.put("1-21-39-8", new ActivityEntry("资金查询", HKFundsQueryActivity.class, R.drawable.li_trade_search));
		
		//沪港通  零股卖出
		entries.put("1-21-39-21", new ActivityEntry("零股卖出", HKFractionSellActivity.class, R.drawable.li_trade_sell));
		
		//沪港通  零股买入
		entries.put("1-21-39-22", new ActivityEntry("零股买入", HKFractionBuyActivity.class, R.drawable.li_trade_buy));
		
		// 深港通
		// 深港通交易
		
		entries.put("1-21-58", new ActivityEntry("深港通", SHStockTabActivity.class, R.drawable.mi_hugangtong));
		
		// 深港通买入
		entries.put("1-21-58-1", new ActivityEntry("买入", SHStockBuyActivity.class, R.drawable.li_trade_buy));
		
		// 深港通卖出
		entries.put("1-21-58-2", new ActivityEntry("卖出", SHStockSellActivity.class, R.drawable.li_trade_sell));
		
		// 深港通撤单
		entries.put("1-21-58-3", new ActivityEntry("撤单", SHWithdrawActivity.class, R.drawable.li_trade_che));
		
		// 深港通投票申报
		entries.put("1-21-58-25", new ActivityEntry("投票申报", SHVoteDeclarationActivity.class, R.drawable.li_trade_shengou));	
		
		// 深港通公司行为申报
		entries.put("1-21-58-26", new ActivityEntry("公司行为申报", SHCompanyActionDeclarationActivity.class, R.drawable.li_trade_shengou));	
		
		//深港通  零股卖出
		entries.put("1-21-58-27", new ActivityEntry("零股卖出", SHFractionSellActivity.class, R.drawable.li_trade_sell));
		
		//深港通投票撤单功能
		entries.put("1-21-58-31", new ActivityEntry("投票撤单", SHVoteWithdrawActivity.class, R.drawable.li_trade_sell));
		// The titles of cancels "-31" and "-32" match the declarations "-25" and "-26". The
		// cancels use li_trade_sell, while the declarations use li_trade_shengou.
		entries.put("1-21-58-32", new ActivityEntry("公司行为撤单", SHCompanyWithdrawActivity.class, R.drawable.li_trade_sell));
		
		// 新易融
		entries.put("1-21-33", new ActivityEntry("新易融", RZDXTradeMainActivity.class, R.drawable.mi_xinyirong));
		/*******协议******/
		entries.put("1-21-33-0-1", new ActivityEntry("协议",TradeHtmlActivity.class));
		
		//合格投资者风险承受能力评测问卷
		entries.put("1-21-33-0-0", new ActivityEntry("风险评估答题", RZDXQuestionnaireActivity.class, R.drawable.li_trade_futures_today_deal));	
		
		// "1-21-33-0" and "1-21-34-0" register the same page and business classes under two ids.
		entries.put("1-21-33-0", new TradeActivityEntry("报价回购协议签署", WinnerTradeEntrustPage.class, R.drawable.li_zrt_xuyuetiaozhang,RZDXAgreementSignBusiness.class));
		
		// 质押借款
		entries.put("1-21-33-1", new ActivityEntry("质押借款", RZDXStockZhiyaActivity.class, R.drawable.li_trade_futures_today_deal));		
		// 补充担保品
		entries.put("1-21-33-2", new ActivityEntry("补充担保品", RZDXStockDanbaoActivity.class, R.drawable.mi_buchong));		
		// 还款解质
		entries.put("1-21-33-3", new ActivityEntry("还款解质", RZDXStockBackActivity.class, R.drawable.li_trade_futures_today_deal));		
		
		// 新易融撤单
		entries.put("1-21-33-4", new ActivityEntry("撤单", RZDXNewWithdrawActivity.class, R.drawable.li_trade_che));		
		
		// 新易融新股申购
		entries.put("1-21-33-5", new ActivityEntry("新股申购", RZDXNewStockRationActivity.class, R.drawable.li_trade_shengou));		
		
		// 新易融新股委托查询
		entries.put("1-21-33-6", new ActivityEntry("新股委托查询", RZDXNewEntrustQueryActivity.class, R.drawable.li_trade_search));
		
		// 新易融质押委托查询
		entries.put("1-21-33-7", new ActivityEntry("质押委托查询", RZDXNewZhiyaQueryActivity.class, R.drawable.li_trade_search));		
		
		// 新易融当前合同查询
		entries.put("1-21-33-8", new ActivityEntry("当前合同查询", RZDXStockCurrentActivity.class, R.drawable.li_trade_search));		
		
		// 新易融历史合同查询
		entries.put("1-21-33-9", new ActivityEntry("历史合同查询", RZDXHistoryQueryActivity.class, R.drawable.li_trade_search));
		
		// 新易融标的证券查询
		entries.put("1-21-33-10", new ActivityEntry("标的证券查询", RZDXNewRateQueryActivity.class, R.drawable.li_trade_search));
		
		// 新易融融资利率查询
		entries.put("1-21-33-11", new ActivityEntry("融资利率查询", RZDXStockNewRongzitActivity.class, R.drawable.li_trade_search));	
		
		// 快易融
		entries.put("1-21-34", new ActivityEntry("快易融", RZDXTradeMainActivity.class, R.drawable.mi_kuaiyirong));
		// This mirrors "1-21-33-0" for the second financing group.
		entries.put("1-21-34-0", new TradeActivityEntry("报价回购协议签署", WinnerTradeEntrustPage.class, R.drawable.li_zrt_xuyuetiaozhang,RZDXAgreementSignBusiness.class));
		// 初始交易
		entries.put("1-21-34-1", new ActivityEntry("初始交易(借钱)", RZDXStockInitActivity.class, R.drawable.li_trade_futures_today_deal));		
		// 补充质押
		entries.put("1-21-34-2", new ActivityEntry("补充质押（补券）", RZDXStockDanbaoActivity.class, R.drawable.mi_buchong));		
		// 购回交易
		entries.put("1-21-34-3", new ActivityEntry("购回交易（还钱）", RZDXStockBackActivity.class, R.drawable.li_trade_futures_today_deal));		
		// 快易融撤单
		entries.put("1-21-34-4", new ActivityEntry("撤单", RZDXNewWithdrawActivity.class, R.drawable.li_trade_che));		
		// 快易融新股申购
		entries.put("1-21-34-5", new ActivityEntry("新股申购", RZDXNewStockRationActivity.class, R.drawable.li_trade_shengou));		
		// 快易融新股委托查询
		entries.put("1-21-34-6", new ActivityEntry("新股委托查询", RZDXNewEntrustQueryActivity.class, R.drawable.li_trade_search));
		// 快易融质押委托查询
		entries.put("1-21-34-7", new ActivityEntry("质押委托查询", RZDXNewZhiyaQueryActivity.class, R.drawable.li_trade_search));		
		// 快易融未了结交易查询
		entries.put("1-21-34-8", new ActivityEntry("未了结交易查询", RZDXStockCurrentActivity.class, R.drawable.li_trade_search));		
		// 快易融已了结交易查询
		entries.put("1-21-34-9", new ActivityEntry("已了结交易查询", RZDXHistoryQueryActivity.class, R.drawable.li_trade_search));
		// 快易融标的证券查询
		entries.put("1-21-34-10", new ActivityEntry("标的证券查询", RZDXNewRateQueryActivity.class, R.drawable.li_trade_search));
		// 快易融融资利率查询
		entries.put("1-21-34-11", new ActivityEntry("融资利率查询", RZDXStockNewRongzitActivity.class, R.drawable.li_trade_search));				
		
		// 多银行
		
		entries.put("1-21-7", new ActivityEntry("多银行", MultiBankActivity.class, R.drawable.menu_selector_duoyinhang));
		// 银行转证券入口
		entries.put("1-21-7-2", new ActivityEntry("银行转证券", BankSecuritiesActivity.class, R.drawable.li_trade_bank2stock));
		// 证券转银行入口
		entries.put("1-21-7-3", new ActivityEntry("证券转银行", BankSecuritiesActivity.class, R.drawable.li_trade_stock2bank));
		// 余额查询
		entries.put("1-21-7-8", new ActivityEntry("余额查询", BankPostBalanceActivity.class, R.drawable.li_trade_search));
		// 主辅划转
		entries.put("1-21-7-4", new ActivityEntry("主辅划转", MultiBankMasterSlaveActivity.class, R.drawable.li_trade_mb_zfzjhz));
		// 一键汇集
		entries.put("1-21-7-5", new ActivityEntry("一键汇集", MultiBankFastTransferActivity.class, R.drawable.li_trade_mb_yjhj));
		// 当日资金明细
		entries.put("1-21-7-6", new ActivityEntry("当日资金明细", MultiBankTodayMoneyDetailActivity.class, R.drawable.li_trade_mb_drzjmx));
		
		//银证转账
		entries.put("1-21-6", new ActivityEntry("银证转账", BankTradeActivity.class, R.drawable.menu_selector_yinzhengzhuanzhang));
		// Bank-to-securities and securities-to-bank both open BankSecuritiesActivity, both here
		// and under "1-21-7". The menu id tells the screen which direction to use.
		entries.put("1-21-6-1", new ActivityEntry("银行转证券", BankSecuritiesActivity.class, R.drawable.li_trade_bank2stock));
		entries.put("1-21-6-2", new ActivityEntry("证券转银行", BankSecuritiesActivity.class, R.drawable.li_trade_stock2bank));
		// This is the same balance screen as "1-21-7-8", under a different title.
		entries.put("1-21-6-4", new ActivityEntry("银行余额", BankPostBalanceActivity.class, R.drawable.li_trade_yue));
		
		// 股票质押
		entries.put("1-51", new ActivityEntry("股票质押", StockRepurchaseTabActivity.class, R.drawable.menu_selector_zhengquan));
		
		// 修改密码
		entries.put("1-21-2", new ActivityEntry("密码", PasswordActivity.class, R.drawable.menu_selector_mimaxiugai));



		// These password ids are put again further down, after the desktop lookup. The later put
		// replaces each of these objects before applyTitles runs, so only the later objects get
		// title overrides.
		entries.put("1-21-12", new ActivityEntry("密码", PasswordActivity.class));
		// These early puts pass no icon, and the later replacements pass none either. Replacing
		// them changes only which object applyTitles sees.
		entries.put("1-21-9-6-1", new ActivityEntry("密码", PasswordActivity.class));
		entries.put("1-21-9-6-2", new ActivityEntry("密码", PasswordActivity.class));
		entries.put("1-21-16", new ActivityEntry("密码", PasswordActivity.class));
		entries.put("1-21-9-6-3", new ActivityEntry("密码", PasswordActivity.class));
		
		// 多账号										
		entries.put("1-21-10", new ActivityEntry("多账号", SwitchSessionActivity.class));
		
		// 融资融券
		entries.put("1-21-9", new ActivityEntry("融资融券交易", HsTradeMainActivity.class, R.drawable.menu_selector_rzrq));
	
		// 股票买入
		entries.put("1-21-9-1-1", new ActivityEntry("普通买入", MarginStockBuyActivity.class, R.drawable.li_trade_buy));
		// 股票卖出
		entries.put("1-21-9-1-2", new ActivityEntry("普通卖出", MarginStockSellActivity.class, R.drawable.li_trade_sell));
		// 股票市价买入
		entries.put("1-21-9-1-3", new ActivityEntry("市价买入", StockMarketBuyActivity.class, R.drawable.li_trade_sjmr));
		// 股票市价卖出
		entries.put("1-21-9-1-4", new ActivityEntry("市价卖出", StockMarketSellActivity.class, R.drawable.li_trade_sjmc));
		// 撤单
		entries.put("1-21-9-1-5", new ActivityEntry("撤单", WithdrawActivity.class, R.drawable.li_trade_che));
		// 资金查询
		entries.put("1-21-9-1-6", new ActivityEntry("资金查询", MoneyActivity.class, R.drawable.li_trade_search));
		
		// 新股申购
		entries.put("1-21-9-1-15", new ActivityEntry("新股申购", MarginNewStockRationActivity.class, R.drawable.li_trade_buy));
		// 退市整理协议签署
		entries.put("1-21-4-45-1", new ActivityEntry("退市整理协议签署", StockshAndszShowActivity.class, R.drawable.li_trade_buy));
		// 退市警示协议签署
		entries.put("1-21-4-45-2", new ActivityEntry("退市警示协议签署", StockshAndszShowActivity.class, R.drawable.li_trade_sell));
		// Ids "-45-1" and "-45-3" share a title but open different classes. Likewise "-45-2" and
		// "-45-4".
		entries.put("1-21-4-45-3", new ActivityEntry("退市整理协议签署", StockDelistingAgreementSignActivity.class, R.drawable.li_trade_buy));
		entries.put("1-21-4-45-4", new ActivityEntry("退市警示协议签署", StockDelistingAgreementSignActivity.class, R.drawable.li_trade_sell));

		// 融资买入
		entries.put("1-21-9-2-1", new ActivityEntry("融资买入", MarginRZMRActivity.class, R.drawable.li_rr_rzmr));
		// 卖券还款
		entries.put("1-21-9-2-2", new ActivityEntry("卖券还款", MarginMQHKActivity.class, R.drawable.li_rr_mqhk));
		// 现金还款
		entries.put("1-21-9-2-3", new ActivityEntry("现金还款", XianJinHaiKuanActivity.class, R.drawable.li_rr_zjhk));
		// 融资个股负债汇总查询
		entries.put("1-21-9-2-6", new ActivityEntry("融资个股负债汇总查询", FinancStocksActivity.class,
				R.drawable.li_trade_search));
		
		// 融资负债汇总查询
		entries.put("1-21-9-2-7", new ActivityEntry("融资负债汇总查询", FinancAllStocksActivity.class,
				R.drawable.li_trade_search));

		// 融券卖出
		entries.put("1-21-9-3-1", new ActivityEntry("融券卖出", MarginRQMCActivity.class, R.drawable.li_rr_rqmc));
		// 买券还券
		entries.put("1-21-9-3-2", new ActivityEntry("买券还券", MarginMQHQActivity.class, R.drawable.li_rr_mqhq));
		// 现券还券
		entries.put("1-21-9-3-3", new ActivityEntry("现券还券", MarginXQHQActivity.class, R.drawable.li_rr_zjhq));
		// 个股负债汇总查询
		entries.put("1-21-9-3-6", new ActivityEntry("融券个股负债汇总", CreditStocksActivity.class,
				R.drawable.li_trade_search));
		
		// 融券负债汇总查询
		entries.put("1-21-9-3-7", new ActivityEntry("融券负债汇总", CreditAllStocksActivity.class,
				R.drawable.li_trade_search));

		// 客户可融券标的查询
		entries.put("1-21-9-3-8", new ActivityEntry("客户可融券标的查询", ClientCreditStocksObjectActivity.class,
				R.drawable.li_trade_search));

		// 融资展期
		entries.put("1-21-9-7-1", new ActivityEntry("融资展期", FinaceContractActivity.class,
				R.drawable.li_trade_search));

		// 担保物
		entries.put("1-21-9-4-1", new ActivityEntry("担保物的提交", DanBWDActivity.class, R.drawable.li_rr_dbphz));
		// Submit and return both open DanBWDActivity, so the mode comes from the menu id.
		entries.put("1-21-9-4-2", new ActivityEntry("担保物的返回", DanBWDActivity.class, R.drawable.li_rr_dbpfh));
		// Collateral cancel has its own class, DanBWCheDanActivity, not the WithdrawActivity used
		// by margin cancel "1-21-9-1-5".
		entries.put("1-21-9-4-3", new ActivityEntry("担保物撤单", DanBWCheDanActivity.class, R.drawable.li_trade_che));
		entries.put("1-21-9-4-4", new ActivityEntry("担保物标的查询", DanBWBiaoDiChaXunActivity.class, R.drawable.li_trade_search));
		// No "1-21-9-4-5" is registered, so the collateral suffixes jump from -4 to -6.
		entries.put("1-21-9-4-6", new ActivityEntry("担保物登录", DBWLoginActivity.class, R.drawable.li_trade_search));

		// 信用资产
		// 授信额度申请查询
		entries.put("1-21-9-5-21", new ActivityEntry("授信额度申请查询", CredirEDuQuery.class, R.drawable.li_trade_search));

		//授信变更
		entries.put("1-21-9-5-20", new ActivityEntry("授信变更", CreditChangeActivity.class,
				R.drawable.li_trade_search));
		
		//信用负债流水查询
		entries.put("1-21-9-5-1", new ActivityEntry("信用负债流水", FuZBDLSCXActivity.class,
				R.drawable.li_trade_search));

		// The credit-asset query ids under "1-21-9-5" are spread out of numeric order in this
		// block.
		entries.put("1-21-9-5-6", new ActivityEntry("负债总汇", CreditDebtActivity.class, R.drawable.li_trade_search));
		// 信用账户
		// 信用合同查询
		entries.put("1-21-9-5-2", new ActivityEntry("信用合同查询", CreditCompactActivity.class,
				R.drawable.li_trade_search));
		// 信用合约查询
		entries.put("1-21-9-5-3", new ActivityEntry("信用合约查询", CreditTreatyActivity.class,
				R.drawable.li_trade_search));
		// 信用资产查询
		entries.put("1-21-9-5-9", new ActivityEntry("信用资产", CreditMoneyActivity.class, R.drawable.li_trade_search));
		// 客户资产综合查询
		entries.put("1-21-9-5-17", new ActivityEntry("信用综合", CreditComprehenActivity.class,
				R.drawable.li_trade_search));
		// 信用上限查询
		entries.put("1-21-9-5-8", new ActivityEntry("信用上限", CreditLimitActivity.class, R.drawable.li_trade_search));
		// 未了结合约查询
		entries.put("1-21-9-5-5", new ActivityEntry("未了结合约查询", UnFinishContractQueryActivity.class,
				R.drawable.li_trade_search));
		// 已了结合约查询
		entries.put("1-21-9-5-4", new ActivityEntry("已了结合约查询", UnFinishContractQueryActivity.class,
				R.drawable.li_trade_search));
		// 账号保证金查询
		entries.put("1-21-9-5-7", new ActivityEntry("账号保证金", AccountEarnestMoneyQueryActivity.class,
				R.drawable.li_trade_search));
		// 现金预还款信息查询
		entries.put("1-21-9-5-10", new ActivityEntry("现金预还款查询", MarginCashPaymentActivity.class,
				R.drawable.li_trade_search));
		// 利率信息查询
		entries.put("1-21-9-5-11", new ActivityEntry("利率信息查询", RateQueryActivity.class, R.drawable.li_trade_search));
		// 信用股东查询
		entries.put("1-21-9-5-12", new ActivityEntry("信用股东查询", CreditStockHolderQueryActivity.class,
				R.drawable.li_trade_search));
		// 信用股东查询
		entries.put("1-21-9-5-13", new ActivityEntry("信用股东查询", CreditStocksActivity.class, R.drawable.li_trade_search));
		// 当日合约查询
		entries.put("1-21-9-5-14", new ActivityEntry("当日合约查询", TodayContractQueryActivity.class,
				R.drawable.li_trade_search));
		// 利率信息查询
		entries.put("1-21-9-5-15", new ActivityEntry("利率信息查询", RateQueryUtfActivity.class,
				R.drawable.li_trade_search));
		// 资金变动流水
		entries.put("1-21-9-5-16", new ActivityEntry("资金变动流水", MoneyFlowActivity.class, R.drawable.li_trade_search));

		// 现金宝
		entries.put("1-21-17", new ActivityEntry("现金宝", CashProtectActivity.class,
				R.drawable.menu_selector_xinjinbao));
		// 收益率
		entries.put("1-21-17-1", new ActivityEntry("收益率", EarningRate.class, R.drawable.li_trade_search));
		// 持仓和权益
		entries.put("1-21-17-2", new ActivityEntry("持仓和权益", ProductPositionAndBenefitInfoActivity.class,
				R.drawable.li_trade_positioninfo));
		// 历史收益
		entries.put("1-21-17-3", new ActivityEntry("历史收益", HistoryBenefitActivity.class, R.drawable.li_trade_search));
		// 协议状态
		entries.put("1-21-17-4", new ActivityEntry("协议状态", AgreementStatusActivity.class, R.drawable.li_trade_xieyiweihu));
		// 预约取款
		entries.put("1-21-17-5", new ActivityEntry(" 预约取款", ReserveWithdrawActivity.class,
				R.drawable.li_trade_yuyuequkuan));
		// 资金保留额度
		entries.put("1-21-17-6", new ActivityEntry("资金保留额度", FundsReservePositionSetActivity.class,
				R.drawable.li_trade_fundsset));
		// 现金产品登记
		entries.put("1-21-17-7", new ActivityEntry("现金产品登记", CashRegisterActivity.class,
				R.drawable.li_trade_fundsset));
		// 现金产品查询
		entries.put("1-21-17-8", new ActivityEntry("现金产品查询", CashQueryActivity.class, R.drawable.li_trade_search));
		// 现金产品赎回
		entries.put("1-21-17-9", new ActivityEntry("现金产品赎回", CashRedeemActivity.class, R.drawable.li_trade_shuhui));
		
		// The income query is served by the general query activity, the same class used for the
		// config-driven query items at the end of the constructor.
		entries.put("1-21-17-13", new ActivityEntry("现金宝收益查询", HsTradeGeneralQueryActivity.class, R.drawable.li_trade_shuhui));
		
		

		// ETF二级菜单入口
		entries.put("1-21-13", new ActivityEntry("ETF交易", ETFActivity.class, R.drawable.menu_selector_etf));
		// 沪深市代码查询
		entries.put("1-21-13-1-1", new ActivityEntry("代码信息", CodeStateActivity.class, R.drawable.li_trade_search));
		// 沪深市认购
		entries.put("1-21-13-1-2", new ActivityEntry("认购", RenGouActivity.class, R.drawable.li_trade_rengou));
		// 沪深市申购
		entries.put("1-21-13-1-3", new ActivityEntry("申购", ShenGouActivity.class, R.drawable.li_trade_shengou));
		// 沪深市赎回
		entries.put("1-21-13-1-4", new ActivityEntry("赎回", ShuHuiActivity.class, R.drawable.li_trade_shuhui));
		// 沪深市申赎撤单
		entries.put("1-21-13-1-5", new ActivityEntry("申赎查撤", SSCCActivity.class, R.drawable.li_trade_che));

		// 跨市认购
		entries.put("1-21-13-2-1", new ActivityEntry("跨市认购", RenGouActivity.class, R.drawable.li_trade_rengou));
		// 跨市申购
		entries.put("1-21-13-2-2", new ActivityEntry("跨市申购", ShenGouActivity.class, R.drawable.li_trade_shengou));
		// 跨市赎回
		entries.put("1-21-13-2-3", new ActivityEntry("跨市赎回", ShuHuiActivity.class, R.drawable.li_trade_shuhui));
		// 跨市申赎查撤
		entries.put("1-21-13-2-4", new ActivityEntry("跨市申赎查撤", SSCCActivity.class, R.drawable.li_trade_che));
		// 跨市股份换购
		entries.put("1-21-13-2-5", new ActivityEntry("跨市股份换购", SharesRedemptionActivity.class, R.drawable.li_trade_gfhg));
		// 跨市现金认购
		entries.put("1-21-13-2-6", new ActivityEntry("跨市现金认购", CrashRengouActivity.class, R.drawable.li_trade_xjrg));
		// 跨市股份换购查撤
		entries.put("1-21-13-2-7", new ActivityEntry("跨市股份换购查撤", SSCCActivity.class, R.drawable.li_trade_gfhgcc));
		// 跨市现金认购查撤
		entries.put("1-21-13-2-8", new ActivityEntry("跨市现金认购查撤", SSCCActivity.class, R.drawable.li_trade_xjrgcc));

		// 跨境
		entries.put("1-21-13-3-1", new ActivityEntry("跨境申购", ShenGouActivity.class, R.drawable.li_trade_shengou));
		// The cross-border entries reuse the same subscribe, redeem and cancel classes as the
		// "1-21-13-1" and "1-21-13-2" groups.
		entries.put("1-21-13-3-2", new ActivityEntry("跨境赎回", ShuHuiActivity.class, R.drawable.li_trade_shuhui));
		// Several cancel entries share SSCCActivity, which tells them apart by menu id.
		entries.put("1-21-13-3-3", new ActivityEntry("跨境申赎查撤", SSCCActivity.class, R.drawable.li_trade_che));

		// 货币基金
		// 申购
		entries.put("1-21-13-4-1", new ActivityEntry("货币基金申购", ShenGouActivity.class, R.drawable.li_trade_shengou));
		// 赎回
		entries.put("1-21-13-4-2", new ActivityEntry("货币基金赎回", ShuHuiActivity.class, R.drawable.li_trade_shuhui));
		// 申赎查撤
		entries.put("1-21-13-4-3", new ActivityEntry("货币基金申赎查撤", SSCCActivity.class, R.drawable.li_trade_che));
		
		// ETF当日委托查询
		entries.put("1-21-13-4-4", new TradeActivityEntry("ETF当日委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,ETFEntrustQuery.class));
		
		// ETF历史委托查询
		entries.put("1-21-13-4-6", new TradeActivityEntry("ETF历史委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,ETFHisEntrustQuery.class));
		
		// ETF当日成交查询
		entries.put("1-21-13-4-5", new TradeActivityEntry("ETF当日成交查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,ETFDealQueryBusiness.class));

		// 货币基金申购
		entries.put("1-21-13-4-7", new ActivityEntry("货币基金申购", MoneyShenGouActivity.class, R.drawable.li_trade_shengou));
		// 货币基金赎回
		entries.put("1-21-13-4-8", new ActivityEntry("货币基金赎回", MoneyShuHuiActivity.class, R.drawable.li_trade_shuhui));
		// 货币基金申赎查撤
		entries.put("1-21-13-4-9", new ActivityEntry("货币基金申赎查撤", MoneySSCCActivity.class, R.drawable.li_trade_che));
		
		// 货币基金申赎查询
		entries.put("1-21-13-4-10", new TradeActivityEntry("货币基金申赎查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,ETFMoneyEntrustQuery.class));
		
		//货币基金回报查询
		entries.put("1-21-13-4-11", new TradeActivityEntry("货币基金回报查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,ETFMoneyDealQueryBusiness.class));
		
		//货币基金历史申赎查询
		entries.put("1-21-13-4-12", new TradeActivityEntry("货币基金历史申赎查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,ETFMoneyHisEntrustQuery.class));
		

		// 融资融券风险分析
		entries.put("1-21-9-7", new ActivityEntry("融资融券风险分析", MarginRiskAnalysisActivity.class, R.drawable.li_trade_search));

		// 统一认证
		entries.put("1-21-20", new ActivityEntry("统一认证", UnifiedAuthActivity.class, R.drawable.menu_selector_tongyirenzheng));
		// "1-21-20-1" and "1-21-20-2" belong to the unified-auth group "1-21-20".
		entries.put("1-21-20-1", new ActivityEntry("上次回显信息", LastEchoInfoActivity.class, R.drawable.li_zrt_shangcihuixianxinxi));
		entries.put("1-21-20-2", new ActivityEntry("预留信息修改", ReservedInfoEditActivity.class, R.drawable.li_zrt_dongtaimimatongbu));
		// A top-level id outside the "1-21" trade tree. It has no icon.
		entries.put("5-1", new ActivityEntry("交易锁定", LockActivity.class));

		// 多金融产品
		entries.put("1-21-21", new ActivityEntry("多金融产品", TradeMainActivity.class, R.drawable.menu_selector_etf));
//		证券投资基金
		entries.put("1-21-21-1-1", new TradeActivityEntry("开户", WinnerTradeEntrustPage.class, R.drawable.li_otc_kaihu,SecuritiesOpen.class));
		// The securities-fund group pairs generic entrust, table, history and withdraw pages with
		// a business class for each action. To add an action, register a new business class with
		// one of these pages.
		entries.put("1-21-21-1-2", new TradeActivityEntry("产品信息", WinnerTradeTablePage.class, R.drawable.li_otc_chanpinxinxi,SecuritiesInfo.class));
		// Purchase and subscription both use WinnerTradeEntrustPage, and only the business class
		// differs.
		entries.put("1-21-21-1-3", new TradeActivityEntry("认购", WinnerTradeEntrustPage.class, R.drawable.li_trade_rengou,SecuritiesSubscription.class));
		// Redemption also goes through the entrust page, paired with SecuritiesRedeem.
		entries.put("1-21-21-1-4", new TradeActivityEntry("申购", WinnerTradeEntrustPage.class, R.drawable.li_trade_shengou,SecuritiesPurchase.class));
		// Same entrust page, same pairing pattern.
		entries.put("1-21-21-1-5", new TradeActivityEntry("赎回", WinnerTradeEntrustPage.class, R.drawable.li_trade_shuhui,SecuritiesRedeem.class));
		// The asset query is a table page backed by SecuritiesMoney.
		entries.put("1-21-21-1-6", new TradeActivityEntry("资产查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,SecuritiesMoney.class));
		// The entrust query is a table page.
		entries.put("1-21-21-1-7", new TradeActivityEntry("申赎委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,SecuritiesPREntrust.class));
		// The withdraw page lists cancellable orders for the given business class.
		entries.put("1-21-21-1-8", new TradeActivityEntry("申赎撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,SecuritiesPRWithdraw.class));
//		预约认购	
		entries.put("1-21-21-1-23", new TradeActivityEntry("预约认购", WinnerTradeEntrustPage.class, R.drawable.li_trade_rengou,SecuritiesSubscribeSubscription.class));
		// Appointment purchase.
		entries.put("1-21-21-1-24", new TradeActivityEntry("预约申购", WinnerTradeEntrustPage.class, R.drawable.li_trade_shengou,SecuritiesSubscribePurchase.class));
		// Appointment redemption.
		entries.put("1-21-21-1-25", new TradeActivityEntry("预约赎回", WinnerTradeEntrustPage.class, R.drawable.li_trade_shuhui,SecuritiesSubscribeRedeem.class));
		// Appointment cancel uses the withdraw page.
		entries.put("1-21-21-1-26", new TradeActivityEntry("预约撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,SecuritiesSubscribeWithdraw.class));

		// History queries use WinnerTradeHistroyPage, which differs from the table page used for
		// same-day queries.
		entries.put("1-21-21-1-9", new TradeActivityEntry("历史申赎委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,SecuritiesPREntrustHistroy.class));
		// The same-day trade entrust query uses the table page.
		entries.put("1-21-21-1-10", new TradeActivityEntry("交易委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,SecuritiesTradeEntrust.class));
		// Historical trade entrusts.
		entries.put("1-21-21-1-11", new TradeActivityEntry("历史交易委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,SecuritiesTradeEntrustHistroy.class));
		// Same-day trade deals.
		entries.put("1-21-21-1-12", new TradeActivityEntry("交易成交查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,SecuritiesTradeDeal.class));
		// Historical trade deals.
		entries.put("1-21-21-1-13", new TradeActivityEntry("历史交易成交查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,SecuritiesTradeDealHistroy.class));
		// Historical delivery records.
		entries.put("1-21-21-1-14", new TradeActivityEntry("历史交割流水查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,SecuritiesDeliveryHistroy.class));
		// Intention, fixed-price and confirmed buy and sell entries all use the entrust page with
		// a different business class each.
		entries.put("1-21-21-1-15", new TradeActivityEntry("意向买入", WinnerTradeEntrustPage.class, R.drawable.li_trade_buy,SecuritiesIntentionBuy.class));
		// Intention sell.
		entries.put("1-21-21-1-16", new TradeActivityEntry("意向卖出", WinnerTradeEntrustPage.class, R.drawable.li_trade_sell,SecuritiesIntentionSale.class));
		// Ids 19 and 20 are registered before 17 and 18. Order does not matter for lookup.
		entries.put("1-21-21-1-19", new TradeActivityEntry("定价买入", WinnerTradeEntrustPage.class, R.drawable.li_trade_sjmr,SecuritiesPriceBuy.class));
		// Fixed-price sell.
		entries.put("1-21-21-1-20", new TradeActivityEntry("定价卖出", WinnerTradeEntrustPage.class, R.drawable.li_trade_sjmc,SecuritiesPriceSale.class));
		// Confirmed buy.
		entries.put("1-21-21-1-17", new TradeActivityEntry("确定买入", WinnerTradeEntrustPage.class, R.drawable.li_trade_quedingmairu,SecuritiesDefiniteBuy.class));
		// Confirmed sell.
		entries.put("1-21-21-1-18", new TradeActivityEntry("确定卖出", WinnerTradeEntrustPage.class, R.drawable.li_trade_quedingmaichu,SecuritiesDefiniteSale.class));
		// Cancel.
		entries.put("1-21-21-1-21", new TradeActivityEntry("撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,SecuritiesWithdraw.class));
		// The agreement quote is hosted by the withdraw page, paired with SecuritiesQuote.
		entries.put("1-21-21-1-22", new TradeActivityEntry("协议行情", WinnerTradeWithdrawPage.class, R.drawable.li_trade_search,SecuritiesQuote.class));

//		理财产品
		entries.put("1-21-21-2-1", new TradeActivityEntry("开户", WinnerTradeEntrustPage.class, R.drawable.li_otc_kaihu,AffianceOpen.class));
		// The wealth-product group follows the same page and business pattern.
		entries.put("1-21-21-2-2", new TradeActivityEntry("产品信息", WinnerTradeTablePage.class, R.drawable.li_otc_chanpinxinxi,AffianceInfo.class));
		// Subscription for this group uses the entrust page.
		entries.put("1-21-21-2-3", new TradeActivityEntry("预约认购", WinnerTradeEntrustPage.class, R.drawable.li_trade_rengou,AffianceSubscription.class));
		// The share query uses WinnerTradeMoneyPage, not the table page.
		entries.put("1-21-21-2-4", new TradeActivityEntry("份额查询", WinnerTradeMoneyPage.class, R.drawable.li_trade_search,AffianceShare.class));
		// Entrust query.
		entries.put("1-21-21-2-5", new TradeActivityEntry("委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,AffianceEntrust.class));
		// Cancel.
		entries.put("1-21-21-2-6", new TradeActivityEntry("撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,AffianceWithdraw.class));
		
		// History entrust query.
		entries.put("1-21-21-2-7", new TradeActivityEntry("历史委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,AffianceEntrustHistroy.class));
		// Delivery records here use the table page, not the history page.
		entries.put("1-21-21-2-8", new TradeActivityEntry("交割流水查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,AffianceDelivery.class));

//		银行理财产品
		entries.put("1-21-21-3-1", new TradeActivityEntry("开户", WinnerTradeEntrustPage.class, R.drawable.li_otc_kaihu,BankOpen.class));
		// The bank-product group uses the same pattern.
		entries.put("1-21-21-3-2", new TradeActivityEntry("产品信息", WinnerTradeTablePage.class, R.drawable.li_otc_chanpinxinxi,BankInfo.class));
		// Subscription.
		entries.put("1-21-21-3-3", new TradeActivityEntry("认购", WinnerTradeEntrustPage.class, R.drawable.li_trade_rengou,BankSubscription.class));
		// Purchase.
		entries.put("1-21-21-3-4", new TradeActivityEntry("申购", WinnerTradeEntrustPage.class, R.drawable.li_trade_shengou,BankPurchase.class));
		// Redemption.
		entries.put("1-21-21-3-5", new TradeActivityEntry("赎回", WinnerTradeEntrustPage.class, R.drawable.li_trade_shuhui,BankRedeem.class));
		// Earmarked redemption is hosted by the withdraw page.
		entries.put("1-21-21-3-6", new TradeActivityEntry("指定赎回", WinnerTradeWithdrawPage.class, R.drawable.li_trade_shuhui,BankEarmarkRedeem.class));
		// The share query uses the money page.
		entries.put("1-21-21-3-7", new TradeActivityEntry("份额查询", WinnerTradeMoneyPage.class, R.drawable.li_trade_search,BankShare.class));
		// The purchase and redemption entrust query.
		entries.put("1-21-21-3-8", new TradeActivityEntry("申赎委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,BankPREntrust.class));
		// Unlike the other entries in this group, this cancel entry opens a dedicated activity
		// with no business class.
		entries.put("1-21-21-3-9", new ActivityEntry("申赎撤单", BankPRWithdrawActivity.class, R.drawable.li_trade_che));
		// Historical purchase and redemption entrusts.
		entries.put("1-21-21-3-10", new TradeActivityEntry("历史申赎委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,BankPREntrustHistroy.class));
		// Trade entrusts.
		entries.put("1-21-21-3-11", new TradeActivityEntry("交易委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,BankTradeEntrust.class));
		// Historical trade entrusts.
		entries.put("1-21-21-3-12", new TradeActivityEntry("历史交易委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,BankTradeEntrustHistroy.class));
		// Historical deals.
		entries.put("1-21-21-3-13", new TradeActivityEntry("历史交易成交查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,BankTradeDealHistroy.class));
		// Historical delivery uses the same business class as "1-21-21-3-13". Both ids show the
		// data BankTradeDealHistroy provides.
		entries.put("1-21-21-3-14", new TradeActivityEntry("历史交割流水查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,BankTradeDealHistroy.class));
		

//		增值服务
		entries.put("1-21-21-4-1", new TradeActivityEntry("购买", WinnerTradeEntrustPage.class, R.drawable.li_trade_buy,ServiceEntrust.class));
		// Id 3 is registered before id 2 in this group.
		entries.put("1-21-21-4-3", new TradeActivityEntry("撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,ServiceWithdraw.class));
		// Unsubscribe uses the withdraw page.
		entries.put("1-21-21-4-2", new TradeActivityEntry("退订", WinnerTradeWithdrawPage.class, R.drawable.li_trade_tuiding,ServiceUnsubscribe.class));
		
		// 转融通
		// 出借业务
		entries.put("1-21-22-1", new ActivityEntry("转融通出借业务", TradeMainActivity.class, R.drawable.menu_selector_loan));
		// The lending group parent "1-21-22-1" opens TradeMainActivity. The children open
		// dedicated screens or generic pages.
		entries.put("1-21-22-1-1", new ActivityEntry("转融通出借交易", LoanActivity.class, R.drawable.li_zrt_chujie));
		// Early recall.
		entries.put("1-21-22-1-2", new ActivityEntry("转融通出借提前索还", LoanAheadReturnActivity.class, R.drawable.li_zrt_suohuan));
		// Agree to extension.
		entries.put("1-21-22-1-3", new ActivityEntry("转融通出借同意展期", LoanReferActivity.class, R.drawable.li_zrt_tongyizhanqi));
		// Cancellable entrust query.
		entries.put("1-21-22-1-4", new ActivityEntry("转融通出借可撤单委托查询", LoanWithdrawActivity.class, R.drawable.li_trade_che));
		// Contract query, backed by a table page plus LoanContractBusiness.
		entries.put("1-21-22-1-5", new TradeActivityEntry("转融通出借合约查询", WinnerTradeTablePage.class, R.drawable.li_trade_search, LoanContractBusiness.class));
		// Same-day entrusts.
		entries.put("1-21-22-1-6", new TradeActivityEntry("转融通当日出借委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,LoanTodayEntrustBusiness.class));
		// Same-day deals.
		entries.put("1-21-22-1-7", new TradeActivityEntry("转融通当日出借成交查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,LoanTodayDealBusiness.class));
		// Historical contracts.
		entries.put("1-21-22-1-8", new TradeActivityEntry("转融通历史出借合约查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,LoanHisContractBusiness.class));
		// Historical entrusts.
		entries.put("1-21-22-1-9", new TradeActivityEntry("转融通历史出借委托查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,LoanHisEntrustBusiness.class));
		// Historical deals.
		entries.put("1-21-22-1-10", new TradeActivityEntry("转融通历史出借成交查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,LoanHisDealBusiness.class));
		// Lender information.
		entries.put("1-21-22-1-11", new TradeActivityEntry("转融通出借人信息查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,LoanUserBusiness.class));
		// 约定业务
		entries.put("1-21-22-2", new ActivityEntry("转融通约定业务", TradeMainActivity.class, R.drawable.menu_selector_convention));
		// Agreement financing. It shares an icon with "1-21-22-2-2".
		entries.put("1-21-22-2-1", new ActivityEntry("转融通约定融资", ConventionRzActivity.class, R.drawable.li_zrt_yuedingrz));
		// Agreement securities lending.
		entries.put("1-21-22-2-2", new ActivityEntry("转融通约定融券", ConventionRqActivity.class, R.drawable.li_zrt_yuedingrz));
		// Entrust query.
		entries.put("1-21-22-2-3", new ActivityEntry("转融通约定委托查询", ConventionEntrustActivity.class, R.drawable.li_trade_search));
		// Withdraw.
		entries.put("1-21-22-2-4", new ActivityEntry("转融通约定撤销", ConventionWithdrawActivity.class, R.drawable.li_trade_che));
		// Extension.
		entries.put("1-21-22-2-5", new ActivityEntry("转融通约定展期", ConventionReferActivity.class, R.drawable.li_zrt_yuedingzhanqi));
		// Repayment.
		entries.put("1-21-22-2-6", new ActivityEntry("转融通约定归还", ConventionReturnActivity.class, R.drawable.li_zrt_yuedingguihuan));
		// Position contract conversion.
		entries.put("1-21-22-2-7", new ActivityEntry("转融通头寸合约转换", ConventionExchangeActivity.class, R.drawable.li_zrt_heyuezhuanhuan));
		// Contract query.
		entries.put("1-21-22-2-8", new ActivityEntry("转融通约定合约查询", ConventionContractActivity.class, R.drawable.li_trade_search));
		// Historical entrusts.
		entries.put("1-21-22-2-9", new ActivityEntry("转融通历史约定委托查询", ConventionHisEntrustActivity.class, R.drawable.li_trade_search));
		// Historical contracts.
		entries.put("1-21-22-2-10", new ActivityEntry("转融通历史约定合约查询", ConventionHisContractActivity.class, R.drawable.li_trade_search));

		// 专项融资融券
		entries.put("1-21-22-3", new ActivityEntry("专项融资融券", TradeMainActivity.class, R.drawable.menu_selector_convention));
		// Special margin buy.
		entries.put("1-21-22-3-1", new ActivityEntry("专项融资买入", SpecialMarginRZMRActivity.class, R.drawable.li_rr_rzmr));
		// Special short sell.
		entries.put("1-21-22-3-2", new ActivityEntry("专项融券卖出", SpecialMarginRQMCActivity.class, R.drawable.li_rr_rqmc));
		// Position funds query.
		entries.put("1-21-22-3-3", new ActivityEntry("专项头寸资金查询", SpecialMoneyQueryActivity.class, R.drawable.li_trade_search));
		// Position shares query.
		entries.put("1-21-22-3-4", new ActivityEntry("专项头寸股份查询", SpecialStockQueryActivity.class, R.drawable.li_trade_search));
//		天天利财
		entries.put("1-21-23", new ActivityEntry("天天利财", TradeMainActivity.class, R.drawable.menu_selector_convention));
		// The buy id "1-21-23-1-1" sits under the product list "1-21-23-1" and is registered
		// before it.
		entries.put("1-21-23-1-1", new TradeActivityEntry("买入", WinnerTradeEntrustPage.class, R.drawable.li_trade_buy,SZBjhgBuyBusiness.class));
		// The product list is hosted by the withdraw page.
		entries.put("1-21-23-1", new TradeActivityEntry("产品购买", WinnerTradeWithdrawPage.class, R.drawable.li_trade_buy,SZBjhgBuyList.class));
		// Cancel.
		entries.put("1-21-23-2", new TradeActivityEntry("撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,SZBjhgWithdrawBusiness.class));
		// Entrust query.
		entries.put("1-21-23-3", new TradeActivityEntry("委托查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,SZBjhgEntrustQueryBusiness.class));
		// Early termination and large-amount appointment termination share
		// SZBjhgOrderBackBusiness, so the id tells them apart.
		entries.put("1-21-23-4", new TradeActivityEntry("提前终止", WinnerTradeEntrustPage.class, R.drawable.li_zrt_suohuan,SZBjhgOrderBackBusiness.class));
		// This uses the same business class as "1-21-23-4".
		entries.put("1-21-23-5", new TradeActivityEntry("大额预约终止", WinnerTradeEntrustPage.class, R.drawable.li_zrt_suohuan,SZBjhgOrderBackBusiness.class));
		// Appointment cancel.
		entries.put("1-21-23-6", new TradeActivityEntry("预约终止撤销", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,SZBjhgOrderCancelBusiness.class));
		// Cash withdrawal appointment.
		entries.put("1-21-23-7", new TradeActivityEntry("预约取款", WinnerTradeEntrustPage.class, R.drawable.ttlc_qukuan,SZBjhgCashOrderBusiness.class));
		// Cash appointment cancel.
		entries.put("1-21-23-8", new TradeActivityEntry("预约取款撤销", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che,SZBjhgCashCancelBusiness.class));
		// Unexpired contracts.
		entries.put("1-21-23-9", new TradeActivityEntry("未到期合约查询", WinnerTradeTablePage.class, R.drawable.li_trade_search,SZBjhgUnfinishQueryBusiness.class));
		// The title ends with a trailing space, which is shown as is unless a desktop title
		// overrides it.
		entries.put("1-21-23-10", new TradeActivityEntry("历史委托查询 ", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,SZBjhgHisEntrustBusiness.class));
		// Historical products.
		entries.put("1-21-23-11", new TradeActivityEntry("历史产品查询", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,SZBjhgHisCodeBusiness.class));
		// Agreement signing.
		entries.put("1-21-23-12", new TradeActivityEntry("报价回购协议签署", WinnerTradeEntrustPage.class, R.drawable.li_zrt_xuyuetiaozhang,SZBjhgAgreementSignBusiness.class));
		// The auto-entrust switch is handled by the entrust page.
		entries.put("1-21-23-13", new TradeActivityEntry("余额自动委托开关", WinnerTradeEntrustPage.class, R.drawable.li_zrt_xuyuetiaozhang,SZBjhgAutomaticSignBusiness.class));
		
		// 个股期权
		entries.put("1-21-24", new ActivityEntry("个股期权", OptionTradeActivity.class, R.drawable.menu_selector_etf));
		// Order entry for options.
		entries.put("1-21-24-1-1", new TradeActivityEntry("买卖委托", WinnerTradeEntrustPage.class, R.drawable.li_trade_buy, OptionEntrust.class));
		// Exercise.
		entries.put("1-21-24-1-2", new TradeActivityEntry("期权行权", WinnerTradeEntrustPage.class, R.drawable.li_trade_qzxq, OptionExercise.class));
		// Covered transfer.
		entries.put("1-21-24-1-3", new TradeActivityEntry("备兑划转", WinnerTradeEntrustPage.class, R.drawable.li_trade_mb_zfzjhz, OptionCovered.class));
		// Order cancel.
		entries.put("1-21-24-1-4", new TradeActivityEntry("委托撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che, OptionWithdraw.class));
		// Non-trade cancel.
		entries.put("1-21-24-1-5", new TradeActivityEntry("非交易撤单", WinnerTradeWithdrawPage.class, R.drawable.li_trade_che, OptionNotradeWithdraw.class));
		// Same-day entrusts.
		entries.put("1-21-24-2-1", new TradeActivityEntry("当日委托", WinnerTradeTablePage.class, R.drawable.li_trade_search, OptionTodayEntrust.class));
		// Same-day deals.
		entries.put("1-21-24-2-2", new TradeActivityEntry("当日成交", WinnerTradeTablePage.class, R.drawable.li_trade_search, OptionTodayDeal.class));
		// Contract holdings.
		entries.put("1-21-24-2-3", new TradeActivityEntry("合约持仓", WinnerTradeTablePage.class, R.drawable.li_trade_search, OptionContractHold.class));
		// Covered holdings.
		entries.put("1-21-24-2-4", new TradeActivityEntry("备兑持仓", WinnerTradeTablePage.class, R.drawable.li_trade_search, OptionCoveredHold.class));
		// Funds query, using the money page.
		entries.put("1-21-24-2-5", new TradeActivityEntry("资金查询", WinnerTradeMoneyPage.class, R.drawable.li_trade_search, OptionMoney.class));
		// Code query.
		entries.put("1-21-24-2-6", new TradeActivityEntry("代码查询", WinnerTradeTablePage.class, R.drawable.li_trade_search, OptionCode.class));
		
		// 报价回购代理业务
		entries.put("1-21-11-15", new TradeActivityEntry("报价回购业务申请", WinnerTradeEntrustPage.class, R.drawable.li_quan_gou_tong, BjhgAgencyApplyBusiness.class));
		// Both agency entries use BjhgAgencyPage. The business class decides entrust or transfer.
		entries.put("1-21-11-12", new TradeActivityEntry("泉购通", BjhgAgencyPage.class, R.drawable.li_quan_gou_tong, BjhgAgencyEntrustBusiness.class));
		// Transfer agency.
		entries.put("1-21-11-13", new TradeActivityEntry("泉银通", BjhgAgencyPage.class, R.drawable.li_quan_yin_tong, BjhgAgencyTransferBusiness.class));
		// This title also ends with a trailing space.
		entries.put("1-21-11-14", new TradeActivityEntry("泉银通历史查询 ", WinnerTradeHistroyPage.class, R.drawable.li_trade_search,AgencyTransferHisQueryBusiness.class));
		
		//股票查询栏目
		entries.put("stock_query", new ActivityEntry("查询", StockOtherFunctionActivity.class));
		//股票其他栏目
		entries.put("stock_other", new ActivityEntry("其他", StockOtherFunctionActivity.class));
//		股东大会
		entries.put("1-21-4-36", new ActivityEntry("股东大会", StockVoteMeeting.class, R.drawable.li_stock_vote_meeting));
		// All vote entries open StockNetVote, so the exchange is chosen by the menu id.
		entries.put("1-21-4-37", new ActivityEntry("网络投票", StockNetVote.class, R.drawable.li_stock_vote_meeting));
		
		// Shanghai variant.
		entries.put("1-21-4-37-1", new ActivityEntry("上海网络投票", StockNetVote.class, R.drawable.li_stock_vote_meeting));
		// Shenzhen variant.
		entries.put("1-21-4-37-2", new ActivityEntry("深圳网络投票", StockNetVote.class, R.drawable.li_stock_vote_meeting));
//		债转股
		entries.put("1-21-4-39", new ActivityEntry("债券转股", DebtSwapActivity.class, R.drawable.li_trade_zhuanhuan));
		// Conversion and put-back are separate classes.
		entries.put("1-21-4-40", new ActivityEntry("股转回售", DebtSwapRequrchaseActivity.class, R.drawable.li_trade_mb_zfzjhz));

//		基金盘后撤单
		entries.put("1-21-4-41", new ActivityEntry("基金盘后撤单", FundPanHouWithdrawActivity.class, R.drawable.li_trade_che));
				
		// The "1-21-51" group is a trade sub-menu. It is separate from the top-level "1-51" stock
		// pledge id.
		entries.put("1-21-51", 
					new ActivityEntry("上证LOF", LofFundMainActivity.class, R.drawable.menu_loffund));
		// Subscription.
		entries.put("1-21-51-1", 
					new ActivityEntry("上证LOF基金认购", LofFundSubscribeActivity.class, R.drawable.li_trade_rengou));
		// Purchase.
		entries.put("1-21-51-2", 
					new ActivityEntry("上证LOF基金申购", LofFundPurchaseActivity.class, R.drawable.li_trade_shengou));
		// Redemption.
		entries.put("1-21-51-3", 
					new ActivityEntry("上证LOF基金赎回", LofFundRedeemActivity.class, R.drawable.li_trade_shuhui));
		// Custody transfer.
		entries.put("1-21-51-4", 
					new ActivityEntry("上证LOF基金转托管", LofFundZTGActivity.class, R.drawable.li_trade_ztg));
		// Split.
		entries.put("1-21-51-5", 
					new ActivityEntry("上证LOF母基金分拆", LofFundSplitActivity.class, R.drawable.li_trade_split));
		// Merge.
		entries.put("1-21-51-6", 
					new ActivityEntry("上证LOF子基金合并", LofFundMergeActivity.class, R.drawable.li_trade_merge));
		//上证lof基金撤单
		entries.put("1-21-51-11", 
				new ActivityEntry("上证LOF基金撤单", LofFundWithdrawActivity.class, R.drawable.li_trade_che));
		
		
//		新股申购
		entries.put("1-21-52", new ActivityEntry("新股申购", IPOMainActivity.class));
		
		//新股日历
		entries.put("1-94", new ActivityEntry("新股日历", IPOCalendarActivity.class));
		
		//今日申购
		entries.put("1-21-4-14-7", new ActivityEntry("今日申购", IPOCalendarActivity.class, R.drawable.li_trade_search));
		//新股申购详情
		entries.put("1-94-1", new ActivityEntry("申购详情", IPOStockDetailActivity.class));
		//支付确认
		entries.put("1-21-4-14-2", new ActivityEntry("支付确认", IPOPayActivity.class));
		//放弃中签
		entries.put("1-21-4-14-3", new ActivityEntry("放弃中签", IPOPayActivity.class));
		//缴款查询
		String counterType = AppContext.getInstance().getConfig().getValue("counter_type");
		// counter_type must be non-null or this throws. The value "3" selects the GDZQ variant of
		// the payment query, and any other value selects the default one.
		if(counterType.equals("3")){
			// Variant used when counter_type equals "3".
			entries.put("1-21-4-14-4", new ActivityEntry("缴款查询", IPOLuckyQueryGDZQActivity.class, R.drawable.li_trade_search));
		}else{
			// Default variant for every other counter_type.
			entries.put("1-21-4-14-4", new ActivityEntry("缴款查询", IPOLuckyQueryActivity.class, R.drawable.li_trade_search));
		}
		//新股日历
		entries.put("1-21-4-14-5", new ActivityEntry("新股日历", IPOCalendarActivity.class, R.drawable.ipo_rili));
		//一键申购
		entries.put("1-21-4-14-10", new ActivityEntry("一键申购", PurchaseAllActivity.class));
		//融资融券缴款查询
		if(counterType.equals("3")){
			// The margin payment query makes the same counter_type choice as "1-21-4-14-4".
			entries.put("1-21-9-1-20", new ActivityEntry("缴款查询", IPOLuckyQueryGDZQActivity.class, R.drawable.li_trade_search));
		}else{
			// Default variant for every other counter_type.
			entries.put("1-21-9-1-20", new ActivityEntry("缴款查询", IPOLuckyQueryActivity.class, R.drawable.li_trade_search));
		}
		// Margin same-day subscription reuses the calendar screen.
		entries.put("1-21-9-1-19", new ActivityEntry("今日申购", IPOCalendarActivity.class, R.drawable.li_trade_search));
		
		//股票
		entries.put("1-53-1", new ActivityEntry("股票", MineAccountStockActivity.class));
		//基金
		entries.put("1-53-2", new ActivityEntry("股票", MineAccountFundFinancingActivity.class));
		AppContext.getInstance().getDbHelper().getDesktopItems().get("1-17");
		// These puts replace the password entries registered earlier, and they happen before
		// applyTitles. These are the objects whose titles the desktop configuration may override.
		entries.put("1-21-2", new ActivityEntry("密码", PasswordActivity.class, R.drawable.menu_selector_mimaxiugai));
		// Replaces the earlier "1-21-12" entry.
		entries.put("1-21-12", new ActivityEntry("密码", PasswordActivity.class));
		// Replaces the earlier "1-21-9-6-1" entry.
		entries.put("1-21-9-6-1", new ActivityEntry("密码", PasswordActivity.class));
		// Replaces the earlier "1-21-9-6-2" entry.
		entries.put("1-21-9-6-2", new ActivityEntry("密码", PasswordActivity.class));
		// Replaces the earlier "1-21-16" entry.
		entries.put("1-21-16", new ActivityEntry("密码", PasswordActivity.class));
		// Replaces the earlier "1-21-9-6-3" entry.
		entries.put("1-21-9-6-3", new ActivityEntry("密码", PasswordActivity.class));
		
		// Desktop titles are applied here. Entries put after this call keep their built-in titles,
		// and an entry replaced later loses its override, because the override was applied to the
		// old object.
		applyTitles();		
		
		// Registered after applyTitles, so a desktop title for this id has no effect.
		entries.put("1-21-55-1", new ActivityEntry("股票埋单", WebHomeTradeActivity.class));
		// The generic web ids, "1-65" and "2-38", share WebViewGeneralActivity.
		entries.put("1-65", new ActivityEntry("通用web", WebViewGeneralActivity.class));
		// Also registered after applyTitles.
		entries.put("2-38", new ActivityEntry("商城", WebViewGeneralActivity.class));
	
		// "1-90", "1-1-5" and "1-1-6" open HtmlActivity, while "1-825" opens
		// WebViewGeneralActivity, all under the same title.
		entries.put("1-90", new ActivityEntry("单纯web页面", HtmlActivity.class));
		// Uses WebViewGeneralActivity, unlike the neighbouring HtmlActivity entries.
		entries.put("1-825", new ActivityEntry("单纯web页面", WebViewGeneralActivity.class));
		// HtmlActivity.
		entries.put("1-1-5", new ActivityEntry("单纯web页面", HtmlActivity.class));
		// HtmlActivity.
		entries.put("1-1-6", new ActivityEntry("单纯web页面", HtmlActivity.class));
		// Holdings are registered after applyTitles, so they keep the built-in title.
		entries.put("8-111", new ActivityEntry("持仓", TradeStockHoldActivity.class,R.drawable.li_trade_search));
		
		// 通用查询菜单，统一由通用查询页面打开
		HashMap<String, TradeMenuItem> items = AppContext.getInstance().getQuoteCache().getItems();
		// This runs last, so a config query item whose id matches a hard-coded id replaces that
		// entry with the general query screen. Items are added in HashMap iteration order, which
		// does not matter because ids are unique keys.
		for (TradeMenuItem item : items.values()) {
			// A null item, name or subFunctionNo is skipped, so an item with no function number gets no menu
			// entry.
			if (item != null && item.name != null && item.subFunctionNo != null) {
				// The title comes from the item caption and is never overridden by desktop titles,
				// because applyTitles has already run.
				entries.put(item.name, new ActivityEntry(item.caption, HsTradeGeneralQueryActivity.class, R.drawable.li_trade_search));
			}
		}
	}
	/**
	 * Builds the registry on the first call and then returns the same instance. The first call
	 * runs all the configuration and database reads in the constructor.
	 */
	public static TradeMenuRegistry getInstance() {
		// The unsynchronized check avoids taking the lock after the registry exists. The second
		// check inside the lock stops two threads that both saw null from building it twice.
		if (null == instance) {
			synchronized (TradeMenuRegistry.class) {
				if (null == instance) {
					// The whole constructor, including every config, database and cache read, runs
					// while the class lock is held. A second caller that also saw null waits until
					// the map is complete and then gets the same instance.
					instance = new TradeMenuRegistry();
				}
			}
		}
		// Every caller receives the same map, so the menu contents are fixed for the life of the
		// process.
		return instance;
	}
	
	// 用桌面配置中的标题覆盖已登记菜单的标题
	private void applyTitles() {
		// Every desktop key is tried. Keys with no registered entry are ignored, so the desktop
		// configuration can only rename entries and never add them.
		HashMap<String, DesktopItem> items = AppContext.getInstance().getDbHelper().getDesktopItems();
		// The key set is walked once. For each key, entries gives the target object and items
		// gives the new name.
		Iterator<String> it = items.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();
			// This is TradeMenuRegistry's own getEntry, so only ids in this map can be renamed.
			// Example: a desktop item keyed "1-21-4" named X changes that entry's title from 证券交易
			// to X. A key registered only in another registry is skipped.
			ActivityEntry entry = getEntry(key);
			if (null != entry) {
				// items.get(key) cannot be null for a key from the map's own key set unless the
				// map stores null values. A null DesktopItem value would throw here.
				entry.setTitle(items.get(key).getName());
			}
		}
	}
	
	/**
	 * Returns the entry for a menu id, or null if the id is not registered, including a null id.
	 * Callers must handle null.
	 */
	public final ActivityEntry getEntry(String group) {
		// The containsKey check means a missing id returns null rather than anything else. The map
		// never stores null entries, because every put passes a new object.
		if (entries.containsKey(group)) {
			return entries.get(group);
		}
		return null;
	}
	
}
