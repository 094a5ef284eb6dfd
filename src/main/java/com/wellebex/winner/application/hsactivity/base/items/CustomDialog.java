/*
 * Builds a themed dialog on one fixed layout with a title row, a body that shows either a message
 * or custom views, and up to three buttons plus a close button. Button setup stores a Message for
 * each button that carries its id and the caller's listener. WinnerDialogClickListener later sends
 * a copy of that Message to the dialog's handler and dismisses the dialog. The content and title
 * calls each switch which part of the body is visible, so whichever of them runs last decides.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

public final class CustomDialog extends Dialog {
	private TextView titleText;
	private ImageView titleIcon;
	private ImageButton closeButton;
	private TextView messageText;
	private LinearLayout contentLayout;
	private LinearLayout buttonLayout;
	private Button yesButton;
	private Button noButton;
	private Button cancelButton;
	private View.OnClickListener buttonClickListener;

	/**
	 * Per-button templates filled by configureButton: what holds the button id and obj holds the
	 * caller's listener. Each is null when no listener was given.
	 */
	Message okMessage;
	Message noMessage;
	Message cancelMessage;
	Handler handler;

	public CustomDialog(Context context) {
		super(context, R.style.WinnerDialog);
		// Created before any button can be configured, because configureButton obtains its
		// messages from this handler.
		handler = new ResponseHandler(this);
		buttonClickListener = new WinnerDialogClickListener(this);
		// Calls the Dialog version directly, because the overrides below add views into
		// contentLayout, which is not yet bound at this point.
		super.setContentView(R.layout.winner_dialog);
		titleIcon = (ImageView) findViewById(R.id.winner_dialog_title_icon);
		titleText = (TextView) findViewById(R.id.winner_dialog_title_text);
		closeButton = (ImageButton) findViewById(R.id.winner_dialog_title_close);
		messageText = (TextView) findViewById(R.id.winner_dialog_message);
		contentLayout = (LinearLayout) findViewById(R.id.winner_dialog_content);
		buttonLayout = (LinearLayout) findViewById(R.id.winner_dialog_button_layout);
		yesButton = (Button) findViewById(R.id.winner_dialog_button_yes);
		noButton = (Button) findViewById(R.id.winner_dialog_button_no);
		cancelButton = (Button) findViewById(R.id.winner_dialog_button_cancel);
		closeButton.setOnClickListener(buttonClickListener);
		yesButton.setOnClickListener(buttonClickListener);
		noButton.setOnClickListener(buttonClickListener);
		cancelButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * Inflates without a parent and appends the result to the content area; repeated calls stack
	 * views rather than replace them.
	 */
	public final void setContentView(int i) {
		View contentView = getLayoutInflater().inflate(i, null);
		contentLayout.addView(contentView);
		contentLayout.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.GONE);
	}

	public final void setContentView(View view) {
		contentLayout.addView(view);
		contentLayout.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.GONE);
	}

	public final void setContentView(View view, ViewGroup.LayoutParams layoutparams) {
		contentLayout.addView(view,layoutparams);
		contentLayout.setVisibility(View.VISIBLE);
		messageText.setVisibility(View.GONE);
	}

	

	
	
	

	/**
	 * Also switches the body back to the message text and hides custom content, so call it before
	 * any setContentView whose content should stay visible.
	 */
	public final void setTitle(CharSequence charsequence) {
		titleText.setText(charsequence);
		contentLayout.setVisibility(View.GONE);
		messageText.setVisibility(View.VISIBLE);
	}

	public final void setTitle(int i) {
		titleText.setText(i);
		contentLayout.setVisibility(View.GONE);
		messageText.setVisibility(View.VISIBLE);
	}

	public final Button getYesButton() {
		return yesButton;
	}

	public final Button getPositiveButton() {
		return getYesButton();
	}

	public final Button getConfirmButton() {
		return getYesButton();
	}
	

    public final void setMessage(CharSequence charsequence) {
        messageText.setText(charsequence);
    }

    /**
     * Ids -1, -2 and -3 equal DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL
     * and select the yes, no and cancel buttons; any other id throws IllegalArgumentException
     * before a view changes. Showing a button also shows the button row. A null listener stores a
     * null message, so that button only dismisses the dialog.
     */
    public final void configureButton(int i, CharSequence charsequence, DialogInterface.OnClickListener onClickListener) {
        Message localMessage = null;
        if (onClickListener != null)
            localMessage = this.handler.obtainMessage(i, onClickListener);
        switch (i)
        {
        default:
            throw new IllegalArgumentException("Button does not exist");
        case -1:
            yesButton.setText(charsequence);
            yesButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            okMessage = localMessage;
            return;
        case -2:
            noButton.setText(charsequence);
            noButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            noMessage = localMessage;
            return;
        case -3:
            cancelButton.setText(charsequence);
            cancelButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            cancelMessage = localMessage;
            break;
        }
    }

	/**
	 * setButton, setDialogButton and addButton all forward unchanged to configureButton.
	 */
	public final void setButton(int i, CharSequence charsequence, DialogInterface.OnClickListener onClickListener) {
		configureButton(i, charsequence, onClickListener);
	}

	public final void setDialogButton(int i, CharSequence charsequence, DialogInterface.OnClickListener onClickListener) {
		configureButton(i, charsequence, onClickListener);
	}

	public final void addButton(int i, CharSequence charsequence, DialogInterface.OnClickListener onClickListener) {
		configureButton(i, charsequence, onClickListener);
	}

	public final void hideCloseButton() {
		closeButton.setVisibility(View.GONE);
	}
	
}
