/*
 * Holds the pending count; Gson leaves it 0 when the key is absent.
 */
package com.belletix.services.friends.model;

public class FriendRequestCountDto {
    public int pending;
}
