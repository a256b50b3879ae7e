package com.garrito.eapi.models.base;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * Model for collections.
 */
public class KWModelCollection<T> extends KWModelBase<T> {

    private static final String DATA = "data";
    private static final String METADATA = "metadata";
    private static final String TOTAL = "total";
    private static final String LIMIT = "limit";
    private static final String OFFSET = "offset";

    /**
     * Data list.
     */
    @SerializedName(DATA)
    public List<T> entityList;

    /**
     * Response metadata.
     */
    @SerializedName(METADATA)
    private Metadata metadata;

    /**
     * @return A view of this collection as a list.
     */
    public List<T> asList() {
        // Returns the field as is: null until set, and a read-only view once set through
        // setEntityList.
        return entityList;
    }


    /**
     * @return response metadata.
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * Set list of data.
     */
    public void setEntityList(List<T> entities) {
        // Wraps rather than copies, so later changes to entities show through. A null list throws
        // NullPointerException.
        this.entityList = Collections.unmodifiableList(entities);
    }

    /**
     * Set metaData.
     */
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * Metadata fields such as totals, limits and offsets
     */
    public static class Metadata {

        /**
         * Total amount of data objects.
         */
        @SerializedName(TOTAL)
        private int total;

        /**
         * Limit used to get the current data objects.
         */
        @SerializedName(LIMIT)
        private int limit;

        /**
         * Current offset.
         */
        @SerializedName(OFFSET)
        private int offset;

        /**
         * @return total amount of data objects.
         */
        public int getTotal() {
            // Zero when never assigned, as are limit and offset.
            return total;
        }

        /**
         * @return limit used to get the current data objects.
         */
        public int getLimit() {
            return limit;
        }

        /**
         * @return current offset.
         */
        public int getOffset() {
            return offset;
        }

        @Override
        public String toString() {
            return "Metadata{" +
                    "total=" + total +
                    ", limit=" + limit +
                    ", offset=" + offset +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "KWModelCollection{" +
                "entityList=" + entityList +
                ", metadata=" + metadata +
                '}';
    }
}
