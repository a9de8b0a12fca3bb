// Stand-in for the Play Billing client: answers a consume request that timed out.
package c.a.a.a;

public final class c0 implements Runnable {
    final j listener;
    final h params;

    public c0(j listener, h params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(t.m, params.a);
    }
}
