// Stand-in for the mobile ads SDK's status when initialization is unavailable for the session.
package c.d.b.d.g.a;

import java.util.Collections;

public final class kl2 extends c.d.b.d.a.w.b_2 {
    public kl2(fl2 manager) {
        super(Collections.singletonMap("com.google.android.gms.ads.MobileAds",
                new c.d.b.d.a.w.a_2("Initialization functionality unavailable for this session.", 0)));
    }
}
