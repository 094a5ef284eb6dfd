/*
 * On a row tap, moves the page's query result to that row and writes each field of the page's item
 * list into the form. The bank number is joined with the bank name, and status and currency codes
 * are turned into display text.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.hsactivity.trade.base.items.TradeItemHolder;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;

import java.util.ArrayList;

final class BankItemClickListener implements AdapterView.OnItemClickListener {
	final BjhgAgencyPage page;

	BankItemClickListener(BjhgAgencyPage page){
		this.page=page;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if ( page.queryResult!=null ) {
			// This must come before the loop, because every getString below reads the row selected
			// here.
			page.queryResult.setRowIndex(position);
			ArrayList<TradeItemHolder> list = page.buildListParams();
			if ( list!=null && list.size()>0 ) {
				String info="";
				for ( TradeItemHolder item:list ) {
					info=page.queryResult.getString(item.code);
					if ( item.field==FieldName.bankno ) {
						if ( item.field==FieldName.bankno ) {
							// The bank field shows the number combined with bank_name, formatted
							// as a one-item list.
							info=StringUtils.combine(info, page.queryResult.getString("bank_name"));
						}
						ArrayList<CharSequence> list2=new ArrayList<CharSequence>();
						list2.add(info);
						page.postFieldText(item.field, StringUtils.formatList(page, list2));
					}else {
						if ( item.code.equals("plan_status") || item.code.equals("cbpagentacct_status") ) {
							// Status code "0" shows 正常. Any other value, including a null or
							// missing one, shows 暂停, because "0".equals(null) is false.
							if ( "0".equals(info ) ) {
								info="正常";
							}else {
								info="暂停";
							}
						}
						if ( item.code.equals("money_type") ){
							// Only money_type "0" is replaced with 人民币; any other currency code is
							// shown as received.
							if ( "0".equals(info) ) {
								info="人民币";
							}
						}
						page.postFieldText(item.field, info);
					}
				}
			}
		}
	}

}
