/*
 * Shows one motion with a text input per sub-item. bindVote inflates the layout and builds a
 * VoteItemRow for each child of the bound NetVoteInfo. getDescription later reads the inputs into
 * the "motion,value;" text that SubmitClickListener collects.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.timer.InputFilterWatcher;
import com.wellebex.winner.application.items.HsExpandTextView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class StockNetVoteEditTextGroup extends LinearLayout implements VoteInfoProvider {
	private NetVoteInfo voteInfo;
	private LinearLayout childLayout;
	TextView votedLabel;
	
	ArrayList<VoteItemRow> items = new ArrayList<VoteItemRow>();

	public StockNetVoteEditTextGroup(Context context) {
		super(context);
	}

	public StockNetVoteEditTextGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void bindVote(NetVoteInfo info){
		this.voteInfo = info;
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		vi.inflate(R.layout.stock_net_vote_ed_group, this);
		HsExpandTextView tv = (HsExpandTextView)findViewById( R.id.net_vote_text);
		TextView code = (TextView)findViewById(R.id.net_vote_no);
		childLayout =(LinearLayout)findViewById(R.id.net_vote_ed_group_child_layout);
		votedLabel = (TextView)findViewById(R.id.voted);
		
		code.setText(info.motionId + ".");
		tv.setText(info.voteInfo);
		addItems();
	}
    

	private void addItems() {
		for(NetVoteInfo node:voteInfo.children){
			VoteItemRow row = new VoteItemRow(this, this.getContext());
			row.rowSummary = node;
			
			LayoutInflater vi = (LayoutInflater) row.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			vi.inflate(R.layout.stock_net_vote_ed_item, row);
			row.titleView = (TextView) row.findViewById(R.id.name_tv);
			row.inputField = (EditText) row.findViewById(R.id.vote_ed);
			row.scoreView = (TextView) row.findViewById(R.id.vote_tv);
			row.titleView.setText(row.rowSummary.voteInfo);
			// Each input gets its own InputFilterWatcher, whose text listener is a
			// VoteTotalListener bound to that row.
			InputFilterWatcher watcher = new InputFilterWatcher(1, 20);
			watcher.setTextListener(new VoteTotalListener(row));

	    	row.inputField.addTextChangedListener(watcher);

			// The tag holds the sub-item's voteInfo text, which getDescription uses to name an
			// empty field.
			row.setTag(node.voteInfo);
			childLayout.addView(row);
			
			items.add(row);
		}
	}

	@Override
	public final String getDescription() {
		StringBuffer value = new StringBuffer();

		for(VoteItemRow item:items){
			// The first blank input returns a message without the "*" prefix, so
			// SubmitClickListener shows it and stops the submission.
			if(StringUtils.isBlank(item.inputField.getText().toString())){
				return "\""+ (String)item.getTag()+"\"项未填写";
			}
			value.append(item.rowSummary.voteMotion+","+item.inputField.getText().toString()+";");
		}
		// The "*" is added only after all rows pass. For rows with motions 5 and 6 and inputs 100
		// and 0, the result is "*5,100;6,0;"; with no rows it is just "*".
		value.insert(0, "*");
		return value.toString();
	}
}
