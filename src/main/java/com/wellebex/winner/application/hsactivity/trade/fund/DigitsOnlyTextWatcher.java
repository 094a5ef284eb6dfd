/*
 * Checks `amountEt` on the transfer activity for letters. When the text holds one run of letters,
 * the watcher shows a "请输入数字!" toast and empties the field. The pending flag makes the watcher
 * ignore the nested `onTextChanged` calls that its own `setText` calls cause, if it is attached to
 * that field.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.text.Editable;
import android.text.TextWatcher;

final class DigitsOnlyTextWatcher implements TextWatcher{
	final FundPanHouZhuanHuanActivity activity;
	boolean pending;//表示输入错误标记
	
	DigitsOnlyTextWatcher(FundPanHouZhuanHuanActivity activity){
		this.activity = activity;
		pending = false;
	}
	
	@Override
	public final void afterTextChanged(Editable editable) {
	}

    @Override
	public final void beforeTextChanged(CharSequence charSequence, int start,
			int length, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence charSequence, int start,
			int before, int count) {
		//匹配
		if(charSequence != null && charSequence.toString().matches("(?i)[^a-z]*[a-z]+[^a-z]*")){
			if (!pending) {
				pending = true;
					
					// The text is cut to `count-1` characters from the start, where `count` is the
					// number of characters just inserted. For example, inserting "ab1" (count 3)
					// keeps "ab", and a one-character insert keeps the empty string.
					CharSequence fStr = "";
					if(count != 1)//如果长度等于一不做截取
					{
						//进行截取
						fStr = charSequence.subSequence(0, count-1);
					}
					// `setText` notifies watchers synchronously, and pending is already true by
					// then, so a nested call with letters does nothing.
					activity.amountEt.setText(fStr);
					Editable textEditable = activity.amountEt.getText();
					activity.amountEt.setSelection(textEditable.length());
					activity.showToast("请输入数字!");
					// Clearing afterwards means the field always ends empty, whatever the
					// intermediate text and cursor position were.
					activity.amountEt.setText("");	
					//并清空编辑框内容

			}
		}else{
			//开启新的一次字符检查
			pending = false;
		}
	
	}
}
