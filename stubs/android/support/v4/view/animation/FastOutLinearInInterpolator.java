// Stand-in for the Android support library's FastOutLinearInInterpolator (27.1.1, not served here): the material
// fast-out-linear-in curve, by the framework's PathInterpolator.
package android.support.v4.view.animation;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

public class FastOutLinearInInterpolator implements Interpolator {

    private final Interpolator mCurve = new PathInterpolator(0.4f, 0f, 1f, 1f);

    @Override
    public float getInterpolation(float input) {
        return mCurve.getInterpolation(input);
    }
}
