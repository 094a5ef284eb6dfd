/*
 * Lists pushed messages page by page and shows one message at a time in a centred popup. It
 * registers itself as its own page listener, so reaching the top or bottom of the list moves
 * pageNavigator and requests that page; replies go to responseHandler. showMessageDetail points
 * messageData at the chosen row, fills the popup and asks for the full detail. It also marks
 * unread rows as read, both on the server and locally. refresh shows a cancelable loading dialog
 * that dismissLoading later closes.
 */
package com.wellebex.winner.application.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;

import com.wellebex.sdk.client.core.packet.push.PushMessageList;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.info.activity.PageNavigator;
import com.wellebex.winner.application.hsactivity.message.MessageDetailWindow;
import com.wellebex.winner.application.hsactivity.message.OnStepListener;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.helper.StringUtils;

public class HomeMessageListView extends MovePageListView implements
        ContainerListener {

    PushMessageList messageData;
    HomeMessageAdapter messageAdapter;
    private OnItemClickListener itemClickListener = new HomeMessageItemClickListener(this);
    int currentIndex;
    PageNavigator pageNavigator = new PageNavigator();

    MessageDetailWindow detailWindow;
    OnStepListener detailListener = new HomeMessagePageListener(this);
    Handler responseHandler = new HomeMessageHandler(this);
    private ProgressDialog loadingDialog;

    /** 弹出消息详情窗口并显示指定位置的消息 */
    static void showMessageDetail(HomeMessageListView view, int index) {
        // The popup is built once, 300 by 440 dp with a transparent background, and reused; later
        // calls only show it again if it was dismissed.
        if (view.detailWindow == null) {
            view.detailWindow = new MessageDetailWindow(view.getContext());
            view.detailWindow.setPageListener(view.detailListener);
            view.detailWindow.setHeight(StringUtils.dipToPx(440f));
            view.detailWindow.setWidth(StringUtils.dipToPx(300f));
            view.detailWindow.setBackgroundDrawable(view.getResources().getDrawable(R.drawable.transparent));
            view.detailWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
            view.detailWindow.setOutsideTouchable(true);
            view.detailWindow.setTouchable(true);
        } else if (!view.detailWindow.isShowing()) {
            view.detailWindow.showAtLocation(view.getRootView(), Gravity.CENTER, 0, 0);
        }
        // Button state follows currentIndex, not the index argument, and needs messageData and
        // detailWindow already set.
        view.updatePageButtons();
        view.messageData.setIndex(index);
        int total = view.messageData.getRowCount();
        // The counter is 1-based: index 2 of 10 rows shows 3/10.
        view.detailWindow.setContentNum(index + 1 + "/" + total);
        view.detailWindow.setTitle(view.messageData.getTitle());
        view.detailWindow.setContentId(view.messageData.getContent());
        TradeRequests2.queryMessageDetail(view.messageData.getMessageId(), view.responseHandler);
        // Only status 0 triggers the mark-read request; the row is then set to status 3 locally
        // and the adapter redraws.
        if (view.messageData.getStatus().equals("0")) {
            TradeRequests2.markMessageRead(StringUtils.getUserId(), view.messageData.getMessageId(), view.responseHandler);
        }
        view.messageData.setStatus("3");
        view.messageAdapter.notifyDataSetChanged();
    }

    public HomeMessageListView(Context context) {
        super(context);
        setPageListener(this);
    }

    public HomeMessageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageListener(this);
    }

    public HomeMessageListView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        setPageListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only for views inflated from XML, so views built in code get no item click listener
        // here.
        setOnItemClickListener(itemClickListener);
    }

    final void updatePageButtons() {

        // 可以加载下一页
        if (currentIndex < messageData.getRowCount() - 1) {
            // With 5 rows, next stays enabled up to currentIndex 3 and turns off at 4; previous
            // turns off at 0.
            detailWindow.setNextEnabled(true);
        } else {
            // 不可以加载下一页
            detailWindow.setNextEnabled(false);
        }

        // 可以加载上一页
        if (currentIndex > 0) {
            detailWindow.setPreviousEnabled(true);
        } else {

            // 不可以加载上一页
            detailWindow.setPreviousEnabled(false);
        }
    }

    @Override
    public final void onVisibleRangeChanged(int from, int to) {
    }

    protected final void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    @Override
    public final void onReachTop() {
        // Steps pageNavigator back and requests that page with its new start index and size;
        // onReachBottom does the same going forward, and at either end only a toast is shown.
        if (pageNavigator.hasPreviousPage()) {
            pageNavigator.previousPage();
            TradeRequests2.submitFundCharge(StringUtils.getUserId(),
                    pageNavigator.getStartIndex(),
                    pageNavigator.getPageSize(), responseHandler);
        } else {
            StringUtils.showToast("已经是第一页了");
        }
    }

    @Override
    public final void onReachBottom() {
        if (pageNavigator.hasNextPage()) {
            pageNavigator.nextPage();
            TradeRequests2.submitFundCharge(StringUtils.getUserId(),
                    pageNavigator.getStartIndex(),
                    pageNavigator.getPageSize(), responseHandler);
        } else {
            StringUtils.showToast("已经是最后一页了");
        }
    }

    public final void refresh() {
        // The dialog is created once; its close button and the back key can cancel it, and
        // dismissLoading cancels it too.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getContext());
            loadingDialog.setMessage("加载数据,请稍候……");
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(true);
            loadingDialog.setButton("关闭",
                    new DialogCancelListener(this));
        }
        loadingDialog.show();
        // Resets the list through the base init before requesting the navigator's current page.
        init();
        TradeRequests2.submitFundCharge(StringUtils.getUserId(),
                pageNavigator.getStartIndex(),
                pageNavigator.getPageSize(), responseHandler);
    }

}
