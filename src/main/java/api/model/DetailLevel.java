/*
 * Output detail levels; getName gives the text QueryParam puts in braces.
 */
package api.model;

public enum DetailLevel {

    COMPACT("compact"),
    FULL("full"),
    DEFAULT("");

    private final String name;

    DetailLevel(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

}
