/*
 * Online shareholder-voting screen with two modes chosen at creation. When the intent carries a
 * url, it shows a WebView and sends a router-system request. Otherwise it shows native vote
 * controls and requests the meeting's vote items. The static helpers take the activity as a
 * parameter and work on its package-visible fields, which hold the state shared by requests,
 * response parsing and the UI. Parsers fill voteCodeMap or voteItemsByMotion from a response
 * payload and post the spinner or list update to the UI thread. submitVote then sends the chosen
 * meeting, code, exchange type and account.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.trade.message.HeartbeatRequest;
import com.wellebex.trade.message.MarketStatusRequest;
import com.wellebex.sdk.core.packet.model.trade.vote.VoteSubmitRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.helper.TradeAccountUtils;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StockNetVote extends AbstractTradeActivity {
	/**
	 * Overwritten with each parsed row's meeting_seq, so after parsing it holds the last row's
	 * value.
	 */
	String meetingSeq = "";
	String stockCodeText;
	String meetingSeqText;
	BaseRequest voteResultReader;
	LinearLayout choiceContainer;
	WebView webView;
	Spinner codeSpinner;
	/**
	 * Maps each vote code to its spinner label, the label prefix plus the code; each code parser
	 * rebuilds it, so duplicate codes collapse to one entry in first-seen order.
	 */
	LinkedHashMap<String, String> voteCodeMap;
	StringBuffer logBuffer;
	/**
	 * Top-level vote items keyed by the integer part of the motion number or stock code; rows
	 * sharing a key become children of the first one.
	 */
	LinkedHashMap<String, NetVoteInfo> voteItemsByMotion = new LinkedHashMap<String, NetVoteInfo>();
	/**
	 * Set from the trade_net_vote_type config at creation; "0" selects the heartbeat-request path
	 * and any other value the market-status path.
	 */
	private String voteType = "0";
	/**
	 * Exchange type and shareholder account of the selected code, both filled by
	 * parseStockAccount; submitVote sends them only when they are non-empty.
	 */
	String codeExchangeType = "";
	String stockAccount = "";
	String url = null;
	private String customTitle = null;
	String exchangeType = "1";
	private Button voteButton;
	/**
	 * Both are -1 until their request is sent; the create-time vote queries set voteRequestId, and
	 * requestVoteByCode sets stockRequestId.
	 */
	int voteRequestId = -1;
	int stockRequestId = -1;
	ResponseHandler responseHandler = new VoteMessageHandler(this);
	private View.OnClickListener submitListener = new SubmitClickListener(this);
	ArrayList<StockNetVoteChoiceGroup> choiceGroups = new ArrayList<StockNetVoteChoiceGroup>();
	View.OnClickListener allChoiceListener = new SelectAllListener(this);

	/**
	 * Appends to url the Wi-Fi MAC address, servticket_id and check_string as passed, and the
	 * session's client id and branch number. It also adds the user's telephone as auth_op_station
	 * and again as telphone, plus an empty auth_product_type. Every parameter starts with '&', so
	 * url must already contain a query string.
	 */
	static String buildVoteUrl(StockNetVote vote, String servticketId, String checkString, String url) {
		String macAddress = ((WifiManager) vote.getSystemService("wifi")).getConnectionInfo().getMacAddress();
		vote.getWinnerApplication();
		String userId = AppContext.getInstance().getQuoteStore().getClientSession().getClientId();
		vote.getWinnerApplication();
		String branchNo = AppContext.getInstance().getQuoteStore().getClientSession().getBranchNo();
		vote.getWinnerApplication();
		String opStation = AppContext.getInstance().getUserStore().getUserTelephone();
		vote.getWinnerApplication();
		return url + "&mac_address=" + macAddress + "&servticket_id=" + servticketId + "&check_string=" + checkString
				+ "&app_user_id=" + userId + "&branch_no=" + branchNo + "&auth_op_station=" + opStation
				+ "&auth_product_type=&telphone=" + AppContext.getInstance().getUserStore().getUserTelephone();
	}

	/**
	 * Builds voteCodeMap from each row's en_refcode column, which may hold several codes split by
	 * '|', so "600001|600002" gives two entries; empty columns are skipped. Filling the spinner is
	 * posted to the UI thread rather than done here.
	 */
	static void parseRefCodes(StockNetVote vote, ProtocolMessage event) {
		vote.voteCodeMap = new LinkedHashMap<String, String>();
		BaseRequest reader = new BaseRequest(event.getPayload());
		for (int i = 0; i < reader.getRowCount(); i++) {
			reader.setIndex(i);
			String refCodes = reader.getString("en_refcode");
			if (!StringUtils.isEmpty(refCodes)) {
				String[] codes = refCodes.split("\\|");
				for (int j = 0; j < codes.length; j++) {
					vote.voteCodeMap.put(codes[j], "投票代码:" + codes[j]);
				}
			}
		}
		vote.runOnUiThread(new SpinnerPopulateTask(vote));
	}

	/**
	 * Clears the current vote controls, then sends a heartbeat vote query for the chosen code,
	 * keeping its id in stockRequestId, followed by the stock query of requestStockVote.
	 */
	static void requestVoteByCode(StockNetVote vote, String meetingSeq, String stockCode) {
		vote.choiceContainer.removeAllViews();
		HeartbeatRequest request = new HeartbeatRequest();
		request.setParam("meeting_seq", meetingSeq);
		request.setParam("stock_code", stockCode);
		vote.stockRequestId = TradeRequests2.sendHeartbeat(request, vote.responseHandler);
		vote.requestStockVote(stockCode);
	}

	/**
	 * Adds one view per entry in list order. Vote type "0" gets a radio-style
	 * StockNetVoteChoiceGroup, also tracked in choiceGroups, and any other type gets a text-entry
	 * group. When at least one radio group was added, a select-all row with three radio buttons is
	 * appended last, and its RadioGroup is handed to every group in choiceGroups.
	 */
	static void addVoteViews(StockNetVote vote, List<Map.Entry<String, NetVoteInfo>> list) {
		boolean hasChoice = false;
		for (Map.Entry<String, NetVoteInfo> entry : list) {
			NetVoteInfo info = entry.getValue();
			if (info.voteType.equals("0")) {
				hasChoice = true;
				StockNetVoteChoiceGroup group = new StockNetVoteChoiceGroup(vote);
				group.bindVote(info);
				vote.choiceContainer.addView(group);
				vote.choiceGroups.add(group);
				continue;
			}
			StockNetVoteEditTextGroup group = new StockNetVoteEditTextGroup(vote);
			group.bindVote(info);
			vote.choiceContainer.addView(group);
		}
		if (hasChoice) {
			LinearLayout allLayout = (LinearLayout) ((LayoutInflater) vote.getSystemService("layout_inflater"))
					.inflate(R.layout.stock_net_vote_choice_all, null);
			RadioGroup allGroup = (RadioGroup) allLayout.findViewById(R.id.net_vote_radiogroup);
			RadioButton allFirst = (RadioButton) allLayout.findViewById(R.id.all_r1);
			RadioButton allSecond = (RadioButton) allLayout.findViewById(R.id.all_r2);
			RadioButton allThird = (RadioButton) allLayout.findViewById(R.id.all_r3);
			allFirst.setOnClickListener(vote.allChoiceListener);
			allSecond.setOnClickListener(vote.allChoiceListener);
			allThird.setOnClickListener(vote.allChoiceListener);
			vote.choiceContainer.addView(allLayout);
			for (int i = 0; i < vote.choiceGroups.size(); i++) {
				vote.choiceGroups.get(i).setRadioGroup(allGroup);
			}
		}
	}

	/**
	 * Groups rows by the integer part of vote_motion, parsed as a float and truncated. For
	 * example, motions "1.00", "1.01" and "2" give keys "1" and "2", and the 1.01 row becomes a
	 * child of the 1.00 row. The reader stays in voteResultReader, and the map is sorted and
	 * posted for display.
	 */
	static void parseVoteMotions(StockNetVote vote, ProtocolMessage event) {
		vote.voteItemsByMotion.clear();
		vote.voteResultReader = new BaseRequest(event.getPayload());
		for (int i = 0; i < vote.voteResultReader.getRowCount(); i++) {
			vote.voteResultReader.setIndex(i);
			vote.meetingSeq = vote.voteResultReader.getString("meeting_seq");
			String motion = vote.voteResultReader.getString("vote_motion");
			if (!StringUtils.isEmpty(motion)) {
				try {
					int motionNo = (int) Float.valueOf(motion).floatValue();
					NetVoteInfo info = new NetVoteInfo();
					info.motionId = String.valueOf(motionNo);
					info.voteMotion = vote.voteResultReader.getString("vote_motion");
					info.initDate = vote.voteResultReader.getString("init_date");
					info.voteInfo = vote.voteResultReader.getString("vote_info");
					info.voteType = vote.voteResultReader.getString("vote_type");
					info.numControl = vote.voteResultReader.getString("numcontrol");
					info.enRefcode = vote.voteResultReader.getString("en_refcode");
					info.voteRelation = vote.voteResultReader.getString("vote_relation");
					info.meetingSeq = vote.voteResultReader.getString("meeting_seq");
					info.meetingName = vote.voteResultReader.getString("meeting_name");
					info.positionStr = vote.voteResultReader.getString("position_str");
					if (vote.voteItemsByMotion.containsKey(String.valueOf(motionNo))) {
						vote.voteItemsByMotion.get(String.valueOf(motionNo)).children.add(info);
					} else {
						vote.voteItemsByMotion.put(String.valueOf(motionNo), info);
					}
				} catch (Exception e) {
					// rows whose number cannot be parsed are skipped
				}
			}
		}
		vote.showVoteItems(vote.voteItemsByMotion);
	}

	static void submitVote(StockNetVote vote, String meetingSeq, String batchInfo) {
		VoteSubmitRequest request = new VoteSubmitRequest();
		request.setParam("meeting_seq", meetingSeq);
		if (vote.codeSpinner.getSelectedItem() != null) {
			// Takes the text after the ':' of the label built by the code parsers, so a label
			// ending ":600001" yields 600001; stock_code is omitted when nothing is selected.
			request.setParam("stock_code", vote.codeSpinner.getSelectedItem().toString().split(":")[1]);
		}
		// exchange_type is first set from the menu-derived exchangeType and set again below from
		// codeExchangeType once parseStockAccount has resolved one.
		request.setParam("exchange_type", vote.exchangeType);
		request.setParam("batch_info", batchInfo);
		if (!StringUtils.isEmpty(vote.codeExchangeType)) {
			request.setParam("exchange_type", vote.codeExchangeType);
		}
		if (!StringUtils.isEmpty(vote.stockAccount)) {
			request.setParam("stock_account", vote.stockAccount);
		}
		TradeRequests2.sendVoteSubmit(request, vote.responseHandler);
	}

	/**
	 * Same as parseRefCodes but reads the stock_code column and posts SpinnerPopulateEnableTask
	 * instead.
	 */
	static void parseStockCodes(StockNetVote vote, ProtocolMessage event) {
		vote.voteCodeMap = new LinkedHashMap<String, String>();
		BaseRequest reader = new BaseRequest(event.getPayload());
		for (int i = 0; i < reader.getRowCount(); i++) {
			reader.setIndex(i);
			String stockCodes = reader.getString("stock_code");
			if (!StringUtils.isEmpty(stockCodes)) {
				String[] codes = stockCodes.split("\\|");
				for (int j = 0; j < codes.length; j++) {
					vote.voteCodeMap.put(codes[j], "投票代码:" + codes[j]);
				}
			}
		}
		vote.runOnUiThread(new SpinnerPopulateEnableTask(vote));
	}

	/**
	 * Same grouping as parseVoteMotions, but keyed by the integer value of stock_code, which also
	 * becomes motionId. Leading zeros are lost, so "000001" becomes key "1".
	 */
	static void parseVoteItemsByStockCode(StockNetVote vote, ProtocolMessage event) {
		vote.voteItemsByMotion.clear();
		vote.voteResultReader = new BaseRequest(event.getPayload());
		for (int i = 0; i < vote.voteResultReader.getRowCount(); i++) {
			vote.voteResultReader.setIndex(i);
			vote.meetingSeq = vote.voteResultReader.getString("meeting_seq");
			String stockCode = vote.voteResultReader.getString("stock_code");
			if (!StringUtils.isEmpty(stockCode)) {
				try {
					int codeNo = (int) Float.valueOf(stockCode).floatValue();
					NetVoteInfo info = new NetVoteInfo();
					info.motionId = String.valueOf(codeNo);
					info.voteMotion = vote.voteResultReader.getString("vote_motion");
					info.initDate = vote.voteResultReader.getString("init_date");
					info.voteInfo = vote.voteResultReader.getString("vote_info");
					info.voteType = vote.voteResultReader.getString("vote_type");
					info.numControl = vote.voteResultReader.getString("numcontrol");
					info.enRefcode = vote.voteResultReader.getString("en_refcode");
					info.voteRelation = vote.voteResultReader.getString("vote_relation");
					info.meetingSeq = vote.voteResultReader.getString("meeting_seq");
					info.meetingName = vote.voteResultReader.getString("meeting_name");
					info.positionStr = vote.voteResultReader.getString("position_str");
					if (vote.voteItemsByMotion.containsKey(String.valueOf(codeNo))) {
						vote.voteItemsByMotion.get(String.valueOf(codeNo)).children.add(info);
					} else {
						vote.voteItemsByMotion.put(String.valueOf(codeNo), info);
					}
				} catch (Exception e) {
					// rows whose number cannot be parsed are skipped
				}
			}
		}
		vote.showVoteItems(vote.voteItemsByMotion);
	}

	/**
	 * Takes the title from the intent's name extra and falls back to the default vote title when
	 * it is absent.
	 */
	@Override
	public CharSequence getCustomeTitle() {
		customTitle = this.getIntent().getStringExtra("name");
		return customTitle == null ? "网络投票" : customTitle;
	}

	/**
	 * With a url, it loads the WebView layout and sends packet (103, 840) carrying the configured
	 * router_system_id. Otherwise it binds the native layout: vote type "0" sends a heartbeat vote
	 * query, and any other type a market-status query followed by a stock query. In both native
	 * paths a non-null type extra is used ahead of exchangeType.
	 */
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		super.onWellebexCreate(savedInstanceState);
		getWinnerApplication();
		voteType = AppContext.getInstance().getConfig().getValue("trade_net_vote_type");
		url = getIntent().getStringExtra("url");

		String activityId = getIntent().getStringExtra("activity_id");
		// activity_id 1-21-4-37-1 selects exchange type 1 and 1-21-4-37-2 type 2; any other id
		// keeps the default "1".
		if ("1-21-4-37-1".equals(activityId)) {
			exchangeType = "1";
		} else if ("1-21-4-37-2".equals(activityId)) {
			exchangeType = "2";
		}

		if (url != null) {
			setContentView(R.layout.stock_net_vote_activity2);
			webView = (WebView) findViewById(R.id.stock_net_vote_webview);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			getWinnerApplication();
			String routerSystemId = AppContext.getInstance().getConfig().getValue("trade_net_vote_router_system_id");
			ResponsePacket packet = new ResponsePacket(103, 840);
			packet.setString("router_system_id", routerSystemId);
			TradeRequests2.sendCommandNoForce(packet, responseHandler);
		} else if (voteType.equals("0")) {
			setContentView(R.layout.stock_net_vote_activity);
			bindViews(getIntent());
			if (getIntent().getStringExtra("type") != null) {
				requestVote(getIntent().getStringExtra("meeting_seq"), getIntent().getStringExtra("type"));
			} else if (exchangeType != null) {
				requestVote(getIntent().getStringExtra("meeting_seq"), exchangeType);
			} else {
				String meetSeq = getIntent().getStringExtra("meeting_seq");
				HeartbeatRequest request = new HeartbeatRequest();
				request.setParam("meeting_seq", meetSeq);
				voteRequestId = TradeRequests2.sendHeartbeat(request, responseHandler);
			}
		} else {
			setContentView(R.layout.stock_net_vote_activity);
			bindViews(getIntent());
			if (getIntent().getStringExtra("type") != null) {
				requestVoteWithType(getIntent().getStringExtra("meeting_seq"), getIntent().getStringExtra("type"), getIntent().getStringExtra("type"));
			} else if (exchangeType != null) {
				requestVoteWithType(getIntent().getStringExtra("meeting_seq"), getIntent().getStringExtra("type"), exchangeType);
			} else {
				String meetSeq = getIntent().getStringExtra("meeting_seq");
				String stockCode = getIntent().getStringExtra("stock_code");
				choiceContainer.removeAllViews();
				MarketStatusRequest request = new MarketStatusRequest();
				request.setParam("meeting_seq", meetSeq);
				request.setParam("stock_code", stockCode);
				voteRequestId = TradeRequests2.sendMarketStatus(request, responseHandler);
				requestStockVote(stockCode);
			}
		}
	}

	/**
	 * Binds the native layout: submit goes to SubmitClickListener, meeting name and time come from
	 * intent extras, and code selections go to VoteSpinnerListener. It must run before anything
	 * that touches choiceContainer or codeSpinner.
	 */
	private void bindViews(Intent intent) {
		choiceContainer = (LinearLayout) findViewById(R.id.net_vote_linear);
		voteButton = (Button) findViewById(R.id.vote_btn);
		voteButton.setOnClickListener(submitListener);
		TextView voteNameTv = (TextView) findViewById(R.id.vote_info);
		TextView voteDate = (TextView) findViewById(R.id.vote_time);
		voteNameTv.setText(intent.getStringExtra("meeting_name"));
		voteDate.setText(intent.getStringExtra("time"));
		codeSpinner = (Spinner) findViewById(R.id.net_vote_code_spinner);
		codeSpinner.setOnItemSelectedListener(new VoteSpinnerListener(this));
	}

	private void requestVote(String meeting_seq, String exchange_type) {
		HeartbeatRequest request = new HeartbeatRequest();
		request.setParam("meeting_seq", meeting_seq);
		request.setParam("exchange_type", exchange_type);
		voteRequestId = TradeRequests2.sendHeartbeat(request, responseHandler);
	}

	/**
	 * Does nothing for a null code; otherwise it calls queryHistoryByType with kind 4 for that
	 * code.
	 */
	private void requestStockVote(String stock_code) {
		if (stock_code != null) {
			TradeRequests2.queryHistoryByType(responseHandler, 4, stock_code.toString());
		}
	}

	/**
	 * Clears old vote controls, sends the market-status query with its id kept in voteRequestId,
	 * then the stock query for the same code.
	 */
	private void requestVoteWithType(String meeting_seq, String stock_code, String exchange_type) {
		choiceContainer.removeAllViews();
		MarketStatusRequest request = new MarketStatusRequest();
		request.setParam("meeting_seq", meeting_seq);
		request.setParam("stock_code", stock_code);
		request.setParam("exchange_type", exchange_type);
		voteRequestId = TradeRequests2.sendMarketStatus(request, responseHandler);
		requestStockVote(stock_code);
	}

	/**
	 * Sorts a copy of the entries with VoteInfoComparator and posts VoteListUpdateTask with the
	 * sorted list to the UI thread; the map keeps its insertion order.
	 */
	private void showVoteItems(LinkedHashMap<String, NetVoteInfo> voteItems) {
		ArrayList<Map.Entry<String, NetVoteInfo>> list = new ArrayList<Map.Entry<String, NetVoteInfo>>(voteItems.entrySet());
		Collections.sort(list, new VoteInfoComparator(this));
		VoteListUpdateTask updateTask = new VoteListUpdateTask(this, list);
		runOnUiThread(updateTask);
	}

	/**
	 * When the stock reply has rows, codeExchangeType takes its exchange type even if the later
	 * checks fail. If that type is non-empty and either the stock name is non-empty or the app
	 * type is sczq, stockAccount becomes the first shareholder account for that type. With no
	 * account, a toast asks for another vote code and stockAccount keeps its old value.
	 */
	static void parseStockAccount(StockNetVote vote, ProtocolMessage event) {
		StockQueryRequest packet = new StockQueryRequest(event.getPayload());
		if (packet.getRowCount() > 0) {
			vote.codeExchangeType = packet.getExchangeType();
			if (packet.getStockName().trim().length() > 0 && vote.codeExchangeType.trim().length() > 0) {
				ArrayList<String> accounts = TradeAccountUtils.getStockAccounts(vote.codeExchangeType);
				if (accounts.size() > 0) {
					vote.stockAccount = accounts.get(0);
				} else {
					StringUtils.showToast(vote, "没有对应股东账号,请重新选择投票代码!");
				}
			} else if ("sczq".equals(AppContext.getInstance().getAppType()) && vote.codeExchangeType.trim().length() > 0) {
				ArrayList<String> accounts = TradeAccountUtils.getStockAccounts(vote.codeExchangeType);
				if (accounts.size() > 0) {
					vote.stockAccount = accounts.get(0);
				} else {
					StringUtils.showToast(vote, "没有对应股东账号,请重新选择投票代码!");
				}
			}
		}
	}

}
