/*
 * Creates the client stored in the owner on first run and, when its b() check is false, runs
 * connection setup by hand on that object. Setup sets state a to 1, registers the
 * purchases-updated receiver at most once, and binds to the billing service found in
 * com.android.vending. Every outcome that ends inside run goes to a new BillingSetupListener,
 * which reports to the page through the shared owner; a successful bind returns without a report
 * and leaves it to the connection object kept in field g. Runs that find state 1 or 3 report at
 * once and change nothing.
 */
package app.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import app.webview.WebActivity;

import c.a.a.a.d_2;
import c.a.a.a.t;
import c.a.a.a.w;
import c.a.a.a.x;
import c.d.b.d.g.h.b_2;

import java.util.List;

// Creates the billing client if needed and starts its service connection.
final public class ConnectRunnable implements Runnable {
    public final PaymentsBridge owner;

    public ConnectRunnable(PaymentsBridge payments) {
        owner = payments;
    }

    public final void run() {
        if(owner.billingClient == null) {
            WebActivity activity = owner.activity;
            // Without an activity no client is built, and run throws before any listener is
            // called, so the page gets no onInitialized call.
            if (activity == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            owner.billingClient = new d_2(true, activity, owner);
        }


        // When b() is already true the run does nothing and calls no listener.
        if(!owner.billingClient.b()) {
            Log.d(PaymentsBridge.TAG, "BillingClient: Start connection...");
            BillingSetupListener listener = new BillingSetupListener(owner);
            d_2 clientImpl = (d_2) owner.billingClient;
            if(clientImpl.b()) {
                b_2.c("BillingClient", "Service connection is valid. No need to re-initialize.");
                listener.a(t.k);
            } else {
                // Per the log texts, state 1 means a connection is under way and 3 means the
                // client was closed; any other value starts setup.
                int state = clientImpl.a;
                if(state == 1) {
                    b_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
                    listener.a(t.d);

                } else if(state == 3) {
                    b_2.f("BillingClient", "Client was already closed and can\'t be reused. Please create another instance.");
                    listener.a(t.l);

                } else {
                    // Set to 1 before any setup step, so a run that overlaps this setup takes the
                    // state == 1 branch.
                    clientImpl.a = 1;
                    w broadcastManager = clientImpl.d;
                    x updatesReceiver = broadcastManager.b;
                    Context context = broadcastManager.a;
                    IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    // The flag on the receiver holder stays true after a failed setup, so a
                    // retried run does not register the same receiver again.
                    if(!updatesReceiver.b) {
                        context.registerReceiver(updatesReceiver.c_4.b, filter);
                        updatesReceiver.b = true;
                    }

                    b_2.c("BillingClient", "Starting in-app billing setup.");
                    clientImpl.g = clientImpl.new a_2(listener, null);
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    PackageManager packageManager = clientImpl.e.getPackageManager();
                    // Only the first matching service is tried; a null or empty list is reported
                    // as billing unavailable.
                    List<ResolveInfo> intentServices = packageManager.queryIntentServices(serviceIntent, 0);
                    if(intentServices != null && !intentServices.isEmpty()) {
                        ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                        if(serviceInfo != null) {
                            String whiteListPackage = serviceInfo.packageName;
                            String className = serviceInfo.name;
                            // A match from another package, or one without a class name, is
                            // treated as an invalid store and is not bound.
                            if("com.android.vending".equals(whiteListPackage) && className != null) {
                                ComponentName componentName = new ComponentName(whiteListPackage, className);
                                Intent bindIntent = new Intent(serviceIntent);
                                bindIntent.setComponent(componentName);
                                bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                                // On success the listener is not called here and the result
                                // arrives through clientImpl.g.
                                if (clientImpl.e.bindService(bindIntent, clientImpl.g, Context.BIND_AUTO_CREATE)) {
                                    b_2.c("BillingClient", "Service was bonded successfully.");
                                    return;
                                }

                                b_2.f("BillingClient", "Connection to Billing service is blocked.");
                                // Each failure path puts state a back to 0 before reporting, so a
                                // later run starts setup again instead of taking the state == 1
                                // branch.
                                clientImpl.a = 0;
                                b_2.c("BillingClient", "Billing service unavailable on device.");
                                listener.a(t.c_4);
                            } else {
                                b_2.f("BillingClient", "The device doesn\'t have valid Play Store.");
                                clientImpl.a = 0;
                                b_2.c("BillingClient", "Billing service unavailable on device.");
                                listener.a(t.c_4);
                            }
                        } else {
                            // A match with no service info is reported the same way as no match at
                            // all.
                            clientImpl.a = 0;
                            b_2.c("BillingClient", "Billing service unavailable on device.");
                            listener.a(t.c_4);
                        }
                    } else {
                        clientImpl.a = 0;
                        b_2.c("BillingClient", "Billing service unavailable on device.");
                        listener.a(t.c_4);
                    }
                }
            }
        }
    }
}
