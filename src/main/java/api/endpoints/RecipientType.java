/*
 * Maps recipient kinds to the codes 0, 1 and 2, which toString returns as text; for example, CC
 * gives "1".
 */
package api.endpoints;

/**
 * Recipient type used in request
 */
public enum RecipientType {
    TO(0),
    CC(1),
    BCC(2);

    private final int type;

    RecipientType(int mailType) {
        this.type = mailType;
    }

    @Override
    public String toString() {
        return String.valueOf(type);
    }
}
