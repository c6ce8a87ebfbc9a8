/*
 * Drives a two-tab header inside a given parent view: it finds an indicator image and two text
 * labels, tracks which tab is selected, and on a click slides the indicator to the chosen half
 * while cross-fading the label colours. The constructor loads the colours, configures the shared
 * colour animator and binds the labels. It waits for the first layout pass to size the indicator,
 * because widths are zero before then. A click updates the selection, starts both animations and
 * then notifies the listener. setFirstTabSelected followed by invalidateView repositions without
 * animation or notification.
 */
package com.belletix.view;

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

public class TabsHelperSnatchers implements View.OnClickListener {

    private static final int TAB_ANIMATION_DURATION = 300;

    private final View parent;

    private ImageView tabIndicator;
    private TextView firstTabTV;
    private TextView secondTabTV;

    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Starts on the first tab; the layout listener and invalidateView both read this to place the
     * indicator and colour the labels.
     */
    private boolean firstTabSelected = true;

    private final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * One animator is reused for every click; its update listener is replaced on each click so
     * only the latest pair of labels is recoloured.
     */
    private final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
    private final Interpolator interpolator = new FastOutSlowInInterpolator();

    private final TabSelectedListener tabSelectedListener;
    /**
     * While true, onClick ignores taps entirely, leaving selection, indicator and colours
     * unchanged.
     */
    private boolean clickBlocked;

    public TabsHelperSnatchers(final View tabs, final String firstTab, final String secondTab, final TabSelectedListener tabSelectedListener) {
        parent = tabs;
        this.tabSelectedListener = tabSelectedListener;
        // init must run before setupViews because the labels are coloured with the values loaded
        // there.
        init();
        setupViews(firstTab, secondTab);
    }

    private void init() {
        setupTabTextColors();
        setupAnimations();
    }

    private void setupTabTextColors() {
        selectedTextColor = ContextCompat.getColor(parent.getContext(), R.color.snatch_3_primary_tint);
        unselectedTextColor = ContextCompat.getColor(parent.getContext(), R.color.snatch_3_snow_white);
    }

    private void setupAnimations() {
        valueAnimator.setDuration(TAB_ANIMATION_DURATION);
        valueAnimator.setInterpolator(interpolator);
    }

    private void setupViews(final String firstTab, final String secondTab) {
        tabIndicator = parent.findViewById(R.id.tab_indicator);

        firstTabTV = parent.findViewById(R.id.first_tab);
        firstTabTV.setTextColor(selectedTextColor);
        firstTabTV.setText(firstTab);
        firstTabTV.setOnClickListener(this);

        secondTabTV = parent.findViewById(R.id.second_tab);
        secondTabTV.setTextColor(unselectedTextColor);
        secondTabTV.setText(secondTab);
        secondTabTV.setOnClickListener(this);

        setTabWidth();
    }

    /**
     * Measured width is zero until layout, so sizing waits for the first global layout and then
     * unregisters the listener so it runs once. The indicator gets half the parent width and sits
     * on the left or right half: for a 720 px parent it is 360 wide, at x 0 for the first tab or x
     * 360 for the second.
     */
    private void setTabWidth() {
        parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final int val = parent.getMeasuredWidth() / 2;
                final ViewGroup.LayoutParams layoutParams = tabIndicator.getLayoutParams();
                layoutParams.width = val;
                tabIndicator.setLayoutParams(layoutParams);

                if (isFirstTabSelected()) {
                    tabIndicator.setX(parent.getWidth() / 2 - val);
                    firstTabTV.setTextColor(selectedTextColor);
                    secondTabTV.setTextColor(unselectedTextColor);
                } else {
                    tabIndicator.setX(parent.getWidth() / 2);
                    firstTabTV.setTextColor(unselectedTextColor);
                    secondTabTV.setTextColor(selectedTextColor);
                }
            }
        });
    }

    public boolean isFirstTabSelected() {
        return firstTabSelected;
    }

    public void setFirstTabSelected(final boolean firstTabSelected) {
        this.firstTabSelected = firstTabSelected;
    }

    /**
     * Snaps the indicator and colours to the current selection with no animation. It positions by
     * the indicator's current width, which the layout listener sets.
     */
    public void invalidateView() {
        if (isFirstTabSelected()) {
            tabIndicator.setX(parent.getWidth() / 2 - tabIndicator.getWidth());
            firstTabTV.setTextColor(selectedTextColor);
            secondTabTV.setTextColor(unselectedTextColor);
        } else {
            tabIndicator.setX(parent.getWidth() / 2);
            firstTabTV.setTextColor(unselectedTextColor);
            secondTabTV.setTextColor(selectedTextColor);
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
        if (!isClickBlocked()) {
            boolean isFirstTabClicked;
            // Any view other than the first label counts as the second tab.
            if (view.getId() == R.id.first_tab) {
                isFirstTabClicked = true;
            } else {
                isFirstTabClicked = false;
            }
            // Tapping the tab that is already selected does nothing, so the listener hears only
            // real changes.
            if (isFirstTabClicked != firstTabSelected) {
                firstTabSelected = isFirstTabClicked;

                float x;
                if (firstTabSelected) {
                    // Left edge of the indicator: with a 720 px parent and a 360 px indicator this
                    // is 0 for the first tab and 360 for the second.
                    x = parent.getWidth() / 2 - tabIndicator.getWidth();
                } else {
                    x = parent.getWidth() / 2;
                }

                tabIndicator.animate()
                        .x(x)
                        .setInterpolator(interpolator)
                        .setDuration(TAB_ANIMATION_DURATION)
                        .start();

                final TextView selectedView;
                if (firstTabSelected) {
                    selectedView = firstTabTV;
                } else {
                    selectedView = secondTabTV;
                }

                final TextView unselectedView;
                if (firstTabSelected) {
                    unselectedView = secondTabTV;
                } else {
                    unselectedView = firstTabTV;
                }

                // Cancelling and clearing first stops a fade still running from an earlier click
                // from recolouring labels with the old selected and unselected pair.
                valueAnimator.cancel();
                valueAnimator.removeAllUpdateListeners();
                valueAnimator.addUpdateListener(animation -> {
                    Float value = (Float) animation.getAnimatedValue();
                    // The fraction runs from 0 to 1, so the newly selected label moves from the
                    // unselected colour to the selected one and the other label does the reverse.
                    selectedView.setTextColor((int) colorEvaluator.evaluate(value, unselectedTextColor,
                            selectedTextColor));
                    unselectedView.setTextColor((int) colorEvaluator.evaluate(value, selectedTextColor,
                            unselectedTextColor));
                });

                valueAnimator.start();

                // Fires right after the animations start, not when they finish.
                tabSelectedListener.onTabSelected(firstTabSelected);
            }
        }
    }

    public TextView getFirstTabTV() {
        return firstTabTV;
    }

    public TextView getSecondTabTV() {
        return secondTabTV;
    }

    /**
     * Receives true when the first tab became selected, false for the second.
     */
    public interface TabSelectedListener {
        void onTabSelected(boolean firstTabSelected);
    }
}
