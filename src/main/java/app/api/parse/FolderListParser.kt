/*
 * Converts a JSON array into a list of KWFolder through Gson, where an anonymous TypeToken
 * subclass preserves the generic element type.
 */
package app.api.parse

import com.garrito.eapi.models.responsemodel.KWFolder
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

class FolderListParser : Mapper<JsonElement, List<KWFolder>> {
    override fun map(response: JsonElement): List<KWFolder> {
        val gson = Gson()
        val listType = object : TypeToken<List<KWFolder>>() {}.type
        return gson.fromJson(response, listType)
    }
}
