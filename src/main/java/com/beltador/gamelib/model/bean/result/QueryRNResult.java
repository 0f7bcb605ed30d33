package com.beltador.gamelib.model.bean.result;

/**
 * The server's real-name check of a logged-in account (ret 0: it may go on).
 */
public class QueryRNResult extends BaseResult {
}
