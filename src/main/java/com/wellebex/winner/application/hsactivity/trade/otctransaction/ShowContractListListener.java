/*
 * Replaces the unsigned-contract warning with a dialog listing the product's four contract
 * documents. Each document appears as a title and a read button, and both open it through the
 * manager's link listener. Agreeing runs the manager's sign listener; cancelling just closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.items.CustomDialog;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

final class ShowContractListListener implements DialogInterface.OnClickListener {
	final ContractResponseHandler owner;

	ShowContractListListener(ContractResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();

		owner.owner.dialog = new CustomDialog(owner.owner.activity);

		owner.owner.dialog.setTitle("电子合同相关介绍");
		LinearLayout linearLayout = new LinearLayout(owner.owner.activity);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// Entries take the form desc|address and are joined by ';'; a null field is concatenated
		// as the text "null", so its entry is still built.
		String links = "名义持有协议（或认购合同）|" + owner.owner.econtractContent + ";产品风险揭示书|" + owner.owner.subRiskUrl + ";产品说明书|" + owner.owner.otherInfo
				+ ";客户告知书（或其他相关协议）|" + owner.owner.instruction;
		if (!TextUtils.isEmpty(links)) {
			String[] split = links.split(";");

			// Reuses the manager's checkbox list across openings, clearing it rather than
			// allocating a new one.
			if (owner.owner.contractItems == null) {
				owner.owner.contractItems = new ArrayList<CheckBox>(split.length);
			} else {
				owner.owner.contractItems.clear();
			}

			for (String item : split) {
				if (TextUtils.isEmpty(item)) {
					continue;
				}

				String[] link = item.split("\\|");
				// Entries with an empty address are dropped: "desc|" splits into one piece because
				// trailing empty strings are removed, and an address containing '|' yields more
				// than two pieces and is dropped too.
				if (link.length == 2) {
					String prodCode = owner.owner.activity.productCode;
					String desc = link[0];
					// Every [prod_code] placeholder in the address is replaced with the activity's
					// product code.
					String addr = link[1].replace("[prod_code]", prodCode);
					LayoutInflater inflater = owner.owner.activity.getLayoutInflater();
					View view = inflater.inflate(R.layout.otc_contract_item, null);
					TextView checkView = (TextView) view.findViewById(R.id.tract_title);
					checkView.setText(desc);
					// The address;desc tag format is what ContractLinkClickListener splits to find
					// the address.
					checkView.setTag(addr+";"+link[0]);
					checkView.setOnClickListener(owner.owner.linkClickListener);
					Button readBtn = (Button) view.findViewById(R.id.tract_read);
					readBtn.setText("阅读");
					readBtn.setTag(addr+";"+link[0]);
					readBtn.setOnClickListener(owner.owner.linkClickListener);

					linearLayout.addView(view);
				}
			}
		}

		owner.owner.dialog.setContentView(linearLayout);
		owner.owner.dialog.setButton(DialogInterface.BUTTON_POSITIVE, "同意", owner.owner.signListener);
		owner.owner.dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener)null);
		owner.owner.dialog.show();
	}
}
