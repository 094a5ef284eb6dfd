/*
 * Confirmation dialog for new stock or bond subscriptions. setPurchaseList must be called before
 * show or submitEntrust, since both read purchaseList. show builds one two-column row per item,
 * and the confirm button calls submitEntrust, which sends one batch packet or a single order for
 * the first item. Replies go to IpoConfirmHandler, which calls back into handleEntrustResponse for
 * single orders.
 */
package com.wellebex.winner.trade.bus.ipo.confirm;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.core.model.packet.futures.TradeOrderPacket;
import com.wellebex.trade.request3.EntrustOrderRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountHelper;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.List;

// 新股/债申购确认对话框
@SuppressLint("InflateParams")
public final class IpoConfirmDialog extends Dialog
{

    /**
     * When true, submitEntrust sends every item in one batch packet. When false, it sends only the
     * first item as a single order.
     */
    private boolean batchMode = false;

    /**
     * A private copy made by setPurchaseList, so later changes to the caller's list do not reach
     * the dialog.
     */
    private List<IpoStockInfo> purchaseList;

    // 控件
    private LinearLayout contentLayout; // 中间表格布局
    private Button confirmButton; // 确认按钮
    private Button cancelButton; // 取消按钮

    /**
     * Set by IpoConfirmCallback so that the account reload is retried at most once per dialog.
     */
    boolean confirmed = false;

    /**
     * Used for inflating views and cast to AbstractTradeActivity by the click listener and the
     * reply handler.
     */
    Context context;
    /**
     * Receives the replies to the packet sent by submitEntrust.
     */
    Handler handler = new IpoConfirmHandler(this);
    View.OnClickListener clickListener = new IpoConfirmClickListener(this);
    /**
     * Filled by resolveAccount. It stays null, or keeps its earlier value, when the market has no
     * account.
     */
    private String accountCode;

    public IpoConfirmDialog(Context context)
    {
        super(context, R.style.centerDialog);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        // Accounts start loading when the dialog is created, so they can be ready by the time the
        // user confirms.
        loadAccount();
    }

    @Override
    public void show()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout and its rows are rebuilt each time show runs.
        View layout = inflater.inflate(R.layout.ipo_confirm_purchase, null);

        confirmButton = (Button) layout.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(clickListener);
        cancelButton = (Button) layout.findViewById(R.id.cancle_btn);
        cancelButton.setOnClickListener(clickListener);

        contentLayout = (LinearLayout) layout.findViewById(R.id.purchase_content);

        for (int i = 0; i < purchaseList.size(); i++)
        {
            IpoStockInfo item = purchaseList.get(i);

            // Items with a null or empty prospectus date get no row, but submitEntrust still
            // includes them in a batch.
            if (item.getProspectusDate() == null || item.getProspectusDate().equals("") || item.getProspectusDate().equals(""))
            {
                continue;
            }

            // 表格行
            LinearLayout lineLayout = new LinearLayout(context);
            lineLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            lineLayout.setOrientation(LinearLayout.HORIZONTAL);
            // The tag is the item's index in purchaseList, so it still matches when earlier items
            // were skipped.
            lineLayout.setTag(i);

            // 表格中对应数据

            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout verticalLayout = new LinearLayout(context);
            verticalLayout.setGravity(Gravity.CENTER);
            verticalLayout.setOrientation(LinearLayout.VERTICAL);
            // With zero widths and weights 1 and 2, the name and code column takes one third of
            // the row and the date and price column takes two thirds.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            verticalLayout.setLayoutParams(lp);

            TextView stockName = new TextView(context);
            stockName.setText(item.getName());
            stockName.setLayoutParams(contentLayoutParams);
            stockName.setTextColor(ColorConst.getColor(R.color._454545));
            verticalLayout.addView(stockName);

            TextView stockCode = new TextView(context);
            stockCode.setText(item.getCode());
            stockCode.setLayoutParams(contentLayoutParams);
            verticalLayout.addView(stockCode);

            LinearLayout verticalLayout2 = new LinearLayout(context);
            verticalLayout2.setGravity(Gravity.CENTER);
            verticalLayout2.setOrientation(LinearLayout.VERTICAL);
            lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 2;
            verticalLayout2.setLayoutParams(lp);

            TextView prospectusData = new TextView(context);
            prospectusData.setText(item.getProspectusDate());
            prospectusData.setTextColor(ColorConst.getColor(R.color._454545));
            prospectusData.setLayoutParams(contentLayoutParams);
            verticalLayout2.addView(prospectusData);

            TextView stockPrice = new TextView(context);
            stockPrice.setText(item.getIssuePrice());
            stockPrice.setLayoutParams(contentLayoutParams);
            stockPrice.setTextColor(ColorConst.getColor(R.color._454545));
            verticalLayout2.addView(stockPrice);

            lineLayout.addView(verticalLayout);
            lineLayout.addView(verticalLayout2);

            contentLayout.addView(lineLayout);

            // 分割线
            View view = new View(context);
            // The divider height is read from a dimension resource and truncated to whole pixels.
            ViewGroup.LayoutParams divLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (context.getResources().getDimension(R.dimen.list_div_height)));
            view.setLayoutParams(divLayoutParams);

