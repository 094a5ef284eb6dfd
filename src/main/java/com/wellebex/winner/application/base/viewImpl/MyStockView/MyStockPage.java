/*
 * Serves as the base for the pages that MyStockView swaps into its container. The constructor
 * builds the root through the subclass's createView, and the parent then drives the page with
 * onShow, onHide, onPause, refresh and getHandler. Positions live in stockPositions:
 * applyQuoteUpdate folds quote responses into them and forwards every code to the parent, and
 * bindItem turns one position into a row. Header clicks change sortColumn and sortDirection, and
 * the resort then runs as a task on SingleExecutor's executor. The ad image is filled by
 * loadAdvertisements and refreshFinancial, and at most one swiped-open row is tracked at a time.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.ResourceManage.AdManager;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.picture.PictureCache;
import com.wellebex.winner.helper.AdvertiseHelper;
import com.wellebex.winner.helper.FlagIconHelper;
import com.wellebex.winner.helper.SingleExecutor;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.ItemInfo;
import com.wellebex.winner.model.StockPosition;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的自选股,持仓股 展示view
 */
public abstract class MyStockPage {
    /**
     * MyStockView.refreshData and onSortClicked call notifyDataSetChanged on this without a null
     * check, so a subclass must assign it before the page is first shown.
     */
    protected BaseAdapter adapter;
    /**
     * The owning view; applyQuoteUpdate reports every quote code to it, and refreshData delegates
     * to it.
     */
    protected MyStockView parentView;
    protected Context context;
    String talkingDataSetting;
    Intent navigationIntent = new Intent();
    protected View rootView;
    TextView headerText1;
    TextView headerText2;
    TextView headerText3;
    Button actionButton;


    ItemInfo adInfo;
    /**
     * The row currently swiped open. closeSwipe and closeSwipeIfOpen clear it only when isOpen is
     * true, so a row that is closed but still assigned stays referenced here.
     */
    HorizontalSwipeView swipeView;
    int selectedIndex = 0;
    /**
     * When true, bindItem replaces names and codes with asterisks followed by their last
     * character.
     */
    protected boolean maskCodes;

    /**
     * Handles protocol responses for this view; only status 2306 is acted on, and it reads adInfo,
     * so adInfo must be set before such a response arrives.
     */
    public Handler responseHandler = new StockResponseHandler(this);

    /**
     * Counter value of the my_stock_financial_product picture that was last applied or recorded.
     * loadAdvertisements and refreshFinancial both update it, so an unchanged counter skips
     * re-applying the image.
     */
    private int financialCount = -1;

    /**
     * The constructor calls createView() and then initView() before any subclass field
     * initializers have run, so overrides must not rely on subclass fields being set yet.
     */
    public MyStockPage(Context context, MyStockView view) {
        this.context = context;
        this.parentView = view;
        // Read once here, so a later config change does not reach a page that already exists.
        this.talkingDataSetting = AppContext.getInstance().getConfig().getString("talkigdata_enable");
        // rootView is set before initView runs so that findView calls inside an initView override
        // can resolve child views.
        this.rootView = createView();
        initView();
    }

    public void initView() {

    }

    /**
     * MyStockView.showPage attaches this view to its page container after removing the previous
     * page's view.
     */
    public final View getRootView() {
        return rootView;
    }

    /**
     * Only valid after createView has returned: rootView is still null inside createView, so a
     * call there throws.
     */
    protected final View findView(int a) {
        return rootView.findViewById(a);
    }
    View leftTabView;
    ImageView leftTabIcon;
    TextView leftTabText;

    View rightTabView;
    ImageView rightTabIcon;
    TextView rightTabText;

    View emptyView;
    ImageView adImage;
    PullToRefreshListView listView;
    View contentView;

    /**
     * Called from the constructor; the returned view becomes rootView and must contain every child
     * that findView later looks up.
     */
    public abstract View createView();

    /**
     * MyStockView.refreshData calls this before it notifies the adapter and sends the quote
     * request, so stockPositions should be current when this returns.
     */
    public void refresh() {
    }

    void loadData() {
    }

    /**
     * Reloads this page through the parent view, which refreshes the current page and requests its
     * quotes.
     */
    void refreshData() {
        parentView.refreshData();
    }

    public void initListeners() {
    }

    /**
     * Called by MyStockView after the root is attached, and again on every resume.
     */
    public void onShow() {
    }

    /**
     * Called right after onPause when another page replaces this one.
     */
    public void onHide() {
    }

