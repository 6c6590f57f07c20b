/*
 * Common contract for the four requesters: fetch text with key/value parameters, or raw bytes from
 * a bare URL.
 */
package unnamed;

import java.io.IOException;

public interface RequestApi {
	public String fetchString(String _url, String[] _paramKeys, Object[] _paramValues) throws IOException;
	public byte[] fetchBytes(String _url) throws IOException; 
}
