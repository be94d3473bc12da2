/*
 * Immutable pair of a permission name and the text that explains it; both are fixed in the
 * constructor.
 */
package com.movie.heaven.been;

/**
 * 启动时申请的一项权限：权限名和向用户说明的文字。
 */
public class PermissionModel {

    private String permission;
    private String explain;

    public PermissionModel(String permission, String explain) {
        this.permission = permission;
        this.explain = explain;
    }

    public String getPermission() {
        return permission;
    }

    public String getExplain() {
        return explain;
    }
}
