// Stand-in for Google Maps' Circle (not served here): a circle kept by the stand-in GoogleMap;
// remove() takes it off that map.
package com.google.android.gms.maps.model;

import java.util.Collection;
import java.util.List;

public final class Circle {

    private final Collection<? super Circle> owner;
    private LatLng center;
    private double radius;
    private final int strokeColor;
    private final int fillColor;
    private final List<PatternItem> strokePattern;
    private boolean visible = true;

    public Circle(CircleOptions options, Collection<? super Circle> owner) {
        this.owner = owner;
        center = options.center;
        radius = options.radius;
        strokeColor = options.strokeColor;
        fillColor = options.fillColor;
        strokePattern = options.strokePattern;
    }

    public LatLng getCenter() {
        return center;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public List<PatternItem> getStrokePattern() {
        return strokePattern;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Only stores the flag; the real Circle also hides or shows itself on the map.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        owner.remove(this);
    }
}
