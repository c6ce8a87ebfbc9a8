/*
 * Moves a Safehouse.PointInTime through a Parcel as an identity int followed by its time string
 * and then its day int. It is the leaf of the Safehouse object graph and is reached only from the
 * Period wrapper, which writes two of these per Period with the shared IdentityCollection. When
 * the same PointInTime instance has already been written in the pass, only its identity is
 * emitted. CREATOR and writeToParcel start a fresh collection for a standalone parcel.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Safehouse$PointInTime$$Parcelable
    implements Parcelable, ParcelWrapper<co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime>
{

  /**
   * createFromParcel builds a standalone PointInTime with its own identity map, and newArray only
   * allocates.
   */
  public final static Creator<Safehouse$PointInTime$$Parcelable> CREATOR = new Creator<Safehouse$PointInTime$$Parcelable>() {


    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable createFromParcel(Parcel parcel) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable[] newArray(int size) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable[ size ] ;
    }

  };
  private co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime pointInTime;

  public Safehouse$PointInTime$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime pointInTime) {
    this.pointInTime = pointInTime;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(pointInTime, parcel, flags, new IdentityCollection());
  }

  public static void write(co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime pointInTime, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey marks this PointInTime as new to the current pass.
    int identity = identityMap .getKey(pointInTime);
    if (identity != -1) {
      // Already written, only its identity is stored
      parcel .writeInt(identity);
    } else {
      // time is written as a nullable string and day as a plain int; read expects exactly this
      // order.
      parcel .writeInt(identityMap .put(pointInTime));
      parcel .writeString(pointInTime .time);
      parcel .writeInt(pointInTime .day);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime getParcel() {
    return pointInTime;
  }

  public static co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime result;
    // A known identity returns the earlier instance, so open and close fields that shared one
    // object before parceling share it again afterwards.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime) identityMap .get(identity);
    } else {
      // Reserved and registered before its fields are read, matching the pattern used across the
      // other wrappers.
      int reservation = identityMap .reserve();
      co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime pointInTime = new co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime();
      identityMap .put(reservation, pointInTime);
      pointInTime .time = parcel .readString();
      pointInTime .day = parcel .readInt();
      result = pointInTime;
      // Stored under the parcel identity so a second reference to this PointInTime in the parcel
      // resolves to the same object.
      identityMap .put(identity, result);
    }
    return result;
  }

}
