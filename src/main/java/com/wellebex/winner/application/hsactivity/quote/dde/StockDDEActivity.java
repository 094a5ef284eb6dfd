/*
 * Shows a stock's DDE fund-flow screen: a colligate quote header, a pie chart of inflows and
 * outflows, and super, large, middle and small rows of in, out and net amounts with bar views. It
 * also shows a table of DDX values. requestData sends the requests when the window is attached and
 * again on later resumes. Replies return through networkCallback and resultHandler, and the task
 * classes in this package write results into the package-visible view fields. The arrows step
 * through stockList, which InitNavigationTask builds from the login state.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import com.wellebex.packet.ItemKey;
import com.wellebex.exchange.codes.ExchangeCodes;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.net.impl.codec.MessagePacket;
import com.wellebex.protocol.packet.CombinedPacket;
import com.wellebex.protocol.packet.DdxQueryPacket;
import com.wellebex.protocol.packet.SnapshotQuote;
import com.wellebex.protocol.packet.body.QuoteMessage;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.application.hsactivity.quote.colligate.ColligateHeadView;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class StockDDEActivity extends AbstractStockActivity {
    PieChartView pieChart;
    ColligateHeadView colligateHead;

    private TextView summaryInTitle;
    private TextView summaryOutTitle;
    private TextView summaryNetTitle;
    private TextView ddxUnit;
    TextView   summaryIn;
    TextView   summaryOut;
    TextView   summaryNet;
    InFlowView superNetInflow;
    InFlowView largeNetInflow;
    InFlowView middleNetInflow;
    InFlowView smallNetInflow;
    TextView   superNet;
    TextView   superIn;
    TextView   superOut;
    TextView   largeNet;
    TextView   largeIn;
    TextView   largeOut;
    TextView   middleNet;
    TextView   middleIn;
    TextView   middleOut;
    TextView   smallNet;
    TextView   smallIn;
    TextView   smallOut;
    private TableLayout ddxTable;
    TextView ddxToday;
    TextView ddxThree;
    TextView ddxTen;

    /**
     * Handed to NetworkManager.resendPacket in requestData, and it passes priority 0 messages to
     * resultHandler.
     */
    com.wellebex.sdk.net.api.connection.MessageHandler networkCallback;
    Handler resultHandler;
    /**
     * Set after the first request from onAttachedToWindow, so onResume requests again only on
     * later resumes.
     */
    private boolean attached;

    /**
     * Calc categories read by UpdateFlowDataTask, whose switch maps 2, 3, 4 and 5 to the small,
     * middle, large and super rows.
     */
    int[] ddxTypes = {2, 3, 4, 5};
    /**
     * Field-type codes from ColligateHeadView.fillFieldList, rebuilt in onResume and sent with the
     * quote request.
     */
    private ArrayList<Byte> colligateBytes;
    /**
     * Divisor passed to formatDecimal. It stays 1 until onWellebexCreate picks 10000 or 100000000.
     */
    private int unitScale;
    ImageButton leftButton2;
    ImageButton rightButton2;

    /**
     * Filled once by InitNavigationTask with the login state's stock-kind positions. While it is
     * null, the arrow methods open nothing.
     */
    List<StockPosition> stockList;

    public StockDDEActivity() {
        networkCallback = new NetworkCallback(this);
        resultHandler = new MessageHandler(this);
        unitScale = 1;
    }

    @Override
    public void onWellebexCreate(Bundle savedInstanceState) {
        super.onWellebexCreate(savedInstanceState);
        setContentView(R.layout.quote_stock_dde_activity);
        colligateHead =(ColligateHeadView) findViewById(R.id.quote_colligate_head_view);
        pieChart = (PieChartView) findViewById(R.id.piechart);
        summaryInTitle =(TextView) findViewById(R.id.summary_in_title);
        summaryOutTitle =(TextView) findViewById(R.id.summary_out_title);
        summaryNetTitle =(TextView) findViewById(R.id.summary_net_title);
        ddxUnit =(TextView) findViewById(R.id.ddx_unit);
        summaryIn =(TextView) findViewById(R.id.summary_in);
        summaryOut =(TextView) findViewById(R.id.summary_out);
        summaryNet =(TextView) findViewById(R.id.summary_net);
        superIn =(TextView) findViewById(R.id.super_in);
        superOut =(TextView) findViewById(R.id.super_out);
        superNet =(TextView) findViewById(R.id.super_net);
        largeIn =(TextView) findViewById(R.id.large_in);
        largeOut =(TextView) findViewById(R.id.large_out);
        largeNet =(TextView) findViewById(R.id.large_net);
        middleIn =(TextView) findViewById(R.id.middle_in);
        middleOut =(TextView) findViewById(R.id.middle_out);
        middleNet =(TextView) findViewById(R.id.middle_net);
        smallIn =(TextView) findViewById(R.id.small_in);
        smallOut =(TextView) findViewById(R.id.small_out);
        smallNet =(TextView) findViewById(R.id.small_net);
        superNetInflow = (InFlowView) findViewById(R.id.super_net_inflow);
        largeNetInflow = (InFlowView) findViewById(R.id.large_net_inflow);
        middleNetInflow = (InFlowView) findViewById(R.id.middle_net_inflow);
        smallNetInflow = (InFlowView) findViewById(R.id.small_net_inflow);

        ddxTable = (TableLayout) findViewById(R.id.ddx_table);
        ddxToday = (TextView) findViewById(R.id.ddx_today);
        ddxThree = (TextView) findViewById(R.id.ddx_three);
        ddxTen = (TextView) findViewById(R.id.ddx_ten);

        // The DDX table is shown unless the database helper marks the "1-23" entry hidden.
        if (!AppContext.getInstance().getDbHelper().isHidden("1-23")) {
            ddxTable.setVisibility(View.VISIBLE);
        } else {
            ddxTable.setVisibility(View.GONE);
        }

        initGestureDetector();

        String szInSummary = this.getResources().getString(R.string.dde_summary_in);
        String szOutSummary = this.getResources().getString(R.string.dde_summary_out);
        String szNetSummary = this.getResources().getString(R.string.dde_summary_net);
        String szUnit = null;
        // Quote index 0 uses the dde_unit_yi string with divisor 100000000, and any other index
        // uses dde_unit_wan with 10000. A raw 250000000 is therefore divided to 2.5 in the first
        // case and 25000 in the second, with 2 passed as the decimal count.
        if (stock.getQuote().getIndex() == 0) {
            szUnit = this.getResources().getString(R.string.dde_unit_yi);
            unitScale = 100000000;
        } else {
            szUnit = this.getResources().getString(R.string.dde_unit_wan);
            unitScale = 10000;
        }

        // The unit string is appended to each summary title and shown alone beside the DDX table.
        summaryInTitle.setText(szInSummary + szUnit);
        summaryOutTitle.setText(szOutSummary + szUnit);
        summaryNetTitle.setText(szNetSummary + szUnit);
        ddxUnit.setText(szUnit);
    }

    @Override
    public final void updateTitle() {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise, so this can be called from any thread.
        runOnUiThread(new InitNavigationTask(this));
    }

    @Override
    protected final void showPrevStock() {
        int     position = 0;
        // With a null or empty list there is nowhere to go. If the current stock is not in the
        // list, position stays 0 and the last entry opens.
        if (stockList == null || stockList.isEmpty()) {
            return;
        }

        if (stock != null) {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).getQuote().sameAs(stock.getQuote())) {
                    position = i;
                    break;
                }
            }
        }
        // Adding size before subtracting keeps the index non-negative. With size 5 and position 0,
        // (5+0-1)%5 = 4.
        Navigator.openDde(this, stockList.get((stockList.size() + position - 1) % stockList.size()));
    }

    @Override
    protected final void showNextStock() {
        int     position = 0;
        // If the current stock is not found, position stays 0 and the second entry opens.
        if (stock != null && stockList != null) {
            for (int i = 0; i < stockList.size(); i++) {
                if (stockList.get(i).getQuote().sameAs(stock.getQuote())) {
                    position = i;
                    break;
                }
            }
        }
        if (stockList != null && !stockList.isEmpty()) {
            // The modulo wraps past the end: with 5 stocks at position 4, (4+1)%5 = 0 opens the
            // first.
            Navigator.openDde(this, stockList.get((position + 1) % stockList.size()));
        }
    }

    /**
     * Maps a value to green below -0.00001, red above 0.00001 and white in between; for example,
     * -0.3 gives green.
     */
    int colorFor(float value) {
        if (value < -1e-05) {
            return getResources().getColor(R.color.green);
        }
        if (value > 1e-05) {
            return getResources().getColor(R.color.red);
        }
        return getResources().getColor(R.color.white);
    }

    /**
     * Every task formats amounts through here, so they all share the divisor chosen in
     * onWellebexCreate.
     */
    void setValueText(TextView view, float value) {
        view.setText(StringUtils.formatDecimal(value, 2, unitScale));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts from an empty list, so codes are not appended twice. The list must
        // exist before requestData reads its size.
        colligateBytes = new ArrayList<>();
        if (colligateHead != null) {
            ColligateHeadView.fillFieldList(stock, colligateBytes);
        }

        // Until attachment, attached is false and nothing is sent here, because onAttachedToWindow
        // sends the first round.
        if (attached) {
            requestData();
        }
    }

    /**
     * Returns false; the overloads below open the given stock's DDE screen through Navigator.
     */
    @Override
    protected final boolean canSwitchStock() {
        return false;
    }

    @Override
    protected final void showNextStock(StockPosition stock) {
        Navigator.openDde(this, stock);
    }

    @Override
    protected final void showPrevStock(StockPosition stock) {
        Navigator.openDde(this, stock);
    }

    /**
     * Sends the screen's requests for the current stock and shows the progress dialog, returning
     * at once when there is no stock.
     */
    private void requestData() {
        if (stock == null) {
            return;
        }

        // The "105" header request goes out with no handler, right after networkCallback is handed
        // to resendPacket.
        ProtocolMessage msg = new MessagePacket();
        msg.putHeader("105", ExchangeCodes.formatSecurityId(stock.getQuote()));
        NetworkManager.resendPacket(networkCallback);
        NetworkManager.sendEnvelope(msg, null);

        showProgressDialog();

        ItemKey itemKeys = stock.getQuote();

        // When the stock is unchanged, only the title and DDX values are refreshed. Otherwise the
        // combined quote and snapshot request is sent first, followed by the DDX query.
        if (isStockChanged() == false) {
            updateTitle();

            DdxQueryPacket packet3 = new DdxQueryPacket();
            packet3.setKey(itemKeys);
            packet3.toByteArray();
            ProtocolMessage msg3 = new MessagePacket();
            msg3.setResponse(packet3);
            NetworkManager.sendEnvelope(msg3, resultHandler);
        } else {
            CombinedPacket combined = new CombinedPacket();
            QuoteMessage minuteBase = new QuoteMessage();
            minuteBase.addCode(itemKeys);
            // Copies the Byte list into a byte array, so colligateBytes must already hold the
            // codes from onResume.
            byte[] types = new byte[colligateBytes.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = (byte) colligateBytes.get(i);
            }
            minuteBase.appendTypes(types);
            // Type 1 is added after the header's own field types.
            minuteBase.addType((byte) 1);
            combined.addPacket(minuteBase);

            SnapshotQuote snapshotQuote = new SnapshotQuote();
            snapshotQuote.addSecurity(itemKeys);
            combined.addPacket(snapshotQuote);

            ProtocolMessage msg2 = new MessagePacket();
            msg2.setResponse(combined);
            NetworkManager.sendEnvelope(msg2, resultHandler);

            DdxQueryPacket packet3 = new DdxQueryPacket();
            packet3.setKey(itemKeys);
            packet3.toByteArray();
            ProtocolMessage msg3 = new MessagePacket();
            msg3.setResponse(packet3);
            NetworkManager.sendEnvelope(msg3, resultHandler);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * True only when the config's app_type string equals "fzzq". UpdateFlowDataTask uses it to
     * pick which calc values to show.
     */
    static boolean isFzzqApp() {
        String appType = AppContext.getInstance().getConfig().getString("app_type");
        return appType != null && appType.equals("fzzq");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears the header's data whenever a new intent arrives for this activity.
        colligateHead.onDataReset();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        requestData();
        attached = true;
    }
}
