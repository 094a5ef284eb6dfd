package com.wellebex.scheduler;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * FIFO of pending tasks plus a list of cancelled runnables. poll returns null when the queue is
 * empty, and cancel removes one matching entry and reports whether there was one.
 */
public final class TaskQueue
{

    public TaskQueue()
    {
        tasks = new LinkedList();
        cancelled = new ArrayList();
    }

    public final Task poll()
    {
        return (Task)tasks.poll();
    }

    public final boolean cancel(Runnable r)
    {
        return cancelled.remove(r);
    }

    private LinkedList tasks;
    private ArrayList cancelled;
}
