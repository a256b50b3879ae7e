/*
 * Gson-serialized pair of a file's id and its lastAccessed string.
 */
package com.garrito.eapi.models.requestmodel.post

import com.google.gson.annotations.SerializedName

class KWRecentFile(@SerializedName("id") val fileId: String, @SerializedName("lastAccessed") val lastAccessed: String)
