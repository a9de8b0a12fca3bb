// Stand-in for the Facebook SDK's logging behaviours.
package c.c;

public enum s {
    REQUESTS, GRAPH_API_DEBUG_INFO, GRAPH_API_DEBUG_WARNING
}
