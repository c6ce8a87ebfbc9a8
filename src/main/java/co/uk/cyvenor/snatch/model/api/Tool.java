/*
 * Holds one deployable tool's data with every field fixed in the constructor, and lets it travel
 * between components as a Parcelable. writeToParcel writes the fields in a fixed order, the Parcel
 * constructor reads them back in that same order, and CREATOR is how the platform rebuilds an
 * instance. isPreemptive and isSuperTool work out categories from the id and the diamond price
 * instead of storing them.
 */
package co.uk.cyvenor.snatch.model.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tool the player can deploy, built from the server's tool list. duration is in minutes;
 * deployableFrom and deployableTo are "HH:mm:ss" times of day, or null.
 */
public class Tool implements Parcelable
{
	/**
	 * name().toLowerCase() is the server's tool id, e.g. BLACK_HOLE is "black_hole".
	 */
	public enum Identifier
	{
		/**
		 * writeToParcel stores a constant's ordinal, and the Parcel constructor maps it back
		 * through values(). Both sides must therefore see the same constant order.
		 */
		SUPER_BLACK_HOLE,
		BLACK_HOLE,
		TORNADO,
		SAFEHOUSE,
		SNATCH_PROOF_VEST,
		SNIPER,
		BATTERY,
		STRONGBOX,
		TENT,
		CLOAK,
		RADAR,
		SMOKE_SCREEN,
		REFECTIVE_VEST
	}

	private final Identifier id;
	private final String title;
	private final int drawable;
	private final String info;
	private final String summary;
	private final int coins;
	private final int diamonds;
	private final boolean defensive;
	private final int chance;
	private final int duration;
	private final int usages;
	private final int radius;
	private final int quota;
	private final String deployableFrom;
	private final String deployableTo;
	private final boolean available;

	public Tool(
		Identifier id,
		String title,
		int drawable,
		String info,
		String summary,
		int coins,
		int diamonds,
		boolean defensive,
		int chance,
		int duration,
		int usages,
		int radius,
		int quota,
		String deployableFrom,
		String deployableTo,
		boolean available)
	{
		this.id = id;
		this.title = title;
		this.drawable = drawable;
		this.info = info;
		this.summary = summary;
		this.coins = coins;
		this.diamonds = diamonds;
		this.defensive = defensive;
		this.chance = chance;
		this.duration = duration;
		this.usages = usages;
		this.radius = radius;
		this.quota = quota;
		this.deployableFrom = deployableFrom;
		this.deployableTo = deployableTo;
		this.available = available;
	}

	public Identifier getId()
	{
		return id;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * The long description.
	 */
	public String getInfo()
	{
		return info;
	}

	public int getCoins()
	{
		return coins;
	}

	public int getDiamonds()
	{
		return diamonds;
	}

	/**
	 * Used against an incoming attack.
	 */
	public boolean isDefensive()
	{
		return defensive;
	}

	/**
	 * Protects the player ahead of an attack instead of answering one.
	 */
	public boolean isPreemptive()
	{
		// Needs a non-null id, because a switch on a null enum throws NullPointerException.
		switch (id)
		{
			case CLOAK:
			case TENT:
			case STRONGBOX:
			case REFECTIVE_VEST:
				return true;
			default:
				return false;
		}
	}

	/**
	 * Super tools are the ones paid for with diamonds.
	 */
	public boolean isSuperTool()
	{
		// SUPER_BLACK_HOLE counts even at a diamond price of 0. Any other tool counts once it
		// costs at least one diamond, for example a BLACK_HOLE priced at 5 diamonds.
		return id == Identifier.SUPER_BLACK_HOLE || diamonds > 0;
	}

	/**
	 * Percent, 0 to 100.
	 */
	public int getChance()
	{
		return chance;
	}

	/**
	 * Minutes.
	 */
	public int getDuration()
	{
		return duration;
	}

	public long getDurationMillis()
	{
		// The long literal makes the multiplication run in long. For example, 45 minutes gives
		// 2,700,000. In int arithmetic, anything above 35,791 minutes would overflow.
		return duration * 60_000L;
	}

	public int getUsages()
	{
		return usages;
	}

	/**
	 * Metres.
	 */
	public int getRadius()
	{
		return radius;
	}

	public String getDeployableFrom()
	{
		return deployableFrom;
	}

	public String getDeployableTo()
	{
		return deployableTo;
	}

	public boolean isCurrentlyAvailable()
	{
		return available;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Write order must match the read order in the Parcel constructor.
		dest.writeInt(id == null ? -1 : id.ordinal());
		dest.writeString(title);
		dest.writeInt(drawable);
		dest.writeString(info);
		dest.writeString(summary);
		dest.writeInt(coins);
		dest.writeInt(diamonds);
		// Parcel has no boolean field of its own, so the flag goes as one byte, 1 or 0. The reader
		// treats any non-zero byte as true.
		dest.writeByte((byte) (defensive ? 1 : 0));
		dest.writeInt(chance);
		dest.writeInt(duration);
		dest.writeInt(usages);
		dest.writeInt(radius);
		dest.writeInt(quota);
		dest.writeString(deployableFrom);
		dest.writeString(deployableTo);
		dest.writeByte((byte) (available ? 1 : 0));
	}

	protected Tool(Parcel in)
	{
		int idOrdinal = in.readInt();
		// -1 stands for a null id. Any other value is used as an index into values(), so an
		// ordinal outside the enum throws ArrayIndexOutOfBoundsException.
		this.id = idOrdinal == -1 ? null : Identifier.values()[idOrdinal];
		this.title = in.readString();
		this.drawable = in.readInt();
		this.info = in.readString();
		this.summary = in.readString();
		this.coins = in.readInt();
		this.diamonds = in.readInt();
		this.defensive = in.readByte() != 0;
		this.chance = in.readInt();
		this.duration = in.readInt();
		this.usages = in.readInt();
		this.radius = in.readInt();
		this.quota = in.readInt();
		this.deployableFrom = in.readString();
		this.deployableTo = in.readString();
		this.available = in.readByte() != 0;
	}

	/**
	 * The platform looks up a public static field with exactly this name to rebuild Tool objects
	 * from a Parcel.
	 */
	public static final Parcelable.Creator<Tool> CREATOR = new Parcelable.Creator<Tool>()
	{
		@Override
		public Tool createFromParcel(Parcel source)
		{
			return new Tool(source);
		}

		@Override
		public Tool[] newArray(int size)
		{
			return new Tool[size];
		}
	};
}