    public boolean isHoldEmpty() {
        return false;
    }

    public void onDataUpdated() {
    }

    public void loadHoldData(boolean flag) {
    }

    public boolean moveToTop(int pos) {
        return false;
    }

    /**
     * MyStockView.onResume ignores the returned value.
     */
    public boolean updateLoginButton() {
        return false;
    }

    public void showEditButton() {
    }

    /**
     * A touch or click while a row is swiped open only closes that row.
     */
    public boolean isSwipeBlocked() {
        return closeSwipeIfOpen();
    }

    /**
     * Receives the responses to the quote request that MyStockView.refreshData sends for this
     * page's positions together with the indices.
     */
    public abstract Handler getHandler();

    /**
     * MyStockView.onResume always passes true.
     */
    public void onChangeFlag(boolean isEditeMode) {

    }

    public boolean isItemVisibleAt(int index) {
        return true;
    }

    /**
     * Only when platform_data_fetch_type is 2: the ad image is rebuilt when the picture counter
     * has moved since the last load, and the ad info is always re-requested in the finally block,
     * even when reading the counter throws.
     */
    public void refreshFinancial(){
        if (2 == AppContext.getInstance().getConfig().getInt("platform_data_fetch_type")) {
            try {
                int count = PictureCache.getInstance().getCounter("my_stock_financial_product").get();
                // financialCount starts at -1, so the first call after construction always applies
                // the image unless loadAdvertisements already recorded the counter.
                if (count != financialCount) {
                    financialCount = count;
                    applyAdImage(AdManager.getAdModels("my_stock_financial_product", new int[]{R.drawable.my_stock_financial_product}));
                }
            } catch (Exception e) {

            } finally {
                AdManager.loadAdInfo(23, "my_stock_financial_product");
            }
        }
    }

    /**
     * Called both when the host pauses and when the page is swapped out, so no row is left swiped
     * open.
     */
    public void onPause() {
        closeSwipe();
    }

    /**
     * Clearing swipeView after closing means a later call does nothing until a new swipe view is
     * assigned.
     */
    public final void closeSwipe() {
        if (swipeView != null && swipeView.isOpen()) {
            swipeView.close();
            swipeView = null;
        }
    }

    protected void onItemClicked(View view) {

    }

    /**
     * Reached from MyStockView.setEditMode; the default ignores the flag.
     */
    public void setEditModeFlag(Boolean flag) {

    }

    public boolean isSwipeable() {
        return false;
    }

    /**
     * Same as closeSwipe but reports whether anything was closed, so callers can consume a back or
     * touch event only when a swipe was open.
     */
    public final boolean closeSwipeIfOpen() {
        if (swipeView != null && swipeView.isOpen()) {
            swipeView.close();
            swipeView = null;
            return true;
        }

        return false;
    }

    /**
     * Returns false when no sort was active. sortColumn is set to 0 before the empty-list branch,
     * so its sortColumn == 2 test never holds and the left tab is the one restyled.
     */
    public final boolean resetSort() {
        boolean changed = true;
        // sortDirection alone decides whether a sort is active; a non-zero sortColumn with
        // direction 0 counts as no sort.
        if (sortDirection != 0) {
            sortDirection = 0;
            sortColumn = 0;
            // With no rows there is nothing to resort, so only the header look is reset and no
            // task is queued.
            if (stockPositions.size() == 0) {
                if (sortColumn == 2) {
                    rightTabText.setTextColor(context.getResources().getColor(R.color.tab_line_no_select));
                    rightTabIcon.setImageResource(R.drawable.mystock_normal);
                } else {
                    leftTabText.setTextColor(context.getResources().getColor(R.color.tab_line_no_select));
                    leftTabIcon.setImageResource(R.drawable.mystock_normal);
                }
            } else {
                // With positions present the list is resorted off the UI thread, and SortDoneTask
                // then notifies the adapter and calls refresh().
                SingleExecutor.getExecutor().execute(new SortTask(this));
            }
        } else {
            changed = false;
        }
        return changed;
    }

