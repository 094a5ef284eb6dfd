/*
 * Shows one motion with three header radios and, when the motion has sub-items, one VoteOptionRow
 * per sub-item beneath it. bindVote must run first. It wires the header radios to
 * GroupCheckListener, which copies a header choice onto every row, and to ClearChoiceListener,
 * which clears radioGroupAll when the user clicks. getDescription turns the checked buttons into
 * text for SubmitClickListener: a string starting with "*" on success, or a message naming the
 * first unanswered item.
 */
package com.wellebex.winner.application.hsactivity.trade.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellebex.winner.application.items.HsExpandTextView;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

import java.util.ArrayList;

public class StockNetVoteChoiceGroup extends LinearLayout implements VoteInfoProvider {
	private NetVoteInfo voteInfo;
	private LinearLayout childLayout;
	/**
	 * Set through setRadioGroup and cleared by ClearChoiceListener, so it must be set before the
	 * user can click a header radio.
	 */
	RadioGroup radioGroupAll;
	/**
	 * Rows built by addChildItems in the order of voteInfo.children; GroupCheckListener and
	 * getDescription read them.
	 */
	ArrayList<VoteOptionRow> children = new ArrayList<VoteOptionRow>();
	private RadioGroup radioGroup;
	private RadioButton radio1;
	private RadioButton radio2;
	private RadioButton radio3;

	public StockNetVoteChoiceGroup(Context context) {
		super(context);
	}

	public StockNetVoteChoiceGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	CompoundButton.OnCheckedChangeListener checkListener = new GroupCheckListener(this);

    OnClickListener clickListener = new ClearChoiceListener(this);

	public final void setRadioGroup(RadioGroup group){
		this.radioGroupAll = group;
	}
	
	public final void bindVote(NetVoteInfo info){
		this.voteInfo = info;
		LayoutInflater vi = (LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		vi.inflate(R.layout.stock_net_vote_choice_group, this);
		
		radio1 = (RadioButton) findViewById(R.id.r1);
		radio2 = (RadioButton) findViewById(R.id.r2);
		radio3 = (RadioButton) findViewById(R.id.r3);
		
		HsExpandTextView tv = (HsExpandTextView)findViewById( R.id.net_vote_text);
		TextView code = (TextView)findViewById(R.id.net_vote_no);
		radioGroup = (RadioGroup)findViewById(R.id.net_vote_radiogroup);
		radioGroup.setPadding(StringUtils.dpToPx(65), 0, 0, 0);
		childLayout =(LinearLayout)findViewById(R.id.net_vote_choice_group_child_layout);
		code.setVisibility(View.VISIBLE);
		
		// A setChecked call from selectFirst and its siblings fires the check listener but not the
		// click listener. A select-all choice therefore stays, while a user's own click clears it.
		radio1.setOnClickListener(clickListener);
		radio2.setOnClickListener(clickListener);
		radio3.setOnClickListener(clickListener);
		radio1.setOnCheckedChangeListener(checkListener);
		radio2.setOnCheckedChangeListener(checkListener);
		radio3.setOnCheckedChangeListener(checkListener);
		code.setTextColor(0xffffffff);
		code.setText(info.motionId + ".");
		tv.setText(info.voteInfo);
		
		// With sub-items, the header buttons read agree all, oppose all and abstain all; otherwise
		// they read agree, oppose and abstain.
		if(voteInfo.children.size()>0){
        	radio1.setText("全部同意");
        	radio2.setText("全部反对");
        	radio3.setText("全部弃权");        	
		}else{
        	radio1.setText("同意");
        	radio2.setText("反对");
        	radio3.setText("弃权");        	
		}

		addChildItems();
	}
    public final void selectFirst(){
       	radio1.setChecked(true);    	
    }
    
    public final void selectSecond(){
       	radio2.setChecked(true);    	
    }

    public final void selectThird(){
       	radio3.setChecked(true);    	
    }

	private void addChildItems() {
		for(NetVoteInfo node:voteInfo.children){
			VoteOptionRow row = new VoteOptionRow(this, this.getContext());
			row.parentGroup = radioGroup;
			row.voteItem = node;
			LayoutInflater vi = (LayoutInflater) row.getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			vi.inflate(R.layout.stock_net_vote_choice_item, row);
			
			row.radio1 = (RadioButton) row.findViewById(R.id.r1);
			row.radio2 = (RadioButton) row.findViewById(R.id.r2);
			row.radio3 = (RadioButton) row.findViewById(R.id.r3);
			row.radio1.setOnClickListener(row.clickListener);
			row.radio2.setOnClickListener(row.clickListener);
			row.radio3.setOnClickListener(row.clickListener);
			row.radioGroup = (RadioGroup) row.findViewById(R.id.net_vote_radiogroup);
			row.radioGroup.setPadding(StringUtils.dpToPx(40), 0, 0, 0);
			HsExpandTextView tv = (HsExpandTextView)row.findViewById( R.id.net_vote_text);
			tv.setText(row.voteItem.voteMotion + "  " + row.voteItem.voteInfo);
			childLayout.addView(row);	
			children.add(row);
		}
	}

	@Override
	public final String getDescription() {
		StringBuffer value = new StringBuffer();
		// With sub-items, the header choice is not reported itself; only the "*" marker is added,
		// and each row supplies its own entry.
		if(voteInfo.children.size() > 0){
			value.append("*");
		}else{
			if(radioGroup != null){
				int id = radioGroup.getCheckedRadioButtonId();
				// getCheckedRadioButtonId returns -1 when nothing is checked. The returned message
				// then lacks the "*" prefix that marks success.
				if(id <= 0){
					return "第"+voteInfo.motionId+"项未选择!";
				}else{
					RadioButton rb = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
					// The entry is the motion plus the checked button's position among the group's
					// children, plus one. For motion 3 with the second child checked, it is
					// "*3,2;".
					int index = radioGroup.indexOfChild(rb);
					value.append("*");
					value.append(voteInfo.voteMotion + "," + (index+1)+ ";");
				}
			}
		}
		
		for(VoteOptionRow item:children){
			RadioGroup rg = item.radioGroup;
			int checkedId = rg.getCheckedRadioButtonId();
			// The first unchecked row stops the scan and its motion is named in the message, so
			// any entries built earlier are discarded.
			if(checkedId <= 0){
				return "第"+item.voteItem.voteMotion+"项未选择!";
			}else{
				RadioButton rb = (RadioButton) item.findViewById(rg.getCheckedRadioButtonId());
				int index = rg.indexOfChild(rb);
				value.append(item.voteItem.voteMotion + "," + (index+1)+ ";");
			}
		}
		return value.toString();
	}
}
