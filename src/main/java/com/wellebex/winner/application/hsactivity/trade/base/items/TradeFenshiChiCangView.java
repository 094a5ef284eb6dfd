/*
 * Combines a holdings list and a TradeFenshiView in one layout, with two image-button tabs
 * choosing which one is visible. Construction inflates the layout, wires the tab clicks, touch
 * listeners and a gesture detector, and then calls loadData. loadData shows the holdings list and
 * requests holdings, and the response goes to chicangCallback. showFenshi switches to the chart,
 * and handleTouch passes events to the gesture detector.
 */
package com.wellebex.winner.application.hsactivity.trade.base.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.trade.TradeLabels;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class TradeFenshiChiCangView extends LinearLayout
{

	ImageButton fenshiTab;
	ImageButton chicangTab;
	ListView chicangList;
	TradeFenshiView fenshiView;
    LinearLayout chicangLayout;
    /**
     * Three text views, looked up by their left, center and right ids in initViews.
     */
    TextView[] tabTexts;
    ChiCangListener chiCangLoader;
    /**
     * This listener, the gesture listener and the callback are all created when the fields
     * initialize, before initViews runs.
     */
    private OnClickListener tabClickListener=new HoldingsClickListener(this);
    
    protected GestureDetector gestureDetector;
    protected GestureDetector.OnGestureListener gestureListener =new HoldingsGestureListener(this);
    private ResponseHandler chicangCallback=new HoldingsMessageHandler(this);

    // Switches from the holdings list to the time-sharing chart
    static void showFenshi(TradeFenshiChiCangView view)
    {
        view.chicangLayout.setVisibility(View.GONE);
        view.fenshiView.setVisibility(View.VISIBLE);
        view.fenshiTab.setBackgroundResource(R.drawable.btn_radio_on);
        view.chicangTab.setBackgroundResource(R.drawable.btn_radio_off);
    }
    
    public final boolean handleTouch(MotionEvent event){
    	// Events reach the detector only when TradeLabels.sdkAtLeast5 is set. The null check
    	// covers calls made before initViews assigns gestureDetector, which happens after the
    	// touch listeners are attached.
    	if(TradeLabels.sdkAtLeast5&&gestureDetector!=null){
    		return gestureDetector.onTouchEvent(event);
    	}
    	return false;
    }
    
	private void initViews(){
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT with weight 0, and they are set before the
        // children are inflated.
        setLayoutParams(new LinearLayout.LayoutParams(-1, -2, 0));
        inflate(getContext(),R.layout.trade_chicang_fenshi_item,this);
        fenshiTab=(ImageButton)findViewById(R.id.fenshi_tab);
        fenshiTab.setOnClickListener(tabClickListener);
        chicangTab=(ImageButton)findViewById(R.id.chicang_tab);
        chicangTab.setOnClickListener(tabClickListener);
        chicangList=(ListView)findViewById(R.id.chicang_lie_biao);
        chicangLayout=(LinearLayout)findViewById(R.id.chicang_linearlayout);
        tabTexts=new TextView[3];
        tabTexts[0]=(TextView)findViewById(R.id.leftview);
        tabTexts[1]=(TextView)findViewById(R.id.centerview);
        tabTexts[2]=(TextView)findViewById(R.id.rightview);
        fenshiView=(TradeFenshiView)findViewById(R.id.fenshi_view);
        fenshiView.setOnTouchListener(new HoldingsTouchListener(this));
        chicangLayout.setOnTouchListener(new HoldingsScrollTouchListener(this));
        chicangList.setOnTouchListener(new HoldingsListTouchListener(this));
        gestureDetector=new GestureDetector(getContext(),gestureListener);
        // loadData runs last because it uses the views found above.
        loadData();
	}
	
	public TradeFenshiChiCangView(Context context) {
		super(context);
		initViews();
	}
	
	public TradeFenshiChiCangView(Context context,AttributeSet attributes) {
		super(context,attributes);
        initViews();
	}
	
	final void loadData(){
		chicangLayout.setVisibility(View.VISIBLE);
		fenshiView.setVisibility(View.GONE);
		fenshiTab.setBackgroundResource(R.drawable.btn_radio_off_main);
		chicangTab.setBackgroundResource(R.drawable.btn_radio_on_main);
        boolean isFuture=false;
        int currentAccountType;
        // With no current session the account type defaults to 1, so the query goes without the
        // futures flag.
        if(AppContext.getInstance().getQuoteStore().getCurrentSession()!=null){
        	
        	currentAccountType=AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind();
        }else{
        	currentAccountType=1;
        }
        // account type 3 queries with the futures flag
        if (currentAccountType != 1)
        {
            if (currentAccountType == 3)
            {
                isFuture = true;
            }
        }
        // The second argument is null, and the results arrive through chicangCallback.
        TradeRequests2.queryHoldingsByCode(chicangCallback, null,isFuture);
	}
	
	public static void showMessage(String paramString)
	{
	    StringUtils.showToast(paramString);
	}
}
