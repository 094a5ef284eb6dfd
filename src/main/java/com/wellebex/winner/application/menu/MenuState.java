/*
 * Defines the app's menu entries as shared static IconMenuItem constants and groups them into tab
 * bars and "more" menus. Each leaf item pairs a string resource and a drawable selector with a
 * dash-separated key string; the five-argument form also takes a child array and a second key,
 * passed as null where unused. Group items such as the "more" entries pass null for the key and
 * carry a child array instead. Tab arrays mix leaves and groups, so one instance, like ziXuan,
 * appears in many menus at once. Everything is built during static initialization in declaration
 * order, so an array or group can only refer to items declared above it.
 */
package com.wellebex.winner.application.menu;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.IconMenuItem;

/**
 * Has no instance state; every member is static and is set once, in textual order, when the class
 * is first initialized. Moving a group or array above an item it lists would put null into that
 * slot.
 */
public final class MenuState {

    //一级个人信息里面的
    public static final IconMenuItem myAccount = new IconMenuItem(R.string.stock_account_mine, R.drawable.menu_selector_myaccount, "1-53", null, null);
    /**
     * Uses the five-argument form with null children and a null last key, as most leaf items do;
     * ziXun and several later entries instead repeat their key in the last position.
     */
    public static final IconMenuItem quanYouHui = new IconMenuItem(R.string.quanyouhui, R.drawable.menu_selector_quanyouhui, "1-52", null, null);
    /**
     * Uses the three-argument form, with the title taken from StringUtils.getProductStoreTitle()
     * instead of a string resource id; that call runs only once, during class initialization, so
     * the title stays fixed after the class loads.
     */
    public static final IconMenuItem productStore = new IconMenuItem(StringUtils.getProductStoreTitle() , R.drawable.menu_selector_productstore, "1-50");

    //行情
    public static final IconMenuItem quote = new IconMenuItem(R.string.mt_Quote, R.drawable.menu_selector_hangqing, "1-21-31", null, null);

    //最近浏览
    public static final IconMenuItem zuiJin = new IconMenuItem(R.string.mt_ZuiJin, R.drawable.menu_selector_zuijinliulan, "1-12", null, null);

    //排名
    public static final IconMenuItem paiMing = new IconMenuItem(R.string.mt_PaiMing, R.drawable.menu_selector_paixu, "1-9", null, null);

    //大盘
    public static final IconMenuItem daPan = new IconMenuItem(R.string.mt_DaPan, R.drawable.menu_selector_dapan, "1-8", null, null);

    //板块
    public static final IconMenuItem banKuai = new IconMenuItem(R.string.mt_BanKuai, R.drawable.menu_selector_bankuai, "1-10", null, null);

    //交易
    public static final IconMenuItem jiaoYi = new IconMenuItem(R.string.mt_JiaoYi, R.drawable.menu_selector_jiaoyi, "trade", null, null);

    //首页
    public static final IconMenuItem shouYe = new IconMenuItem(R.string.mt_ShouYe, R.drawable.menu_selector_shouye, "1-4", null, null);

    // 自选
    public static final IconMenuItem ziXuan = new IconMenuItem(R.string.mt_ZiXuan, R.drawable.menu_selector_zixuan, "1-7", null, null);

    //个人资料
    public static final IconMenuItem userInfo = new IconMenuItem(R.string.mt_user_info, R.drawable.menu_selector_user_info, "1-55", null, null);

    //三级目录
    //资讯
    public static final IconMenuItem ziXun = new IconMenuItem(R.string.mt_ZiXun, R.drawable.menu_selector_zixun, "1-18", null, "1-18");

    //期货
    public static final IconMenuItem qiHuo = new IconMenuItem(R.string.mt_QiHuo, R.drawable.menu_selector_qihuoshichang, "1-13", null, null);

    //基金
    public static final IconMenuItem jiJinHangQing = new IconMenuItem(R.string.mt_JiJinHangQing, R.drawable.menu_selector_jijin_hangqing, "1-17", null, "1-17");

    //港股
    public static final IconMenuItem ganGu = new IconMenuItem(R.string.mt_GangGu, R.drawable.menu_selector_ganggu, "1-14", null, "1-14" );

    //外汇
    public static final IconMenuItem waiHui = new IconMenuItem(R.string.mt_WaiHui, R.drawable.menu_selector_waihui, "1-16", null, "1-16");

