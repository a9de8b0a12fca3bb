// Stand-in for the mobile ads SDK's ad request builder data: d test devices, b network extras, n rating.
package c.d.b.d.g.a;

import android.os.Bundle;

import java.util.HashSet;

public final class bl2 {
    public final HashSet<String> d = new HashSet<>();
    public final Bundle b = new Bundle();
    public String n;
}
