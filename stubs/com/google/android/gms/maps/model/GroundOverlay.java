// Stand-in for Google Maps' GroundOverlay (not served here): an image laid on the stand-in
// GoogleMap; remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay {

    private final Collection<? super GroundOverlay> owner;
    private LatLng position;
    private float width;
    private float transparency;
    private float zIndex;
    private Object tag;

    public GroundOverlay(GroundOverlayOptions options, Collection<? super GroundOverlay> owner) {
        if (options.image == null) {
            throw new IllegalArgumentException("Options doesn't specify an image");
        }
        this.owner = owner;
        position = options.position;
        width = options.width;
        // The options' clickable flag is not carried over and no height is kept; the real overlay
        // keeps both, working out the height from the image's aspect ratio.
        transparency = options.transparency;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public float getWidth() {
        return width;
    }

    public void setDimensions(float width) {
        this.width = width;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        owner.remove(this);
    }
}
