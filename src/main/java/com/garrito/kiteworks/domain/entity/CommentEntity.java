/*
 * Holds one comment on an item: the creating user, the item id, the comment's own id, its text and
 * its created and modified times. The fields are public and also have plain accessors, and nothing
 * is checked, so any of them may be null.
 */
package com.garrito.kiteworks.domain.entity;

public class CommentEntity {
    public UserEntity creator;
    public String itemId;
    /**
     * Both timestamps are kept as strings exactly as set; nothing here parses or compares them.
     */
    public String created;
    public String modified;
    public String commentId;
    public String comment;

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCreated() {
        return created;
    }

    public UserEntity getCreator() {
        return creator;
    }

    public String getItemId() {
        return itemId;
    }

    public String getModified() {
        return modified;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setCreator(UserEntity creator) {
        this.creator = creator;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }

}
