// Stand-in for the Facebook SDK's callback manager type (made as com.facebook.internal.e_2).
package c.c;

public interface g {
}
