/*
 * Maps genders to the fixed int codes 0 to 2 and back; fromCode returns null for any other code
 * instead of throwing.
 */
package unnamed;

public enum Gender {
    MALE(0), FEMALE(1), UNKNOWN(2);

    private final int code;

    private Gender(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static Gender fromCode(int code) {
        switch (code) {
            case 0:
                return MALE;
            case 1:
                return FEMALE;
            case 2:
                return UNKNOWN;
        }
        return null;
    }
}
