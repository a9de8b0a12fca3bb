/*
 * Passes the stored screen name and class to owner.analytics.setCurrentScreen for the owner's
 * activity when run. It can be posted to whichever thread should execute it.
 */
package app.bridge;

public final class ScreenNameReporter implements Runnable {
    public final AnalyticsBridge owner;
    public final String screenClass;
    public final String screenName;

    public ScreenNameReporter(AnalyticsBridge owner, String screenName, String screenClass) {
        this.owner = owner;
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    @Override
    public final void run() {
        owner.analytics.setCurrentScreen(owner.activity, screenName, screenClass);
    }
}
