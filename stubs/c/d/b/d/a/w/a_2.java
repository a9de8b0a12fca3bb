// Stand-in for the mobile ads SDK's adapter status (description, latency).
package c.d.b.d.a.w;

public final class a_2 {
    final String description;
    final int latency;

    public a_2(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String d0() {
        return description;
    }

    public int e0() {
        return latency;
    }
}
