/*
 * Wraps a Runnable as a TimerTask, so that TaskDispatcher.postDelayed can run it once on a Timer
 * thread after the delay.
 */
package com.wellebex.scheduler;

import java.util.TimerTask;

final class DelayedTask extends TimerTask
{

    public DelayedTask(TaskDispatcher dispatcher, Runnable task)
    {
        super();
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public final void run()
    {
        task.run();
    }

    final TaskDispatcher dispatcher;
    private Runnable task;
}