    //外盘
    public static final IconMenuItem waiPan = new IconMenuItem(R.string.mt_WaiPan, R.drawable.menu_selector_waipan, "1-15", null, "1-15");


    /**
     * //个股期权
     */
    public static final IconMenuItem geGuQiQuan = new IconMenuItem(R.string.mt_GeGuQiQuan, R.drawable.menu_selector_option, "1-35", null, "1-35");

    ///////////////////////交易///////////////////////
    //证券
    public static final IconMenuItem zhengQuan = new IconMenuItem(R.string.mt_ZhengQuan, R.drawable.menu_selector_zhengquan, "1-21-4", null, null);

    //基金
    public static final IconMenuItem jiJin = new IconMenuItem(R.string.mt_JiJin, R.drawable.menu_selector_jijin, "1-21-5", null, null);

    //银证转账
    public static final IconMenuItem yinZheng = new IconMenuItem(R.string.mt_YinZheng, R.drawable.menu_selector_yinzhengzhuanzhang, "1-21-6", null, null);

    //多银行
    public static final IconMenuItem duoYinHang = new IconMenuItem(R.string.mutil_bank, R.drawable.menu_selector_duoyinhang, "1-21-7", null, "1-21-7");

    ///报价回购
    public static IconMenuItem baoJiaHuiGou = new IconMenuItem(R.string.menu_baojiahuigou, R.drawable.menu_selector_baojiahuigou, "1-21-11", null, "1-21-11");

    //新三板
    public static IconMenuItem sanBan = new IconMenuItem(R.string.mt_xinsanbanjiaoyi, R.drawable.menu_selector_sanban, "1-21-8", null, "1-21-8");
    /**
     * Shares sanBan's label and icon but has key "1-21-30" in both key positions. Both items sit
     * in gengDuoTrade, so that menu lists two entries with the same text and icon that differ only
     * by key.
     */
    public static IconMenuItem sanBan30 = new IconMenuItem(R.string.mt_xinsanbanjiaoyi, R.drawable.menu_selector_sanban, "1-21-30", null, "1-21-30");

    //新现金宝
    public static IconMenuItem cashProtect = new IconMenuItem(R.string.mt_cash_protect, R.drawable.menu_selector_xinjinbao, "1-21-17", null, "1-21-17");

    //融资融券
    public static final IconMenuItem rzrq = new IconMenuItem(R.string.mt_RZRQ, R.drawable.menu_selector_rzrq, "1-21-9", null, null);
    //ETF
    public static final IconMenuItem etf = new IconMenuItem(R.string.mt_ETF, R.drawable.menu_selector_etf, "1-21-13", null, null);

    //统一认证
    public static final IconMenuItem uniAuth = new IconMenuItem(R.string.mt_uni_auth, R.drawable.menu_selector_tongyirenzheng, "1-21-20", null, null);

    //统一认证借款
    public static final IconMenuItem uniAuthLoan = new IconMenuItem(R.string.mt_uni_auth, R.drawable.menu_selector_etf, "1-21-21", null, "1-21-22");
    //融资借款
    public static final IconMenuItem refinanceLoan = new IconMenuItem(R.string.mt_refinance_loan, R.drawable.menu_selector_loan, "1-21-22-1", null, "1-21-22");
    //担保融资合约
    public static final IconMenuItem refinanceConvention = new IconMenuItem(R.string.mt_refinance_convention, R.drawable.menu_selector_convention, "1-21-22-2", null, "1-21-22");

    //密码维护
    public static final IconMenuItem miMa = new IconMenuItem(R.string.mt_MiMa, R.drawable.menu_selector_mimaxiugai, "1-21-2", null, null);

    //注销
    public static final IconMenuItem zhuXiao = new IconMenuItem(R.string.mt_ZhuXiao, R.drawable.menu_selector_zhuxiao, null, null, null);

    //主力资金
    public static final IconMenuItem ddeList = new IconMenuItem(R.string.menu_dde_list, R.drawable.menu_selector_zhulizijin, "1-23", null, "1-23");
    // 个股主力资金classId=1-23-1界面的菜单项
    public static final IconMenuItem dde = new IconMenuItem(R.string.menu_dde, R.drawable.menu_selector_dde, "1-23-1", null, "1-23-1");
    //退市
    public static final IconMenuItem tuiShi = new IconMenuItem(R.string.mt_TuiShi, R.drawable.menu_selector_delisting, "1-27", null, "1-27");
    // 需求
	public static IconMenuItem adequacy = new IconMenuItem(R.string.mt_Adequacy,R.drawable.menu_selector_zuijinliulan, "1-21-4-27",null,"1-21-4-27");
	/**
	 * Built with the same pattern as adequacy above: non-final, with a null child array and its
	 * key repeated in the last position.
	 */
	public static IconMenuItem global = new IconMenuItem(R.string.mt_Global,R.drawable.menu_selector_global_index, "1-32",null,"1-32"); //全球指数
    //个性化
    public static final IconMenuItem geZi = new IconMenuItem(R.string.mt_GeZi, R.drawable.menu_selector_zixun, "1-92");

