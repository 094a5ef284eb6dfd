/*
 * Worker loop for TaskDispatcher: it takes tasks from the shared queue and dispatches them,
 * waiting on TaskDispatcher.lock while the queue is empty. Tasks run while the lock is held, so a
 * long task blocks anything else that synchronizes on it.
 */
package com.wellebex.scheduler;

final class WorkerThread extends Thread
{

    public final void run()
    {
        while (true) 
            synchronized(TaskDispatcher.lock)
            {
                Task task = TaskDispatcher.queue.poll();
                if(task == null)
                    try
                    {
                        // Releases the lock while waiting, and resumes on a notify of the same
                        // lock, an interrupt or a spurious wakeup.
                        TaskDispatcher.lock.wait();
                    }
                    catch(InterruptedException e)
                    {
                        // An interrupt is only printed; the loop carries on and never exits.
                        e.printStackTrace();
                    }
                else
                {
                    TaskDispatcher dispatcher = task.getOwner();
                    if(dispatcher != null)
                        dispatcher.dispatch(task);
                }
            }

    }
}
