/*
 * Wraps the JSON "matches" array; the list stays null when that key is absent.
 */
package com.belletix.services.friends.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchesSearchSnatcherDto {
    @SerializedName("matches")
    public List<SearchSnatcherDto> searchSnatcherDtoList;
}
