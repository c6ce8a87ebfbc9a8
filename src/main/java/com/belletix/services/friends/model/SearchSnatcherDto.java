/*
 * One match entry; Gson fills each field from the JSON key of the same name.
 */
package com.belletix.services.friends.model;

public class SearchSnatcherDto {
    public long id;

    public String username;

    public String friendship;
}