    //分时
    public static final IconMenuItem fenShi = new IconMenuItem(R.string.mt_FenShi, R.drawable.menu_selector_fenshi, "1-6-2");

    //k线
    public static final IconMenuItem kXian = new IconMenuItem(R.string.mt_KXian, R.drawable.menu_selector_kxian, "1-6-3");

    //明细
    public static final IconMenuItem mingXi = new IconMenuItem(R.string.mt_MingXi, R.drawable.menu_selector_mingxi, "1-6-4");

    //F10
    public static final IconMenuItem f10 = new IconMenuItem(R.string.mt_F10, R.drawable.menu_selector_f10, "1-6-5");

    //综合屏
    public static final IconMenuItem composite = new IconMenuItem(R.string.mt_composite, R.drawable.menu_selector_zongheping, "1-6-1");

    //股票板块
    public static final IconMenuItem stockBlock = new IconMenuItem(R.string.mt_StockBlock, R.drawable.menu_selector_bankuai, "1-6-6");
    // 设置
    public static final IconMenuItem sheZhi = new IconMenuItem(R.string.mt_SheZhi, R.drawable.menu_selector_xitongshezhi, "1-20");

    ////////////////////////菜单栏////////////////////////////////////
    //更多
    public static final IconMenuItem gengDuo = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{ddeList, qiHuo, jiJinHangQing, tuiShi, ganGu, waiPan, waiHui, zuiJin, ziXun, shouYe}, null);

    /**
     * Six tabs: five leaf items, then gengDuo, whose ten children form the overflow list. Because
     * the entries are shared instances, the same objects also back the other tab arrays below.
     */
    public static final IconMenuItem[] quoteTabs = {ziXuan, paiMing, banKuai, daPan, jiaoYi, gengDuo};
    ///////////////行情四级目录  更多菜单//////////

    public static final IconMenuItem gengDuoAll = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{dde, f10, stockBlock, ziXuan, paiMing, banKuai, daPan, ddeList, qiHuo, jiJinHangQing, ganGu, waiPan, waiHui, zuiJin, ziXun, shouYe}, null);
    /**
     * The tab bar for the 1-6-x stock views: composite, fenShi, kXian and mingXi carry keys 1-6-1
     * to 1-6-4, and jiaoYi uses key "trade". gengDuoAll adds the stock-level dde, f10 and
     * stockBlock ahead of the market entries also used in quoteTabs.
     */
    public static final IconMenuItem[] quoteSubTabs = {composite, fenShi, kXian, mingXi, jiaoYi, gengDuoAll};

    ///////////////交易三级目录  //////////
    //更多
    public static IconMenuItem gengDuoTrade = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{refinanceLoan, uniAuthLoan, etf, uniAuth,
                    sanBan, sanBan30, yinZheng, adequacy,
                    duoYinHang, miMa, ziXuan, paiMing, banKuai, daPan,
                    ddeList, qiHuo, jiJinHangQing, ganGu, waiPan,
                    waiHui, ziXun, shouYe}, null);

    /**
     * tradeTabs and gengDuoTrade are non-final, as are several items they list. An array stores
     * the references it held at initialization, so if sanBan is reassigned later, gengDuoTrade's
     * children still point to the old object, and if gengDuoTrade is reassigned, tradeTabs[5]
     * keeps the old group. zhuXiao has a null key and is also reused in tabs3.
     */
    public static IconMenuItem[] tradeTabs = {zhengQuan, jiJin, cashProtect, baoJiaHuiGou, zhuXiao, gengDuoTrade};

    /////////////综合屏  三级目录  更多  /////////////
    public static final IconMenuItem gengDuoTab3 = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{refinanceConvention, paiMing, banKuai, daPan,
                    qiHuo, jiJinHangQing, ganGu, waiPan,
                    waiHui, ziXun, shouYe}, null);
    /////////////综合屏  三级目录  /////////////
    public static final IconMenuItem[] tabs3 = {rzrq, yinZheng, miMa, zhuXiao, ziXuan, gengDuoTab3};

    ///////////////行情K线房时分   四级目录//////////
    public static final IconMenuItem[] tabs4 = {shouYe, ziXuan, quote, jiaoYi, ziXun};

    /////////////组合屏  买入 卖出 定制///////////
    public static final IconMenuItem maiRu = new IconMenuItem(R.string.mt_MaiRu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
    /**
     * maiRu, maiRu2 and maiRu3 are built from identical arguments, but each is a separate object,
     * so an == comparison tells them apart even though their contents match.
     */
    public static final IconMenuItem maiRu2 = new IconMenuItem(R.string.mt_MaiRu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
    /**
     * Same arguments as maiRu; it is still a separate object from maiRu and maiRu3.
     */
    public static final IconMenuItem maiRu3 = new IconMenuItem(R.string.mt_MaiRu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
    /**
     * Uses the buy entries' drawable and "trade" key; only the string resource differs.
     */
    public static final IconMenuItem maiChu = new IconMenuItem(R.string.mt_MaiChu, R.drawable.mi_btn_jiaoyi, "trade", null, null);
    /**
     * Uses the one-argument constructor, so this group gets only its two children: maiRu3 (buy)
     * and maiChu (sell), both keyed "trade". tabs6 is the only array here that lists it.
     */
    public static final IconMenuItem maiRuMaiChu = new IconMenuItem(new IconMenuItem[]{maiRu3, maiChu});
    ////////导航界面////////////
    public static final IconMenuItem navication = new IconMenuItem(R.string.mt_Navication, R.drawable.mi_nav, null,
            new IconMenuItem[]{ziXuan, paiMing, banKuai, daPan, ziXun, jiaoYi, jiJinHangQing, waiPan, ganGu, qiHuo, tuiShi, zuiJin, shouYe}, null);

    //////////三级界面的更多 /////////////////
    public static final IconMenuItem gengDuo2 = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{ziXun, jiJinHangQing, qiHuo, ganGu, waiPan, tuiShi, sheZhi, zuiJin}, null);

    /**
     * Same first five tabs as quoteTabs, but the overflow is gengDuo2, which drops ddeList, waiHui
     * and shouYe, adds sheZhi, and lists its eight children in a different order.
     */
    public static final IconMenuItem[] tabsNav = {ziXuan, paiMing, banKuai, daPan, jiaoYi, gengDuo2};

    ///////////////四级界面的更多////////////////
    public static final IconMenuItem gengDuo3 = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{ziXun, jiJinHangQing, qiHuo, ganGu, waiPan, waiHui, tuiShi, sheZhi, zuiJin, shouYe}, null);

    /**
     * Matches tabsNav except for the overflow group: gengDuo3 holds gengDuo2's entries in the same
     * order plus waiHui and shouYe, ten children in total.
     */
    public static final IconMenuItem[] tabs5 = {ziXuan, paiMing, banKuai, daPan, jiaoYi, gengDuo3};

    ////////////////日K界面的更多////////////////////
    public static final IconMenuItem gengDuo4 = new IconMenuItem(R.string.mt_GengDuo, R.drawable.menu_selector_gengduo, null,
            new IconMenuItem[]{dde, mingXi, stockBlock, geZi, f10}, null);

    //////////////五级界面的日K /////////////////
    public static final IconMenuItem[] tabs6 = {navication, composite, fenShi, kXian, maiRuMaiChu, gengDuo4};
    /**
     * Shares the navication, composite, fenShi and kXian prefix with tabs6, then ends with dde
     * directly instead of the buy/sell group and gengDuo4.
     */
    public static final IconMenuItem[] tabs7 = {navication, composite, fenShi, kXian, dde};
    /**
     * Same prefix, with mingXi as the fifth and last tab.
     */
    public static final IconMenuItem[] tabs8 = {navication, composite, fenShi, kXian, mingXi};
    /**
     * Only the four-entry shared prefix, with no trailing tab or overflow group.
     */
    public static final IconMenuItem[] tabs9 = {navication, composite, fenShi, kXian};

    /**
     * Six tabs: the shared prefix, then jiaoYi (key "trade") and mingXi; like tabs7 to tabs9 it
     * has no "more" group.
     */
    public static final IconMenuItem[] tabs10 = {navication, composite, fenShi, kXian, jiaoYi, mingXi};

}
