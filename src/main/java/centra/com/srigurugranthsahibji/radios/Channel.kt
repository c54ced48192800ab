/*
 * Holds one radio channel's details as nullable strings, which Gson fills from JSON.
 */
package centra.com.srigurugranthsahibji.radios

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the three Punjabi fields from the JSON keys name_pun, address_pun and type_pun.
 */
data class Channel(
    val id: String?,
    val name: String?,
    val address: String?,
    val url: String?,
    val logo: String?,
    val type: String?,
    @SerializedName("name_pun") val namePunjabi: String?,
    @SerializedName("address_pun") val addressPunjabi: String?,
    @SerializedName("type_pun") val typePunjabi: String?
)
