/*
 * Holds one global mutable flag, isShow, which starts true.
 */
package com.valsavex.guangzhongservice.joe.network;

public class HttpCode {
    public static boolean isShow = true;

}
