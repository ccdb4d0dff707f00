/*
 * Unwraps an authentication ApiResponse. The token, expiry and user getters each null-check the
 * response's data and fall back to null, while getValid reads only the response's own success
 * flag.
 */
package ir.galvolia.sepehr.core.network.dto;

/**
 * Accessors over ApiResponse<AuthData> that read the fields of its data,
 * returning null when the response carries no data.
 */
public final class AuthModelKt {
    public static final String getSessionToken(ApiResponse<AuthData> response) {
        AuthData authData = response.getData();
        if (authData != null) {
            return authData.getSessionToken();
        }
        return null;
    }

    public static final Long getExpiresAt(ApiResponse<AuthData> response) {
        AuthData authData = response.getData();
        if (authData != null) {
            return authData.getExpiresAt();
        }
        return null;
    }

    public static final UserResponse getUser(ApiResponse<AuthData> response) {
        AuthData authData = response.getData();
        if (authData != null) {
            return authData.getUser();
        }
        return null;
    }

    /**
     * Unlike the other getters, this does not consult getData(), so null data has no effect on the
     * result.
     */
    public static final boolean getValid(ApiResponse<AuthData> response) {
        return response.getSuccess();
    }
}
