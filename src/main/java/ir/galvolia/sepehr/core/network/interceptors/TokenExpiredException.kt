/*
 * An IOException subtype that AuthErrorInterceptor throws on HTTP 401 responses.
 */
package ir.galvolia.sepehr.core.network.interceptors

import java.io.IOException

class TokenExpiredException(message: String) : IOException(message)
