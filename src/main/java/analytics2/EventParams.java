/*
 * Parcelable wrapper around a Bundle of event parameters: typed getters for the "value" and
 * "currency" keys, key iteration through BundleKeyIterator, and parceling that writes a copy of
 * the bundle.
 */
package analytics2;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class EventParams extends m7.a_2 implements Iterable<String> {

    public static final Parcelable.Creator<EventParams> CREATOR = new EventParamsCreator();
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Object getParam(String str) {
        return this.bundle.get(str);
    }

    /**
     * A missing "value" key yields 0.0 rather than null, because Bundle.getDouble defaults to 0.
     */
    public final Double getDoubleValue() {
        return Double.valueOf(bundle.getDouble("value"));
    }

    @Override
    public final Iterator iterator() {
        return new BundleKeyIterator(this);
    }

    public final String getCurrency() {
        return bundle.getString("currency");
    }

    /**
     * Returns a new Bundle with the same mappings, so adding or removing keys on it leaves this
     * bundle's key set unchanged.
     */
    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginHeader = av.s_2.u(parcel, 20293);
        // Field 2 of the parcel holds the copied bundle.
        av.s_2.n(parcel, 2, copyBundle());
        av.s_2.v(parcel, beginHeader);
    }
}
