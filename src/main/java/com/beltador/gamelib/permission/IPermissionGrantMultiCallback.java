/*
 * Receives the system's answer to a permission request, one result per permission.
 */
package com.beltador.gamelib.permission;

public interface IPermissionGrantMultiCallback {
    void result(int requestCode, String[] permissions, int[] grantResults);
}
