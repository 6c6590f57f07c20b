/*
 * Bounded disc cache whose limit counts files rather than bytes.
 */
package unnamed;

import java.io.File;

public class FileCountDiscCache extends BoundedDiscCache {

	public FileCountDiscCache(File cacheDir, CacheFileNameGenerator fileNameGenerator, int maxNumberOfFiles) {
		super(cacheDir, fileNameGenerator, maxNumberOfFiles);
	}

	@Override
	protected int getSize(File file) {
		// Each file counts as one unit, so maxNumberOfFiles becomes the file limit.
		return 1;
	}
}
