/*
 * Shows one product quote row. It fills seven labels from a response packet, or from nothing, and
 * puts "--" wherever a value is absent. The constructors inflate the row layout into this view and
 * look up each label once, so bindData only has to set text. Income gets a % suffix, term gets 天,
 * and the two amount labels get 元. Which amount field is shown is chosen by characters of the
 * en_allow_busin flag string.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class OtcTracsctionQuoteView extends LinearLayout {

	/**
	 * All seven labels are found once in the constructor and reused on every bindData call.
	 */
	private TextView prodNameView, prodCodeView, navView, incomeView,
	termView, minShareView, productShareView;

	public OtcTracsctionQuoteView(Context context) {
		this(context, null);
	}

	public OtcTracsctionQuoteView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the row layout directly, so the findViewById calls
		// below search it.
		View.inflate(context, R.layout.otc_trans_quote_item, this);
		this.prodNameView = (TextView) this.findViewById(R.id.fund_name);
		this.prodCodeView = (TextView) this.findViewById(R.id.fund_code);
		this.navView = (TextView) this.findViewById(R.id.otc_trans_nav_value);
		this.incomeView = (TextView) this.findViewById(R.id.otc_trans_income_value);
		this.termView = (TextView) this.findViewById(R.id.otc_trans_value1);
		this.minShareView = (TextView) this.findViewById(R.id.otc_trans_value2);
		this.productShareView = (TextView) this.findViewById(R.id.otc_trans_value3);
	}

	public final void bindData(ResponsePacket data) {
		// A null packet resets every label to "--". This clears out the text from an earlier bind
		// when the view is reused.
		if (data == null) {
			this.prodNameView.setText("--");
			this.prodCodeView.setText("--");
			this.incomeView.setText("--");
			this.navView.setText("--");
			this.termView.setText("--");
			this.minShareView.setText("--");
			this.productShareView.setText("--");
		} else {
			this.prodNameView.setText(data.getString("prod_name"));
			this.prodCodeView.setText(data.getString("prod_code"));
			String enAllowBusin = data.getString("en_allow_busin");
			String preRatio = data.getString("prodpre_ratio");
			// The ratio goes through StringUtils.formatDecimal with scale 2, and then % is
			// appended. Only an empty or null ratio shows "--".
			if(TextUtils.isEmpty(preRatio)){
				this.incomeView.setText("--");
			}else{
				this.incomeView.setText(StringUtils.formatDecimal(preRatio, 2)+"%");
			}
			String nav = data.getString("nav");
			if(TextUtils.isEmpty(nav)){
				this.navView.setText("--");
			}else{
				this.navView.setText(nav);
			}
			String prod_term = data.getString("prod_term");
			if(TextUtils.isEmpty(prod_term)){
				this.termView.setText("--");
			}else{
				this.termView.setText(prod_term+"天");
			}
			// en_allow_busin is read by character position, so a null value or one shorter than
			// five characters shows "--". Position 2 is checked before
			// position 4, so when both are 'T' the second pair of fields wins.
			if(enAllowBusin == null || enAllowBusin.length() < 5 || ('F' == enAllowBusin.charAt(2) && 'F' == enAllowBusin.charAt(4))){
				this.minShareView.setText("--");
			}else{
				// Both min_share2 and min_share must be non-empty, even though only one of them is
				// shown. If either is missing, the label shows "--".
				if(TextUtils.isEmpty(data.getString("min_share2"))||TextUtils.isEmpty(data.getString("min_share"))){
					this.minShareView.setText("--");
				}else{
					// With en_allow_busin "00T0F", position 2 is 'T', so min_share2 is used. A
					// value of "1000" is parsed to 1000.0 and passed with 2 to
					// StringUtils.formatDouble, and then 元 is appended. If neither position is 'T'
					// and the pair is not both 'F', no branch sets text, and the label keeps what
					// it had.
					if('T' == enAllowBusin.charAt(2)){
						String minShare = data.getString("min_share2");
						// Double.parseDouble throws NumberFormatException for text that is not
						// numeric, and that exception leaves bindData.
						this.minShareView.setText(StringUtils.formatDouble(Double.parseDouble(minShare), 2)+"元");
					}else if('T' == enAllowBusin.charAt(4)){
						String minShare = data.getString("min_share");
						this.minShareView.setText(StringUtils.formatDouble(Double.parseDouble(minShare), 2)+"元");
					}
				}
			}
			// The same flag test and selection are repeated for the allot limit amount, using
			// allot_limitshare2 and allot_limitshare.
			if(enAllowBusin == null || enAllowBusin.length() < 5 || ('F' == enAllowBusin.charAt(2) && 'F' == enAllowBusin.charAt(4))){
				this.productShareView.setText("--");
			}else{
				if(TextUtils.isEmpty(data.getString("allot_limitshare2"))||TextUtils.isEmpty(data.getString("allot_limitshare"))){
					this.productShareView.setText("--");
				}else{
					if('T' == enAllowBusin.charAt(2)){
						String allotLimitShare = data.getString("allot_limitshare2");
						this.productShareView.setText(StringUtils.formatDouble(Double.parseDouble(allotLimitShare), 2)+"元");
					}else if('T' == enAllowBusin.charAt(4)){
						String allotLimitShare = data.getString("allot_limitshare");
						this.productShareView.setText(StringUtils.formatDouble(Double.parseDouble(allotLimitShare), 2)+"元");
					}
				}
			}
		}
	}
}
