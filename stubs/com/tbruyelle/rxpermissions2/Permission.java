// Stand-in for RxPermissions' Permission (com.tbruyelle.rxpermissions2, not served); field b = granted.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean b;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.b = granted;
    }
}
