// Stand-in for Firebase Analytics: the measurement task that sets the user id.
package c.d.b.d.g.g;

public final class f implements Runnable {
    final k0 measurement;
    final String userId;

    public f(k0 measurement, String userId) {
        this.measurement = measurement;
        this.userId = userId;
    }

    @Override
    public void run() {
        measurement.send("user_id " + userId);
    }
}
