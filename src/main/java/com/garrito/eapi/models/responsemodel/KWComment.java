/*
 * Gson decodes a comment JSON object into this class. It holds the author as a KWUser, the value
 * of the object key as the nested KWObject, and an optional parent comment of the same type.
 * Because parent is itself a KWComment, a comment can carry a chain of ancestors decoded with the
 * same keys. The Boolean flags are read through isComment and isDeleted, which turn null into
 * false, while the other getters return fields as stored.
 */
package com.garrito.eapi.models.responsemodel;

import com.garrito.eapi.models.base.KWModelBase;

import com.google.gson.annotations.SerializedName;

public class KWComment extends KWModelBase< KWComment >
{
    private static final String AUTHOR = "author";
    private static final String CONTENTS = "contents";
    private static final String CREATED = "created";
    private static final String DELETED = "deleted";
    private static final String FOLDER_ID = "folderId";
    private static final String ID = "id";
    private static final String IS_COMMENT = "isComment";
    private static final String MODIFIED = "modified";
    private static final String OBJECT = "object";
    private static final String OBJECT_ID = "objectId";
    private static final String PARENT = "parent";
    private static final String PARENT_ID = "parentId";
    private static final String USER_ID = "userId";

    /**
     * author is a full KWUser, while userId is a separate string key; the two are decoded
     * independently, and one can be present without the other.
     */
    @SerializedName( AUTHOR )
    public KWUser author;

    @SerializedName( CONTENTS )
    public String contents;

    @SerializedName( CREATED )
    public String created;

    @SerializedName( DELETED )
    public Boolean deleted;

    @SerializedName( FOLDER_ID )
    public String folderId;

    @SerializedName( ID )
    public String id;

    @SerializedName( IS_COMMENT )
    public Boolean isComment;

    @SerializedName( MODIFIED )
    public String modified;

    @SerializedName( OBJECT )
    public KWObject object;

    @SerializedName( OBJECT_ID )
    public String objectId;

    /**
     * A KWComment nested inside a KWComment; Gson recurses through each parent key until one is
     * missing, which leaves parent null at the top of the chain.
     */
    @SerializedName( PARENT )
    public KWComment parent;

    @SerializedName( PARENT_ID )
    public String parentId;

    @SerializedName( USER_ID )
    public String userId;

    /**
     * Decodes the value of the comment's object key; its parent is a KWFolder and its creator a
     * KWUser, each decoded by its own class.
     */
    public static class KWObject extends KWModelBase< KWObject >
    {
        private static final String CREATED = "created";
        private static final String CREATOR = "creator";
        private static final String DELETED = "deleted";
        private static final String EXPIRE = "expire";
        private static final String ID = "id";
        private static final String MODIFIED = "modified";
        private static final String NAME = "name";
        private static final String PARENT = "parent";
        private static final String PARENT_ID = "parentId";
        private static final String PERMALINK = "permalink";
        private static final String USER_ID = "userId";

        @SerializedName( CREATED )
        public String created;

        @SerializedName( CREATOR )
        public KWUser creator;

        @SerializedName( DELETED )
        public Boolean deleted;

        /**
         * expire, created and modified stay raw strings; no date parsing happens here.
         */
        @SerializedName( EXPIRE )
        public String expire;

        @SerializedName( ID )
        public String id;

        @SerializedName( MODIFIED )
        public String modified;

        @SerializedName( NAME )
        public String name;

        @SerializedName( PARENT )
        public KWFolder parent;

        @SerializedName( PARENT_ID )
        public String parentId;

        @SerializedName( PERMALINK )
        public String permalink;

        @SerializedName( USER_ID )
        public String userId;

        public String getCreated()
        {
            return created;
        }

        public KWUser getCreator()
        {
            return creator;
        }

        /**
         * Unlike KWComment.isDeleted, this returns the Boolean as stored, so it can be null, and
         * unboxing it throws NullPointerException.
         */
        public Boolean getDeleted()
        {
            return deleted;
        }

        public String getExpire()
        {
            return expire;
        }

        public String getId()
        {
            return id;
        }

        public String getModified()
        {
            return modified;
        }

        public String getName()
        {
            return name;
        }

        public KWFolder getParent()
        {
            return parent;
        }

        public String getParentId()
        {
            return parentId;
        }

        public String getPermalink()
        {
            return permalink;
        }

        public String getUserId()
        {
            return userId;
        }
    }

    public KWUser getAuthor()
    {
        return author;
    }

    public String getContents()
    {
        return contents;
    }

    public String getCreated()
    {
        return created;
    }

    public String getFolderId()
    {
        return folderId;
    }

    public String getId()
    {
        return id;
    }

    /**
     * Unboxes the Boolean field. If the JSON had no isComment key, this returns
     * false.
     */
    public boolean isComment()
    {
        return Boolean.TRUE.equals( isComment );
    }

    public String getModified()
    {
        return modified;
    }

    public KWObject getObject()
    {
        return object;
    }

    public String getObjectId()
    {
        return objectId;
    }

    public KWComment getParent()
    {
        return parent;
    }

    public String getParentId()
    {
        return parentId;
    }

    public String getUserId()
    {
        return userId;
    }

    /**
     * Same unboxing as isComment: a missing deleted key returns false here.
     */
    public boolean isDeleted()
    {
        return Boolean.TRUE.equals( deleted );
    }
}
