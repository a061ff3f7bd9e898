/*
 * A handler callback that throws for messages 0 and 1 and returns false for every other message,
 * which leaves those messages to the handler.
 */
package ui.events;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    @Override
    public final boolean handleMessage(Message message) {
        // messages 0 and 1 never carry a payload of the expected type
        switch (message.what) {
            case 0:
                // With a null payload, this getClass call throws NullPointerException before the
                // ClassCastException is reached.
                message.obj.getClass();
                throw new ClassCastException();
            case 1:
                message.obj.getClass();
                throw new ClassCastException();
            default:
                return false;
        }
    }
}
