package viewcompat;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Per-view state of ColorUtils.handleKeyEventCompat, kept in the view's tag.
 */
public final class KeyViewTag {
    /**
     * Holds only weak references, so the tag keeps no view or event from being collected.
     */
    public WeakHashMap<View, Boolean> focusedRef;
    public SparseArray<WeakReference<View>> keyViews;
    public WeakReference<KeyEvent> lastEvent;
}
