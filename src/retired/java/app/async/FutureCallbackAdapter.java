/*
 * Turns a ResultCallback into calls on a FailureCallback, with kind choosing the mapping. Kind 0
 * forwards failures and results as they are, and an exception thrown by the completer's onSuccess
 * is passed to its onFailure. Any other kind treats results as lists: a success delivers a copied
 * list, a TimeoutException still fails, and any other failure completes with an empty list.
 */
package app.async;

import futures.FailureCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class FutureCallbackAdapter implements ResultCallback {

    public final int kind;
    public final FailureCallback completer;

    public FutureCallbackAdapter(FailureCallback completer, int kind) {
        this.kind = kind;
        this.completer = completer;
    }

    @Override
    public final void onFailure(Throwable t) {
        switch(kind) {
            case 0: completer.onFailure(t); break;
            // E.g. with kind 1, an IOException gives onSuccess with an empty list, while a
            // TimeoutException reaches onFailure.
            default:
                if (t instanceof TimeoutException) {
                    completer.onFailure(t);
                } else {
                    completer.onSuccess(Collections.EMPTY_LIST);
                }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        switch(kind) {
            case 0: try {
                        completer.onSuccess(result);
                    } catch (Throwable e) {
                        completer.onFailure(e);
                    } break;
            default:
                // A result that is not a List throws ClassCastException, and a null result makes
                // the ArrayList constructor throw NullPointerException.
                List input = (List) result;
                // The copy means later changes to the source list do not show in the list passed
                // on.
                ArrayList results = new ArrayList(input);
                completer.onSuccess(results);
        }
    }
}
