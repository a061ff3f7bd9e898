/*
 * A handler callback bound to a scope; it returns false for messages other than 0 and never
 * returns normally for message 0.
 */
package ui.events;

import android.os.Handler;
import android.os.Message;

import state.Scope;

public final class ScopedMessageCallback implements Handler.Callback {
    public final Scope target;

    public ScopedMessageCallback(Scope scope) {
        this.target = scope;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        Scope scope = target;
        // only an empty payload gets past the type check
        if (message.obj != null) {
            throw new ClassCastException();
        }
        // A null payload reaches this point, and the callback throws NullPointerException while
        // holding the scope's lock.
        synchronized (scope.lock) {
            throw null;
        }
    }
}
