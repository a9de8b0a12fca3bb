// Stand-in for the Facebook SDK's internal app events logger (the SDK's own events).
package com.facebook.appevents;

public final class t {
    public final n a = new n();
}
