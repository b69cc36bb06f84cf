// Stand-in for XXPermissions' Permission constants (com.hjq.permissions)
package com.hjq.permissions;

public final class Permission {
    public static final String CALL_PHONE = "android.permission.CALL_PHONE";
}
