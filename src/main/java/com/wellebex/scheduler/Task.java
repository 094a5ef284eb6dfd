/*
 * Unit of work for the worker thread: the runnable to execute and the dispatcher that owns it. The
 * worker skips a task with no owner.
 */
package com.wellebex.scheduler;

public final class Task
{
    public Task()
    {
    }

    public final TaskDispatcher getOwner()
    {
        return owner;
    }

    public Runnable runnable;
    private TaskDispatcher owner;
}
