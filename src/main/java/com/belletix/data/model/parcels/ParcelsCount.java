/*
 * Mutable holder for two public int parcel counts, both starting at zero.
 */
package com.belletix.data.model.parcels;

public class ParcelsCount {
    public int active;
    public int secured;
}
