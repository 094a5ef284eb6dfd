/*
 * Draws a vertical picker that shows five rows of text around a current item and lets the user
 * drag or fling through the items, optionally wrapping around. The row text is one multi-line
 * StaticLayout, shifted by scrollOffset while moving. doScroll turns the pixels it accumulates
 * into item changes and keeps only the remainder. Gestures come through WheelGestureListener, and
 * animated motion comes through the Scroller and WheelScrollHandler. Scrolls normally end in
 * snapToNearest and stopScrolling, which drop the layouts so that onDraw rebuilds them for the new
 * item. The adapter's getMin() serves as the item count.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.wellebex.winner.application.hsactivity.base.listener.SpinnerRange;
import com.wellebex.winner.trades.R;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

	private static final int[] shadowColors = {0xff111111, 0x00aaaaaa, 0x00aaaaaa};

	// Adapters
	SpinnerRange adapter = null;

	// Offset
	int scrollOffset;
	// Current value & label text
	int currentItem = 0;
	
	private TextPaint itemPaint;
	private TextPaint labelPaint;

	// Layouts
	private StaticLayout itemLayout;
	/**
	 * Separate layout for the current item, drawn over the center row while not scrolling. It is
	 * null while scrolling, when itemLayout carries that row instead.
	 */
	private StaticLayout selectedLayout;
	private StaticLayout labelLayout;

	// Label & background
	private String label;
	private Drawable centerDrawable;
	private GradientDrawable topShadow;
	private GradientDrawable bottomShadow;

	// Item size
	private int itemsWidth = 0;
	private int labelWidth = 0;

	// Count of visible items
	private int visibleItems = 5;

	// Item height
	private int itemHeight = 0;

	// Scrolling
	boolean isScrolling;

    // Cyclic
    boolean isCyclic = false;

	// Listeners
	List<Object> changeListeners = new LinkedList<Object>();
	List<Object> scrollListeners = new LinkedList<Object>();
	// Scrolling helpers
	Scroller scroller;
	/**
	 * Scroller position already applied to the wheel; each handler step scrolls by the change from
	 * it, and fling and snap set it to their start positions.
	 */
	int lastScrollY;
	private GestureDetector gestureDetector;
	private GestureDetector.SimpleOnGestureListener gestureListener = new WheelGestureListener(this);
	
	
	Handler scrollHandler = new WheelScrollHandler(this);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// Creating gesture listener
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);
		// Scroller
		scroller = new Scroller(context);
	}
	
	/**
	 * Invalidates layouts
	 */
	final void resetLayouts() {
		// Dropping the layouts makes the next onDraw rebuild them for the current item.
		// scrollOffset is zeroed too, so callers that must keep the offset save it first, as
		// doScroll does.
		itemLayout = null;
		selectedLayout = null;
		scrollOffset = 0;
	}
	
	private final int minIndex=0;
	private final int maxIndex=1;
	
	
	/**
	 * Builds one line per row from currentItem - middleItem to currentItem + middleItem, which is
	 * seven lines for five visible rows. The extra line at each end fills the space revealed while
	 * scrolling. Rows outside 0 to count - 1 stay empty unless the wheel is cyclic, so every row
	 * keeps its line index.
	 */
	private String buildItemsText(boolean forScrolling) {
        StringBuilder result = new StringBuilder();
        int middleItem = visibleItems / 2 + 1;

        for (int index = currentItem - middleItem; index <= currentItem + middleItem;index++) {
            // the current item is drawn by its own layout unless scrolling
            if (forScrolling || index != currentItem  ) {
                String itemText = null;
                if (adapter != null && adapter.getMin() != 0) {
                	int len = adapter.getMin();
                    if (isCyclic || (index >= 0 && index < len)) {
                        itemText = adapter.getLabel();
                    }
                }

                if (itemText != null) {
                    result.append(itemText);
                }
            }
                
            if (index < (currentItem + middleItem)) {
                result.append("\n");
            }
        }
        return result.toString();     
    }

   
	
	/**
	 * Calculates max text width for adapter items
	 * 
	 * @return the max text width for adapter items
	 */
	private int getMaxItemLength() {

		SpinnerRange adapter = this.adapter;
		if (adapter == null) {
			return 0;
		}

		int maxLength = adapter.getMax();

		if (maxLength>0) { //设置了固定值，不再估算长度
			return maxLength;
		}
		
		String maxText = null;
		int addItems = visibleItems / 2;
		// Scans from visibleItems / 2 rows before the current item, clamped at 0, up to
		// visibleItems rows after it, capped at the count; for example, item 4 of 20 scans 2 to 8.
		// The result is a character count, not pixels.
		for (int i = Math.max(currentItem - addItems, 0); i < Math.min(currentItem + visibleItems, adapter.getMin()); i++) {
			String text = adapter.getLabel();
			if (text != null && (maxText == null || maxText.length() < text.length())) {
				maxText = text;
			}
		}
		return maxText != null ? maxText.length() : 0;
	}

	
	/**
	 * Returns height of wheel item
	 * 
	 * @return the item height
	 */
	final int getItemHeight() {
		if (itemHeight != 0) {
			return itemHeight;
		} else if (itemLayout != null && itemLayout.getLineCount() > 2) {
			itemHeight = itemLayout.getLineTop(2) - itemLayout.getLineTop(1);
			return itemHeight;
		}

		return getHeight() / visibleItems;
	}
	
	/**
	 * Computes the view width and, as a side effect, the item and label column widths, then builds
	 * the layouts. The item column is the character count times the ceiling of a digit's width,
	 * plus 10; for example, 4 characters at 10.3 pixels give 4 * 11 + 10 = 54.
	 */
	private int measureWidth(int widthSize, int mode) {

		initResourcesIfNecessary();
		
        int width = 0;
        
		// calc text width
		int maxLength = getMaxItemLength();
		if (maxLength > 0) {
			float textWidth = Layout.getDesiredWidth("0", itemPaint);
			itemsWidth = (int) (maxLength * FloatMath.ceil(textWidth));
		} else {
			itemsWidth = 0;
		}
		itemsWidth += 10; // make it some more

		labelWidth = 0;
		if (label != null && label.length() > 0) {
			labelWidth = (int) FloatMath.ceil(Layout.getDesiredWidth(label, labelPaint));
		}

		boolean recalculate = false;
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
            recalculate = true;
        } else {
            // The natural width adds 10 pixels of padding on each side and an 8 pixel gap before a
            // label: 54 + 30 + 20 + 8 = 112.
            width = itemsWidth + labelWidth + 2 * 10;
            if (labelWidth > 0) {
                width += 8;
            }
            
            // Check against our minimum width
            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
                recalculate = true;
            }
        }

		// When the width is imposed, the space left after padding and gap is split between the
		// columns in proportion to their natural widths. For example, 100 pixels with columns of
		// 54 and 30 give pureWidth 72, items 54 * 72 / 84 = 46 and label 26.
		if (recalculate) {
			// recalculate width
			int pureWidth = width - 8 - 2 * 10;
			if (pureWidth <= 0) {
				itemsWidth = labelWidth = 0;
			}
			if (labelWidth > 0) {
				double newWidthItems = (double) itemsWidth * pureWidth / (itemsWidth + labelWidth);
				itemsWidth = (int) newWidthItems;
				labelWidth = pureWidth - itemsWidth;
			} else {
				itemsWidth = pureWidth + 8;
			}
		}

		if (itemsWidth > 0) {
			buildLayouts(itemsWidth, labelWidth);
		}
        return width;
    }
	
	/**
	 * A StaticLayout can be widened in place but not narrowed, so each layout is rebuilt when it
	 * is missing or wider than the new width, and widened otherwise. Text is opposite-aligned,
	 * next to the label, when there is one, and centered otherwise.
	 */
	private void buildLayouts(int itemsWidth, int labelWidth) {

		// Text layout
		if (itemLayout == null || itemLayout.getWidth() > itemsWidth) {

			itemLayout = new StaticLayout(buildItemsText(isScrolling)
					, itemPaint, itemsWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 5, false);
		} else {
			itemLayout.increaseWidthTo(itemsWidth);
		}

		// Text layout for selected element
		if (!isScrolling && (selectedLayout == null || selectedLayout.getWidth() > itemsWidth)) {

			String text = adapter != null ? adapter.getLabel() : null;
			text = text != null ? text : "";

			selectedLayout = new StaticLayout(text, labelPaint, itemsWidth, labelWidth > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER, 1, 5, false);

		} else if (isScrolling) {
			selectedLayout = null;
		} else {
			selectedLayout.increaseWidthTo(itemsWidth);
		}

		if (labelWidth > 0) {
			if (labelLayout == null || labelLayout.getWidth() > labelWidth) {

				labelLayout = new StaticLayout(label, labelPaint, labelWidth, Layout.Alignment.ALIGN_NORMAL, 1, 5, false);

			} else {
				labelLayout.increaseWidthTo(labelWidth);
			}
		}
	}
	
	/**
	 * Width is measured first because measureWidth builds itemLayout, which the height depends on.
	 * A free height is rows times row height less 11 pixels for the trimmed top and bottom, for
	 * example 50 * 5 - 11 = 239. It is 0 before any layout exists.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = measureWidth(widthSize, widthMode);

		int height;
		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else {
			if (itemLayout == null) {
				height = 0;
			} else {
				height = getItemHeight() * visibleItems - 2 * 3 - 5;
				height = Math.max(height, getSuggestedMinimumHeight());
			}

			if (heightMode == MeasureSpec.AT_MOST) {
				height = Math.min(height, heightSize);
			}
		}

		setMeasuredDimension(width, height);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Layouts dropped by resetLayouts are rebuilt here; if no column widths exist yet, a full
		// measure against the current width runs instead.
		if (itemLayout == null) {
			if (itemsWidth == 0) {
				measureWidth(getWidth(), MeasureSpec.EXACTLY);
			} else {
				buildLayouts(itemsWidth, labelWidth);
			}
		}

		if (itemsWidth > 0) {
			canvas.save();
			// Skip padding space and hide a part of top and bottom items
			canvas.translate(10, -3);

			// Draw the list itself
			canvas.save();

			canvas.translate(0, -itemLayout.getLineTop(1) + (scrollOffset));

			itemPaint.setColor(Color.BLACK);
			itemPaint.drawableState = getDrawableState();
			itemLayout.draw(canvas);

			canvas.restore();

			// Draw label
			{
				labelPaint.setColor(0xf0000000);
				labelPaint.drawableState = getDrawableState();
				Rect bounds = new Rect();
				// The bounds of line visibleItems / 2 in unshifted coordinates give the center
				// row's position, which places both the label and the selected text.
				itemLayout.getLineBounds(visibleItems / 2, bounds);
				if (labelLayout != null) {
					canvas.save();
					canvas.translate(itemLayout.getWidth() + 8, bounds.top);
					labelLayout.draw(canvas);
					canvas.restore();
				}

				if (selectedLayout != null) {
					canvas.save();
					canvas.translate(0, bounds.top + scrollOffset);
					selectedLayout.draw(canvas);
					canvas.restore();
				}
			}

			canvas.restore();
		}

		// Draw shadows and wheel foreground
		

		int center = getHeight() / 2;
		int offset = getItemHeight() / 2;
		int top = center - offset;
		int bottom = center + offset;
		centerDrawable.setBounds(0, top, getWidth(), bottom);
		centerDrawable.draw(canvas);

		topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
		topShadow.draw(canvas);

		bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
		bottomShadow.draw(canvas);
		
	}
	

	private void initResourcesIfNecessary() {
		if (itemPaint == null) {
			itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			itemPaint.setTextSize(18);
		}

		if (labelPaint == null) {
			labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
			labelPaint.setTextSize(18);
			labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
		}

		if (centerDrawable == null) {
			centerDrawable = getContext().getResources().getDrawable(R.drawable.wheel_val);
		}

		if (topShadow == null) {
			topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, shadowColors);
		}

		if (bottomShadow == null) {
			bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, shadowColors);
		}

		setBackgroundResource(R.drawable.wheel_bg);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (adapter == null) {
			return true;
		}
		
		// When the detector does not handle an event, lifting the finger snaps to the nearest
		// item; this is how a drag without a fling comes to rest.
		if (!gestureDetector.onTouchEvent(event)) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				snapToNearest();
			}
		}

		return true;

	}

	/**
	 * Cancels any pending step first so that only one animation loop runs; arg becomes the
	 * message's what and chooses how the loop ends.
	 */
	void scheduleScroll(int arg) {
		cancelScrollMessages();
		scrollHandler.sendEmptyMessage(arg);
	}

	final void cancelScrollMessages() {
		scrollHandler.removeMessages(0);
		scrollHandler.removeMessages(1);
	}

	/**
	 * Scrolls the wheel by the given distance and moves the current item accordingly
	 */
	final void doScroll(int delta) {
		// Requires an adapter, because the branches below read adapter.getMin() before any null
		// check.
		scrollOffset += delta;

		// Counts the whole rows passed, truncated toward zero: an offset of 130 with rows of 50
		// gives 2, and pos lands two items before currentItem.
		int count = scrollOffset / getItemHeight();
		int pos = currentItem - count;
		int newItem = 0;
		if (isCyclic && adapter.getMin() > 0) {
			while (pos < 0) {
				pos += adapter.getMin();
			}
			newItem = pos % adapter.getMin();
		} else if (isScrolling) {
			if (pos < 0) {
				count = currentItem;
			} else if (pos >= adapter.getMin()) {
				count = currentItem - adapter.getMin() + 1;
				newItem = adapter.getMin() - 1;
			} else {
				newItem = pos;
			}
		} else {
			newItem = Math.min(Math.max(pos, 0), adapter.getMin() - 1);
		}

		// Saved because resetLayouts below zeroes scrollOffset.
		int oldValue = scrollOffset;
		if (newItem != currentItem) {
			if (adapter != null && adapter.getMin() != 0) {
				boolean valid = true;
				if (newItem < 0 || newItem >= adapter.getMin()) {
					// out of range: only a cyclic wheel wraps around
					if (isCyclic) {
						while (newItem < 0) {
							newItem += adapter.getMin();
						}
						newItem %= adapter.getMin();
					} else {
						valid = false;
					}
				}

				if (valid && newItem != currentItem) {
					resetLayouts();

					currentItem = newItem;

					for (Object listener : changeListeners) {
					}

					invalidate();
				}
			}
		} else {
			invalidate();
		}

		// Keeps only the remainder after the rows taken: 130 - 50 * 2 = 30.
		scrollOffset = oldValue - getItemHeight() * count;

		if (scrollOffset > getHeight()) {
			scrollOffset = scrollOffset % getHeight() + getHeight();
		}
	}

	/**
	 * Animates the remaining offset to a row boundary over 400 ms and ends through message 1.
	 * lastScrollY is reset because the Scroller starts at 0. Offsets within 1 pixel skip the
	 * animation and stop scrolling at once.
	 */
	public final void snapToNearest() {
		
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		
		int offset = scrollOffset;
		int itemHeight = getItemHeight();
		
		boolean needToIncrease = offset > 0 ? currentItem < adapter.getMin() : currentItem > 0;
		// An offset past half a row moves on by one row plus a pixel. With rows of 50, an offset
		// of 30 becomes -21. The steps then add 21, reaching 51, which doScroll turns into one
		// item back with an offset of 1.
		if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (itemHeight / 2.0f)) {
			if (offset < 0) {
				offset += itemHeight + 1;
			} else {
				offset -= itemHeight + 1;
			}
		}
		
		if (Math.abs(offset) > 1) {
			scroller.startScroll(0, 0, 0, offset, 400);
			scheduleScroll(1);
		} else {
			stopScrolling();
		}
	}

	/**
	 * Clears the scrolling flag and drops the layouts, which also zeroes scrollOffset, so the next
	 * draw shows the current item at rest with its own selected layout.
	 */
	final void stopScrolling() {
		if (isScrolling) {
			isScrolling = false;
			for (Object object : scrollListeners) {
			}
		}
		
		resetLayouts();
		invalidate();
	}
}
