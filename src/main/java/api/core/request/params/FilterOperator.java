package api.core.request.params;

/**
 * Operator of a request parameter. On the wire a parameter is named field + prefix + suffix:
 * "name" (EQ), "name:contains", "date:gte", "id:in", and "id[]" for a JSON array in a body.
 */
public enum FilterOperator {

    EQ("", ""),
    IN(":", "in"),
    GT(":", "gt"),
    GTE(":", "gte"),
    LT(":", "lt"),
    LTE(":", "lte"),
    CONTAINS(":", "contains"),
    STARTS_WITH(":", "startsWith"),
    ARRAY("[", "]");

    private final String prefix;
    private final String suffix;

    FilterOperator(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }
}
