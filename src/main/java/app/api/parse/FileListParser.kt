/*
 * Deserialises a JSON array into a list of KWFile with Gson, using an anonymous TypeToken to keep
 * the generic element type.
 */
package app.api.parse

import com.garrito.eapi.models.responsemodel.KWFile
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

class FileListParser : Mapper<JsonElement, List<KWFile>> {
    override fun map(response: JsonElement): List<KWFile> {
        val gson = Gson()
        val listType = object : TypeToken<List<KWFile>>() {}.type
        return gson.fromJson(response, listType)
    }
}
