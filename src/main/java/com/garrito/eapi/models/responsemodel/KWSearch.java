package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * POJO object KWSearch
 * this class holds all information related to an Search
 */
public class KWSearch extends KWModelBase<KWSearch> {
    /**
     * EMAILS, FILES and FOLDERS feed mailList, fileList and folderList, so key names and field
     * names differ.
     */
    private static final String EMAILS = "emails";
    private static final String FILES = "files";
    private static final String FOLDERS = "folders";
    private static final String FULL_TEXT_SEARCH = "fullTextSearch";
    private static final String ID = "id";
    private static final String METADATA = "metadata";

    /**
     * A list of KWFile object
     */
    @SerializedName(FILES)
    public List<KWFile> fileList;
    /**
     * A list of KWFolder object
     */
    @SerializedName(FOLDERS)
    public List<KWFolder> folderList;
    /**
     * A list of KWMail object
     */
    @SerializedName(EMAILS)
    public List<KWMail> mailList;
    /**
     * property that represents the full text search
     */
    @SerializedName(FULL_TEXT_SEARCH)
    public boolean fullTextSearch;
    /**
     * property that represents the search id
     */
    @SerializedName(ID)
    public String id;
    /**
     * property that represents the Metadata
     */
    @SerializedName(METADATA)
    public Metadata metadata;

    /**
     * Each list is null, not empty, if never set.
     */
    public List<KWFile> getFileList() {
        return fileList;
    }

    public List<KWFolder> getFolderList() {
        return folderList;
    }

    public String getId() {
        return id;
    }

    public List<KWMail> getMailList() {
        return mailList;
    }

    /**
     * Null if the metadata was never set.
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * fullTextSearch is a primitive boolean that defaults to false, so unset and an explicit false
     * look the same.
     */
    public boolean isFullTextSearch() {
        return fullTextSearch;
    }

    /**
     * POJO object Metadata
     * this class holds all Metadata information
     */
    public static class Metadata {
        /**
         * The counts are primitive ints, so an unset count reads as 0, the same as a real zero.
         */
        private static final String TOTAL = "total";
        private static final String TOTAL_EMAILS_COUNT = "totalEmailsCount";
        private static final String TOTAL_FILES_COUNT = "totalFilesCount";
        private static final String TOTAL_FOLDERS_COUNT = "totalFoldersCount";

        /**
         * property that represents the Total
         */
        @SerializedName(TOTAL)
        private int total;
        /**
         * property that represents the total Emails Count
         */
        @SerializedName(TOTAL_EMAILS_COUNT)
        private int totalEmailsCount;
        /**
         * property that represents the total Files Count
         */
        @SerializedName(TOTAL_FILES_COUNT)
        private int totalFilesCount;
        /**
         * property that represents the total Folders Count
         */
        @SerializedName(TOTAL_FOLDERS_COUNT)
        private int totalFoldersCount;

        /**
         * total is held on its own; nothing here makes it equal the sum of the other three counts.
         */
        public int getTotal() {
            return total;
        }

        public int getTotalEmailsCount() {
            return totalEmailsCount;
        }

        public int getTotalFilesCount() {
            return totalFilesCount;
        }

        public int getTotalFoldersCount() {
            return totalFoldersCount;
        }
    }
}
