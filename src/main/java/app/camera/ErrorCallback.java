/*
 * Serves two roles in one type: a Realm async-transaction error callback whose handler discards
 * the error, and an insets listener that pads a view by the system bars' insets.
 */
package app.camera;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCallback implements Realm.Transaction.OnError, OnApplyWindowInsetsListener {
    // Mode 9 is the error callback of Realm's async transactions; mode 8 pads a view with the
    // system bars' insets.
    public final int mode;

    public ErrorCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void onError(Throwable error) {
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Intrinsics.checkNotNullParameter(view, "view");
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(insets, "getInsets(...)");
        // Replaces any existing padding rather than adding to it; e.g. a 24px status bar gives top
        // padding 24. The insets are returned as received, unconsumed.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsets;
    }
}
