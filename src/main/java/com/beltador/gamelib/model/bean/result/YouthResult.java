package com.beltador.gamelib.model.bean.result;

/**
 * The server's youth-protection check of a login (ret 0: the account may play now).
 */
public class YouthResult extends BaseResult {
}
