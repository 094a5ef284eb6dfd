/*
 * Asked through isReady by TaskDispatcher.dispatch when a task has no runnable and was not
 * cancelled; the answer is ignored.
 */
package com.wellebex.scheduler;

public interface StopCondition
{
    boolean isReady();
}
