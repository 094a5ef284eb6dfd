/*
 * Drives one animation tick per message 18 on the Handler's looper thread. Once the current target
 * is reached, a tick loads the next queued width and step, or stops the loop when none remain. It
 * then sets the width to frame times the step and posts the next tick.
 */
package com.wellebex.winner.views;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 进度条移动Handler
 */
final class ProgressHandler extends Handler {

    final ProgressAnimator animator;

    ProgressHandler(ProgressAnimator animator) {
        this.animator = animator;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 18: {
                if (animator.currentWidth >= animator.targetWidth) {

                    //走完了一个循环
                    if (animator.widths.size() == animator.index) {
                        if (animator.currentWidth >= 100) {
                            animator.view.setVisibility(View.INVISIBLE);
                        }
                        animator.running = false;
                        return;
                    }

                    animator.targetWidth = animator.widths.get(animator.index);
                    animator.step = animator.steps.get(animator.index);
                    ++animator.index;
                }

                int step = 0;
                if (animator.step > 9) {
                    // The per-frame step is capped at 9 regardless of the queued value.
                    step = 9;
                } else {
                    step = animator.step;
                }

                animator.currentWidth = animator.frame * step;

                // Layout params are replaced only when the width grows, so the bar never shrinks;
                // its height is three times lineHeight, which is 9 by default.
                if (animator.currentWidth >= animator.view.getLayoutParams().width) {
                    animator.view.setLayoutParams(new RelativeLayout.LayoutParams(animator.currentWidth, animator.lineHeight * 3));
                }

                ++animator.frame;

                //每毫秒一步
                animator.handler.sendEmptyMessageDelayed(18, 1);
            }
            break;
        }
    }
}