    /**
     * adImage must already be assigned, because applyAdImage touches it even when no ad is found.
     * MyStockView calls this right after initListeners and before the page is shown.
     */
    protected final void loadAdvertisements() {
        List<ItemInfo> infos;
        if (2 == AppContext.getInstance().getConfig().getInt("platform_data_fetch_type")) {
            // Records the counter here so the next refreshFinancial does not reapply the same
            // image.
            financialCount = PictureCache.getInstance().getCounter("my_stock_financial_product").get();
            infos = AdManager.getAdModels("my_stock_financial_product", new int[]{R.drawable.my_stock_financial_product});
        } else {
            // Any other fetch type takes the list from AdvertiseHelper and leaves financialCount
            // untouched; refreshFinancial only acts for type 2, so it never compares against that
            // value.
            infos = AdvertiseHelper.getInstance(ConnectionManager.getInstance().getContext()).getMyStockProducts();
        }
        applyAdImage(infos);
    }

    /**
     * An empty or null list hides the ad; otherwise only the first entry is shown, and it becomes
     * the click tag read by clickListener.
     */
    private void applyAdImage(List<ItemInfo> infos) {
        if (infos != null && infos.size() > 0) {
            // Simple mode and the xsdzq customer flag keep the image hidden, yet the image is
            // still loaded, tagged and made clickable below.
            if (StringUtils.isSimpleMode() || "xsdzq".equals(AppContext.getInstance().getConfig().getString("custumer_type_flag"))) {
                adImage.setVisibility(View.GONE);
            } else {
                adImage.setVisibility(View.VISIBLE);
            }
            ItemInfo info = infos.get(0);
            StringUtils.resetImage(context, adImage);
            // With an empty URL nothing is loaded after the reset, but the tag and the listener
            // are still set.
            if (!TextUtils.isEmpty(info.getUrl())) {
                try {
                    // A URL that parses as an integer is treated as a drawable resource id, as
                    // produced by getAdModels from its int[] fallback; anything else is loaded as
                    // a remote URL.
                    int resId = Integer.valueOf(info.getUrl());
                    Picasso.with(context).load(resId).into(adImage);
                } catch (Exception e) {
                    Picasso.with(context).load(info.getUrl()).into(adImage);
                }
            }
            // MyStockTabClickListener casts this tag back to ItemInfo when the image is clicked,
            // so it must stay an ItemInfo.
            adImage.setTag(info);
            adImage.setOnClickListener(clickListener);
        } else {
            adImage.setVisibility(View.GONE);
        }
    }

    /**
     * Labels in the order bindItem reads sortField: 0 is change percent, 1 is change amount, and
     * anything else is total market value.
     */
    String[] sortOptions = {"涨跌幅", "涨跌值", "总市值"};
    protected PositionComparator comparator = new PositionComparator(MyStockPage.this);
    /**
     * 0 means unsorted, and -1 and 1 are the two directions that onSortClicked cycles through; a
     * new page starts at 0.
     */
    byte sortDirection;
    int sortField;
    /**
     * 0 means no column, 1 is the change column behind leftTabView, and 2 is the price column
     * behind rightTabView, as MyStockTabClickListener maps them.
     */
    int sortColumn;
    /** whether the price column is the sorted one; its header is the one coloured */
    boolean priceFirst;
    /**
     * MyStockView reads this list to build quote requests, to match pushed quotes and for
     * getMyStockList, so it must stay non-null.
     */
    List<StockPosition> stockPositions = new ArrayList<StockPosition>();
    /**
     * sortCodes holds four values, one more than sortOptions has labels.
     */
    byte[] sortCodes = new byte[]{1, 49, 2, 8};
    List<ItemKey> keys = new ArrayList<>();
    protected MyStockTabClickListener clickListener;
    boolean enabled = true;
    protected Map<StockPosition, StockViewHolder> positionToHolder = new HashMap<StockPosition, StockViewHolder>();
    protected Map<StockViewHolder, StockPosition> holderToPosition = new HashMap<StockViewHolder, StockPosition>();

    /**
     * type 0 clears sorting. Clicking a new column starts descending (-1); clicking the same
     * column cycles -1, then 1, then 0, where 0 also resets the column. With no keys, only column
     * 2 still sorts; otherwise the list is just redrawn.
     */
    protected final void onSortClicked(int type, boolean hasKeys) {
        // Example from no sort: clicking tab 1 three times gives column and direction (1,-1), then
        // (1,1), then (0,0). Clicking tab 2 while at (1,-1) jumps straight to (2,-1).
        if (hasKeys) {
            if (type == 0) {
                sortColumn = type;
                sortDirection = 0;
            } else if (sortColumn == 0) {
                sortColumn = type;
                sortDirection = -1;
            } else if (sortColumn == type) {
                if (sortDirection == -1) {
                    sortDirection = 1;
                } else if (sortDirection == 1) {
                    sortDirection = 0;
                    sortColumn = 0;
                } else {
                    sortDirection = -1;
                }
            } else {
                sortColumn = type;
                sortDirection = -1;
            }
            // priceFirst is only recomputed when keys are present; otherwise it keeps its last
            // value.
            priceFirst = sortColumn == 2;
        } else if (sortColumn == 2) {

        } else {
            adapter.notifyDataSetChanged();
            return;
        }

        sortAndRefresh();
    }

