// Stand-in for Google Play services' OAuth scope (its URI).
package com.google.android.gms.common.api;

public final class Scope {
    public final String a;

    public Scope(String uri) {
        a = uri;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Scope && a.equals(((Scope) o).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
