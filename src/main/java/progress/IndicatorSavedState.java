/*
 * Saved view state that carries one color int after the parent View state.
 */
package progress;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class IndicatorSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<IndicatorSavedState> CREATOR = new ParcelCreator(0);

    public int color;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        super.writeToParcel(dest, flags);
        // Written after the parent state; ParcelCreator reads it back with readInt in that same
        // order.
        dest.writeInt(this.color);
    }

    public IndicatorSavedState(Parcel parcel) {
        super(parcel);
    }

    public IndicatorSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
