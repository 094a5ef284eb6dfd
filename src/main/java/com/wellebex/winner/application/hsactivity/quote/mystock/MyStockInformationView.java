/*
 * Paged list of news for a stock key. loadPage remembers the key and page size, installs an empty
 * GroupedTableAdapter of MyStockInfoItemView rows, and shows a loading indicator. It then asks
 * TradeRequests2.queryMyStockNews for pageStep + 1 rows starting at offset, with
 * MyStockQuoteHandler as the receiver. Reaching the top or bottom moves offset by one page and
 * reloads, and at the first or last page a message is shown instead. showInfoPopup fills and shows
 * a shared InfoPopupView, and applyInfoResult runs a LoadStockInfoRunnable for a FileNotice on the
 * UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.wellebex.packet.request.SettlementFileQuery;
import com.wellebex.trade.notice.FileNotice;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractActivity;
import com.wellebex.winner.application.hsactivity.base.adapter.GroupedTableAdapter;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.info.activity.InfoPopupView;
import com.wellebex.winner.application.widget.ContainerListener;
import com.wellebex.winner.application.widget.MovePageListView;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.TradeRequests2;

public class MyStockInformationView extends MovePageListView implements ContainerListener {
    InfoPopupView infoAdapter;
    GroupedTableAdapter<MyStockInfoItemView> itemAdapter;
    /**
     * Read by onReachBottom, where false blocks moving forward.
     */
    boolean hasNextPage;
    int pageOffsetHint;

    int pageSizeHint;
    String[] titleArray;
    String[] summaryArray;
    String[] dateArray;
    String[] sourceArray;
    String[] urlArray;
    AdapterView.OnItemClickListener itemClickListener = new StockItemClickListener(this);
    /**
     * Page size in rows. It stays 20 until loadPage is given another nonzero size.
     */
    short pageStep = 20;
    /**
     * Index of the first requested row. It starts at 0, moves by pageStep, and as a short it wraps
     * if it passes 32767.
     */
    private short offset;
    private String currentKey;
    /**
     * Paging at either end is ignored while this is false.
     */
    private boolean ready;
    private ResponseHandler responseListener = new MyStockQuoteHandler(this);

    static void toastMessage(MyStockInformationView view, String message) {
        view.showMessage(message);
    }

    /**
     * Creates the popup once and reuses it, overwriting all its data on each call. ids become the
     * contents, sources and urls become the first and second params, and network loading is turned
     * on before the popup is shown.
     */
    static void showInfoPopup(MyStockInformationView view, String[] ids, String[] dates, String[] titles, int total,
            int selection, String[] sources, String[] urls) {
        if (view.infoAdapter == null) {
            view.infoAdapter = new InfoPopupView(view.getContext());
        }
        view.infoAdapter.setTitles(titles);
        view.infoAdapter.setContents(ids);
        view.infoAdapter.setDates(dates);
        view.infoAdapter.setPosition(selection);
        view.infoAdapter.setCount(total);
        view.infoAdapter.enableNetwork();
        view.infoAdapter.setFirstParams(sources);
        view.infoAdapter.setSecondParams(urls);
        view.infoAdapter.show();
    }

    public MyStockInformationView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void attachViewToParent(View view, int i, ViewGroup.LayoutParams layoutParams) {
        super.attachViewToParent(view, i, layoutParams);
        // Both listeners are set again on each child attach; they are the same objects every time.
        setOnItemClickListener(this.itemClickListener);
        setPageListener(this);
    }

    private void loadPage(String str, short s) {
        // A zero page size, or a null or empty key, clears the list without sending a request, and
        // pageStep, currentKey and offset keep their values.
        if (s == 0 || str == null || str.length() == 0) {
            setAdapter(null);
            return;
        }
        this.pageStep = s;
        this.currentKey = str;
        setAdapter(new GroupedTableAdapter(getContext(), MyStockInfoItemView.class));
        // The main activity has its own loading indicator; any other host is cast to
        // AbstractActivity.
        if (getContext() instanceof HsMainActivity) {
            ((HsMainActivity) getContext()).showLoading();
        } else {
            ((AbstractActivity) getContext()).showProgressDialog();
        }
        TradeRequests2.queryMyStockNews(this.currentKey, this.offset, (short) (this.pageStep + 1), this.responseListener);
    }

    @Override
    public final void onReachTop() {
        if (this.ready) {
            if (this.offset == 0) {
                showMessage("已经是第一页了");
                return;
            }
            // Only offset 0 is treated as the first page. For example, at offset 40 with step 20
            // this moves to 20 and reloads the same key.
            this.offset = (short) (this.offset - this.pageStep);
            loadPage(this.currentKey, this.pageStep);
        }
    }

    @Override
    public final void onReachBottom() {
        if (this.ready) {
            if (!this.hasNextPage) {
                showMessage("已经是最后一页了");
                return;
            }
            this.offset = (short) (this.offset + this.pageStep);
            loadPage(this.currentKey, this.pageStep);
        }
    }

    /**
     * Sends the message to the main activity's toast when hosted there, and otherwise to
     * StringUtils.showToast.
     */
    void showMessage(String str) {
        if (getContext() instanceof HsMainActivity) {
            ((HsMainActivity) getContext()).showToast(str);
        } else {
            StringUtils.showToast(str);
        }
    }

    @Override
    public final void onVisibleRangeChanged(int i, int i2) {
    }

    // Applies the result on the UI thread, posting it when called from another thread.
    static void applyInfoResult(MyStockInformationView view, FileNotice response) {
        Runnable runnable = new LoadStockInfoRunnable(view, response);
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }
}
