/*
 * Routes each server reply for the vote screen by its status code. Statuses 7805 and 7806 each
 * have two parsers, chosen by whether getRetryCount matches vote.voteRequestId or
 * vote.stockRequestId. Status 28558 reports a submission result, 217 goes to parseStockAccount,
 * and 840 sets up and loads the vote web page.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.os.Message;
import android.webkit.WebSettings;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class VoteMessageHandler extends ResponseHandler {
	final StockNetVote vote;

	VoteMessageHandler(StockNetVote vote){
		this.vote = vote;
	}
	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage message = ((ProtocolMessage)msg.obj);
		byte[] payload = message.getPayload();
		if (message.getStatus() == 7805) {
			// A reply that matches neither id is ignored.
			if (message.getRetryCount() == vote.voteRequestId) {
				StockNetVote.parseRefCodes(vote, message);
			} else if (message.getRetryCount() == vote.stockRequestId) {
				StockNetVote.parseVoteMotions(vote, message);
			}
		}
		if (message.getStatus() == 7806) {
			if (message.getRetryCount() == vote.voteRequestId) {
				StockNetVote.parseStockCodes(vote, message);
			} else if (message.getRetryCount() == vote.stockRequestId) {
				StockNetVote.parseVoteItemsByStockCode(vote, message);
			}
		} else if (message.getStatus() == 28558) {
			BaseRequest resp = new BaseRequest(message.getPayload());
			String resultStr = resp.getString("error_result");
			// Without error_result text, an error_code of "0" reads as submitted and any other
			// code as failed.
			if (StringUtils.isBlank(resultStr)) {
				if(resp.getString("error_code").equals("0")){
					resultStr = "提交成功!";
				}else{
					resultStr = "提交失败!";
				}
			}
			StringUtils.showMessage(vote, resultStr);

		} else if (message.getStatus() == 217) {
			StockNetVote.parseStockAccount(vote, message);			
		} else if (message.getStatus() == 840) {
			final ResponsePacket res = new ResponsePacket(payload);
			if (res.getRowCount() > 0) {
				// check_string and servticket_id are stored on the activity and passed with
				// vote.url to buildVoteUrl.
				vote.stockCodeText = res.getString("check_string");
				vote.meetingSeqText = res.getString("servticket_id");				
				String vUrl = StockNetVote.buildVoteUrl(vote, vote.meetingSeqText, vote.stockCodeText, vote.url);
		        vote.webView.setWebViewClient(new VoteWebViewClient(this));
		        
		        WebSettings settings = vote.webView.getSettings();
		        settings.setJavaScriptEnabled(true);
		        // gb2312 is the text encoding used for pages that do not declare one.
		        settings.setDefaultTextEncodingName("gb2312");

		        settings.setDatabaseEnabled(true);
		        String dbPath = vote.getDir("database",Context.MODE_PRIVATE).getPath();
		        settings.setDatabasePath(dbPath);
		        
		        vote.webView.getSettings().setDomStorageEnabled(true);
		        // 8 * 1024 * 1024 caps the application cache at 8,388,608 bytes, stored in the
		        // app's cache directory.
		        vote.webView.getSettings().setAppCacheMaxSize(8*1024*1024);
		        String appCachePath =  vote.getApplicationContext().getCacheDir().getAbsolutePath();
		        vote.webView.getSettings().setAppCachePath(appCachePath);
		        vote.webView.getSettings().setAllowFileAccess(true);
		        vote.webView.getSettings().setAppCacheEnabled(true);
		        vote.webView.setWebChromeClient(new VoteWebChromeClient(this));
		        // The clients and the key listener are installed before loadUrl, so they already
		        // apply to the first page.
		        vote.webView.setOnKeyListener(new BackKeyListener(this));
		        vote.webView.loadUrl(vUrl);
			} else {
				// With no records, the response's error info is shown and no page is loaded.
				StringUtils.showMessage(vote, res.getErrorInfo());
			}
		}
		
	}

	@Override
	public final void onFinished() {
		
	}
}
