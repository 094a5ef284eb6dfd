/*
 * Base for repeated work: a subclass supplies onRun, and TaskScheduler reads the delay only when
 * scheduling. The default delay of 0 makes the task run once, straight away.
 */
package com.wellebex.a.c.a.timer;

/**
 * 定时任务：由 TaskScheduler 按 delay 毫秒的间隔反复调用 onRun。
 */
public abstract class DelayedTask {

    /** 两次执行之间的间隔（毫秒） */
    private int delay;

    public DelayedTask() {
    }

    /**
     * 设置执行间隔，下一次 schedule 时生效
     * @param delay 毫秒
     */
    public final void setDelay(int delay) {
        this.delay = delay;
    }

    public final int getDelay() {
        return delay;
    }

    /**
     * 每次到时执行的动作
     */
    public abstract void onRun();
}
