/*
 * Identifies a task to run by a string tag plus the task class, carrying a priority, a caching
 * flag and a retention setting alongside. The static factories return a Builder, and its build
 * step passes everything into the constructor, where a missing retention setting gets a default.
 * Equality and hashing use only tag and task class, so tags that differ in priority or caching
 * still match.
 */
package app.task.core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.retention.RetentionConfig;

import java.util.UUID;

public class TaskTag<Config, Input, Output> implements Parcelable {

    public final String tag;

    /**
     * Tags that share a string but name different task classes are distinct.
     */
    public final Class<? extends Task<Config, Input, Output>> taskClass;

    public final int priority;

    public final boolean cached;

    public final RetentionConfig retentionConfig;

    public TaskTag(String tag,
                   Class<? extends Task<Config, Input, Output>> taskClass,
                   int priority,
                   boolean cached,
                   @Nullable RetentionConfig retentionConfig) {

        this.tag = tag;
        this.taskClass = taskClass;
        this.priority = priority;
        this.cached = cached;

        // Makes retentionConfig non-null here, as getRetentionConfig's NonNull return expects; a
        // Builder that never called setRetentionConfig arrives with null.
        if (retentionConfig == null) {
            this.retentionConfig = RetentionConfig.orientationChanged();
        } else {
            this.retentionConfig = retentionConfig;
        }
    }

    public static <Config, Input, Output> Builder<Config, Input, Output> createWithIntTag(
            int intTag,
            Class<? extends Task<Config, Input, Output>> taskClass) {
        // The int becomes its decimal string, so 42 here and the string tag "42" with the same
        // class give equal tags.
        return new Builder<>(String.valueOf(intTag), taskClass);
    }

    public static <Config, Input, Output> Builder<Config, Input, Output> createWithTag(
            String tag,
            Class<? extends Task<Config, Input, Output>> taskClass) {
        return new Builder<>(tag, taskClass);
    }

    public static String concatTags(String startTag, String endTag) {
        // Plain concatenation with no separator: "ab" + "c" and "a" + "bc" both give "abc", which
        // yields equal tags for one class.
        return startTag + endTag;
    }

    public static <Config, Input, Output> Builder<Config, Input, Output> createWithTagSuffix(
            String startTag,
            String endTag,
            Class<? extends Task<Config, Input, Output>> taskClass) {
        return new Builder<>(
                concatTags(startTag, endTag),
                taskClass);
    }

    public static <Config, Input, Output> Builder<Config, Input, Output> createWithRandomTag(
            Class<? extends Task<Config, Input, Output>> taskClass) {
        // A random UUID string, so this tag practically never equals one built elsewhere.
        return new Builder<>(UUID.randomUUID().toString(), taskClass);
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof ignores the generic parameters, and priority, cached and retentionConfig are
        // not compared; hashCode below uses the same two fields.
        if (!(o instanceof TaskTag)) return false;

        TaskTag<?, ?, ?> taskTag = (TaskTag<?, ?, ?>) o;

        if (!tag.equals(taskTag.tag)) return false;
        return taskClass.equals(taskTag.taskClass);
    }

    @NonNull
    public RetentionConfig getRetentionConfig() {
        return retentionConfig;
    }

    public String getTag() {
        return tag;
    }

    public Class<? extends Task<Config, Input, Output>> getTaskClass() {
        return taskClass;
    }

    @Override
    public int hashCode() {
        int result = tag.hashCode();
        result = 31 * result + taskClass.hashCode();
        return result;
    }

    public boolean isCached() {
        return cached;
    }

    @Override
    public String toString() {
        return "TaskTag{" +
                "\n   taskClass = " + taskClass.getSimpleName() +
                ", \n   tag = '" + tag + '\'' +
                ", \n   priority = " + priority +
                ", \n   retentionConfig = " + retentionConfig +
                ", \n   cached= " + cached +
                '}';
    }

    // <editor-fold desc="Parcelable">
    @SuppressWarnings("unchecked")
    public TaskTag(Parcel in) {
        tag = in.readString();
        // The class object travels as a Serializable, and the cast is unchecked, so the generic
        // types are not verified on read.
        taskClass = (Class<? extends Task<Config, Input, Output>>) in.readSerializable();
        priority = in.readInt();
        cached = in.readByte() != 0;
        // Uses RetentionConfig's class loader to rebuild the parceled value.
        retentionConfig = in.readParcelable(RetentionConfig.class.getClassLoader());
    }

    public static final Creator<TaskTag> CREATOR = new Creator<TaskTag>() {
        @Override
        public TaskTag createFromParcel(Parcel in) {
            return new TaskTag(in);
        }

        @Override
        public TaskTag[] newArray(int size) {
            return new TaskTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: tag, task class, priority, cached
        // flag, retention config.
        dest.writeString(tag);
        dest.writeSerializable(taskClass);
        dest.writeInt(priority);
        dest.writeByte((byte) (cached ? 1 : 0));
        dest.writeParcelable(retentionConfig, flags);
    }
    // </editor-fold>

    public static class Builder<Config, Input, Output> {

        public final String tag;

        public final Class<? extends Task<Config, Input, Output>> taskClass;

        public int priority;

        public boolean cached;

        @Nullable
        public RetentionConfig retentionConfig;

        public Builder(String tag, Class<? extends Task<Config, Input, Output>> taskClass) {
            this.tag = tag;
            this.taskClass = taskClass;
            // Priority defaults to 1; cached starts false and retentionConfig null until set.
            this.priority = 1;
        }

        public TaskTag<Config, Input, Output> build() {
            return new TaskTag<>(tag,
                    taskClass,
                    priority,
                    cached,
                    retentionConfig);
        }

        public Builder<Config, Input, Output> setCached(boolean cached) {
            this.cached = cached;
            return this;
        }

        public Builder<Config, Input, Output> setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder<Config, Input, Output> setRetentionConfig(@NonNull RetentionConfig retentionConfig) {
            this.retentionConfig = retentionConfig;
            return this;
        }

    }
}
