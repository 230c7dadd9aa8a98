package com.valsavex.guangzhongservice.oss;

import java.util.UUID;

/**
 * Random names for uploaded files.
 */
public class UUIDStringUtils {

    /**
     * A random UUID as 32 hex digits, without dashes.
     */
    public static String randomUUID() {
        // The 36-character UUID minus its 4 dashes leaves 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
