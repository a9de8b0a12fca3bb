// Stand-in for the mobile ads SDK's task telling a listener the (unavailable) initialization status.
package c.d.b.d.g.a;

public final class hl2 implements Runnable {
    final fl2 manager;
    final c.d.b.d.a.w.c_2 listener;

    public hl2(fl2 manager, c.d.b.d.a.w.c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
