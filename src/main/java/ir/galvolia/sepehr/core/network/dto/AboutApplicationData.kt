/*
 * Holds the nullable about-application text read from the about_application JSON key.
 */
package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

data class AboutApplicationData(
    @SerializedName("about_application")
    val aboutApplication: String?
)
