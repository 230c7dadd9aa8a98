// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission (no registry serves
// RxPermissions): the outcome of a permission request. For a combined request, name joins the
// names, granted is true when all were granted, and shouldShowRequestPermissionRationale when a
// denied one may still be asked for again.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
