/*
 * Lets a Safehouse travel through an Android Parcel by flattening it, together with its nested
 * Details, OpeningHours, Period and PointInTime objects, through the sibling wrappers' static
 * write and read methods. Every object is preceded by an int identity drawn from an
 * IdentityCollection that is shared by all nested calls. When an instance is met again in the same
 * pass, it is written as that int alone, and reading maps the int back to the instance already
 * built, so shared references come back as the same object. Each of CREATOR and writeToParcel
 * starts a fresh collection, and write and read must walk the fields in the same order.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Safehouse$$Parcelable
    implements Parcelable, ParcelWrapper<co.uk.cyvenor.snatch.model.api.Safehouse>
{

  /**
   * Android finds this factory by the field name CREATOR; createFromParcel rebuilds the Safehouse
   * with a new identity map and wraps it, and newArray only allocates an empty array.
   */
  public final static Creator<Safehouse$$Parcelable> CREATOR = new Creator<Safehouse$$Parcelable>() {


    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$$Parcelable createFromParcel(Parcel parcel) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override
    public co.uk.cyvenor.snatch.model.api.Safehouse$$Parcelable[] newArray(int size) {
      return new co.uk.cyvenor.snatch.model.api.Safehouse$$Parcelable[ size ] ;
    }

  };
  private co.uk.cyvenor.snatch.model.api.Safehouse safehouse;

  public Safehouse$$Parcelable(co.uk.cyvenor.snatch.model.api.Safehouse safehouse) {
    this.safehouse = safehouse;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // A fresh IdentityCollection per top-level write means identities are only meaningful within
    // this one parcel.
    write(safehouse, parcel, flags, new IdentityCollection());
  }

  public static void write(co.uk.cyvenor.snatch.model.api.Safehouse safehouse, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey yields -1 when this instance has not yet been written in the current pass.
    int identity = identityMap .getKey(safehouse);
    if (identity != -1) {
      // Already written, only its identity is stored
      parcel .writeInt(identity);
    } else {
      // The identity is assigned and recorded before any field is written, so a nested path that
      // reaches this same Safehouse again emits only the int.
      parcel .writeInt(identityMap .put(safehouse));
      // This sequence (lat, duration, image URL, website, phone, radius, address, id, lng,
      // details, name) is the wire format; read consumes it in the identical order, so moving one
      // write without its read shifts every later value.
      parcel .writeDouble(safehouse .mLat);
      parcel .writeLong(safehouse .mDuration);
      parcel .writeString(safehouse .mImageUrl);
      parcel .writeString(safehouse .website);
      parcel .writeString(safehouse .phoneNumber);
      parcel .writeDouble(safehouse .mRadius);
      parcel .writeString(safehouse .mAddress);
      parcel .writeLong(safehouse .mId);
      parcel .writeDouble(safehouse .mLng);
      // Details is written inline with the same identityMap, so its identities continue the
      // numbering of this pass.
      co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable.write(safehouse .details, parcel, flags, identityMap);
      parcel .writeString(safehouse .mName);
    }
  }

  @Override
  public int describeContents() {
    return  0;
  }

  @Override
  public co.uk.cyvenor.snatch.model.api.Safehouse getParcel() {
    return safehouse;
  }

  public static co.uk.cyvenor.snatch.model.api.Safehouse read(Parcel parcel, IdentityCollection identityMap) {
    int identity = parcel .readInt();
    co.uk.cyvenor.snatch.model.api.Safehouse result;
    if (identityMap .containsKey(identity)) {
      // A reserved identity means the object with that number is still being built further up the
      // read chain, so it cannot be handed out yet.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      result = (co.uk.cyvenor.snatch.model.api.Safehouse) identityMap .get(identity);
    } else {
      // The empty instance is placed in a reserved slot before its fields are read, so nested
      // reads see the object as under construction.
      int reservation = identityMap .reserve();
      co.uk.cyvenor.snatch.model.api.Safehouse safehouse = new co.uk.cyvenor.snatch.model.api.Safehouse();
      identityMap .put(reservation, safehouse);
      safehouse .mLat = parcel .readDouble();
      safehouse .mDuration = parcel .readLong();
      safehouse .mImageUrl = parcel .readString();
      safehouse .website = parcel .readString();
      safehouse .phoneNumber = parcel .readString();
      safehouse .mRadius = parcel .readDouble();
      safehouse .mAddress = parcel .readString();
      safehouse .mId = parcel .readLong();
      safehouse .mLng = parcel .readDouble();
      co.uk.cyvenor.snatch.model.api.Safehouse.Details details = co.uk.cyvenor.snatch.model.api.Safehouse$Details$$Parcelable.read(parcel, identityMap);
      safehouse .details = details;
      safehouse .mName = parcel .readString();
      result = safehouse;
      // Storing the finished object under the identity read from the parcel lets later
      // back-references in this pass resolve to this same instance.
      identityMap .put(identity, result);
    }
    return result;
  }

}
