/*
 * Shows an intraday trend chart for one stock, with an optional overlay index, plus price and
 * average-price readouts. setCurrentStock stores the stock, decides whether the overlay button
 * appears and refreshes the push subscription. The view is a push subscriber only while its window
 * is visible. Pushes with function id 101 go to the chart: data for the overlay code through
 * postCompareTrend and data for the current stock through postTrendData. initViews must run before
 * the price and visibility methods, because they use the child views it looks up.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.exchange.codes.ExchangeCodes;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.protocol.packet.TimeSeriesBase;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.trend.FenshiView;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.List;

public class FenshiMainView extends LinearLayout implements PushSubscriber
{
    private LinearLayout averagePriceLayout;
    private LinearLayout currentPriceLayout;
    private TextView averageLabel;
    private TextView priceText;
    private TextView averagePriceText;
    private ItemKey currentStock;
    private boolean overlapEnabled = false;
    private boolean overlapHidden = false;
    /**
     * The two index keys are static, so every instance shares them; requestQuotes and updatePrices
     * compare codes against them.
     */
    static ItemKey indexRequestSh = new ItemKey("1A0001", 0x1100);
    static ItemKey indexRequestSz = new ItemKey("2A01", 0x1200);
    static TimeSeriesBase previousQuote = null;
    static float previousPrice = 0;
    static TimeSeriesBase latestQuote = null;
    static float latestPrice = 0;
    Context context;
    FenshiView fenshiView;
    private Button overlapButton;
    /**
     * Overlay index code, or null when none is chosen; requestQuotes, onPush and getStockCodes all
     * read it.
     */
    ItemKey stockCode = null;
    /**
     * Passed as the callback to the trend and push requests made in this class, so their replies
     * arrive here.
     */
    public Handler handler = new FenshiMessageHandler(this);
    PopupWindow popupWindow = null;
    /**
     * Reset to false whenever updateOverlapButton receives a non-null key.
     */
    private volatile boolean dataPending = false;
    private OnClickListener clickListener = new BlockDdeClickListener(this);

    // 请求叠加指数数据并刷新推送订阅
    static void loadOverlayIndex(FenshiMainView view, ItemKey key)
    {
        // Subscribes index quotes, then requests trend data for the given key, then refreshes the
        // push subscription so getStockCodes is read again with the current codes.
        view.requestQuotes();
        TradeRequests2.requestTrendData(key, view.handler);
        PushManager.update(view);
    }

    public FenshiMainView(Context context)
    {
        super(context);
        this.context = context;
    }

    public FenshiMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    public final void setCurrentStock(ItemKey currentStock)
    {
        // The field is set first because both updateOverlapButton and PushManager.update, through
        // getStockCodes, read the new stock.
        this.currentStock = currentStock;
        this.updateOverlapButton(currentStock);
        PushManager.update(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        // Registers only for VISIBLE; INVISIBLE and GONE both unregister, so pushes stop while the
        // window is hidden.
        if (visibility == View.VISIBLE) {
            PushManager.register(this);
        } else {
            PushManager.unregister(this);
        }
    }

    /**
     * INVISIBLE keeps the panels' space in the layout, while showQuotePanels makes the panels
     * VISIBLE again.
     */
    public final void hideQuotePanels()
    {
        averagePriceLayout.setVisibility(INVISIBLE);
        currentPriceLayout.setVisibility(INVISIBLE);
    }

    public final void showQuotePanels()
    {
        averagePriceLayout.setVisibility(VISIBLE);
        currentPriceLayout.setVisibility(VISIBLE);
    }

    /**
     * Both non-null strings must parse as floats, or Float.valueOf throws NumberFormatException.
     * For example, "10.5" with compareBase 10.0 is coloured by compareColor(10.5f, 10.0f). A null
     * or "--" price shows "--" in a fixed colour constant.
     */
    public final void updatePrices(String priceString, String averagePriceString, float compareBase)
    {
        averagePriceLayout.setVisibility(VISIBLE);
        // For the two indices the average panel stays visible and its label text is replaced; for
        // other keys whose getIndex() is 0 the panel is hidden but keeps its space.
        if (currentStock.sameAs(indexRequestSh) || currentStock.sameAs(indexRequestSz)) {
            averageLabel.setText("领先");
        }
        else if (currentStock.getIndex() == 0) {
            averagePriceLayout.setVisibility(INVISIBLE);
        }

        currentPriceLayout.setVisibility(VISIBLE);
        if (priceText != null) {
            if (priceString == null || priceString.equals("--")) {
                priceText.setText("--");
                priceText.setTextColor(-6579300);
            } else {
                priceText.setText(priceString);
                priceText.setTextColor(ColorConst.compareColor(Float.valueOf(priceString).floatValue(), compareBase));
            }
        }
        if (averagePriceText != null) {
            if (averagePriceString != null) {
                averagePriceText.setText(averagePriceString);
                averagePriceText.setTextColor(ColorConst.compareColor(Float.valueOf(averagePriceString).floatValue(), compareBase));
            } else {
                averagePriceText.setText("--");
                averagePriceText.setTextColor(-6579300);
            }
        }
    }

    public final void initViews(Context context, boolean showAxis, boolean hideOverlap)
    {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout into this view and attaches it, so the findViewById calls below
        // resolve inside it.
        inflater.inflate(R.layout.quote_trend_item, this, true);

        this.currentPriceLayout = (LinearLayout) findViewById(R.id.current_price_ll);
        this.averagePriceLayout = (LinearLayout) findViewById(R.id.average_price_ll);
        this.priceText = (TextView) findViewById(R.id.quote_trend_label_price);
        this.averagePriceText = (TextView) findViewById(R.id.quote_trend_label_average_price);
        this.averageLabel = (TextView) findViewById(R.id.averageText);
        this.fenshiView = (FenshiView) findViewById(R.id.fenshi_view);

        fenshiView.setShowAxis(showAxis);
        // showAxis also enables the overlay feature, while hideOverlap forces the button to GONE
        // regardless of the stock.
        this.overlapEnabled = showAxis;
        this.overlapHidden = hideOverlap;

        fenshiView.setMainView(this);
        this.overlapButton = (Button) findViewById(R.id.trend_overlap);
        // currentStock may still be null here; in that case the button is left as inflated until
        // setCurrentStock runs.
        updateOverlapButton(currentStock);
    }

    /**
     * The button becomes VISIBLE with a click listener only when the key is non-null, getIndex()
     * is not 0, overlap is enabled and not hidden, and the key is not a futures, bond, HK, option
     * or index code. For example, with overlap enabled, an eligible key with index 3 shows the
     * button, and the same key with hideOverlap true gets GONE. A null key leaves the button
     * untouched.
     */
    private void updateOverlapButton(ItemKey key)
    {
        boolean showButton = false;
        if (key != null)
        {
            dataPending = false;
            if (key.getIndex() != 0 && this.overlapEnabled) {
                boolean excludedType = StringUtils.isFuturesStock(key)
                        || StringUtils.isBondType(key.getType())
                        || StringUtils.isHkStock(key)
                        || StringUtils.isOptionStock(key)
                        || StringUtils.isIndexStock(key);
                if (!excludedType) {
                    showButton = true;
                    if (overlapButton != null) {
                        overlapButton.setVisibility(VISIBLE);
                    }
                }
            }

            if (this.overlapHidden && overlapButton != null) {
                overlapButton.setVisibility(GONE);
            }

            // This final branch settles the visibility and overrides the earlier setVisibility
            // calls; the listener is attached only in the visible case.
            if (this.overlapEnabled) {
                if (!this.overlapHidden && showButton) {
                    overlapButton.setVisibility(VISIBLE);
                    overlapButton.setOnClickListener(new OverlayIndexClickListener(this, showButton));
                } else {
                    overlapButton.setVisibility(GONE);
                }
            } else {
                overlapButton.setVisibility(GONE);
            }
        }
    }

    /**
     * With no overlay code set, both indices are requested; otherwise the index that matches the
     * overlay code is requested.
     */
    public final void requestQuotes()
    {
        // If stockCode matches neither index, the list stays empty and subscribePush is still
        // called with it.
        List<ItemKey> indexRequestList = new ArrayList<ItemKey>();
        if (stockCode == null) {
            indexRequestList.add(indexRequestSh);
            indexRequestList.add(indexRequestSz);
        } else if (indexRequestSh.sameAs(stockCode)) {
            indexRequestList.add(indexRequestSh);
        } else if (indexRequestSz.sameAs(stockCode)) {
            indexRequestList.add(indexRequestSz);
        }
        TradeRequests2.subscribePush(ExchangeCodes.formatSecurityIds(indexRequestList), this.handler);
    }

    /**
     * On the first call the popup is built lazily: it is as wide as mainView, takes its height
     * from a dimension resource, is shown at the bottom, and dims the window to alpha 0.5. When a
     * popup exists but is not showing, it dims the window again and shows the popup with an
     * ActivityAlphaResetListener. When the popup is already showing, nothing happens. context must
     * be an Activity because of the casts.
     */
    public final void showOverlapPopup(View mainView, boolean showButton)
    {
        if (popupWindow == null || popupWindow.isShowing()) {

            if (popupWindow == null) {
                IndexSelectClickListener indexClickListener = new IndexSelectClickListener(this, showButton);
                LayoutInflater inflater = LayoutInflater.from(getContext());
                final View view2 = inflater.inflate(R.layout.colligate_overla_popwindow, null);
                TextView zshs = (TextView) view2.findViewById(R.id.shang_zheng_zhi_shu);
                TextView szcs = (TextView) view2.findViewById(R.id.shen_cheng_zhi_shu);
                TextView cancelText = (TextView) view2.findViewById(R.id.cancle_btn);

                zshs.setOnClickListener(indexClickListener);
                szcs.setOnClickListener(indexClickListener);
                cancelText.setOnClickListener(indexClickListener);

                popupWindow = new PopupWindow(view2);
                popupWindow.setFocusable(true);
                popupWindow.setWidth(mainView.getWidth());
                popupWindow.setHeight(getContext().getResources().getDimensionPixelSize(R.dimen.overlap_height));
                // A background drawable is set so that, together with setOutsideTouchable, touches
                // outside the popup can dismiss it.
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                popupWindow.setOutsideTouchable(true);

                Window mWindow = ((Activity) context).getWindow();
                WindowManager.LayoutParams lp = mWindow.getAttributes();
                lp.alpha = 0.5f;
                mWindow.setAttributes(lp);
                popupWindow.setOnDismissListener(new PopupWindowDismissListener(this));

                int location[] = new int[2];
                mainView.getLocationInWindow(location);
                popupWindow.showAtLocation(mainView,
                                           Gravity.BOTTOM, 0, 0);
            }
        }
        else {
            Window mWindow = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.alpha = 0.5f;
            mWindow.setAttributes(lp);

            popupWindow.setOnDismissListener(new ActivityAlphaResetListener(this));
            popupWindow.showAtLocation(mainView,
                                       Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The two checks are independent, so a packet that holds both the overlay code and the current
     * stock feeds both chart layers.
     */
    @Override
    public final void onPush(MainPushDataBase dataBase)
    {
        if (dataBase.getFunctionId() == 101 && fenshiView != null)
        {
            if(dataBase.containsCode(this.stockCode))
            {
                this.fenshiView.postCompareTrend(dataBase, this.stockCode);
            }
            if(dataBase.containsCode(this.currentStock))
            { 
                this.fenshiView.postTrendData(dataBase, this.currentStock);
            }
        }

    }

    /**
     * Returns null when neither code is set. Otherwise it returns two entries, current stock first
     * and overlay second, and either entry may be null.
     */
    @Override
    public final List<ItemKey> getStockCodes()
    {
        List<ItemKey> codes = null;
        ItemKey firstKey = currentStock;
        ItemKey secondKey = stockCode;
        if (firstKey != null || secondKey != null) {
            codes = new ArrayList<ItemKey>();
            codes.add(currentStock);
            codes.add(this.stockCode);
        }
        return codes;
    }

    /**
     * INVISIBLE rather than GONE, so the layout does not shift when the average is toggled.
     */
    public final void setAverageVisible(boolean visible)
    {
        if (visible) {
            averageLabel.setVisibility(View.VISIBLE);
            averagePriceText.setVisibility(View.VISIBLE);
        } else {
            averageLabel.setVisibility(View.INVISIBLE);
            averagePriceText.setVisibility(View.INVISIBLE);
        }
    }
}
