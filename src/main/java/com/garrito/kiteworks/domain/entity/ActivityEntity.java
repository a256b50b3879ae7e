/*
 * Holds one activity record: an id, a creation date, event, message, rights and type strings, plus
 * a single user and a separate list of users. It has no logic; each getter returns exactly what
 * the matching setter or a direct field write stored, and nothing is validated, so any field may
 * be null.
 */
package com.garrito.kiteworks.domain.entity;

import java.util.Date;
import java.util.List;

public class ActivityEntity {
    private List<UserEntity> userEntries;

    /**
     * Returns the list stored by setUsers, which is separate from the single user below.
     */
    public List<UserEntity> getUsers() {
        return userEntries;
    }

    public void setUsers(List<UserEntity> list) {
        this.userEntries = list;
    }

    /**
     * Set only through setUser; it stays null until then and is independent of the list that
     * getUsers returns.
     */
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    /**
     * These fields are public, so callers can read or write them directly as well as through the
     * accessors below.
     */
    public String id;
    public Date created;
    public String event;
    public String message;
    public String rights;
    public String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


}
