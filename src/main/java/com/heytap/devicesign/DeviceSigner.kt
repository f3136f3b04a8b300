/*
 * Concatenates caller-supplied fields with the device's model and brand into one
 * separator-delimited UTF-8 payload and returns it as Base64 text.
 */
package com.heytap.devicesign

import android.os.Build
import android.util.Base64

object DeviceSigner {
    private const val SEP = "\u0001"

    /** Joins the fields with SEP, prefixed by "1", and returns them Base64-encoded without line wrapping. */
    @JvmStatic
    fun buildSignature(salt: String, extra: String, timestamp: String, key: String): String {
        // Order is fixed: marker, timestamp, salt, model, brand, extra, key; key has no trailing
        // separator, so six separators join seven fields.
        val payload = buildString {
            append("1").append(SEP)
            append(timestamp).append(SEP)
            append(salt).append(SEP)
            append(Build.MODEL).append(SEP)
            append(Build.BRAND).append(SEP)
            append(extra).append(SEP)
            append(key)
        }
        val data = payload.toByteArray(Charsets.UTF_8)
        val encoded = Base64.encode(data, Base64.NO_WRAP)
        return String(encoded, Charsets.UTF_8)
    }
}
