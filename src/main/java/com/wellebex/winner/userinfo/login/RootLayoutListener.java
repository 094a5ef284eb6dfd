/*
 * Slides the login header up when the root frame becomes shorter than its first measured height,
 * and back down when it regains that height. The first layout pass records baseHeight, and later
 * passes compare against it. The activity's animating flag makes each direction run once per
 * change: the up branch sets it, and only the down branch, which needs it set, clears it. Both
 * branches replace the activity's slideTask and cross-fade the head icon against the head text.
 */
package com.wellebex.winner.userinfo.login;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;

final class RootLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UserLoginActivity activity;

    RootLayoutListener(UserLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        if (activity.baseHeight == 0) {
            activity.baseHeight = activity.rootFrame.getHeight();
        }

        // 根布局变矮（软键盘弹出）时上移头部，恢复时移回
        if (activity.rootFrame.getHeight() < activity.baseHeight) {
            if (!activity.animating) {
                activity.animating = true;
                // The step is one thirtieth of the travel, matching the 30 passed to the task;
                // with headOffset 300 the step is -10 and the target -300.
                int step = (int) -(activity.headOffset/ 30.0);

                // Requests cancellation of any earlier slide before the new one starts.
                if (activity.slideTask != null) {
                    activity.slideTask.cancel(true);
                }

                activity.slideTask = new LoginProgressTask(activity);
                activity.slideTask.execute(0, step, 30, 10,
                        -activity.headOffset);
                AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0F,0.0F);
                alphaAnimation1.setDuration(300L);
                alphaAnimation1.setFillAfter(true);
                AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0F,10.0F);
                alphaAnimation2.setFillAfter(true);
                alphaAnimation2.setDuration(300L);
                activity. headIcon.startAnimation(alphaAnimation1);
                activity. headText.startAnimation(alphaAnimation2);
                if(activity. headText.getVisibility()==View.INVISIBLE){
                    activity. headText.setVisibility(View.VISIBLE);
                }

                activity. bottomDesc.setVisibility(View. INVISIBLE);
            }
        } else if (activity.animating) {
            // The login view's current screen position is the start; with pos[1] at -300 the step
            // is 10 and the target 0.
            int[] pos = new int[2];
            activity.loginRootView.getLocationOnScreen(pos);
            activity.animating = false;
            int step = (int) (-pos[1] / 30.0);

            if (activity.slideTask != null) {
                activity.slideTask.cancel(true);
            }

            activity.slideTask = new LoginProgressTask(activity);
            activity.slideTask.execute(pos[1], step, 30, 10, 0);
            AlphaAnimation alphaAnimation1 = new AlphaAnimation(1.0F,0.0F);
            alphaAnimation1.setDuration(300L);
            alphaAnimation1.setFillAfter(true);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0F,10.0F);
            alphaAnimation2.setFillAfter(true);
            alphaAnimation2.setDuration(300L);
            activity. headIcon.startAnimation(alphaAnimation2);
            activity. headText.startAnimation(alphaAnimation1);

            activity. bottomDesc.setVisibility(View. VISIBLE);
        }
    }
}
