// Stand-in for the Play Billing client: the task that consumes a purchase at the billing service.
package c.a.a.a;

import java.util.concurrent.Callable;

public final class d0 implements Callable<Void> {
    final d_2 client;
    final h params;
    final j listener;

    public d0(d_2 client, h params, j listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g result = t.a(client.store.consumePurchase(params.a));
        client.main.post(() -> listener.a(result, params.a));
        return null;
    }
}
