/*
 * Supplies WorkspaceContentSorter instances through dagger's Factory interface: create returns one
 * shared factory held in a lazily loaded holder class, while get and newInstance build a new
 * sorter on every call.
 */
package com.garrito.kiteworks.domain.entity;

import dagger.internal.Factory;

public final class WorkspaceContentSorter_Factory implements Factory<WorkspaceContentSorter> {

    public static final class InstanceHolder {

        private static final WorkspaceContentSorter_Factory INSTANCE = new WorkspaceContentSorter_Factory();

        private InstanceHolder() {
        }
    }

    public static WorkspaceContentSorter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static WorkspaceContentSorter newInstance() {
        return new WorkspaceContentSorter();
    }

    @Override
    public WorkspaceContentSorter get() {
        return newInstance();
    }

}
