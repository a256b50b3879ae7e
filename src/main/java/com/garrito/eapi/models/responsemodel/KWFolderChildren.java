/*
 * Bundles one folder's listing into a single object: the child folders, the child files and the
 * collection metadata. All three are passed in through the constructor, and no field carries a
 * Gson key annotation.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.base.KWModelCollection;

import java.util.List;

public class KWFolderChildren extends KWModelBase<KWFolderChildren>
{
    /*
    -----------------------------------------------------------------------------------------------
    | Global Variables
    -----------------------------------------------------------------------------------------------
    */

    public List<KWFolder> folderList;

    public List<KWFile> filesList;

    /**
     * The Metadata type is nested in KWModelCollection.
     */
    public KWModelCollection.Metadata metadata;

    /*
    ----------------------------------------------------------------------------------------------
    | Constructor Methods
    ----------------------------------------------------------------------------------------------
    */

    public KWFolderChildren(List<KWFolder> folderList, List<KWFile> filesList, KWModelCollection.Metadata metadata)
    {
        // Stores each argument as given. The lists are not copied, so later changes the caller
        // makes to them show through the getters, and null arguments stay null.
        this.folderList = folderList;
        this.filesList = filesList;
        this.metadata = metadata;
    }

    /*
    -----------------------------------------------------------------------------------------------
    | Getter Methods
    -----------------------------------------------------------------------------------------------
    */

    public List<KWFile> getFilesList()
    {
        return filesList;
    }

    public List<KWFolder> getFolderList()
    {
        return folderList;
    }

    public KWModelCollection.Metadata getMetadata()
    {
        return metadata;
    }
}