            view.setBackgroundResource(R.drawable.list_div);
            contentLayout.addView(view);

        }

        // The dialog width is three quarters of the screen, for example 810 pixels on a
        // 1080-pixel-wide screen.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppContext.screenWidth * 3 / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(layout, params);

        super.show();
    }

    // ***************辅助方法***************//

    public void setPurchaseList(List<IpoStockInfo> list)
    {
        purchaseList = new ArrayList<IpoStockInfo>();
        purchaseList.addAll(list);
    }

    public void setBatchMode(boolean batchSubmit)
    {
        this.batchMode = batchSubmit;
    }

    //确认提交申购请求
    public void submitEntrust()
    {

        ResponsePacket responsePacket = null;
        // The function id stays 103 when there is no session or for investor kind 1, and becomes
        // 112 only for kind 3.
        int funcId = 103;

        if (AppContext.getInstance().getQuoteStore().getCurrentSession() == null)
        {
        } else if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 1)
        {
            funcId = 103;
        } else if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 3)
        {
            funcId = 112;
        }

        if (batchMode)
        {
            // The batch packet is built with funcId and 1731, and IpoConfirmHandler matches status
            // 1731 as the batch reply.
            responsePacket = new ResponsePacket(funcId, 1731);

            String key = "";

            for (int i = 0; i < purchaseList.size(); i++)
            {
                IpoStockInfo info = purchaseList.get(i);

                // Each item becomes "market,worth,code,1,price,prospectusDate,0;", so two items
                // give "A;B" once the last ";" is trimmed. An empty list gives an empty string.
                key += info.getMarket() + "," + info.getWorthValue() + "," + info.getCode() + ",1," + info.getIssuePrice()
                        + "," + info.getProspectusDate() + ",0;";
            }
            if (key.endsWith(";"))
            {
                key = key.substring(0, key.length() - 1);
            }
            responsePacket.setString("batch_entrust_info", key);
        } else
        {
            // Single mode reads only the first item, so an empty list fails here.
            IpoStockInfo item = purchaseList.get(0);

            // 证券委托买卖请求
            if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 1)
            {
                EntrustOrderRequest entrustOrderRequest = new EntrustOrderRequest();
                entrustOrderRequest.setExchangeType(item.getMarket());

                // The account is resolved before it is written into the request, and accountCode
                // carries the result across.
                resolveAccount(item.getMarket());
                entrustOrderRequest.setStockCode(item.getCode());
                // The entrust amount is taken from getProspectusDate(), the same value that show
                // displays in the second column.
                entrustOrderRequest.setEntrustAmount(item.getProspectusDate());
                entrustOrderRequest.setEntrustPrice(item.getIssuePrice());

                entrustOrderRequest.setEntrustBs("1"); // 买入
                entrustOrderRequest.setEntrustProp("0");

                entrustOrderRequest.setStockAccount(accountCode);

                responsePacket = entrustOrderRequest;
            } else if (AppContext.getInstance().getQuoteStore().getCurrentSession().getInvestorType().getKind() == 3)
            {
                TradeOrderPacket tradeOrderPacket = new TradeOrderPacket();
                tradeOrderPacket.setExchangeType(item.getMarket());

                resolveAccount(item.getMarket());

                tradeOrderPacket.setContractCode(item.getCode());
                tradeOrderPacket.setEntrustAmount(item.getProspectusDate());
                tradeOrderPacket.setEntrustPrice(item.getIssuePrice());

                tradeOrderPacket.setEntrustBs("1"); // 买入
                tradeOrderPacket.setFuturesAccount(accountCode);
                tradeOrderPacket.setEntrustProp("0");

                responsePacket = tradeOrderPacket;
            }
        }

        // The reply comes back through handler, which hides the progress indicator that the click
        // listener showed.
        TradeRequests2.sendCommandNoForce(responsePacket, handler);
    }

    /**
     * An empty or "0" error number counts as success and shows an alert, adding the entrust number
     * when present. Otherwise a toast is shown, for example "委托失败. X" for error info X, or "委托失败.
     * 委托失败！" when the info is empty.
     */
    protected void handleEntrustResponse(ProtocolMessage protocolMessage)
    {
        String msg = null;
        EntrustOrderRequest entrustOrderReply = new EntrustOrderRequest(protocolMessage.getPayload());

        if (StringUtils.isEmpty((CharSequence) entrustOrderReply.getErrorNo()) || "0".equals(entrustOrderReply.getErrorNo()))
        {

            if (!StringUtils.isEmpty((CharSequence) entrustOrderReply.getEntrustNo()))
            {
                msg = "委托提交成功！ 委托号：" + entrustOrderReply.getEntrustNo();
            } else
            {
                msg = "委托提交成功！";
            }
            StringUtils.showAlert(context, msg, new IpoEntrustResultListener(this));

        } else
        {
            if (!StringUtils.isEmpty((CharSequence) entrustOrderReply.getErrorInfo()))
                msg = entrustOrderReply.getErrorInfo();
            else
                msg = "委托失败！";
            msg = "委托失败. " + (msg == null ? "" : msg);
            StringUtils.showToast(msg);
        }

    }

    /**
     * 加载账户
     */
    final void loadAccount()
    {
        // A load is requested only when no market adapter can be built yet, and IpoConfirmCallback
        // calls back here once when it finishes.
        if (TradeAccountHelper.buildMarketAdapter(getContext()) == null)
        {
            TradeAccountHelper.requestLoad(new IpoConfirmCallback(this));
        }
    }

    // 获取归属市场的账户
    private void resolveAccount(String marketName)
    {
        // The first account name listed for the market is used. An empty list only shows a toast
        // and leaves accountCode as it was.
        ArrayList<String> availableAccounts;
        availableAccounts = TradeAccountHelper.listNames(marketName);
        if (availableAccounts.size() == 0)
        {
            StringUtils.showToast("股东账号不存在");
        } else
        {
            accountCode = availableAccounts.get(0);
        }
    }
}
