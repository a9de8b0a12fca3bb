package app.bridge;

public final class SessionResetTask implements Runnable {
    public final c.c.m session;

    public SessionResetTask(c.c.m session) {
        this.session = session;
    }

    @Override
    public final void run() {
        // Defers e() on the captured request to whichever thread runs this task.
        session.e();
    }
}
