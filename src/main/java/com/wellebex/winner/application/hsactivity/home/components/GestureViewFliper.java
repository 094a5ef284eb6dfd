/*
 * Wraps a ViewFlipper so horizontal swipes page through its children, with an optional auto-flip
 * mode that resumes after each touch. The constructor sends touches through a GestureDetector that
 * uses this view as its listener, and installs a FlipTouchListener. onTouchEvent stops flipping on
 * press and restarts it on release, then passes the event to the detector. Auto flipping and swipe
 * paging both depend on autoFlipEnabled, which starts false and is never changed here.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.wellebex.stockwinner.ajzq.R;

/**
 * 封装动画的ViewFlipper
 */
public class GestureViewFliper extends ViewFlipper implements GestureDetector.OnGestureListener{
    
	/**
	 * Built in the constructor; onTouchEvent forwards every event to it, so onDown, onFling and
	 * the other callbacks below fire from there.
	 */
	GestureDetector detector = null;
	
	private Context context = null;
	
	FlipListener flipListener = null;
	
	FlipHelper flipHelper = null;
	
	private boolean autoFlipEnabled = false;
	
	public GestureViewFliper(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		detector = new GestureDetector(context, this);
		setLongClickable(true);
		setOnTouchListener(new FlipTouchListener(this));
	}

	@Override
	public void startFlipping() {
		// The base flipping starts and the right-push animations are set only when auto flip is
		// enabled, so a call while it is disabled leaves the flipper still.
		if(autoFlipEnabled){
			super.startFlipping();
			setInAnimation(AnimationUtils.loadAnimation(this.context, R.anim.push_right_in));
	    	setOutAnimation(AnimationUtils.loadAnimation(this.context, R.anim.push_right_out));
		}
	}
	
	@Override
	public void setAutoStart(boolean autoStart) {
		// Turning auto start off always reaches the base class; turning it on reaches it only when
		// auto flip is enabled.
		if(!autoStart || autoFlipEnabled){			
			super.setAutoStart(autoStart);
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		stopFlipping();
		setAutoStart(false);
		return true;		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		if(!autoFlipEnabled){
			return false;
		}
		// A fling from x=50 to x=200 (difference 150, over 120) shows the previous child and
		// restarts auto flipping; a difference below -120 shows the next child; smaller moves are
		// not handled.
		if (e2.getX() - e1.getX() > 120) {
			this.setInAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_left_out));
			this.setOutAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_left_in));
			this.showPrevious();
			setAutoStart(true);
			startFlipping();
			return true;
		} else if (e2.getX() - e1.getX() < -120) {
			this.setOutAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_right_out));
			this.setInAnimation(AnimationUtils.loadAnimation(this.context,
					R.anim.push_right_in));
			this.showNext();
			setAutoStart(true);
			startFlipping();
			return true;
		}

		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
		}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
			stopFlipping();
			setAutoStart(false);
			break;
			case MotionEvent.ACTION_UP:
			startFlipping();
			setAutoStart(true);
			break;
		}
		return detector.onTouchEvent(event);
	}
	
	@Override
	public void showNext() {
		super.showNext();
		getDisplayedChild();
	}

	@Override
	public void showPrevious() {
		super.showPrevious();
		getDisplayedChild();
	}

}
