/*
 * Thread named "fonts-androidx" that lowers its own priority to 10 inside run, because
 * setThreadPriority without a thread id acts only on the calling thread.
 */
package app.font;

public final class FontFetchThread extends Thread {
    public final int priority;
    public FontFetchThread(Runnable r) {
        super(r, "fonts-androidx");
        this.priority = 10;
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(priority);
        super.run();
    }
}
