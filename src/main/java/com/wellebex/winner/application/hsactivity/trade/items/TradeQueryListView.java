/*
 * Shows query results as a list with four header cells, each merging two column titles from the
 * result. initView must be called before use: the constructors inflate nothing, and setQueryData
 * skips headers and rows while columnViews and listView are still null. setQueryData gathers up to
 * nine titles in the order given by getTitleIds, pairs the first eight into the headers and trims
 * a trailing "/". It then attaches an ItemSelectAdapter built around EightInfoViewIncome rows. The
 * change and select callbacks are only stored here.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 交易列表专用的Layout
 */
public class TradeQueryListView extends LinearLayout {

    ListView listView;
    private TextView[] columnViews;

    public TradeQueryListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TradeQueryListView(Context context) {
        super(context);
    }

    public final void initView() {
        // 设置标题栏片段
        View.inflate(getContext(), R.layout.trade_query_list_view, this);
        // 获取所有的列显示控件
        columnViews = new TextView[4];
        columnViews[0] = (TextView) findViewById(R.id.first_column_view);
        columnViews[1] = (TextView) findViewById(R.id.second_column_view);
        columnViews[2] = (TextView) findViewById(R.id.third_column_view);
        columnViews[3] = (TextView) findViewById(R.id.forth_column_view);
        // 将所有的列显示一个初始的无内容表头
        columnViews[0].setText("");
        columnViews[1].setText("");
        columnViews[2].setText("");
        columnViews[3].setText("");
        listView = (ListView) findViewById(R.id.chicang_lie_biao);
        // Row clicks go through TradeQueryItemClickListener, which is built with this view.
        listView.setOnItemClickListener(new TradeQueryItemClickListener(this));
    }

    /**
     * 设置查询结果
     *
     * @param queryResult
     */
    public final void setQueryData(QueryResult queryResult) {
        // 初始化表头内容
        if (queryResult != null && columnViews != null) {
            // Unfilled slots stay empty strings, so missing titles join as blanks rather than
            // null.
            String[] headers = {"", "", "", "", "", "", "", "", ""};
            // 获取真正显示的表头枚举表
            int[] enableColumns = queryResult.getTitleIds();
            // 如果返回的表头信息不存在
            if (enableColumns == null) {
                StringUtils.showToast("标题信息返回异常");
            } else {
                for (int i = 0; i < enableColumns.length; i++) {
                    // Stops after nine titles; the ninth slot is gathered but never shown.
                    if (i < headers.length)
                        headers[i] = queryResult.getTitle(enableColumns[i]);
                    else
                        break;
                }
                // 四个表头各合并两列的标题
                columnViews[0].setText(headers[0] + "/" + headers[1]);
                columnViews[1].setText(headers[2] + "/" + headers[3]);
                columnViews[2].setText(headers[4] + "/" + headers[5]);
                columnViews[3].setText(headers[6] + "/" + headers[7]);
                // 重置所有显示不足的表头
                for (TextView columnView : columnViews) {
                    // 如果字符串结尾为"/"则去掉末尾的"/"
                    String header = columnView.getText().toString();
                    // Trims a trailing "/" when the second title of a pair is empty. For example,
                    // titles "A","B","C" give "A/B", "C" and two empty headers, since "/" alone
                    // becomes "". A blank first title with a non-blank second keeps its leading
                    // "/".
                    if (header.length() - 1 == header.indexOf("/"))
                        columnView.setText(header.substring(0, header.indexOf("/")));
                }
            }
        }
        // 如果列表已经通过构建，则直接填充数据
        if (listView != null) {
            // Runs even when queryResult is null, so the adapter is still replaced and receives
            // that null.
            ItemSelectAdapter adapter = new ItemSelectAdapter(getContext(), EightInfoViewIncome.class);
            adapter.setData(queryResult);
            listView.setAdapter(adapter);
        }
    }

    StringCallback changeListener;

    /**
     * 设置改变监听器
     * @param changeListener
     */
    public final void setOnChangeListener(StringCallback changeListener) {
        // Stored only; nothing shown here calls it.
        this.changeListener = changeListener;
    }

    IntCallback selectListener;
    /**
     * 设置列表内容被点击的监听器
     *
     * @param selectListener
     */
    public final void setOnSelectListener(IntCallback selectListener) {
        this.selectListener = selectListener;
    }

}
