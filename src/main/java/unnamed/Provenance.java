/*
 * Maps two provenance values to codes 1 and 2; there is no code 0, and fromCode returns null for
 * anything else.
 */
package unnamed;

public enum Provenance {
    LEGIT(1),
    ALIEN(2);

    private final int code;

    private Provenance(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static Provenance fromCode(int code) {
        switch (code) {
            case 1:
                return LEGIT;
            case 2:
                return ALIEN;
        }
        return null;
    }
}
