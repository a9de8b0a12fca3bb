// Stand-in for the Facebook SDK's Graph HTTP methods.
package c.c;

public enum r {
    GET, POST, DELETE
}
