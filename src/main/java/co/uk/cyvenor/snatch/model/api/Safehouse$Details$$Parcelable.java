/*
 * Carries a Safehouse.Details through a Parcel using the same identity scheme as the other
 * Safehouse wrappers: an int identity first, then the content, or the int alone for an instance
 * already written in this pass. The only content is the openingHours object, which is handed to
 * the OpeningHours wrapper with the same IdentityCollection, so numbering stays consistent across
 * the nested objects. CREATOR and writeToParcel each start a new collection, whereas the Safehouse
 * wrapper calls write and read directly so that its own collection is shared.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Safehouse$Details$$Parcelable
    implements Parcelable, ParcelWrapper<co.uk.cyvenor.snatch.model.api.Safehouse.Details>
{

  /**
   * createFromParcel reads with a new identity map; when Details is nested inside a Safehouse, the
   * static read is called instead, with the parent's map.
   */
  public final static Creator<Safehouse$Details$$Parcelable> CREATOR = new Creator<Safehouse$Details$$Parcelable>() {


    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable createFromParcel(Parcel parcel) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable[] newArray(int size) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable[ size ] ;
    }

  };
  private co.uk.cyvenor.snatch.model.api.Safehouse.Details details;

  public Safehouse$Details$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse.Details details) {
    this.details = details;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(details, parcel, flags, new IdentityCollection());
  }

  public static void write(co.uk.cyvenor.snatch.model.api.Safehouse.Details details, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 from getKey means this Details has not been written yet in this pass.
    int identity = identityMap .getKey(details);
    if (identity != -1) {
      // Already written, only its identity is stored
      parcel .writeInt(identity);
    } else {
      // Registering before writing openingHours means a repeat reference to this Details from
      // deeper objects is written as just the identity.
      parcel .writeInt(identityMap .put(details));
      co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable.write(details .openingHours, parcel, flags, identityMap);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public co.uk.cyvenor.snatch.model.api.Safehouse.Details getParcel() {
    return details;
  }

  public static co.uk.cyvenor.snatch.model.api.Safehouse.Details read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    co.uk.cyvenor.snatch.model.api.Safehouse.Details result;
    // A known identity resolves to the instance built earlier, unless that instance is still under
    // construction.
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (co.uk.cyvenor.snatch.model.api.Safehouse.Details) identityMap .get(identity);
    } else {
      // Reserve first, then read openingHours, so that a nested path leading back to this Details
      // is detected rather than looping.
      int reservation = identityMap .reserve();
      co.uk.cyvenor.snatch.model.api.Safehouse.Details details = new co.uk.cyvenor.snatch.model.api.Safehouse.Details();
      identityMap .put(reservation, details);
      co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours openingHours = co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable.read(parcel, identityMap);
      details .openingHours = openingHours;
      result = details;
      // Recorded under the parcel's identity so later references in the same parcel share this
      // object.
      identityMap .put(identity, result);
    }
    return result;
  }

}
