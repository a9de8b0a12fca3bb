// Stand-in for a Google sign-in options extension (the app adds none).
package c.d.b.d.b.a.d.c;

public final class a_2 {
}
