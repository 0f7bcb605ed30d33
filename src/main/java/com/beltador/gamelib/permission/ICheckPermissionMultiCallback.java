/*
 * Receives the granted and denied split of a permission check.
 */
package com.beltador.gamelib.permission;

public interface ICheckPermissionMultiCallback {
    void callback(CheckPermissionMultiResult result);
}
