/*
 * Shows a stock's minute trend for a past day in a dialog with previous and next buttons. show and
 * the two buttons call sendOffset, which posts a day offset (0, -1 or +1) to the handler given by
 * setHandler. Data then comes in through updateHistory. updateStock must run before updateHistory,
 * because updateHistory writes to the stock copy that updateStock creates. currentDate keeps the
 * last positive value from the history packet, and TrendRefreshRunnable shows it on the handler's
 * thread.
 */
package com.wellebex.winner.application.hsactivity.quote.base.items;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellebex.protocol.packet.StockHistoryMinuteChart;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateFenshiView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;

public final class TrendHistoryDialog extends Dialog
{

    private StockPosition stock;
    private Handler handler;
    private boolean marked;
    private View.OnClickListener navListener;
    TextView dateText;
    ColligateFenshiView fenshiView;
    long currentDate;

    public TrendHistoryDialog(Context context)
    {
        super(context, R.style.menuDialog);
        // Stays -1 until a positive value arrives in updateHistory or setCurrentDate is called.
        currentDate = -1L;
        marked = false;
        navListener = new TrendNavListener(this);
        View view = getLayoutInflater().inflate(R.layout.quote_histroy_trend_view, null);
        setContentView(view);
        view.findViewById(R.id.histroy_trend_prev).setOnClickListener(navListener);
        view.findViewById(R.id.histroy_trend_next).setOnClickListener(navListener);
        dateText = (TextView)view.findViewById(R.id.date_tv);
        fenshiView = (ColligateFenshiView)view.findViewById(R.id.fenshi_view);
        fenshiView.enableDetail();
        setCanceledOnTouchOutside(true);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        int i = display.getWidth();
        int j = display.getHeight();
        Window window = getWindow();
        WindowManager.LayoutParams layoutparams = window.getAttributes();
        layoutparams.x = 0;
        layoutparams.y = 0;
        // The window is sized from the display with a 10dp margin, and a further 60dp comes off
        // the height. On a 1920x1080 landscape display at density 1, height is 1080-60-10 = 1010
        // and width is 1920-10 = 1910. Gravity 17 is CENTER.
        int k = StringUtils.dpToPx(10F);
        if(i > j)
        {
            layoutparams.height = j - StringUtils.dpToPx(60F) - k;
            layoutparams.width = i - k;
        } else
        {
            layoutparams.height = i - StringUtils.dpToPx(60F) - k;
            layoutparams.width = i - k;
        }
        layoutparams.gravity = 17;
        window.setAttributes(layoutparams);
    }

    public final void show()
    {
        // Requests offset 0 before the dialog appears.
        sendOffset(0);
        super.show();
    }

    public final void setHandler(Handler handler1)
    {
        handler = handler1;
    }

    /**
     * Builds a new StockPosition holding only the quote, the current price and the reference
     * price, stored as previous close. updateHistory's later previous-close change therefore goes
     * to this copy and not to the caller's object.
     */
    public final void updateStock(StockPosition stockposition)
    {
        if(fenshiView != null)
        {
            stock = new StockPosition();
            stock.setQuote(stockposition.getQuote());
            stock.setCurrentPrice(stockposition.getCurrentPrice());
            stock.setPreviousClose(stockposition.getReferencePrice());
            fenshiView.onQuoteReceived(stock);
        }
    }

    public final void sendOffset(int i)
    {
        if(handler != null)
        {
            // Removes any pending offset request first, so rapid taps leave only the newest one
            // queued.
            handler.removeMessages(9996);
            Message message = new Message();
            message.what = 9996;
            message.arg1 = i;
            handler.sendMessage(message);
        }
    }

    public final void updateHistory(StockHistoryMinuteChart stockhistoryminutechart)
    {
        // getTotalAmount serves as the day value. A positive value replaces currentDate and
        // enables drawing. A zero or negative value only triggers the refresh, which clears the
        // extended trend.
        long l = stockhistoryminutechart.getTotalAmount();
        if(StringUtils.isFlagSet(stockhistoryminutechart.getQuoteInfo()))
            marked = true;
        else
            marked = false;
        if(l > 0L)
            currentDate = l;
        if(handler != null)
            handler.post(new TrendRefreshRunnable(this, l));
        if(l > 0L)
        {
            // Previous close is replaced with the packet's getAveragePrice3 before the trend is
            // drawn. postInvalidate lets the redraw be requested from any thread.
            stock.setPreviousClose(stockhistoryminutechart.getAveragePrice3());
            fenshiView.setExtendedTrend(stockhistoryminutechart, stock.getQuote(), marked);
            fenshiView.postInvalidate();
        }
    }

    public final long getCurrentDate()
    {
        return currentDate;
    }

    public final void setCurrentDate(long l)
    {
        currentDate = l;
    }
}
