package progress;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The creator of IndicatorSavedState; the type passed to the constructor is kept but reads the same.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            default: {
                // Read order in every branch must match the order the matching writeToParcel
                // wrote, or later fields come out shifted.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "source");
                IndicatorSavedState state = new IndicatorSavedState(parcel);
                // The color is read after the super state, as IndicatorSavedState.writeToParcel
                // writes it last.
                state.color = parcel.readInt();
                return state;
            }
        }
    }

    /**
     * Must make the same type as createFromParcel.
     */
    public Object[] newArray(int size) {
        switch (type) {
            default:
                return new IndicatorSavedState[size];
        }
    }
}
