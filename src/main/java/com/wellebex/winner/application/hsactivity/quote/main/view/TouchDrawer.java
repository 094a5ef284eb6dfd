/*
 * Base for drag-to-inspect drawing on a host View: subclasses draw into an offscreen bitmap and
 * react to touch callbacks. onTouchEvent stores the down point and passes it with each later point
 * to onTouchMove and onTouchUp, then invalidates the host so it redraws. bitmap and canvas start
 * null, so ensureBitmap must run before drawing into them.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 此类用于支持拖动查看时的绘制。
 */
public abstract class TouchDrawer {

    /**
     * Offscreen buffer; it and canvas are always replaced together in ensureBitmap.
     */
    protected Bitmap bitmap;

    protected Canvas canvas;

    private View view;

    protected Paint paint;

    private float downX;

    private float downY;

    /**
     * 构造函数
     *
     * @param view 宿主
     */
    public TouchDrawer(View view) {
        this.view = view;
        this.paint = new Paint(Paint.DITHER_FLAG);
    }

    /**
     * 重置当前拖动
     */
    public abstract void reset();

    /**
     * Keeps the bitmap while its size matches; a size change recycles the old one before
     * allocating a new ARGB_8888 bitmap. A width or height of 0 makes Bitmap.createBitmap throw
     * IllegalArgumentException.
     */
    public final void ensureBitmap(int width, int height) {
        boolean reset = false;
        if (bitmap != null) {
            if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
                reset = true;
            }
        }
        if (bitmap == null || reset) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                canvas = null;
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
        }
    }

    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Returning true for every event, including ACTION_DOWN, keeps the gesture coming to this
        // drawer; other actions such as ACTION_CANCEL reach no callback and cause no redraw.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = x;
                this.downY = y;

                onTouchDown(x, y);
                view.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(this.downX, this.downY, x, y);
                view.invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(this.downX, this.downY, x, y);
                view.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 单手指按下的时候
     */
    protected abstract void onTouchDown(float x, float y);

    protected abstract void onTouchUp(float downX, float downY, float upX,
                                      float upY);

    protected abstract void onTouchMove(float downX, float downY, float activeX,
                                        float activeY);

    public abstract void draw(final Canvas canvas);

}
