// Stand-in for Amazon In-App Purchasing (Appstore SDK): the answer to a purchase-updates request (the app never makes one).
package com.amazon.device.iap.model;

/**
 * Has no receipts or hasMore, unlike the Appstore SDK's response.
 */
public abstract class PurchaseUpdatesResponse {
    public enum RequestStatus { SUCCESSFUL, FAILED, NOT_SUPPORTED }

    public abstract RequestId getRequestId();

    public abstract RequestStatus getRequestStatus();

    public abstract UserData getUserData();
}
