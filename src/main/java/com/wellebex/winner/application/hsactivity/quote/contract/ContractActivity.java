/*
 * Screen that shows details of one contract. On create it binds the list and takes the contract
 * from the stock the base class holds. On each resume it shows a progress dialog, requests the
 * contract quote with ContractHandler as the reply target and subscribes to pushes; pause drops
 * the subscription. Replies are handled by ContractHandler, which fills the list or sets the
 * price, while matching pushes reach ContractDataUpdater on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.contract;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.quote.base.activity.AbstractStockActivity;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.autopush.PushSubscriber;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.network.RequestApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 合约详情
 */
public class ContractActivity extends AbstractStockActivity implements PushSubscriber {
    ListView contractList;
    StockPosition contractModel;
    /**
     * The no-argument Handler constructor binds to the looper of the thread creating the activity,
     * so request replies are handled there.
     */
    public Handler handler = new ContractHandler(this);

    @Override
    public void onWellebexCreate(Bundle bundle) {
        super.onWellebexCreate(bundle);
        setContentView(R.layout.quote_contract_activity);
        this.contractList = (ListView) findViewById(R.id.contractlist);
        // Touches on the list go to the base class's gesture detector.
        this.contractList.setOnTouchListener(new ContractTouchListener(this));
        // contractModel is read by onResume, onPush and getStockCodes, so it must be set here
        // before the first resume.
        loadStockData();
    }

    /** The contract is the stock the base class read from the intent. */
    private void loadStockData() {
        this.contractModel = this.stock;
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgressDialog();
        // Both the dialog and the request repeat on every resume; ContractHandler dismisses the
        // dialog when a reply arrives.
        RequestApi.subscribeContractQuote(this.contractModel.getQuote(), this.handler);
        PushManager.subscribe(this);
    }

    @Override
    protected void onPause() {
        // Paired with the subscribe in onResume so pushes stop while the screen is paused.
        PushManager.unsubscribe(this);
        super.onPause();
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "合约详情";
    }

    @Override
    protected final void showPrevStock(StockPosition stockService) {
        Navigator.openContract(this, stockService);
        setCustomeTitle(stockService.getStockCode());
    }

    @Override
    protected final void showNextStock(StockPosition stockService) {
        Navigator.openContract(this, stockService);
        setCustomeTitle(stockService.getStockCode());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This instance is reused for the new intent, so the push subscription is renewed.
        PushManager.resubscribe(this);
    }

    @Override
    protected final boolean canSwitchStock() {
        return false;
    }

    @Override
    public final void onPush(MainPushDataBase data) {
        // Packets without this contract's key are ignored; matching ones are applied on the UI
        // thread.
        if (data.containsCode(this.contractModel.getQuote())) {
            runOnUiThread(new ContractDataUpdater(this, data));
        }
    }

    @Override
    public final List<ItemKey> getStockCodes() {
        // The push subscription covers only this one contract.
        ArrayList<ItemKey> codes = new ArrayList<ItemKey>();
        codes.add(this.contractModel.getQuote());
        return codes;
    }
}
