package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import h.f.d.y.c;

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
    @c(FILES)
    public List<KWFile> fileList;
    /**
     * A list of KWFolder object
     */
    @c(FOLDERS)
    public List<KWFolder> folderList;
    /**
     * A list of KWMail object
     */
    @c(EMAILS)
    public List<KWMail> mailList;
    /**
     * property that represents the full text search
     */
    @c(FULL_TEXT_SEARCH)
    public boolean fullTextSearch;
    /**
     * property that represents the search id
     */
    @c(ID)
    public String id;
    /**
     * property that represents the Metadata
     */
    @c(METADATA)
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
        @c(TOTAL)
        private int total;
        /**
         * property that represents the total Emails Count
         */
        @c(TOTAL_EMAILS_COUNT)
        private int totalEmailsCount;
        /**
         * property that represents the total Files Count
         */
        @c(TOTAL_FILES_COUNT)
        private int totalFilesCount;
        /**
         * property that represents the total Folders Count
         */
        @c(TOTAL_FOLDERS_COUNT)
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
