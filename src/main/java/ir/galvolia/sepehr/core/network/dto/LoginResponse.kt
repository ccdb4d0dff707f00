package ir.galvolia.sepehr.core.network.dto

/** auth/login and auth/verify-otp answer in the shape of auth/register/verify. */
typealias LoginResponse = RegisterResponse
