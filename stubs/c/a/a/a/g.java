// Stand-in for the Play Billing client: a billing result, its response code and debug message.
package c.a.a.a;

public final class g {
    public int a;
    public String b;

    public static a_2 a() {
        return new a_2();
    }

    public static final class a_2 {
        public int a;
        public String b = "";

        public g a() {
            g result = new g();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
