package progress;

import D0.q0_2;
import D0.r0_2;
import D0.z_2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.D_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.K_2;
import androidx.versionedparcelable.ParcelImpl;

import com.google.android.material.datepicker.q_2;

import j.N_2;

import java.util.ArrayList;

import p0.g_2;

/**
 * One creator class serves many parcelable types; the type passed to the constructor picks both
 * the reading branch and the array type, so the two switches must stay in step.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 0: {
                // Read order in every branch must match the order the matching writeToParcel
                // wrote, or later fields come out shifted.
                F2.d_2.e(parcel, "source");
                IndicatorSavedState state = new IndicatorSavedState(parcel);
                // The color is read after the super state, as IndicatorSavedState.writeToParcel
                // writes it last.
                state.color = parcel.readInt();
                return state;
            }
            case 1: {
                z_2 obj = new z_2();
                obj.L = parcel.readInt();
                obj.M = parcel.readInt();
                // Booleans travel as ints, and only exactly 1 counts as true.
                obj.N = parcel.readInt() == 1;
                return obj;
            }
            case 2: {
                q0_2 obj = new q0_2();
                obj.L = parcel.readInt();
                obj.M = parcel.readInt();
                obj.O = parcel.readInt() == 1;
                int size = parcel.readInt();
                // A size of zero or less leaves the array null instead of allocating an empty one.
                if (size > 0) {
                    obj.N = new int[size];
                    parcel.readIntArray(obj.N);
                }
                return obj;
            }
            case 3: {
                r0_2 obj = new r0_2();
                obj.L = parcel.readInt();
                obj.M = parcel.readInt();
                obj.N = parcel.readInt();
                // Each array is preceded by its own length, and the count field doubles as that
                // length.
                if (obj.N > 0) {
                    obj.O = new int[obj.N];
                    parcel.readIntArray(obj.O);
                }
                obj.P = parcel.readInt();
                if (obj.P > 0) {
                    obj.Q = new int[obj.P];
                    parcel.readIntArray(obj.Q);
                }
                obj.S = parcel.readInt() == 1;
                obj.T = parcel.readInt() == 1;
                obj.U = parcel.readInt() == 1;
                obj.R = parcel.readArrayList(q0_2.class.getClassLoader());
                return obj;
            }
            case 4:
                return new ParcelImpl(parcel);
            case 5: {
                O0.b obj = new O0.b();
                // Defaults are set first so a zero flag leaves the parcelable field null.
                obj.L = 0.0f;
                obj.M = null;
                obj.N = 0.0f;
                obj.N = parcel.readFloat();
                obj.L = parcel.readFloat();
                // A flag int of 1 marks that a nested parcelable follows; any other value means
                // none was written.
                if (parcel.readInt() == 1) {
                    obj.M = parcel.readParcelable(Object.class.getClassLoader());
                }
                return obj;
            }
            case 6:
                return new androidx.activity.result.a_2(parcel);
            case 7:
                return new androidx.fragment.app.b(parcel);
            case 8:
                return new androidx.fragment.app.c_2(parcel);
            case 9: {
                D_2 obj = new D_2();
                obj.L = parcel.readString();
                obj.M = parcel.readInt();
                return obj;
            }
            case 10: {
                H_2 obj = new H_2();
                obj.P = null;
                obj.Q = new ArrayList();
                obj.R = new ArrayList();
                obj.L = parcel.createStringArrayList();
                obj.M = parcel.createStringArrayList();
                obj.N = parcel.createTypedArray(androidx.fragment.app.b.CREATOR);
                obj.O = parcel.readInt();
                obj.P = parcel.readString();
                obj.Q = parcel.createStringArrayList();
                obj.R = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR);
                obj.S = parcel.createTypedArrayList(D_2.CREATOR);
                return obj;
            }
            case 11:
                return new K_2(parcel);
            case 12: {
                // The third value read is passed as the fourth constructor argument, so reading
                // order and argument order differ on purpose.
                q_2 first = (q_2) parcel.readParcelable(q_2.class.getClassLoader());
                q_2 second = (q_2) parcel.readParcelable(q_2.class.getClassLoader());
                q_2 third = (q_2) parcel.readParcelable(q_2.class.getClassLoader());
                com.google.android.material.datepicker.d_2 constraint = (com.google.android.material.datepicker.d_2) parcel.readParcelable(com.google.android.material.datepicker.d_2.class.getClassLoader());
                int value = parcel.readInt();
                return new com.google.android.material.datepicker.b(first, second, constraint, third, value);
            }
            case 13:
                return new com.google.android.material.datepicker.d_2(parcel.readLong());
            case 14:
                // The two reads are evaluated left to right, so the first int written becomes the
                // first argument.
                return q_2.a(parcel.readInt(), parcel.readInt());
            case 15: {
                h1.b item = new h1.b(parcel);
                item.L = (Integer) parcel.readValue(h1.b.class.getClassLoader());
                return item;
            }
            case 16: {
                N_2 n = new N_2(parcel);
                n.L = parcel.readByte() != 0;
                return n;
            }
            // Every type number above 16 falls through to this branch.
            default: {
                g_2 item = new g_2(parcel);
                item.L = parcel.readInt();
                return item;
            }
        }
    }

    /**
     * Must list the same types, in the same order, as createFromParcel.
     */
    public Object[] newArray(int size) {
        switch (type) {
            case 0:
                return new IndicatorSavedState[size];
            case 1:
                return new z_2[size];
            case 2:
                return new q0_2[size];
            case 3:
                return new r0_2[size];
            case 4:
                return new ParcelImpl[size];
            case 5:
                return new O0.b[size];
            case 6:
                return new androidx.activity.result.a_2[size];
            case 7:
                return new androidx.fragment.app.b[size];
            case 8:
                return new androidx.fragment.app.c_2[size];
            case 9:
                return new D_2[size];
            case 10:
                return new H_2[size];
            case 11:
                return new K_2[size];
            case 12:
                return new com.google.android.material.datepicker.b[size];
            case 13:
                return new com.google.android.material.datepicker.d_2[size];
            case 14:
                return new q_2[size];
            case 15:
                return new h1.b[size];
            case 16:
                return new N_2[size];
            default:
                return new g_2[size];
        }
    }
}
