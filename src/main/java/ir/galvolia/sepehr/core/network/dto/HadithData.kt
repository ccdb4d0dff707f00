package ir.galvolia.sepehr.core.network.dto

import com.google.gson.annotations.SerializedName

/** یک حدیث: متن عربی، ترجمه و منبع (`data`). */
data class HadithData(
    @SerializedName("arabic") val arabic: String? = null,
    @SerializedName("translation") val translation: String? = null,
    @SerializedName("source") val source: String? = null
)
