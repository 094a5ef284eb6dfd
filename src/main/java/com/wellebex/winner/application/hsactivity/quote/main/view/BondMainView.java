package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellebex.packet.ItemKey;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexExtChart;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class BondMainView extends AbstractQuoteView {

	int firstMarketType = -1;
	int secondMarketType = -1;
	int thirdMarketType = -1;
	int fourthMarketType = -1;
	int fifthMarketType = -1;

	List<String> blockNames;
	private Timer refreshTimer;
	Map<String, DdxQueryResponse> quotesByCode = new HashMap<String, DdxQueryResponse>();
	private byte[] sortKeys;
	protected byte[] sortFieldsA;
	protected byte[] sortFieldsB;
	protected byte[] fieldCodes;

	private int refreshInterval;
	protected int requestId = 10057;
	private ProgressDialog loadingDialog;
	boolean loadingShown;
	private ItemKey firstBlockRequest;
	private ItemKey secondBlockRequest;
	private ItemKey thirdBlockRequest;
	private ItemKey fourthBlockRequest;
	private ItemKey fifthBlockRequest;
	volatile int firstPrimaryRequestId = -1;
	volatile int firstSecondaryRequestId = -1;
	volatile int secondPrimaryRequestId = -1;
	volatile int secondSecondaryRequestId = -1;
	volatile int thirdPrimaryRequestId = -1;
	volatile int thirdSecondaryRequestId = -1;
	volatile int fourthPrimaryRequestId = -1;
	volatile int fourthSecondaryRequestId = -1;
	volatile int fifthPrimaryRequestId = -1;
	volatile int fifthSecondaryRequestId = -1;
	boolean firstSubscribed = false;
	boolean firstUnsubscribed = false;
	boolean secondSubscribed = false;
	boolean secondUnsubscribed = false;
	boolean thirdSubscribed = false;
	boolean thirdUnsubscribed = false;
	boolean fourthSubscribed = false;
	boolean fourthUnsubscribed = false;
	boolean fifthSubscribed = false;
	boolean fifthUnsubscribed = false;

	private boolean refreshPaused = false;
	static String firstBlockName;
	static String secondBlockName;
	static String thirdBlockName;
	static String fourthBlockName;
	static String fifthBlockName;

	List<ItemKey> firstPrimaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> firstSecondaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> secondPrimaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> secondSecondaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> thirdPrimaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> thirdSecondaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> fourthPrimaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> fourthSecondaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> fifthPrimaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> fifthSecondaryKeys = new ArrayList<ItemKey>();
	List<ItemKey> firstBlockKeys = new ArrayList<ItemKey>();
	List<ItemKey> secondBlockKeys = new ArrayList<ItemKey>();
	List<ItemKey> thirdBlockKeys = new ArrayList<ItemKey>();
	List<ItemKey> fourthBlockKeys = new ArrayList<ItemKey>();
	List<ItemKey> fifthBlockKeys = new ArrayList<ItemKey>();
	boolean firstLoad = true;
	private static int unusedCount = 6;
	Handler messageHandler = new BondQuoteHandler(this);
	MainQuoteExpandList expandList;
	private Context context;

	MarketIndexExtChart fifthPrimaryQuote;
	MarketIndexExtChart fifthSecondaryQuote;
	MarketIndexExtChart firstPrimaryQuote;
	MarketIndexExtChart firstSecondaryQuote;
	MarketIndexExtChart secondPrimaryQuote;
	MarketIndexExtChart secondSecondaryQuote;
	MarketIndexExtChart thirdPrimaryQuote;
	MarketIndexExtChart thirdSecondaryQuote;
	MarketIndexExtChart fourthPrimaryQuote;
	MarketIndexExtChart fourthSecondaryQuote;

	public BondMainView(Context context) {
		super(context);
		this.context = context;
		initLayout();
	}

	public BondMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	private void initLayout() {
		LayoutInflater.from(context).inflate(
				R.layout.hu_shen_quto_main_layout, this);
		refreshInterval = AppContext.getInstance().getConfig()
				.getInt("refresh_time") / 1000;
		if (refreshInterval <= 0) {
			refreshInterval = 5;
		}
		initListView();
	}

	private void initListView() {
		expandList = (MainQuoteExpandList) findViewById(R.id.main_expand_list);
		sortKeys = new byte[] { 0x31 , 0x02 };
		blockNames = new ArrayList<String>();
		sortFieldsA = new byte[] { '\u0000', '\u0001', '\u0002', '\u0004',
				'\f' };
		sortFieldsB = new byte[] { '\u0024', '#', ')', '*', '&' };
		// entries look like "name-marketType", separated by commas
		String marketType = AppContext.getInstance().getConfig()
				.getString("block_market_type");
		String[] blocks = marketType.split(",");
		String[] firstMarketType = blocks[0].split("-");
		String[] secondMarketType = blocks[1].split("-");
		String[] thirdMarketType = blocks[2].split("-");
		String[] fourthMarketType = blocks[3].split("-");
		String[] fifthMarketType = blocks[4].split("-");
		firstBlockName = firstMarketType[0];
		secondBlockName = secondMarketType[0];
		thirdBlockName = thirdMarketType[0];
		fourthBlockName = fourthMarketType[0];
		fifthBlockName = fifthMarketType[0];
		blockNames.add(firstBlockName);
		blockNames.add(secondBlockName);
		blockNames.add(thirdBlockName);
		blockNames.add(fourthBlockName);
		blockNames.add(fifthBlockName);

		this.firstMarketType = Integer.decode(firstMarketType[1]).shortValue();
		this.secondMarketType = Integer.decode(secondMarketType[1])
				.shortValue();
		this.thirdMarketType = Integer.decode(thirdMarketType[1]).shortValue();
		this.fourthMarketType = Integer.decode(fourthMarketType[1])
				.shortValue();
		this.fifthMarketType = Integer.decode(fifthMarketType[1]).shortValue();
		this.firstBlockRequest = new ItemKey("", this.firstMarketType);
		this.secondBlockRequest = new ItemKey("",
				this.secondMarketType);
		this.thirdBlockRequest = new ItemKey("", this.thirdMarketType);
		this.fourthBlockRequest = new ItemKey("", this.fourthMarketType);
		this.fifthBlockRequest = new ItemKey("", this.fifthMarketType);
		expandList.setGroupTitles(blockNames);
		expandList.setSortKeys(sortFieldsB);
		expandList.setColumnKeys(sortFieldsA);
		expandList
				.setAdapterListener(new BondMainViewClickListener(BondMainView.this));
	}

	public void requestData() {
		fieldCodes = new byte[] { 113, 112, 116, 108, 110, 115, 114 };
		firstSubscribed = false;
		this.firstPrimaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.firstMarketType, (short) 0, (short) 3,
				(byte) 1, fieldCodes,
				this.firstBlockRequest, this.messageHandler);
		firstUnsubscribed = false;
		this.firstSecondaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.firstMarketType, (short) 0, (short) 3,
				(byte) 0, fieldCodes,
				this.firstBlockRequest, this.messageHandler);
		secondSubscribed = false;
		this.secondPrimaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.secondMarketType, (short) 0, (short) 3,
				(byte) 1, fieldCodes,
				this.secondBlockRequest, this.messageHandler);
		secondUnsubscribed = false;
		this.secondSecondaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.secondMarketType, (short) 0, (short) 3,
				(byte) 0, fieldCodes,
				this.secondBlockRequest, this.messageHandler);
		thirdSubscribed = false;
		this.thirdPrimaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.thirdMarketType, (short) 0, (short) 3,
				(byte) 1, fieldCodes,
				this.thirdBlockRequest, this.messageHandler);
		thirdUnsubscribed = false;
		this.thirdSecondaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.thirdMarketType, (short) 0, (short) 3,
				(byte) 0, fieldCodes,
				this.thirdBlockRequest, this.messageHandler);
		fourthSubscribed = false;
		this.fourthPrimaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.fourthMarketType, (short) 0, (short) 3,
				(byte) 1, fieldCodes,
				this.fourthBlockRequest, this.messageHandler);
		fourthUnsubscribed = false;
		this.fourthSecondaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.fourthMarketType, (short) 0, (short) 3,
				(byte) 0, fieldCodes,
				this.fourthBlockRequest, this.messageHandler);
		fifthSubscribed = false;
		this.fifthPrimaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.fifthMarketType, (short) 0, (short) 3,
				(byte) 1, fieldCodes,
				this.fifthBlockRequest, this.messageHandler);
		fifthUnsubscribed = false;
		this.fifthSecondaryRequestId = TradeRequests2.submitSingleRequestShort(
				this.fifthMarketType, (short) 0, (short) 3,
				(byte) 0, fieldCodes,
				this.fifthBlockRequest, this.messageHandler);
		fieldCodes = new byte[] { 0x01, 0x31, 0x02 , 0x32, 0x33,
				0x2F, 0x30,
				0x07, 0x28, 0x29, 0x0E , '\f' , 0x03, ']', 'H' };
	}

	/** The first load is over: later responses refresh each block on their own, and the loading dialog is not shown again. */
	void initPollTask() {
		firstLoad = false;
		loadingShown = true;
	}

	void selectGroupPosition() {
		expandList.setExpandAll(true);
	}

	protected void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.cancel();
		}
	}

	public void updateList() {
		expandList.setQuoteMap(quotesByCode);
		expandList.refreshRankAdapter();
	}

	@Override
	public void startRefresh() {
		refreshTimer = new Timer();
		int time = AppContext.getInstance().getConfig().getInt("refresh_time");
		if (time <= 0) {
			time = refreshInterval * 1000;
		}
		refreshTimer.schedule(new BondRefreshTask(this), time, time);
		if (!loadingShown) {
			if (loadingDialog == null) {
				loadingDialog = new ProgressDialog(getContext());
				loadingDialog.setMessage("加载数据,请稍候……");
				loadingDialog.setIndeterminate(true);
				loadingDialog.setCancelable(true);
				loadingDialog.setButton("关闭", new DialogCancelListener(
						BondMainView.this));
			}
			loadingDialog.show();
		}
		requestData();
	}

	@Override
	public void stopRefresh() {
		if (refreshTimer != null) {
			refreshTimer.purge();
			refreshTimer.cancel();
		}
	}
}
