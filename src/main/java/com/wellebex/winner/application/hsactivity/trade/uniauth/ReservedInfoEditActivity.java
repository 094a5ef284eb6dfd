/*
 * Screen for viewing and replacing the client's reserved security message. Creation binds the
 * current-message label, the edit field and two buttons, wires both buttons to one
 * ReservedInfoClickListener, and shows the message stored in the session. The fields are
 * package-visible because the click listener, ReservedInfoHandler and ResetInfoDialogListener work
 * on them directly. The listener fills reservedInfo and requestType before submitting, and the
 * handler writes reservedInfo back into accountInfo on success.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.activity.AbstractTradeActivity;
import com.wellebex.winner.model.CategoryInfo;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class ReservedInfoEditActivity extends AbstractTradeActivity {
	ClientSession accountInfo;

	TextView currentMessageView;

	EditText modifyMessageEdit;
	Button okButton;
	Button infoButton;

	String reservedInfo;
	int requestType;
	CategoryInfo accountType;
	protected Handler handler = new ReservedInfoHandler(this);
	View.OnClickListener clickListener = new ReservedInfoClickListener(this);

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		setContentView(R.layout.trade_safety_modify_reserve);

		currentMessageView = (TextView) findViewById(R.id.current_message_tv);
		modifyMessageEdit = (EditText) findViewById(R.id.modify_message_et);
		okButton = (Button) findViewById(R.id.ok_button);
		infoButton = (Button) findViewById(R.id.info);
		okButton.setOnClickListener(clickListener);
		infoButton.setOnClickListener(clickListener);
		accountInfo = AppContext.getInstance().getQuoteStore().getClientSession();
		String currentMessage = accountInfo.getUserReserveMessage();
		currentMessageView.setText(currentMessage);
	}

	/**
	 * Splits the trade_safe_info config text into lines and wraps each line in a div. A line whose
	 * trimmed text starts with 答 gets the content class and four leading non-breaking spaces; any
	 * other line gets the grey title class. A question line followed by an answer line therefore
	 * yields a grey title div and then an indented content div. On a read error the page holds
	 * only the lines added so far and is still closed.
	 */
	static String buildSafeInfoHtml() {
		String trade_safe_info = AppContext.getInstance().getConfig().getValue("trade_safe_info");
		String html = "<html>" +
				"<head>" +
				"<meta charset=\"utf-8\" />" +
				"<style type=\"text/css\">" +
				".title {background:gray;font-size:15px;WORD-BREAK:break-all}" +
				".content{font-size:15px;WORD-BREAK:break-all}" +
				"</style>" +
				"</head>" +
				"<body>";
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(
					trade_safe_info.getBytes("utf-8"))));
			String line = null;
			while ((line = br.readLine()) != null) {
				String clazz = "\"title\"";
				if (line.trim().startsWith("答")) {
					clazz = "\"content\"";
					line = "&nbsp;&nbsp;&nbsp;&nbsp;" + line;
				}
				html += ("<div class=" + clazz + ">" + line + "</div>");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		html += "</body></html>";
		return html;
	}

}
