/*
 * Callback that receives an event as an int code and a long value.
 */
package unnamed;

public interface EventListener {

    public abstract void onEvent(int i, long l);
}
