// Stand-in for Amazon In-App Purchasing (Appstore SDK): the id of one store request.
package com.amazon.device.iap.model;

import java.util.UUID;

public final class RequestId {
    private final String id = UUID.randomUUID().toString();

    @Override
    public String toString() {
        return id;
    }
}
