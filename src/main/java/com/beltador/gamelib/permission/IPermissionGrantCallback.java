package com.beltador.gamelib.permission;

public interface IPermissionGrantCallback {
    /**
     * @param result PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED
     */
    void result(int result);
}
