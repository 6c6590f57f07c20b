package unnamed;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Universal-Image-Loader's ImageLoader, plus the pool that the wall's own image tasks run on.
 */
public class ImageLoaderConfig extends ImageLoader {
	private static ImageLoaderConfig instance;

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	protected ImageLoaderConfig() {
	}

	public static synchronized ImageLoaderConfig getInstance() {
		if (instance == null) {
			instance = new ImageLoaderConfig();
		}
		return instance;
	}

	public Executor getExecutor() {
		return executor;
	}
}
