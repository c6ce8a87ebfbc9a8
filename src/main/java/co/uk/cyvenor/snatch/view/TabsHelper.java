/*
 * Drives a two-tab header inside a parent view: a sliding indicator image and two text tabs whose
 * colours show which tab is selected. The constructor resolves the colours, sets up the shared
 * animator, binds the tab views and waits for the first layout to size and place the indicator.
 * Clicks move the indicator, crossfade the two text colours and report the new selection to the
 * TabSelectedListener. firstTabSelected is the single piece of selection state shared by the
 * layout callback, invalidateView and onClick.
 */
package co.uk.cyvenor.snatch.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.util.Utils;

public class TabsHelper implements View.OnClickListener {

    private static final int TAB_ANIMATION_DURATION = 300;

    private final TabSelectedListener mTabSelectedListener;
    private final View parent;

    private ImageView mTabIndicator;
    private TextView mFirstTabTV, mSecondTabTV;
    private int mSelectedTextColor, mUnselectedTextColor;

    private boolean firstTabSelected = true;
    private boolean clickBlocked;

    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Reused on every click; its 0..1 output is the crossfade fraction for the text colours.
     */
    private final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    public TabsHelper(View tabs, String firstTabText, String secondTabText, TabSelectedListener tabSelectedListener) {
        this.parent = tabs;
        this.mTabSelectedListener = tabSelectedListener;
        // Must run before setupViews, which reads the two text colours that init resolves.
        init();
        setupViews(firstTabText, secondTabText);
    }

    private void init() {
        setupTabTextColors();
        setupAnimations();
    }

    private void setupTabTextColors() {
        mSelectedTextColor = ContextCompat.getColor(parent.getContext(), R.color.selected_tab_text_color);
        mUnselectedTextColor = ContextCompat.getColor(parent.getContext(), R.color.unselected_tab_text_color);
    }

    private void setupAnimations() {
        valueAnimator.setDuration(TAB_ANIMATION_DURATION);
        valueAnimator.setInterpolator(interpolator);
    }

    private void setupViews(String firstTabText, String secondTabText) {
        mTabIndicator = parent.findViewById(R.id.tab_indicator);

        mFirstTabTV = parent.findViewById(R.id.first_tab);
        mFirstTabTV.setTextColor(mSelectedTextColor);
        mFirstTabTV.setText(firstTabText);
        mFirstTabTV.setOnClickListener(this);

        mSecondTabTV = parent.findViewById(R.id.second_tab);
        mSecondTabTV.setTextColor(mUnselectedTextColor);
        mSecondTabTV.setText(secondTabText);
        mSecondTabTV.setOnClickListener(this);

        setTabWidth();
    }

    private void setTabWidth() {
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing below runs for the first layout pass only.
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The indicator spans half the parent plus 60 dp; for example, a 1080 px parent at
                // density 3 gives 540 + 180 = 720 px.
                int val = (int) ((parent.getMeasuredWidth() / 2) + Utils.convertDpToPixel(60, parent.getContext()));
                ViewGroup.LayoutParams layoutParams = mTabIndicator.getLayoutParams();
                layoutParams.width = val;
                mTabIndicator.setLayoutParams(layoutParams);

                if (isFirstTabSelected()) {
                    // With that 720 px example the indicator sits at x = 540 - 720 = -180, so its
                    // right edge meets the centre and it runs past the left edge.
                    mTabIndicator.setX((parent.getWidth() / 2) - val);
                    mFirstTabTV.setTextColor(mSelectedTextColor);
                    mSecondTabTV.setTextColor(mUnselectedTextColor);
                } else {
                    // Here its left edge starts at the centre, and with the same numbers it runs
                    // 180 px past the right edge.
                    mTabIndicator.setX(parent.getWidth() / 2);
                    mFirstTabTV.setTextColor(mUnselectedTextColor);
                    mSecondTabTV.setTextColor(mSelectedTextColor);

                }

            }
        });
    }

    public boolean isFirstTabSelected() {
        return firstTabSelected;
    }

    /**
     * Only changes the flag; nothing moves until invalidateView runs or the first layout callback
     * fires.
     */
    public void setFirstTabSelected(boolean firstTabSelected) {
        this.firstTabSelected = firstTabSelected;
    }

    public void invalidateView() {
        if (isFirstTabSelected()) {
            // Uses the indicator's laid-out width, so this only places it correctly after the
            // first layout has applied the width from setTabWidth.
            mTabIndicator.setX((parent.getWidth() / 2) - mTabIndicator.getWidth());
            mFirstTabTV.setTextColor(mSelectedTextColor);
            mSecondTabTV.setTextColor(mUnselectedTextColor);
        } else {
            mTabIndicator.setX(parent.getWidth() / 2);
            mFirstTabTV.setTextColor(mUnselectedTextColor);
            mSecondTabTV.setTextColor(mSelectedTextColor);
        }
    }

    public boolean isClickBlocked() {
        return clickBlocked;
    }

    public void setClickBlocked(boolean clickBlocked) {
        this.clickBlocked = clickBlocked;
    }

    @Override
    public void onClick(final View view) {
        // While blocked, clicks are ignored entirely, including the listener callback.
        if (isClickBlocked()) return;


        // Any clicked view other than the first tab is treated as the second tab.
        boolean isFirstTabClicked = view.getId() == R.id.first_tab;
        // Clicking the tab that is already selected does nothing and does not notify the listener.
        if (isFirstTabClicked == firstTabSelected) {
            return;
        }

        firstTabSelected = isFirstTabClicked;
        float x = firstTabSelected ? (parent.getWidth() / 2) - mTabIndicator.getWidth() : parent.getWidth() / 2;

        mTabIndicator.animate()
                .x(x)
                .setInterpolator(interpolator)
                .setDuration(TAB_ANIMATION_DURATION)
                .start();

        final TextView selectedView = firstTabSelected ? mFirstTabTV : mSecondTabTV;
        final TextView unselectedView = firstTabSelected ? mSecondTabTV : mFirstTabTV;

        // The shared animator is cancelled and its old listener dropped so a fast second click
        // cannot leave a listener still recolouring the previous pair of views.
        valueAnimator.cancel();
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            // At value 0 the new tab still has the unselected colour and the old tab the selected
            // one; at 1 they have swapped, with the interpolator shaping the blend in between.
            selectedView.setTextColor((Integer) colorEvaluator.evaluate(value, mUnselectedTextColor, mSelectedTextColor));
            unselectedView.setTextColor((Integer) colorEvaluator.evaluate(value, mSelectedTextColor, mUnselectedTextColor));
        });

        valueAnimator.start();

        // Called right away, while both animations are still running, not when they finish.
        mTabSelectedListener.onTabSelected(firstTabSelected);
    }

    public interface TabSelectedListener {
        void onTabSelected(boolean isFirstTabSelected);
    }

    public TextView getFirstTabTV() {
        return mFirstTabTV;
    }

    public TextView getSecondTabTV() {
        return mSecondTabTV;
    }

}
