/*
 * Lists known server API versions in ascending order. isAtLeast follows declaration order through
 * compareTo, and fromVersionName maps any numeric version string to the newest constant at or
 * below it. The many getters and static parsers all return or delegate to the same name.
 */
package api.core.request.params;

/**
 * Server API versions the client tells apart; the name is what the server reports
 * (rest/documentation/latestVersion) and what the X-Garrito-Version header carries.
 */
public enum ApiVersion {

    /**
     * Keep constants in ascending order: isAtLeast compares ordinals and fromVersionName keeps the
     * last match.
     */
    VERSION_7_1("7.1"),
    VERSION_9("9"),
    VERSION_9_1("9.1"),
    VERSION_10("10"),
    VERSION_10_1("10.1"),
    VERSION_12("12"),
    VERSION_14("14"),
    VERSION_15("15"),
    VERSION_16("16"),
    VERSION_18("18");

    private final String versionName;

    ApiVersion(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getValue() {
        return versionName;
    }

    public String value() {
        return versionName;
    }

    public String getVersion() {
        return versionName;
    }

    public String getHeaderValue() {
        return versionName;
    }

    public String toHeaderValue() {
        return versionName;
    }

    /**
     * VERSION_10_1.isAtLeast(VERSION_9_1) is true because it is declared later.
     */
    public boolean isAtLeast(ApiVersion other) {
        return compareTo(other) >= 0;
    }

    public boolean supports(ApiVersion other) {
        return isAtLeast(other);
    }

    /**
     * The newest known version not above the given name; null gives the oldest. A name that is
     * not a number throws IllegalArgumentException.
     */
    public static ApiVersion fromVersionName(String name) {
        ApiVersion result = VERSION_7_1;
        if (name == null) {
            return result;
        }
        // Example: "9.5" gives 9.005. The last constant not above it is 9.1 at 9.001, so
        // VERSION_9_1 is returned. Any value below 7.001 keeps the default.
        double wanted = number(name.trim());
        for (ApiVersion v : values()) {
            if (number(v.versionName) <= wanted) {
                result = v;
            }
        }
        return result;
    }

    private static double number(String name) {
        String[] parts = name.split("\\.");
        try {
            double major = Integer.parseInt(parts[0]);
            double minor = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
            // "9.10" becomes 9.010 and ranks above "9.9" at 9.009; parts after the second, as in
            // "10.1.3", are ignored.
            return major + minor / 1000.0;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Unknown API version: " + name);
        }
    }

    public static ApiVersion from(String name) {
        return fromVersionName(name);
    }

    public static ApiVersion fromString(String name) {
        return fromVersionName(name);
    }

    public static ApiVersion fromValue(String name) {
        return fromVersionName(name);
    }

    public static ApiVersion parse(String name) {
        return fromVersionName(name);
    }
}
