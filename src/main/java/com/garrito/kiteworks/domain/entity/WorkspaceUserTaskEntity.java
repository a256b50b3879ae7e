/*
 * Mutable data holder for one task in a workspace, with public fields alongside plain getters and
 * setters and no validation, so any field may be null, including the boxed deleted flag. The
 * nested Status enum gives each state an index and a one-letter code, and its two static lookups
 * convert a code or an index back to a state or a code. The nested Item holds a name and id pair
 * for whatever the task refers to.
 */
package com.garrito.kiteworks.domain.entity;

import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class WorkspaceUserTaskEntity {

    public UserEntity assignee;
    public UserEntity assignor;
    public String comment;
    public Date created;
    public Boolean deleted;
    public Date due;
    public String taskId;
    public Status status;
    public Date modified;
    public Item item;
    public List<MemberEntity> members;

    /**
     * Indexes run 0 to 2 in declaration order, and each code is a single capital letter; both
     * lookups below compare against these stored values rather than ordinal() or name().
     */
    public enum Status {
        DEFINED(0, "D"),
        PROGRESS(1, "P"),
        COMPLETED(2, "C");

        private int index;
        private String value;

        Status(int index, String value) {
            this.index = index;
            this.value = value;
        }

        /**
         * Exact, case-sensitive match: "P" gives PROGRESS, while "p" or any other string gives
         * null. A null argument throws NullPointerException because equals is called on it.
         */
        public static Status getStatus(String value) {
            if (value.equals(Status.DEFINED.value)) return Status.DEFINED;
            if (value.equals(Status.PROGRESS.value)) return Status.PROGRESS;
            if (value.equals(Status.COMPLETED.value)) return Status.COMPLETED;

            return null;
        }

        /**
         * Maps an index straight to its code, e.g. 2 gives "C"; any index outside 0 to 2 gives
         * null.
         */
        public static String getValueByIndex(int index) {
            if (index == Status.DEFINED.index) return DEFINED.value;
            if (index == Status.PROGRESS.index) return PROGRESS.value;
            if (index == Status.COMPLETED.index) return COMPLETED.value;

            return null;
        }

        public int getIndex() {
            return index;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The no-argument constructor leaves both name and itemId null.
     */
    public static class Item {
        public String name;
        public String itemId;

        public Item() {

        }

        public Item(String name, String itemId) {
            this.name = name;
            this.itemId = itemId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }
    }

    public UserEntity getAssignee() {
        return assignee;
    }

    public UserEntity getAssignor() {
        return assignor;
    }

    public String getComment() {
        return comment;
    }

    public Date getCreated() {
        return created;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public Date getDue() {
        return due;
    }

    public Item getItem() {
        return item;
    }

    public List<MemberEntity> getMembers() {
        return members;
    }

    public Date getModified() {
        return modified;
    }

    public Status getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * Returns the due field, the same value as getDue; there is no separate time field.
     */
    public Date getTime() {
        return due;
    }

    public void setAssignee(UserEntity assignee) {
        this.assignee = assignee;
    }

    public void setAssignor(UserEntity assignor) {
        this.assignor = assignor;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public void setDue(Date due) {
        this.due = due;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up here.
     */
    public void setMembers(List<MemberEntity> members) {
        this.members = members;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
