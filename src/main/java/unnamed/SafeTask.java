/*
 * Runnable base that runs doWork and prints, rather than propagates, any Throwable it raises.
 */
package unnamed;

public abstract class SafeTask implements Runnable {

    @Override
    public void run() {
        try {
            doWork();
        } catch (Throwable throwable) {
            if (throwable != null)
                throwable.printStackTrace();
        }
    }

    public abstract void doWork();
}
