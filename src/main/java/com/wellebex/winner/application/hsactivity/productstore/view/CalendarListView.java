/*
 * Pages through the product calendar list. Both constructors call initListView, which sets the
 * request function id. loadPage asks for one page of records. onDataLoaded either shows a toast
 * and marks the list as having no content, or stores the packet in currentData and a new adapter
 * and posts a pager to the handler. A click reads prod_kind from the clicked row to choose the
 * detail type passed to the navigator.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.productstore.adapter.CalendarListAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

/**
 * 产品日历列表
 */
public class CalendarListView extends ProductBaseListView {

    CalendarListAdapter adapter;

    boolean isFirstLoad = true;

    /** Called after each page is shown; only the first load goes without the page toast. */
    static void afterPageLoad(CalendarListView view) {
        view.isFirstLoad = false;
    }

    /**
     * 默认构造函数
     */
    public CalendarListView(Context context) {
        super(context);
        initListView();
    }

    /**
     * XML构造函数
     */
    public CalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView();
    }

    @Override
    protected final void initListView() {
        super.initListView();
        this.requestFunctionId = 720018;
    }

    @Override
    protected final void loadPage(int offset) {
        if (!noContent) {
            ResponsePacket packet = new ResponsePacket(115, 720018);
            packet.setString("start", String.valueOf(offset / pageSize + 1));
            // The limit asks for one row more than the page size, so with pageSize 10 the request
            // for start 1 allows up to 11 rows.
            packet.setString("limit", String.valueOf(pageSize + 1));
            NetworkManager.sendRequest(packet, handler);
        }
    }

    @Override
    protected final void onDataLoaded(ResponsePacket packet) {
        clearData();

        adapter = new CalendarListAdapter(getContext(), CalendarListItemView.class);

        // There is no single-page exception here: any empty reply sets noContent, and nothing in
        // this class clears it, so later loadPage calls send nothing.
        if (packet.getRowCount() == 0) {
            handler.post(new CalendarListRefresher(this));
            StringUtils.showToast("无展示内容");
            noContent = true;
        } else {
            updatePageState();

            currentData = packet;
            adapter.setDataSet(packet);
            handler.post(new CalendarListPager(this));
        }
    }

    @Override
    protected final void onItemClicked(int viewIndex) {
        String dateCode;
        String detailType = "3";
        currentData.setRowIndex(viewIndex);

        dateCode = currentData.getString("prod_kind");
        Intent intent = new Intent();

        // Kind "1" maps to detail type 3, "2" to 2 and "0" to 1. Only kinds 1 and 2 pass the
        // product name, and any other kind keeps the default type 3.
        if (dateCode.equals("1")) {
            detailType = "3";
            intent.putExtra("product_name", currentData.getString("prod_abbrname"));
        } else if (dateCode.equals("2")) {
            detailType = "2";
            intent.putExtra("product_name", currentData.getString("prod_abbrname"));
        } else if (dateCode.equals("0")) {
            detailType = "1";
        }

        intent.putExtra("product_detail_type", detailType);
        intent.putExtra("product_code", currentData.getString("prod_code"));

        Navigator.navigateTo(this.getContext(), "1-50_1", intent);

    }
}
