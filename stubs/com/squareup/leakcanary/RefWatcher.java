// Stand-in for LeakCanary's RefWatcher (com.squareup.leakcanary, not served): watching a fragment for leaks is a no-op.
package com.squareup.leakcanary;

public class RefWatcher {

    /** watch(Object) under the name the callers use. */
    public void a(Object watchedReference) {
    }

    public void watch(Object watchedReference) {
    }
}
