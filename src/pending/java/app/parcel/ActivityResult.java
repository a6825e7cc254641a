/*
 * Holds a result code and an optional Intent and writes them to a Parcel. ParcelCreator with type
 * 0 reads them back, so the write order here and the read order there must match.
 */
package app.parcel;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import checks.ParcelChecks;

public final class ActivityResult implements Parcelable {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new ParcelCreator(0);
    public final Intent data;
    public final int resultCode;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActivityResult{resultCode=");
        int code = this.resultCode;
        String canceled = "RESULT_CANCELED";
        // Prints -1 (Activity.RESULT_OK) as RESULT_OK and 0 (Activity.RESULT_CANCELED) as
        // RESULT_CANCELED; any other code, for example 5, prints as its number.
        sb.append(code != Activity.RESULT_OK ? code != Activity.RESULT_CANCELED ? String.valueOf(code) : canceled : "RESULT_OK");
        sb.append(", data=");
        sb.append(this.data);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        ParcelChecks.checkParameterNotNull(parcel, "dest");
        parcel.writeInt(this.resultCode);
        Intent intent = this.data;
        // Writes a 1 before a non-null Intent and a 0 alone for null, so the reader knows whether
        // Intent data follows.
        parcel.writeInt(intent == null ? 0 : 1);
        if (intent != null) {
            intent.writeToParcel(parcel, flags);
        }
    }
}
