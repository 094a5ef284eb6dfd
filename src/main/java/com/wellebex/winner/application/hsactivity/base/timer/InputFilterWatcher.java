/*
 * TextWatcher that trims text past maxLength, reports the first character cut off, checks inserted
 * text against an inputType character class and passes the final text to a submit listener.
 * beforeTextChanged saves the old text, and onTextChanged records where an insertion began.
 * afterTextChanged uses both, replacing the whole text with the saved copy when the check fails.
 * The suppressed flag stops the watcher from reacting to its own trimming edit.
 */
package com.wellebex.winner.application.hsactivity.base.timer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.wellebex.winner.application.hsactivity.base.listener.TextChangeListener;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

public class InputFilterWatcher implements TextWatcher {
	/**
	 * A value of -1 turns off the length limit. An inputType of -1, or any value outside 1 to 4,
	 * turns off the character check.
	 */
	private int maxLength = -1;
	private int inputType = -1;
	// 如果状态为suppressed,则不进行任何处理
	private boolean suppressed;

	private CharSequence lastText;

	public InputFilterWatcher(int inputType, int maxLength) {
		this.maxLength = maxLength;
		this.inputType = inputType;
	}

	private TextChangeListener changeListener;

	public final void setChangeListener(TextChangeListener changeListener) {
		this.changeListener = changeListener;
	}

	public void afterTextChanged(Editable s) {
		CharSequence ed = null;

		if (!suppressed) {
			/**
			 * 此时Editable中已经包含新插入的字符
			 */

			if (maxLength != -1) {
				if (s.length() > maxLength) {
					// Example: with maxLength 4 and text "12345", "1234" is kept and ed is "5";
					// only one extra character is reported, even if more were pasted.
					CharSequence min = s.subSequence(0, maxLength);
					ed = s.subSequence(maxLength, maxLength + 1);
					// clear and append re-enter this watcher; with suppressed set, the nested
					// afterTextChanged call does nothing.
					this.suppressed = true;
					s.clear();
					s.append(min);
					this.suppressed = false;
				}
			}

				
			if (changeListener != null && ed != null)
				changeListener.onInputChanged(ed);
				
			
			// inputType is not correct, replace with last text
			if (changedPos != -1) {
				boolean invalid = false;
				switch (inputType) {
				// Only ASCII 0 to 9 pass, so "12a" is invalid.
				case 1:/*数字*/
				{
					for (int i = 0; i < s.length(); i++) {
						char c = s.charAt(i);
						if (c < '0' || c > '9') {
							invalid = true;
							break;
						}
					}
					break;
				}
				// Only ASCII letters A to Z and a to z pass.
				case 2:/*字母*/
				{
					for (int i = 0; i < s.length(); i++) {
						char c = s.charAt(i);
						if (!((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
							invalid = true;
							break;
						}
					}
					break;
				}
				// ASCII digits and letters pass; anything else, such as a space or a dot, fails.
				case 3:/*混合*/
				{
					for (int i = 0; i < s.length(); i++) {
						char c = s.charAt(i);
						if (!((c >= '0' && c <= '9')
								|| (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
							invalid = true;
							break;
						}
					}
					break;
				}
				// The text must parse as a double, so "1.5" passes and "1.5." fails; a trailing d
				// or f is rejected first, because Double.parseDouble accepts such suffixes, as in
				// "1d".
				case 4:/*数字*/
				{
					if (s.length() > 0 && s.charAt(s.length() - 1) == 'd'||s.charAt(s.length() - 1) == 'f'){
						invalid = true;
						break;
					}
					
					try {
						Double.parseDouble(s.toString());
					} catch (NumberFormatException e) {
						invalid = true;
						break;
					} 
					
					break;
				}
				default:
					break;
				}

				// Restores the whole text saved in beforeTextChanged.
				if (invalid) {
					CharSequence tmp = lastText;
					s.clear();
					s.append(tmp);
				}
				changedPos = -1;
			}

			if (textListener != null)
				textListener.onTextSubmit(s.toString());
		}

	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Saves the text before each change, for the restore in afterTextChanged.
		lastText = s.subSequence(0, s.length());
	}

	private int changedPos = -1;

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 有增加,如果第一个新字符是换行,切换到下一个控件
		if (before == 0) {
			// A before count of 0 means a pure insertion; the position of its first new character
			// is kept for afterTextChanged.
			if (s.length() != 0) {
				changedPos = start;
				byte[] bytes = s.subSequence(start, start + 1).toString()
						.getBytes();
				// Byte 10 is a line feed, so when Enter is the first inserted character, focus
				// moves to focusTarget if one is set.
				if (bytes[0] == 10) {
					if (focusTarget != null)
						focusTarget.requestFocus();
				}
			}
		} else {
			// Replacements and deletions clear changedPos, so afterTextChanged skips the type
			// check.
			changedPos = -1;
		}
	}

	private View focusTarget;
	private TextSubmitListener textListener;

	public final void setTextListener(TextSubmitListener textListener) {
		this.textListener = textListener;
	}

}
