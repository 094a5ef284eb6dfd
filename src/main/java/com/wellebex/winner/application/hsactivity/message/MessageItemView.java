/*
 * One message row: the title plus the creation time, with a NEW drawable above the time when the
 * creation date equals today's date in StringUtils format. Unread rows, status "0", use the title
 * colour and all others the date colour.
 */
package com.wellebex.winner.application.hsactivity.message;

import android.content.Context;
import android.widget.TextView;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.hsactivity.base.items.DataSetTableView;
import com.wellebex.winner.helper.StringUtils;

import java.util.Calendar;

/**
 * 消息列表项。
 */
public class MessageItemView extends DataSetTableView {
	
	private TextView contentView;
	private TextView dateView;
	
	public MessageItemView(Context context) {
		super(context);
		
		inflate(getContext(), R.layout.message_list_item, this);
		 contentView = (TextView) findViewById(R.id.message_content);
		 dateView = (TextView) findViewById(R.id.message_date);
	}
	
	@Override
	public final void setData(ResponsePacket data, int rowIndex)
	{
		super.setData(data, rowIndex);
		
		contentView.setText(data.getString("push_msg_title"));
		
		String time = data.getString("create_time");
		// 显示接受消息日期的格式为时间
		String recieveData = data.getString("create_date");
		// 此处获取系统日期仅供比较用
		String systemDate = StringUtils.formatDate(Calendar.getInstance());
		if(!StringUtils.isEmpty(recieveData))
		{
			// 如果接受到的消息日期为系统日期，则在消息上标注为NEW
			if(recieveData.equals(systemDate))
			{
				dateView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.infonew_btn), null, null); 
			}
		}
		// Only the time part is shown; the date serves solely for the NEW comparison.
		time = StringUtils.formatTime(time);
		dateView.setText(time);
		
		// Any push_receipt_status other than "0", such as the local "3" set on reading, shows as
		// read.
		if (data.getString("push_receipt_status").equals("0")) {
			contentView.setTextColor(getContext().getResources().getColor(
					R.color.msg_center_title_color));
		} else {
			contentView.setTextColor(getContext().getResources().getColor(
					R.color.msg_center_date_color));
		}
	}
}
