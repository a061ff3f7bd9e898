/*
 * Callback receiving a result object on success or a throwable on failure.
 */
package app.async;

public interface ResultCallback {
    public abstract void onFailure(Throwable th);

    public abstract void onSuccess(Object obj);
}
