/*
 * Fixed string labels for friendship states, kept as plain strings rather than an enum, so
 * comparisons need equals().
 */
package com.belletix.modules.snatchers;

public class SnatchersConstants {
    public static final String FRIEND_ACTIVE = "active";
    public static final String FRIEND_BLOCKED = "blocked";
    public static final String FRIEND_REFUSED = "refused";
    public static final String FRIEND_PENDING = "pending";
    public static final String FRIEND_REQUESTED = "requested";
    public static final String FRIEND_NOT_RECEVIED = "not_recevied";
}
