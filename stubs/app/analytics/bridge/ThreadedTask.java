// Compile-only stand-in for play-services-measurement-impl's delayed worker task.
// No job reaches it.
package app.analytics.bridge;

public abstract class ThreadedTask {
    public ThreadedTask(TaskQueue queue) {
    }

    public abstract void onSessionEnd();
}
