// Stand-in for the mobile ads SDK's initialization status: each adapter's status by class name.
package c.d.b.d.a.w;

import java.util.Map;

public class b_2 {
    final Map<String, a_2> statuses;

    public b_2(Map<String, a_2> statuses) {
        this.statuses = statuses;
    }

    public Map<String, a_2> a() {
        return statuses;
    }
}
