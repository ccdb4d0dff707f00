/*
 * Each instance wraps its own HttpLoggingInterceptor, set to BASIC before first use, and forwards
 * every intercept call to it.
 */
package ir.galvolia.sepehr.core.network.interceptors

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Logs each call's request line and response status only: bodies carry passwords and tokens.
 */
class LoggingInterceptor : Interceptor by (HttpLoggingInterceptor().apply {
    level = HttpLoggingInterceptor.Level.BASIC
})
