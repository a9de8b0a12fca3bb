// Stand-in for the Facebook SDK's default audience of a login.
package com.facebook.login;

public enum c_2 {
    FRIENDS
}
