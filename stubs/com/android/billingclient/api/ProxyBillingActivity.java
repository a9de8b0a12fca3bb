// Stand-in for the Play Billing client's proxy activity: shows the Play Store's purchase screen and
// hands its answer to the client's result_receiver.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.android.vending.billing.InAppBillingService;

public class ProxyBillingActivity extends Activity implements ServiceConnection {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is the Play Store's: reached through its billing service.
        Intent store = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ServiceInfo info = getPackageManager().queryIntentServices(store, 0).get(0).serviceInfo;
        bindService(store.setComponent(new ComponentName(info.packageName, info.name)), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Takes the screen's answer straight from the service, while the Play Billing library's
        // activity starts the buy intent and relays its result.
        Bundle answer = ((InAppBillingService) service).purchaseScreen();
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        receiver.send(answer.getInt("RESPONSE_CODE"), answer);
        unbindService(this);
        finish();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
