/*
 * Calls e() on the stored request when run, and does nothing else.
 */
package app.bridge;

public final class SessionResetTask implements Runnable {
    public final c.c.m request;

    public SessionResetTask(c.c.m request) {
        this.request = request;
    }

    @Override
    public final void run() {
        request.e();
    }
}
