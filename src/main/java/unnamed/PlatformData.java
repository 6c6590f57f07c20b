/*
 * Holds a platform user's media, ids, name and gender; toString is its only behaviour and prints
 * every field.
 */
package unnamed;

public class PlatformData {

	private PlatformMedia media;
	private String userId;
	private String weiboId;
	private String name;
	private PlatformGender gender;
	
	@Override
	public String toString() {
		return "UMPlatformData [meida=" + media + ", usid=" + userId
				+ ", weiboId=" + weiboId + ", name=" + name + ", gender="
				+ gender + "]";
	}
}