    /**
     * onSortClicked calls this after writing the new sort state, so the queued RefreshSortTask
     * sees that state.
     */
    protected final void sortAndRefresh() {
        SingleExecutor.getExecutor().execute(new RefreshSortTask(MyStockPage.this));
    }

    /**
     * context must be an Activity, because the cast is unchecked; the update always runs on the UI
     * thread.
     */
    public final void postUpdate(final StockPosition position) {
        ((Activity) context).runOnUiThread(new UpdateItemTask(MyStockPage.this, position));
    }

    /**
     * For each code in the message the quote is selected by its key, the parent view is always
     * told, and the matching position, if any, is updated. A linear search per code makes this
     * O(codes × positions).
     */
    protected final void applyQuoteUpdate(QuoteMessage item, int codeCount) {
        // A zero count returns before any call to the message or the parent.
        if (codeCount == 0) {
            return;
        }

        for (int index = 0; index < codeCount; index++) {
            // Every getter below reads the record chosen here, so setIndex must come first in each
            // pass.
            item.setIndex(index);
            ItemKey key = item.getCode4();
            item.selectByCode(key);
            // Only the first position whose quote matches is updated; if a code is held twice, the
            // later rows stay unchanged.
            int targetIndex = -1;
            for (int i = 0; i < stockPositions.size(); i++) {
                if (stockPositions.get(i).getQuote().sameAs(key)) {
                    targetIndex = i;
                    break;
                }
            }

            // The parent is told before the not-found check, so index codes that match no position
            // still update the index bar.
            parentView.updateStockQuote(item, key);

            if (targetIndex == -1) {
                continue;
            }

            stockPositions.get(targetIndex).setStockCode(item.getName());
            stockPositions.get(targetIndex).setSequence(item.getLevel());
            stockPositions.get(targetIndex).setTimestamp(item.getTimestamp());

            // An exception here is printed and skips only the remaining values of this position.
            // Name, sequence and timestamp are already set, and the loop goes on with the next
            // code.
            try {
                // Instruments that are neither type A nor Shenzhen market store the turnover rate
                // as their base price; the others store the volume as the previous close.
                if (!StringUtils.isTypeA(stockPositions.get(targetIndex).getQuoteKind()) && !StringUtils.isSzMarket(stockPositions.get(targetIndex).getQuoteKind())) {
                    float turnoverRate = item.getTurnoverRate();
                    stockPositions.get(targetIndex).setBasePrice(turnoverRate);
                } else {
                    float volume = item.getVolume();
                    stockPositions.get(targetIndex).setPreviousClose(volume);
                }

                float price = item.getPrice();
                stockPositions.get(targetIndex).setCurrentPrice(price);

                // The close value is scaled by 10000, and by a further 100 for quote type 8192;
                // for example 0.5 becomes 5000, or 500000 for type 8192.
                float ratio = 10000.0F * item.getClose();
                if (stockPositions.get(targetIndex).getQuote().getType() == 8192) {
                    ratio *= 100.0f;
                }
                stockPositions.get(targetIndex).setRatio(ratio);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Grey with the balance background unless both price and change are non-zero; then a positive
     * change gives red with the up background and a negative one gives green with the down
     * background.
     */
    protected static void applyChangeStyle(StockViewHolder holder, StockPosition position) {
        int item = R.drawable.btn_mystock_balance;
        int color = 0xFF9B9B9C;
        if (position.getCurrentPrice() != 0 && position.getChangeAmount() != 0) {
            if (position.getChangeAmount() > 0) {
                item = R.drawable.btn_mystock_up;
                color = 0xFFF24957;
            } else {
                item = R.drawable.btn_mystock_down;
                color = 0xFF07A75A;
            }
        }

        holder.rateText.setBackgroundResource(item);
        holder.highText.setTextColor(color);
    }

    /**
     * Fills one row. Sequence 1 or 2 shows the 停牌 text in place of a value. sortField picks the
     * value: 0 change percent, 1 change amount, otherwise market value. Every tag is hidden first
     * so a recycled holder keeps no stale tags.
     */
    final void bindItem(StockViewHolder holder, StockPosition position) {
        String name = position.getStockName().trim();
        String code = position.getCode();
        if (maskCodes) {
            // keep only the last character visible
            String lastName = name.substring(name.length() - 1, name.length());
            String lastCode = code.substring(code.length() - 1, code.length());
            name = "****" + lastName;
            code = "****" + lastCode;
        }
        holder.nameText.setText(name);
        holder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitNameTextSize(16, 6, name));
        holder.largeNameText.setText(name);
        holder.largeNameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitNameTextSize(20, 6, name));
        holder.codeText.setText(code);
        // The same price text goes to changeText and turnoverText, and its size is fitted only on
        // changeText.
        String text = position.getCurrentPriceText();
        holder.changeText.setText(text);
        holder.turnoverText.setText(text);
        holder.changeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(18, 8, text));
        String rate = "停牌";
        if (sortField == 0) {
            if (position.getSequence() == 1 || position.getSequence() == 2) {
                holder.rateText.setText(rate);
                holder.highText.setText(rate);
            } else {
                rate = position.getChangePercentText();
                // Only a positive change gets a plus sign; a negative text is shown as returned.
                // Example: a percent text of 1.23% with a change of 0.05 shows +1.23%.
                if (position.getChangeAmount() > 0) {
                    rate = "+" + rate;
                }
                holder.rateText.setText(rate);
                holder.highText.setText(rate);
            }
            holder.rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(18, 7, rate));
        } else if (sortField == 1) {
            if (position.getSequence() == 1 || position.getSequence() == 2) {
                holder.rateText.setText(rate);
                holder.highText.setText(rate);
            } else {
                rate = position.getChangeText();
                if (position.getChangeAmount() > 0) {
                    rate = "+" + rate;
                }
                holder.rateText.setText(rate);
                holder.highText.setText(rate);
            }
            holder.rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(18, 7, rate));
        } else if (position.getSequence() != 1 && position.getSequence() != 2) {
            String marketValue = position.getMarketValueText();
            holder.rateText.setText(marketValue);
            holder.highText.setText(marketValue);
            holder.rateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, StringUtils.fitPriceTextSize(18, 6, marketValue));
        } else {
            holder.rateText.setText(rate);
            holder.highText.setText(rate);
        }

        ItemKey key = position.getQuote();
        // The position's timestamp, which applyQuoteUpdate sets from the quote message, is read
        // here as the flag bits that every FlagIconHelper test uses.
        long flags = position.getTimestamp();
        holder.marketTag.setVisibility(View.GONE);
        holder.largeMarketTag.setVisibility(View.GONE);
        holder.secondMarketTag.setVisibility(View.GONE);
        holder.largeSecondMarketTag.setVisibility(View.GONE);
        holder.creditTag.setVisibility(View.GONE);
        holder.largeCreditTag.setVisibility(View.GONE);
        // When both credit flags are set, primary wins, because primary is computed from
        // isCreditPrimary alone.
        if (!FlagIconHelper.isCreditSecondary(flags) && !FlagIconHelper.isCreditPrimary(flags)) {
            holder.creditTag.setVisibility(View.GONE);
            holder.largeCreditTag.setVisibility(View.GONE);
        } else {
            boolean primary = FlagIconHelper.isCreditPrimary(flags);
            StringUtils.applyCreditTag(primary, holder.creditTag);
            StringUtils.applyCreditTag(primary, holder.largeCreditTag);
            holder.creditTag.setVisibility(View.VISIBLE);
            holder.largeCreditTag.setVisibility(View.VISIBLE);
        }
        // When show_all_hkcode is "1", the market tag always comes from flags or the key. The
        // extra-column visibility is only set in the other branch.
        if (AppContext.getInstance().getConfig().getString("show_all_hkcode").equals("1")) {
            if (FlagIconHelper.hasPrimaryMarketTag(flags)) {
                StringUtils.applyPrimaryMarketTag(holder.marketTag);
                StringUtils.applyPrimaryMarketTag(holder.largeMarketTag);
            } else {
                StringUtils.applyMarketTag(key, holder.marketTag);
                StringUtils.applyMarketTag(key, holder.largeMarketTag);
            }
            if (FlagIconHelper.hasSecondaryMarketTag(flags)) {
                // If the first tag ended up with empty text, the secondary tag takes the first
                // slot instead of the second.
                if (TextUtils.isEmpty(holder.marketTag.getText())) {
                    holder.secondMarketTag.setVisibility(View.GONE);
                    holder.largeSecondMarketTag.setVisibility(View.GONE);
                    StringUtils.applySecondaryMarketTag(holder.marketTag);
                    StringUtils.applySecondaryMarketTag(holder.largeMarketTag);
                } else {
                    holder.secondMarketTag.setVisibility(View.VISIBLE);
                    holder.largeSecondMarketTag.setVisibility(View.VISIBLE);
                    StringUtils.applySecondaryMarketTag(holder.secondMarketTag);
                    StringUtils.applySecondaryMarketTag(holder.largeSecondMarketTag);
                }
            } else {
                holder.secondMarketTag.setVisibility(View.GONE);
                holder.largeSecondMarketTag.setVisibility(View.GONE);
            }
            applyChangeStyle(holder, position);
        } else {
            // whether the first tag slot is already taken
            boolean tagUsed;
            // Tags fill the slots in order: primary, then secondary, then the connect tag. Each
            // one takes marketTag if it is still free, and secondMarketTag otherwise.
            if (FlagIconHelper.hasPrimaryMarketTag(flags)) {
                StringUtils.applyPrimaryMarketTag(holder.marketTag);
                StringUtils.applyPrimaryMarketTag(holder.largeMarketTag);
                holder.marketTag.setVisibility(View.VISIBLE);
                holder.largeMarketTag.setVisibility(View.VISIBLE);
                tagUsed = true;
            } else {
                tagUsed = false;
            }
            if (FlagIconHelper.hasSecondaryMarketTag(flags)) {
                if (!tagUsed) {
                    StringUtils.applySecondaryMarketTag(holder.marketTag);
                    StringUtils.applySecondaryMarketTag(holder.largeMarketTag);
                    holder.marketTag.setVisibility(View.VISIBLE);
                    holder.largeMarketTag.setVisibility(View.VISIBLE);
                    tagUsed = true;
                } else {
                    StringUtils.applySecondaryMarketTag(holder.secondMarketTag);
                    StringUtils.applySecondaryMarketTag(holder.largeSecondMarketTag);
                    holder.secondMarketTag.setVisibility(View.VISIBLE);
                    holder.largeSecondMarketTag.setVisibility(View.VISIBLE);
                }
            }
            if (!FlagIconHelper.hasPrimaryMarketTag(flags)) {
                // A stock in both connect programmes shows both labels and fills both slots,
                // overwriting any tags already applied.
                if (FlagIconHelper.isShanghaiConnect(flags) && FlagIconHelper.isShenzhenConnect(flags)) {
                    holder.marketTag.getBackground();
                    holder.marketTag.setText("沪港");
                    holder.secondMarketTag.setText("深港");
                    holder.largeMarketTag.setText("沪港");
                    holder.largeSecondMarketTag.setText("深港");
                    holder.marketTag.setBackgroundResource(R.color.stock_hk);
                    holder.secondMarketTag.setBackgroundResource(R.color.stock_hk);
                    holder.largeMarketTag.setBackgroundResource(R.color.stock_hk);
                    holder.largeSecondMarketTag.setBackgroundResource(R.color.stock_hk);
                    holder.marketTag.setVisibility(View.VISIBLE);
                    holder.largeMarketTag.setVisibility(View.VISIBLE);
                    holder.secondMarketTag.setVisibility(View.VISIBLE);
                    holder.largeSecondMarketTag.setVisibility(View.VISIBLE);
                } else if (!tagUsed) {
                    FlagIconHelper.applyConnectTag(position, holder.marketTag);
                    FlagIconHelper.applyConnectTag(position, holder.largeMarketTag);
                    holder.marketTag.setVisibility(View.VISIBLE);
                    holder.largeMarketTag.setVisibility(View.VISIBLE);
                } else {
                    FlagIconHelper.applyConnectTag(position, holder.secondMarketTag);
                    FlagIconHelper.applyConnectTag(position, holder.largeSecondMarketTag);
                    holder.secondMarketTag.setVisibility(View.VISIBLE);
                    holder.largeSecondMarketTag.setVisibility(View.VISIBLE);
                }
            }
            if (StringUtils.shouldHideExtraColumns(key.getCode())) {
                holder.amountText.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.GONE);
            } else {
                holder.amountText.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.VISIBLE);
            }
            key.getCode();
            applyChangeStyle(holder, position);
        }
    }
}
