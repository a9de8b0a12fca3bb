// Stand-in for Play in-app review: the binder interface of the Play Store's review service.
package c.d.b.e.a.d;

import android.os.Bundle;
import android.os.IInterface;
import android.os.ResultReceiver;

public interface k extends IInterface {
    // Asks for a package's review flow; the answer (confirmation_intent) comes through callback.
    void a(String packageName, Bundle extras, ResultReceiver callback);
}
