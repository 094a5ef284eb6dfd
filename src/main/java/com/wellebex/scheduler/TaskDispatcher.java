/*
 * Runs queued tasks on a single worker thread started when the class loads, and runs delayed tasks
 * on their own Timers. lock is the monitor the worker waits on while queue is empty.
 */
package com.wellebex.scheduler;

import java.util.Timer;

public final class TaskDispatcher
{
    public static byte lock[];
    static TaskQueue queue;
    private static Thread worker;
    static 
    {
        lock = new byte[0];
        if(queue == null)
            queue = new TaskQueue();
        if(worker == null)
        {
            worker = new WorkerThread();
            worker.start();
        }
    }

    public void dispatch(Task task)
    {
        // A runnable found in the cancelled list is removed from it and skipped, so each cancel
        // entry suppresses exactly one run.
        if(!queue.cancel(task.runnable))
            if(task.runnable != null)
            {
                task.runnable.run();
            } else
            if(listener == null)
                ;
            else
                listener.isReady();
    }

    /**
     * Each call creates a new Timer, and so a new thread, for every delayed task.
     */
    public void postDelayed(Runnable runnable, long delayInMillis)
    {
        (new Timer()).schedule(new DelayedTask(this, runnable), delayInMillis);
    }

    StopCondition listener;

}
