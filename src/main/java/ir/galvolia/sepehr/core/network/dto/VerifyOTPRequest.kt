package ir.galvolia.sepehr.core.network.dto

/** auth/verify-otp takes the body of auth/register/verify. */
typealias VerifyOTPRequest = VerifyRegisterRequest
