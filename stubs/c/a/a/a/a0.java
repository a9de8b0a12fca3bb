// Stand-in for the Play Billing client: answers an sku details query that timed out.
package c.a.a.a;

public final class a0 implements Runnable {
    final m listener;

    public a0(m listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.m, null);
    }
}
