/*
 * Server configuration mapped by field name into a tree of inner classes, one class per JSON
 * object. Top-level sections start as new instances, as do the sub-objects declared inside each
 * section. Code holding a freshly constructed object can therefore read a path such as
 * levelling.parcels.slots.snatch.min without null checks.
 */
package co.uk.cyvenor.snatch.model.api;

import com.google.gson.annotations.SerializedName;

public class ResponseConfiguration {
	/**
	 * These are inner, non-static classes, so every instance is tied to an enclosing
	 * ResponseConfiguration.
	 */
	public class ConfigCollect {
		public int min;
	}

	public class ConfigLevellingDistance {
		public ConfigCollect collect = new ConfigCollect();
	}

	public class ConfigXp {
		public int max_level;
	}

	public class ConfigSlotsCollect {
		public int min;
	}

	public class ConfigSnatch {
		public int min;
	}

	public class ConfigSlots {
		public ConfigSlotsCollect collect = new ConfigSlotsCollect();
		public ConfigSnatch snatch = new ConfigSnatch();
	}

	public class ConfigLevellingParcels {
		public ConfigSlots slots = new ConfigSlots();
	}

	public class ConfigLevelling {
		public ConfigXp xp = new ConfigXp();
		public ConfigLevellingDistance distance = new ConfigLevellingDistance();
		public ConfigLevellingParcels parcels = new ConfigLevellingParcels();
	}

	public class ConfigAbilities {
		public boolean slingshot;
	}

	public class ConfigAwards {
		public ConfigDays days = new ConfigDays();
	}

	public class ConfigDays {
		public String boundary;
	}

	public class ConfigBonus {
		public int referrer;
		public int referral;
	}

	public class ConfigCoins {
		public int initial;
	}

	public class ConfigParcels {
		public int slots;
	}

	public class ConfigCharge {
		public int friend;
		public int attack;
	}

	public class ConfigDuration {
		public int day;
		public long lock;
		public long attack;
	}

	public class ConfigDistance {
		public int snatch;

		public int collect;

		/**
		 * Gson reads collectRaw from the key collect_raw, alongside the plain collect value.
		 */
		@SerializedName("collect_raw")
		public int collectRaw;
	}

	public ConfigDistance distance = new ConfigDistance();
	/**
	 * The JSON key is delay, although its type is ConfigDuration.
	 */
	public ConfigDuration delay = new ConfigDuration();
	public ConfigCharge charge = new ConfigCharge();
	public ConfigParcels parcels = new ConfigParcels();
	public ConfigCoins coins = new ConfigCoins();
	public ConfigBonus bonus = new ConfigBonus();
	public ConfigAbilities abilities = new ConfigAbilities();
	public ConfigAwards awards = new ConfigAwards();
	public ConfigLevelling levelling = new ConfigLevelling();
}
