/*
 * Mutable bean that describes a file's location, identity and change markers. Each field has a
 * plain getter and setter and no value is checked, so any field can stay unset.
 */
package app.model;

import androidx.annotation.Nullable;

public class FileInfo {

    private String path;

    /**
     * A boxed Integer, so unlike version it stays null until it is set, and unboxing it to an int
     * while null throws.
     */
    private Integer revision;

    private String hash;

    /**
     * A primitive, so it reads 0 until it is set.
     */
    private int version;

    private String parentPath;

    private long modifiedTime;

    private String name;

    /**
     * The only field marked nullable; the other reference fields carry no such annotation.
     */
    @Nullable
    private String owner;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Integer getRevision() {
        return revision;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Nullable
    public String getOwner() {
        return owner;
    }

    public void setOwner(@Nullable String owner) {
        this.owner = owner;
    }
}
