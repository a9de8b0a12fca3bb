// Stand-in for the mobile ads SDK's settings manager (init state, rewarded ad) and the plain ad network's test state.
package c.d.b.d.g.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class fl2 {
    /** Ad unit ids the stand-in network has no fill for; a test adds them. */
    public static final Set<String> noFill = new HashSet<>();
    /** Reward each rewarded ad unit gives; units not set give the network's default, 1 "Reward". */
    public static final Map<String, ah> rewards = new HashMap<>();

    static fl2 instance;

    public final Object b = new Object();
    public final ArrayList<c.d.b.d.a.w.c_2> a = new ArrayList<>();
    public boolean d;
    public boolean e;
    public ck2 c_4;
    public kl2 h;
    c.d.b.d.a.w.b_2 status;
    eh rewarded;

    public static synchronized fl2 f() {
        if (instance == null) instance = new fl2();
        return instance;
    }

    public static boolean fills(String unit) {
        return !noFill.contains(unit);
    }

    public static ah reward(String unit) {
        ah r = rewards.get(unit);
        return r != null ? r : new ah("Reward", 1);
    }

    public void e(Context context) {
        // Only creates the settings object; the real manager binds to the ads service.
        if (c_4 == null) c_4 = new ck2();
    }

    public eh b(Context context) {
        synchronized (b) {
            if (rewarded == null) rewarded = new eh(context, new tg());
            return rewarded;
        }
    }

    public c.d.b.d.a.w.b_2 a() {
        return h != null ? h : status;
    }

    public String c() {
        return "19.5.0";
    }

    /** Hears the service's adapter statuses and hands them to every queued listener. */
    public class a_2 {
        public a_2(Object unused) {
        }

        void a(Map<String, c.d.b.d.a.w.a_2> statuses) {
            synchronized (b) {
                d = false;
                e = true;
                status = new c.d.b.d.a.w.b_2(statuses);
                for (c.d.b.d.a.w.c_2 l : fl2.this.a) l.a(status);
                fl2.this.a.clear();
            }
        }
    }
}
