// Stand-in for Google Maps' GroundOverlayOptions (not served here): what a new GroundOverlay starts with.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {

    LatLng position;
    float width;
    BitmapDescriptor image;
    float transparency;
    boolean clickable;

    /**
     * Neither a null location nor a negative width is rejected here, whereas the real method
     * throws IllegalArgumentException for both.
     */
    public GroundOverlayOptions position(LatLng location, float width) {
        position = location;
        this.width = width;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor imageDescriptor) {
        image = imageDescriptor;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        if (transparency < 0f || transparency > 1f) {
            throw new IllegalArgumentException("Transparency must be in the range [0..1]");
        }
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
