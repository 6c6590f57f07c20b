/*
 * Bounded disc cache whose limit is measured in bytes, each file counting for its length.
 */
package unnamed;

import java.io.File;

public class FileSizeDiscCache extends BoundedDiscCache {
	public FileSizeDiscCache(File cacheDir, int maxCacheSize) {
		// Falls back to the default file name generator from CacheDefaults.
		this(cacheDir, CacheDefaults.createFileNameGenerator(), maxCacheSize);	 
	}

	public FileSizeDiscCache(File cacheDir, CacheFileNameGenerator fileNameGenerator, int maxCacheSize) {
		super(cacheDir, fileNameGenerator, maxCacheSize);
		// The threshold is 2 * 1024 * 1024 = 2097152 bytes. A smaller limit only logs a warning
		// and is still used.
		if (maxCacheSize < 2 * 1024 * 1024) {
			CacheLog.warn("You set too small disc cache size (less than %1$d Mb)", 2);
		}
	}

	@Override
	protected int getSize(File file) {
		return (int) file.length();
	}
}
