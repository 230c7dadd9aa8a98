/*
 * Declares an empty public class with no fields or methods.
 */
package com.valsavex.guangzhongservice.until;

public class PermissionUtil$1_$$ExternalSynthetic0 {

}
