// Stand-in for the mobile ads SDK's rewarded video request (request parcel, ad unit id).
package c.d.b.d.g.a;

public final class ch {
    final uh2 request;
    final String unit;

    public ch(uh2 request, String unit) {
        this.request = request;
        this.unit = unit;
    }
}
