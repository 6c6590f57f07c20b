/*
 * Maps platforms to the fixed int codes 0 to 3 and back; fromCode returns null for unknown codes,
 * so callers must check before use.
 */
package unnamed;

public enum Platform {
	ANDROID(0),
	IOS(1),
	WINDOWS_PHONE(2),
	WINDOWS_RT(3);
	
    private final int code;
    private Platform(int code){
        this.code = code;
    }
 
    public int getCode(){
        return code;
    }
 
    public static Platform fromCode(int code){
        switch(code){
        case 0:
            return ANDROID;
        case 1:
            return IOS;
        case 2:
            return WINDOWS_PHONE;
        case 3:
            return WINDOWS_RT;
        }
        return null;
    }
}
