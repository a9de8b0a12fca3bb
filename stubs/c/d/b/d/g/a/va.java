// Stand-in for the mobile ads SDK's adapter creator handed to the settings service.
package c.d.b.d.g.a;

public final class va {
}
