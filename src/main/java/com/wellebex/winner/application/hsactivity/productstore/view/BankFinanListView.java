/*
 * Pages through the bank finance product list. loadPage sends a query for the page that contains a
 * record offset, with optional type and sort fields. onDataLoaded rebuilds the adapter, records
 * the total count and posts a refresher to the handler; on an empty reply it shows a toast and
 * sets noContent, so later loads send nothing. setFilter clears noContent and the offset and
 * reloads the first page. onItemClicked opens the detail screen for the clicked row of
 * currentData.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.productstore.adapter.FinanceListItemAdapter;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.network.NetworkManager;

/**
 * 银行理财产品列表
 */
public class BankFinanListView extends ProductBaseListView {

    String productType; // 产品类型
    String orderColumn; // 需要排序的字段
    String orderDirection; // 排序方向

    FinanceListItemAdapter financeAdapter; // 理财产品列表适配器

    /**
     * 构造单页列表
     *
     * @param singlePage 是否是单页列表
     */
    public BankFinanListView(Context context, boolean singlePage) {
        super(context);
        // In this class the flag is read only in onDataLoaded. There, a single-page list with no
        // rows keeps noContent false, shows no toast, and goes through the count and adapter
        // branch instead.
        this.singlePage = singlePage;
    }

    /**
     * XML构造函数
     */
    public BankFinanListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 默认构造函数
     */
    public BankFinanListView(Context context) {
        super(context);
    }

    @Override
    protected final void initListView() {
        super.initListView();
        this.requestFunctionId = 729001;
    }

    /**
     * 加载指定位置所在的记录页
     *
     * @param offset 记录偏移
     */
    @Override
    protected final void loadPage(int offset) {
        if (!this.noContent) {
            ResponsePacket packet = new ResponsePacket(115, 729001);
            // The page number is 1-based: with pageSize 3, offsets 0 to 2 give start 1 and offset
            // 3 gives start 2.
            packet.setString("start", String.valueOf(offset / pageSize + 1));
            packet.setString("limit", String.valueOf(pageSize));

            if (!StringUtils.isEmpty(productType))
                packet.setString("prod_type", productType);
            if (!StringUtils.isEmpty(orderColumn))
                packet.setString("order_column", orderColumn);
            if (!StringUtils.isEmpty(orderDirection))
                packet.setString("order_direction", orderDirection);

            packet.setString("prod_kind", "'6'");
            NetworkManager.sendRequest(packet, this.handler);
        }
    }

    /**
     * 处理返回的列表数据并构造理财产品适配器
     */
    @Override
    protected final void onDataLoaded(ResponsePacket packet) {
        clearData();

        financeAdapter = new FinanceListItemAdapter(getContext(), FinanceListItemView.class);

        if (packet.getRowCount() == 0 && !this.singlePage) {
            // 没有数据时，提示无展示内容
            handler.post(new BankFinanListRefresher(this));
            StringUtils.showToast("无展示内容");
            this.noContent = true;
        } else {
            // 总记录数
            String totalCountStr = packet.getString("l_total_count");
            try {
                // Integer.valueOf throws NumberFormatException for null, empty or non-numeric
                // text, so any of these gives a count of 0 before updatePageState uses it.
                this.totalCount = Integer.valueOf(totalCountStr);
            } catch (NumberFormatException ex) {
                this.totalCount = 0;
            }
            updatePageState();

            this.currentData = packet;
            this.financeAdapter.setDataSet(packet);
            handler.post(new BankFinanPageRefresher(this));
        }
    }

    /**
     * 切换到产品详情
     *
     * @param viewIndex ListView中被点击的项的索引
     */
    @Override
    protected final void onItemClicked(int viewIndex) {
        Intent intent = new Intent();
        // The two getString calls read the current row, so the cursor must move first. currentData
        // is set only when onDataLoaded took its second branch.
        this.currentData.setRowIndex(viewIndex);
        intent.putExtra("product_detail_type", "4");
        intent.putExtra("product_code", this.currentData.getString("prod_code"));
        intent.putExtra("product_name", this.currentData.getString("prod_abbrname"));
        Navigator.navigateTo(this.getContext(), "1-50_1", intent);
    }

    /**
     * 设置排序条件并重新加载第一页
     */
    public final void setFilter(String column, String direction) {
        this.orderColumn = column;
        this.orderDirection = direction;
        this.productType = null;
        this.noContent = false;
        this.offset = 0;
        this.loadPage(0);
    }

    /**
     * 将ListView翻页修改成小页模式
     */
    public final void useSmallPages() {
        this.pageSize = 3;
    }

    /**
     * 设置为单页列表
     */
    public final void setNoPaging() {
        this.singlePage = true;
    }
}
