// Stand-in for the Facebook SDK's callback manager type (made as com.facebook.internal.e_2): the
// host activity hands it each activity result (a).
package c.c;

import android.content.Intent;

public interface g {
    boolean a(int requestCode, int resultCode, Intent data);
}
