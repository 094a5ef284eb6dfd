package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

/**
 * 涂鸦画笔
 * 
 */
public final class FreehandDrawer extends TouchDrawer {

    /**
     * 路径
     */
    private Path path;

    /**
     * 画笔
     */
    private Paint paint2;

    /**
     * 原位置座标
     */
    private float lastX, lastY;

    /**
     * 构造函数，初始化所有成员变量
     */
    public FreehandDrawer(View imageView) {

        super(imageView);

        path = new Path();
        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setColor(0xff325eeb);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeJoin(Paint.Join.ROUND);
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStrokeWidth(2);
    }

    /**
     * 将画布贴图和画笔的路径绘制出来
     * 
     * @param canvas
     *            画布
     */
    @Override
    public final void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint2);
    }

    /**
     * 画笔尖接触屏幕后执行此函数
     * 
     * @param x
     *            触碰点X坐标
     * @param y
     *            触碰点Y坐标
     */
    @Override
    public final void onTouchDown(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    /**
     * 画笔尖在屏幕上移动时执行此函数
     * 
     * @param x0
     *            触碰点原先X坐标
     * @param y0
     *            触碰点原先Y坐标
     * @param x
     *            触碰点X坐标
     * @param y
     *            触碰点Y坐标
     */
    @Override
    public final void onTouchMove(float x0, float y0, float x, float y) {
        // The path keeps every segment since the touch went down, so draw shows the whole stroke
        // in progress on top of the bitmap.
        float dx = Math.abs(x - x0);
        float dy = Math.abs(y - y0);

        // Moves under 4 pixels on both axes are dropped to skip jitter; lastX and lastY then keep
        // the earlier point.
        if (dx >= 4 || dy >= 4) {
            path.lineTo(x, y);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * 画笔离开屏幕范围后执行此函数
     * 
     * @param x0
     *            触碰点原先X坐标
     * @param y0
     *            触碰点原先Y坐标
     * @param x
     *            触碰点X坐标
     * @param y
     *            触碰点Y坐标
     */
    @Override
    public final void onTouchUp(float x0, float y0, float x, float y) {
        float dx = Math.abs(x - x0);
        float dy = Math.abs(y - y0);
        // A tap or short drag under 4 pixels is not committed to the bitmap.
        if (dx >= 4 || dy >= 4) {
            lastX = x;
            lastY = y;
            path.lineTo(lastX, lastY);
            // Committing to the backing canvas makes the stroke stay after path is reset.
            canvas.drawPath(path, paint2);
        }
        path.reset();
    }

    /**
     * 重置画笔
     */
    @Override
    public final void reset() {
        // CLEAR erases every pixel of the backing bitmap to transparent; with no canvas yet
        // nothing happens.
        if (canvas != null) {
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        }
    }
}
