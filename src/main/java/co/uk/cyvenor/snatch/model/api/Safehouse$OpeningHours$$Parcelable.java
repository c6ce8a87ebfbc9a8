/*
 * Moves an OpeningHours through a Parcel by writing its identity, then the periods list as a count
 * followed by each Period through the Period wrapper. A null list is written as count -1 and read
 * back as null. An empty list is written as 0 and read back as an empty ArrayList. The same
 * IdentityCollection is threaded through every Period, so a Period instance that appears twice in
 * the list is written once and then referenced by its identity. Whatever List type was written,
 * read always rebuilds the list as an ArrayList.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Safehouse$OpeningHours$$Parcelable
    implements Parcelable, ParcelWrapper<co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours>
{

  /**
   * A standalone parcel gets its own identity map here; when nested, the Details wrapper calls
   * read directly with its map.
   */
  public final static Creator<Safehouse$OpeningHours$$Parcelable> CREATOR = new Creator<Safehouse$OpeningHours$$Parcelable>() {


    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable createFromParcel(Parcel parcel) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable[] newArray(int size) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$OpeningHours$$Parcelable[ size ] ;
    }

  };
  private co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours openingHours;

  public Safehouse$OpeningHours$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours openingHours) {
    this.openingHours = openingHours;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(openingHours, parcel, flags, new IdentityCollection());
  }

  public static void write(co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours openingHours, Parcel parcel, int flags, IdentityCollection identityMap) {
    // -1 means this OpeningHours is new to the current pass.
    int identity = identityMap .getKey(openingHours);
    if (identity != -1) {
      // Already written, only its identity is stored
      parcel .writeInt(identity);
    } else {
      parcel .writeInt(identityMap .put(openingHours));
      if (openingHours .periods == null) {
        // -1 marks a null list
        parcel .writeInt(-1);
      } else {
        // The count comes first so read knows how many Period records follow; for example, two
        // periods produce 2 followed by two Period records.
        parcel .writeInt(openingHours .periods .size());
        for (co.uk.cyvenor.snatch.model.api.Safehouse.Period period : openingHours .periods) {
          // Each element shares identityMap, so a Period instance already written earlier is
          // emitted as its identity int alone.
          co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable.write(period, parcel, flags, identityMap);
        }
      }
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours getParcel() {
    return openingHours;
  }

  public static co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours result;
    if (identityMap .containsKey(identity)) {
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours) identityMap .get(identity);
    } else {
      // The instance is reserved and registered before its periods are read, so a back-reference
      // to it from inside a Period is caught by the isReserved check.
      int reservation = identityMap .reserve();
      co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours openingHours = new co.uk.cyvenor.snatch.model.api.Safehouse.OpeningHours();
      identityMap .put(reservation, openingHours);
      int size = parcel .readInt();
      ArrayList<co.uk.cyvenor.snatch.model.api.Safehouse.Period> periods;
      // Any negative count, not only -1, restores a null list; this replaces the empty list that
      // the no-arg constructor sets up.
      if (size < 0) {
        periods = null;
      } else {
        // The capacity comes straight from the parcel, and the loop then reads exactly that many
        // Period records in the order they were written.
        periods = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
          co.uk.cyvenor.snatch.model.api.Safehouse.Period period = co.uk.cyvenor.snatch.model.api.Safehouse$Period$$Parcelable.read(parcel, identityMap);
          periods .add(period);
        }
      }
      openingHours .periods = periods;
      result = openingHours;
      // Stored under the parcel identity so repeated references later in the parcel return this
      // same object.
      identityMap .put(identity, result);
    }
    return result;
  }

}
