// Stand-in for Amazon In-App Purchasing (Appstore SDK): the fulfilment result reported to the store.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    /**
     * The Appstore SDK also has UNAVAILABLE.
     */
    FULFILLED
}
