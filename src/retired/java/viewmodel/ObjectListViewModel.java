package viewmodel;

import P.k_2;

import androidx.lifecycle.L_2;

/**
 * Clears its list when the view model is cleared; a non-empty list always ends in a
 * ClassCastException rather than being emptied.
 */
public class ObjectListViewModel extends L_2 {

    public final k_2 items = new k_2();

    @Override
    public final void a() {
        k_2 items = this.items;
        int size = items.N;
        if (size > 0) {
            // Stored entries cannot be cast to the expected element type, so a non-empty list fails here.
            items.M[0].getClass();
            throw new ClassCastException();
        }
        Object[] values = items.M;
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        items.N = 0;
    }

}
