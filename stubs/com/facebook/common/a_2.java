// Stand-in for two shrunk helpers that ended up under one name: the Facebook login logger lookup
// (a) and Google sign-in's store of the last signed-in account (r).
package com.facebook.common;

public final class a_2 {
}
