// Stand-in for the Facebook SDK's Graph request error: its code (d) and message (a()).
package c.c;

public final class j {
    public final int d;
    final String message;

    j(int code, String message) {
        d = code;
        this.message = message;
    }

    public String a() {
        return message;
    }
}
