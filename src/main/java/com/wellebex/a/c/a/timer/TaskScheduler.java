/*
 * Runs DelayedTask objects on one shared daemon Timer and maps each task to its current TimerTask
 * so it can be cancelled or replaced. Both methods lock the class, which guards the map and the
 * lazily built timer. onRun executes on the timer thread, so a slow task delays all the others,
 * and an exception thrown from onRun ends the timer thread.
 */
package com.wellebex.a.c.a.timer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务调度器：所有任务共用一个后台 Timer 线程。
 */
public final class TaskScheduler {

    private static Timer timer;

    private static final Map<DelayedTask, TimerTask> scheduled = new HashMap<DelayedTask, TimerTask>();

    private TaskScheduler() {
    }

    /**
     * 加入调度：首次在一个间隔后执行，之后每隔 getDelay() 毫秒执行一次。
     * 已在调度中的任务先被取消，再按当前间隔重新加入。
     */
    public static synchronized void schedule(final DelayedTask task) {
        // Cancelling first ensures one task never has two TimerTasks running.
        unschedule(task);
        if (timer == null) {
            timer = new Timer("TaskScheduler", true);
        }
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                task.onRun();
            }
        };
        scheduled.put(task, timerTask);
        // Timer rejects a period of 0 or less, so such a task runs once only
        if (task.getDelay() > 0) {
            timer.schedule(timerTask, task.getDelay(), task.getDelay());
        } else {
            timer.schedule(timerTask, 0);
        }
    }

    /**
     * 从调度中删除任务，未在调度中时不做任何事
     */
    public static synchronized void unschedule(DelayedTask task) {
        // A run-once task stays in the map after it runs until it is unscheduled or scheduled
        // again.
        TimerTask timerTask = scheduled.remove(task);
        if (timerTask != null) {
            timerTask.cancel();
        }
    }
}
