// Stand-in for the mobile ads SDK's request parcel sent to the ad service.
package c.d.b.d.g.a;

public final class uh2 {
    final String app;
    final cl2 request;

    uh2(String app, cl2 request) {
        this.app = app;
        this.request = request;
    }
}
