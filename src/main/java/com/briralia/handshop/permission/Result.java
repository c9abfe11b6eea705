package com.briralia.handshop.permission;

/**
 * Outcome of one permission request: status STATUS_GRANTED when all were granted, otherwise
 * STATUS_DENIED with the denied permissions.
 */
public class Result {
    public static final int STATUS_DENIED = 0;
    public static final int STATUS_GRANTED = 1;

    private final int status;
    private final String[] permissions;

    public Result(int status, String[] permissions) {
        this.status = status;
        this.permissions = permissions;
    }

    public int getStatus() {
        return status;
    }

    public String[] getPermissions() {
        return permissions;
    }
}
