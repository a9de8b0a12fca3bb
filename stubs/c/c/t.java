// Stand-in for the Facebook SDK's user profile: the current one (none is fetched here).
package c.c;

public final class t {
    static t current;

    public static void b(t profile) {
        current = profile;
    }
}
