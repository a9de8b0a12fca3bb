// Stand-in for the mobile ads SDK's reward item (type, amount).
package c.d.b.d.g.a;

public final class ah {
    final String type;
    final int amount;

    public ah(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String b() {
        return type;
    }

    public int a() {
        return amount;
    }
}
