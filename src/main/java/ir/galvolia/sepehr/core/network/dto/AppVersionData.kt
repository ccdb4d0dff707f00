/*
 * Carries app-update details parsed from JSON and lets them be written to and rebuilt from an
 * Android Parcel by hand.
 */
package ir.galvolia.sepehr.core.network.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AppVersionData(
    @SerializedName("version_app")
    val versionApp: String,
    @SerializedName("version_code_app")
    val versionCodeApp: Int,
    @SerializedName("description_update")
    val descriptionUpdate: String?,
    @SerializedName("download_url")
    val downloadUrl: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(versionApp)
        dest.writeInt(versionCodeApp)
        dest.writeString(descriptionUpdate)
        dest.writeString(downloadUrl)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<AppVersionData> {
        /**
         * Reads a string, an int and two strings in the same order writeToParcel wrote them, and
         * the first read is forced non-null because versionApp is never written as null.
         */
        override fun createFromParcel(parcel: Parcel): AppVersionData {
            return AppVersionData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AppVersionData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppVersionData> = Creator()
    }
}
