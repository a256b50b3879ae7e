/*
 * Splits a children response into typed folders and files. Each item's "type" string is looked up
 * in the folder codes, then the file codes, and the item is parsed as KWFolder or KWFile. The two
 * lists and the parsed metadata go into one KWFolderChildren.
 */
package com.garrito.eapi.network.resultparser;

import com.garrito.eapi.models.base.KWModelCollection;
import com.garrito.eapi.models.responsemodel.KWFile;
import com.garrito.eapi.models.responsemodel.KWFolder;
import com.garrito.eapi.models.responsemodel.KWFolderChildren;
import com.garrito.eapi.models.responsemodel.enums.FolderChildrenType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.api.parse.Mapper;

/**
 * Splits a children collection into folders and files by each item's "type" code.
 */
public class FolderChildrenResultParser implements Mapper<JsonElement, KWFolderChildren> {

    @Override
    public KWFolderChildren map(JsonElement response) {
        Gson gson = new Gson();
        // A response that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject root = response.getAsJsonObject();
        List<KWFolder> folders = new ArrayList<>();
        List<KWFile> files = new ArrayList<>();
        // With no "data" member, both lists stay empty and only the metadata is read.
        if (root.has("data")) {
            for (JsonElement item : root.getAsJsonArray("data")) {
                JsonElement type = item.getAsJsonObject().get("type");
                // A missing or JSON-null type becomes a null code. Items whose code is in neither
                // list are dropped.
                String code = type == null || type.isJsonNull() ? null : type.getAsString();
                // Folder codes are checked first, so a code found in both lists is parsed as a
                // folder.
                if (FolderChildrenType.FOLDER.getTypesList().contains(code)) {
                    folders.add(gson.fromJson(item, KWFolder.class));
                } else if (FolderChildrenType.FILE.getTypesList().contains(code)) {
                    files.add(gson.fromJson(item, KWFile.class));
                }
            }
        }
        // Without a "metadata" member, root.get returns null and Gson yields null metadata.
        KWModelCollection.Metadata metadata = gson.fromJson(root.get("metadata"), KWModelCollection.Metadata.class);
        return new KWFolderChildren(folders, files, metadata);
    }
}
