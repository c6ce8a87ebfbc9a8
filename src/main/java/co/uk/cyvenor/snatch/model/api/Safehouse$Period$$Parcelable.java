/*
 * Moves a Safehouse.Period through a Parcel as an identity int followed by its close and then its
 * open PointInTime, each handled by the PointInTime wrapper with the shared IdentityCollection.
 * Because identities are shared, a Period whose close and open refer to one instance writes that
 * instance once, and read gives back one object in both fields. A Period met twice within one
 * OpeningHours list is likewise written once and read back as a single shared instance. The write
 * order must stay close then open to match read.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Safehouse$Period$$Parcelable
    implements Parcelable, ParcelWrapper<co.uk.cyvenor.snatch.model.api.Safehouse.Period>
{

  /**
   * For a standalone parcel a new identity map is used; inside OpeningHours, the static read
   * receives the list's map instead.
   */
  public final static Creator<Safehouse$Period$$Parcelable> CREATOR = new Creator<Safehouse$Period$$Parcelable>() {


    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable createFromParcel(Parcel parcel) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable[] newArray(int size) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable[ size ] ;
    }

  };
  private co.uk.cyvenor.snatch.model.api.Safehouse.Period period;

  public Safehouse$Period$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse.Period period) {
    this.period = period;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(period, parcel, flags, new IdentityCollection());
  }

  public static void write(co.uk.cyvenor.snatch.model.api.Safehouse.Period period, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when this Period has not yet been written in the pass.
    int identity = identityMap .getKey(period);
    if (identity != -1) {
      // Already written, only its identity is stored
      parcel .writeInt(identity);
    } else {
      // Registering before writing close and open means any PointInTime shared with another Period
      // is written in full only the first time.
      parcel .writeInt(identityMap .put(period));
      // close is written before open; read assigns the first PointInTime it reads to close, so
      // swapping one side only would swap the times.
      co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable.write(period .close, parcel, flags, identityMap);
      co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable.write(period .open, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public co.uk.cyvenor.snatch.model.api.Safehouse.Period getParcel() {
    return period;
  }

  public static co.uk.cyvenor.snatch.model.api.Safehouse.Period read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    co.uk.cyvenor.snatch.model.api.Safehouse.Period result;
    if (identityMap .containsKey(identity)) {
      // A reserved identity signals that this Period is still mid-construction higher in the read
      // chain, which read treats as an unrecoverable loop.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (co.uk.cyvenor.snatch.model.api.Safehouse.Period) identityMap .get(identity);
    } else {
      // The empty Period is reserved and registered first, so nested PointInTime reads can neither
      // loop back into it nor receive it half-built.
      int reservation = identityMap .reserve();
      co.uk.cyvenor.snatch.model.api.Safehouse.Period period = new co.uk.cyvenor.snatch.model.api.Safehouse.Period();
      identityMap .put(reservation, period);
      co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime close = co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable.read(parcel, identityMap);
      period .close = close;
      co.uk.cyvenor.snatch.model.api.Safehouse.PointInTime open = co.uk.cyvenor.snatch.model.api.Safehouse$PointInTime$$Parcelable.read(parcel, identityMap);
      period .open = open;
      result = period;
      // Registered under the parcel identity so later references to the same Period resolve to
      // this object.
      identityMap .put(identity, result);
    }
    return result;
  }

}
