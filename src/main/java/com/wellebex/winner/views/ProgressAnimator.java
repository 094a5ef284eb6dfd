/*
 * Widens a view to animate progress. addProgress converts a percent of maxWidth into a target
 * width and a per-frame step, queued in the parallel widths and steps lists. ProgressHandler
 * consumes them in order through index, and running stops a second loop from starting.
 */
package com.wellebex.winner.views;

import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 进度动画
 */
final public class ProgressAnimator {
    View view;

    int targetWidth = 0;

    int step = 0;

    int currentWidth = 0;

    /**
     * Tick counter; the drawn width is frame times the current step.
     */
    int frame = 0;

    private int totalWidth = 10;

    int lineHeight = 3;

    boolean running = false;

    private int maxWidth = 0;

    /**
     * 当前循环中的index
     */
    int index = 0;

    List<Integer> widths = new ArrayList<Integer>();

    List<Integer> steps = new ArrayList<Integer>();

    Handler handler = new ProgressHandler(this);

    public ProgressAnimator(View view, int maxWidth) {
        this.maxWidth = maxWidth;
        this.view = view;
    }

    public final void release(){
        if(widths!=null){
            widths.clear();
            widths = null;
        }
        if(steps!=null){
            steps.clear();
            steps = null;
        }
        view = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * 进度条前进一段
     *
     * @param percent 百分比
     */
    public final void addProgress(int percent) {
        if (percent > 100 || percent <= 0) {
            return;
        }

        totalWidth = maxWidth * percent / 100;

        int before = widths.size() == 0 ? 0 : widths.get(widths.size() - 1);

        //差值
        int delta = totalWidth - before;

        int step = 0;

        if (delta <= 100) {
            step = 2;
        } else {
            // Larger gaps get larger steps. With maxWidth 1000, going from 0 to 30 percent gives
            // delta 300 and step 6; gaps of 100 or less, including negative ones, use 2.
            step = (int) (delta * 2 / 100d);
        }

        widths.add(totalWidth);
        steps.add(step);

        if (!running) {
            running = true;
            handler.sendEmptyMessage(18);
        }
    }

    /**
     * 重置进度条高度为3
     *
     * @return
     */
    public final ProgressAnimator resetLineHeight() {
        lineHeight = 3;
        return this;
    }
}
