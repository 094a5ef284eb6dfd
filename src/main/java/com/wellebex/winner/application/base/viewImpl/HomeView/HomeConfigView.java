/*
 * Native home page built from numbered widget types inside a pull-to-refresh scroll view. initView
 * reads the module order from config and creates each HomeBaseWidget through createComponent. Type
 * 5 goes in the marquee strip and the rest in the main column, and then every widget is refreshed.
 * All widgets share configHandler, so their requests and replies meet in HomeConfigHandler. Each
 * onResume starts the widgets, subscribes their stock codes in one batch and asks for server time,
 * whose reply may start the new-stock check; onPause stops the widgets and drops the collected
 * codes.
 */
package com.wellebex.winner.application.base.viewImpl.HomeView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.wellebex.packet.ItemKey;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.base.BasePage;
import com.wellebex.winner.application.base.HomeNoticeManager;
import com.wellebex.winner.application.base.NewStockNoticePopup;
import com.wellebex.winner.application.hsactivity.home.components.AdvertiseWidget;
import com.wellebex.winner.application.hsactivity.home.components.RollingAdvertiseWidget;
import com.wellebex.winner.application.hsactivity.home.components.FinancialProductWidget;
import com.wellebex.winner.application.hsactivity.home.components.HomeBannerView;
import com.wellebex.winner.application.hsactivity.home.components.HomeBaseWidget;
import com.wellebex.winner.application.hsactivity.home.components.NewsWebWidget;
import com.wellebex.winner.application.hsactivity.home.components.HomeComponentHost;
import com.wellebex.winner.application.hsactivity.home.components.HomeFunctionButtons;
import com.wellebex.winner.application.hsactivity.home.components.CircleIconComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeNewsComponent;
import com.wellebex.winner.application.hsactivity.home.components.HomeNineCaseComponent;
import com.wellebex.winner.application.hsactivity.home.components.MarqueeComponent;
import com.wellebex.winner.application.hsactivity.home.components.MyStockWidget;
import com.wellebex.winner.application.hsactivity.home.components.InfoSerialsWidget;
import com.wellebex.winner.application.hsactivity.home.components.InfoPagerComponent;
import com.wellebex.winner.application.hsactivity.home.components.NoticeWidget;
import com.wellebex.winner.application.hsactivity.home.components.SpecialDataComponent;
import com.wellebex.winner.application.hsactivity.home.components.IndexComponent;
import com.wellebex.winner.application.hsactivity.home.components.IpoCalendarComponent;
import com.wellebex.winner.application.hsactivity.home.components.IpoComponent;
import com.wellebex.winner.application.hsactivity.home.components.RollListener;
import com.wellebex.winner.application.hsactivity.home.components.homeicon.HomeIconComponent;
import com.wellebex.winner.application.hsactivity.splash.SplashActivity;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.helper.MessageServiceHelper;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.autopush.PushSubscriber;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeConfigView extends BasePage {
    
    /**
     * Static, so a value chosen by one instance stays for later instances; it is only overwritten
     * when show_type_home is 2.
     */
    private static String moduleOrder = "1,2,3,4,5";

    /**
     * Set to 1 once any type-10 widget is created and never reset here.
     */
    public static int componentFlag = 0;

    /**
     * Server time in milliseconds from the last time reply, written and read by HomeConfigHandler.
     */
    long macsTime;
    PullToRefreshScrollView refreshScrollView;
    LinearLayout paoLayout;

    /**
     * Widgets in creation order; the same order is used for refresh, start, stop, roll and message
     * delivery.
     */
    ArrayList<HomeBaseWidget> components = new ArrayList<HomeBaseWidget>();
    /**
     * Stock keys subscribed on resume, kept without duplicates; cleared on every pause so the next
     * resume rebuilds the list.
     */
    private ArrayList<ItemKey> collectedItems = new ArrayList<ItemKey>();

    /**
     * Guards netServer so the account query, message service and quote sections start only on the
     * first resume.
     */
    private boolean initialized = false;

    /**
     * Read by HomeConfigHandler to decide whether a non-empty new-stock list opens a HitDialog.
     */
    public static boolean showHitDialog = false;

    public HomeConfigView(Context context, String viewID, Bundle bundle) {
        super(context, viewID, bundle);
        initView();
    }

    @Override
    public final void initView() {

        // Because a parent is passed, inflate attaches the layout to this full-size container and
        // returns the container itself, which becomes rootView.
        LinearLayout container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));
        rootView = (LinearLayout) inflater
                .inflate(R.layout.home_activity, container);
        //设置连接管理的context
        ConnectionManager.getInstance().setContext(AppContext.getInstance().getContext());

        LinearLayout linearLayout = (LinearLayout) findView(R.id.linearLayout);

        refreshScrollView = (PullToRefreshScrollView) findView(R.id.scroll);
        refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));

        paoLayout = (LinearLayout) findView(R.id.pao);
        // Alpha 0 makes the marquee strip's background fully transparent.
        paoLayout.setBackgroundColor(Color.argb(0, 255, 0, 0));

        // The first formatted time stored in AppContext is kept; later calls only write the same
        // value back.
        String newCurrentTime = StringUtils.formatDate(System
                .currentTimeMillis());
        String oldCurrentTime = AppContext.getInstance().getCurrentValue();
        // 已存的是格式化后的时间，直接使用
        if (oldCurrentTime == null) {
            oldCurrentTime = newCurrentTime;
        }
        
        AppContext.getInstance().setCurrentValue(oldCurrentTime);
        // Fallback for when the splash screen did not record the screen size; it reads the size
        // from this Activity's default display.
        if(SplashActivity.screenWidth==0 || SplashActivity.screenHeight==0){
            Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
            SplashActivity .screenWidth = display.getWidth();
            SplashActivity .screenHeight = display.getHeight();
        }
        /** 布局初始化 */
        int showtype = AppContext.getInstance().getConfig().getInt("show_type_home");
        
        String modelCode = AppContext.getInstance().getConfig().getString("home_model");
        // Type 2 uses home_model when it is set. Otherwise the default depends on whether the info
        // source is enabled and desktop item "1-18" exists, and the two defaults differ only by a
        // trailing type 5.
        if(showtype==2){
        	boolean showInfo = AppContext.getInstance().getConfig().getBoolean("source_of_information");
        	boolean showInfoTab = AppContext.getInstance().getDbHelper().getDesktopItems().containsKey("1-18");
        	if(showInfo&&showInfoTab)
            {
    		if(!StringUtils.isBlank(modelCode)){
    			moduleOrder = modelCode;
    		}else{
    			moduleOrder = "3,2,7,6,5";
    		}
            }else{
            if(!StringUtils.isBlank(modelCode)){
            	moduleOrder = modelCode;
            }else{
           	 	moduleOrder = "3,2,7,6";
            }
            }
        }
        // Example: "3,2,7,6,5" puts types 3, 2, 7 and 6 in the main column in that order and type
        // 5 in paoLayout. Empty tokens, such as the one in "3,,2", are skipped and spaces are
        // trimmed, while a non-numeric token makes Integer.valueOf throw.
        String[] split = moduleOrder.split(",");

        for (int i = 0; i < split.length; i++) {
            String module = split[i];
            if (!TextUtils.isEmpty(module)) {
                int moduleType = Integer.valueOf(module.trim());
                // 类型5的组件放在跑马灯布局中
                if (moduleType == 5
                        && paoLayout != null) {
                    components
                            .add(createComponent(paoLayout, moduleType));
                    // The strip becomes visible only when a type-5 widget is actually placed in
                    // it.
                    paoLayout.setVisibility(View.VISIBLE);
                    continue;
                }
                components
                        .add(createComponent(linearLayout, moduleType));
            }
        }
        // Refresh runs only after all widgets are created, so each one already has its view in
        // place.
        for (HomeBaseWidget component : components) {
            component.refresh();
        }

        // 启动提醒信息
        new HomeNoticeManager().checkAndShow((Activity) context);

        // The new-stock notice popup loads only when config newstock_affiche_show is true.
        boolean showAffiche = AppContext.getInstance().getConfig()
                .getBoolean("newstock_affiche_show");
        if (showAffiche) {
            NewStockNoticePopup pop = new NewStockNoticePopup(
                    context);
            pop.loadNotice();
        }
    }

    /**
     * Maps a type number to a widget bound to this Activity and configHandler, then lets it build
     * its view inside viewGroup. Types 3, 7 and 14 choose between two widgets by
     * platform_data_fetch_type, and any number not listed returns null with no view added.
     */
    private HomeBaseWidget createComponent(ViewGroup viewGroup,
            int moduleType) {

        HomeBaseWidget component = null;
        switch (moduleType) {
        case 1:
            component = new HomeFunctionButtons((Activity) context, configHandler);
            break;
        case 5:
            component = new MarqueeComponent((Activity) context,
                    configHandler);
            break;
        case 4:
        	component = new InfoSerialsWidget((Activity) context, configHandler);
        	break;
        case 8:
            component = new MyStockWidget((Activity) context,
                    configHandler);
            break;
        case 7:
        	// Value 1 selects the nine-case grid, configured from desktop_function; any other
        	// value selects HomeIconComponent.
        	if(AppContext.getInstance().getConfig().getInt("platform_data_fetch_type")==1){
        		component = new HomeNineCaseComponent((Activity) context,
                    configHandler);
        		((HomeNineCaseComponent)component).setFunctionConfig(AppContext.getInstance().getConfig().getString("desktop_function"));
        	}else{
                component = new HomeIconComponent((Activity)context,configHandler);
        	}
            break;
        case 3:
        	// Value 2 selects HomeBannerView, and any other value the rolling advertisement.
        	if(2==AppContext.getInstance().getConfig().getInt("platform_data_fetch_type")){
        		component = new HomeBannerView((Activity) context, configHandler);
        	}else {
        		
		        component = new RollingAdvertiseWidget((Activity) context,
		                configHandler);
    		}
            break;
        case 6:
            component = new HomeNewsComponent((Activity) context,
                    configHandler);
            break;
        case 10:
            component = new CircleIconComponent((Activity) context,
                    configHandler);
            componentFlag = 1;
            break;
        case 9:
        	
            component = new NoticeWidget((Activity) context, configHandler);
            break;
        case 14:
        	// Value 2 selects FinancialProductWidget, and any other value AdvertiseWidget.
        	if(2==AppContext.getInstance().getConfig().getInt("platform_data_fetch_type")){
        		component = new FinancialProductWidget((Activity) context, configHandler);
        	}else {
		        component = new AdvertiseWidget((Activity) context, configHandler);
        	}
            break;

        case 11:
            component = new NewsWebWidget((Activity) context,
                    configHandler);
            break;
        case 12:
            component = new HomeComponentHost((Activity) context, configHandler);
            break;
        case 13:
        	component = new InfoPagerComponent((Activity) context, configHandler);
        	break;
        case 2:
        	component = new IndexComponent((Activity) context, configHandler);
        	break;
        case 15:
        	component = new IpoComponent((Activity) context, configHandler);
        	break;
        case 18:
        	component = new SpecialDataComponent((Activity) context, configHandler);
        	break;
        case 19:
        	component = new IpoCalendarComponent((Activity) context, configHandler);
        	break;
        default:
            break;
        }

        if (component != null) {
            component.createView(viewGroup);
        }

        return component;
    }

    /**
     * The page-end event and super.onPause come before the widgets stop; collected codes are
     * cleared so a resume gathers a fresh set.
     */
    @Override
    public void onPause() {
        TCAgent.onPageEnd(context, "\u9996\u9875");
        collectedItems.clear();
        super.onPause();
        for (HomeBaseWidget component : components) {
            component.onStop();
        }
    }

    /**
     * The first resume also starts the network services; later resumes only restart the widgets
     * and resubscribe.
     */
    @Override
    public void onResume() {
        TCAgent.onPageStart(context, "\u9996\u9875");
        if (!initialized) {
            netServer();
            initialized = true;
        }
        super.onResume();
        for (HomeBaseWidget component : components) {
            component.onStart();
            // 组件内部收集的订阅股票
            if (component instanceof PushSubscriber) {
                // Only widgets implementing PushSubscriber contribute codes, and contains relies
                // on ItemKey equality to skip a code an earlier widget already added. For example,
                // widgets returning [A,B] and [B,C] give [A,B,C].
                List<ItemKey> stocks = ((PushSubscriber) component)
                        .getStockCodes();
                if (stocks != null) {
                    if (collectedItems.isEmpty()) {
                        collectedItems.addAll(stocks);
                    } else {
                        for (ItemKey stock : stocks) {
                            if (!collectedItems.contains(stock)) {
                                collectedItems.add(stock);
                            }
                        }
                    }
                }
            }
        }
        // One batch request covers all widgets, using the field list in
        // IndexComponent.requestKeys, and its replies come back through configHandler.
        if (collectedItems != null && !collectedItems.isEmpty()) {
            TradeRequests2.submitBatchCode(collectedItems, IndexComponent.requestKeys,
                    configHandler);
        }
        // The time reply arrives as status 2306 in HomeConfigHandler, which may then query the
        // new-stock list.
        TradeRequests2.queryServerTime(configHandler);
        // 检查是否需要跳转
        if (BaseBroadcastReceiver.hasPendingExtras()) {
            // Pending broadcast extras send the user to page "1-22"; navigation errors are printed
            // and do not stop the resume.
            try {
                Navigator.navigateTo(context, "1-22");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }// onResume

    /**
     * Starts the account query, the message service and the loading of quote sections; onResume
     * calls it only once.
     */
    private void netServer() {
        TradeRequests2.queryAccountSimple("1");
        MessageServiceHelper.start(this.context);
        AppContext.getInstance().getQuoteStore().loadSections();
    }
    /**
     * As a field initializer this runs before the constructor body, so configHandler already
     * exists when initView hands it to the widgets.
     */
    @SuppressLint("HandlerLeak")
    public Handler configHandler = new HomeConfigHandler(this);
    
    /**
     * 滚动图片
     */
    public final void refreshBannerComponents() {
        // Called on pull-to-refresh; only widgets implementing RollListener react, each through
        // its own onRoll.
        for(HomeBaseWidget component : components) {
            if(component instanceof RollListener) {
                ((RollListener)component).onRoll();
            }
        }
    }
}
