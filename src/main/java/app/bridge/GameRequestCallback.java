/*
 * Reports a game request's outcome to the page through notifyRequest: 0 on success, 1 on error and
 * 2 on cancel, without passing the result itself.
 */
package app.bridge;

import com.facebook.FacebookException;

public class GameRequestCallback implements c.c.h<com.facebook.share.h.a_2.d_2> {
    public final FacebookBridge bridge;

    public GameRequestCallback(FacebookBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public void a(com.facebook.share.h.a_2.d_2 result) {
        bridge.notifyRequest(0);
    }

    @Override
    public void c() {
        bridge.notifyRequest(2);
    }

    @Override
    public void b(FacebookException error) {
        bridge.notifyRequest(1);
    }
}
