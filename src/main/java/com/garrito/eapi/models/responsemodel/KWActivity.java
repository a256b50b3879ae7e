/*
 * Gson maps an activity JSON object onto this class through the @SerializedName keys, with nested
 * static classes for the data payload, files, folders and users. The top-level object holds the
 * timestamp, event, message, type, rights and acting user. Data groups optional file, folder,
 * comment and file-request fields. Keys absent from the JSON leave fields null. Getters return the
 * stored references as they are, so lists are not copied and can be null.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;
import com.garrito.eapi.models.responsemodel.enums.ActivityType;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KWActivity extends KWModelBase< KWActivity >
{
    /**
     * Each constant is the exact JSON key for one field; changing a value changes which key Gson
     * reads, while renaming the Java field alone does not.
     */
    private static final String CREATED = "created";
    private static final String DATA = "data";
    private static final String EVENT = "event";
    private static final String ID = "id";
    private static final String MESSAGE = "message";
    private static final String PERMISSIONS = "permissions";
    private static final String RIGHTS = "rights";
    private static final String TYPE = "type";
    private static final String USER = "user";
    private static final String USERS = "users";

    /**
     * Kept as the raw JSON string; no date parsing happens in this class.
     */
    @SerializedName( CREATED )
    public String created;

    @SerializedName( DATA )
    public Data data;

    @SerializedName( EVENT )
    public String event;

    @SerializedName( ID )
    public String id;

    @SerializedName( MESSAGE )
    public String message;

    @SerializedName( PERMISSIONS )
    public List< String > permissions;

    @SerializedName( RIGHTS )
    public String rights;

    /**
     * Gson decodes this into the ActivityType enum; a JSON value that matches no constant is read
     * as null rather than failing.
     */
    @SerializedName( TYPE )
    public ActivityType type;

    /**
     * user holds one User object and users a list, read from separate keys, so either can be null
     * independently of the other.
     */
    @SerializedName( USER )
    public User user;

    @SerializedName( USERS )
    public List< User > users;

    public String getCreated()
    {
        return created;
    }

    public Data getData()
    {
        return data;
    }

    public String getEvent()
    {
        return event;
    }

    public String getId()
    {
        return id;
    }

    public String getMessage()
    {
        return message;
    }

    public List< String > getPermissions()
    {
        return permissions;
    }

    public String getRights()
    {
        return rights;
    }

    public ActivityType getType()
    {
        return type;
    }

    public User getUser()
    {
        return user;
    }

    public List< User > getUsers()
    {
        return users;
    }

    /**
     * Static nested, so Gson can create it without an enclosing KWActivity instance.
     */
    public final static class Data
    {
        private static final String COMMENT = "comment";
        private static final String FILE = "file";
        private static final String FILE_VERSION = "fileVersion";
        private static final String FILES = "files";
        private static final String FOLDER = "folder";
        private static final String FOLDERS = "folders";
        private static final String PARENT_FOLDER = "parentFolder";
        /**
         * The four request-file keys use snake_case, unlike the camelCase keys above, and must
         * keep this exact form to match the JSON.
         */
        private static final String REQUEST_FILE_DELETED = "request_file_deleted";
        private static final String REQUEST_FILE_EXPIRE = "request_file_expire";
        private static final String REQUEST_FILE_ID = "request_file_id";
        private static final String REQUEST_FILE_TOTAL_REQUESTED = "request_file_total_requested";

        /**
         * Fields here mix private and public access; the getters below are the access path that
         * works for all of them.
         */
        @SerializedName( COMMENT )
        private Comment comment;

        @SerializedName( FILE )
        public File file;

        @SerializedName( FILE_VERSION )
        public FileVersion fileVersion;

        @SerializedName( FILES )
        public List< File > files;

        @SerializedName( FOLDER )
        private Folder folder;

        @SerializedName( FOLDERS )
        private List< Folder > folders;

        @SerializedName( PARENT_FOLDER )
        private Folder parentFolder;

        @SerializedName( REQUEST_FILE_DELETED )
        private Integer requestFileDeleted;

        /**
         * A Long rather than an Integer, so values above 2147483647 still fit; it is null when the
         * key is missing.
         */
        @SerializedName( REQUEST_FILE_EXPIRE )
        private Long requestFileExpire;

        @SerializedName( REQUEST_FILE_ID )
        private String requestFileId;

        @SerializedName( REQUEST_FILE_TOTAL_REQUESTED )
        private Integer requestFileTotalRequested;

        public Comment getComment()
        {
            return comment;
        }

        public File getFile()
        {
            return file;
        }

        public FileVersion getFileVersion()
        {
            return fileVersion;
        }

        public List< File > getFiles()
        {
            return files;
        }

        public Folder getFolder()
        {
            return folder;
        }

        public List< Folder > getFolders()
        {
            return folders;
        }

        public Folder getParentFolder()
        {
            return parentFolder;
        }

        public Integer getRequestFileDeleted()
        {
            return requestFileDeleted;
        }

        public Long getRequestFileExpire()
        {
            return requestFileExpire;
        }

        public String getRequestFileId()
        {
            return requestFileId;
        }

        public Integer getRequestFileTotalRequested()
        {
            return requestFileTotalRequested;
        }

        /**
         * Reads the JSON key "id" into a field named version, so getVersion returns whatever the
         * server sends under id.
         */
        public class FileVersion
        {
            private static final String ID = "id";

            @SerializedName( ID )
            private String version;

            /**
             * The private constructor keeps code outside KWActivity from creating instances; Gson
             * still reaches it through reflection.
             */
            private FileVersion()
            {
            }

            public String getVersion()
            {
                return version;
            }
        }

        /**
         * Holds the comment text, its creator as a KWActivity.User, and its id; this is a separate
         * type from KWComment.
         */
        public class Comment
        {
            private static final String COMMENT = "comment";
            private static final String CREATOR = "creator";
            private static final String ID = "id";

            @SerializedName( COMMENT )
            private String comment;

            @SerializedName( CREATOR )
            private User creator;

            @SerializedName( ID )
            private String id;

            private Comment()
            {
            }

            public String getComment()
            {
                return comment;
            }

            public User getCreator()
            {
                return creator;
            }

            public String getId()
            {
                return id;
            }
        }
    }

    /**
     * Shared by Data.file and Data.files, so the single and list forms decode the same three keys.
     */
    public final static class File
    {
        private static final String FILE_ID = "fileId";
        private static final String NAME = "name";
        private static final String TYPE = "type";

        @SerializedName( FILE_ID )
        public String fileId;

        @SerializedName( NAME )
        public String name;

        @SerializedName( TYPE )
        public String type;

        public String getFileId()
        {
            return fileId;
        }

        public String getName()
        {
            return name;
        }

        public String getType()
        {
            return type;
        }
    }

    /**
     * Used for Data.folder, Data.folders and Data.parentFolder alike.
     */
    public final static class Folder
    {
        private static final String DIFFERENCE = "difference";
        private static final String FOLDER_ID = "folderId";
        private static final String NAME = "name";

        @SerializedName( DIFFERENCE )
        private Difference difference;

        @SerializedName( FOLDER_ID )
        private String folderId;

        @SerializedName( NAME )
        private String name;

        public String getFolderId()
        {
            return folderId;
        }

        public String getName()
        {
            return name;
        }

        /**
         * Decodes JSON shaped as {"name": {"old": ..., "new": ...}}, with the two values reached
         * through getName().
         */
        public final static class Difference
        {
            private static final String NAME = "name";

            @SerializedName( NAME )
            private Name name;

            private Difference()
            {
            }

            public Name getName()
            {
                return name;
            }

            public final static class Name
            {
                private static final String NEW = "new";
                private static final String OLD = "old";

                /**
                 * new is a Java keyword, so the field is called newName and the annotation
                 * supplies the JSON key; oldName follows the same pattern.
                 */
                @SerializedName( NEW )
                private String newName;

                @SerializedName( OLD )
                private String oldName;

                private Name()
                {
                }

                public String getNewName()
                {
                    return newName;
                }

                public String getOldName()
                {
                    return oldName;
                }
            }
        }
    }

    /**
     * Used for KWActivity.user, users and Comment.creator; it is a different type from the KWUser
     * that KWComment uses.
     */
    public final static class User
    {
        private static final String NAME = "name";
        private static final String USER_ID = "userId";

        @SerializedName( NAME )
        private String name;

        @SerializedName( USER_ID )
        private String userId;

        public String getName()
        {
            return name;
        }

        public String getUserId()
        {
            return userId;
        }
    }
}
