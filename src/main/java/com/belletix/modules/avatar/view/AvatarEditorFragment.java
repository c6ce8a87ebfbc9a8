/*
 * Runs the avatar editor screen: a preview of the avatar, category tabs for skin, eyes and mouth,
 * a paged grid of items for the chosen category, and a column of base colors. The presenter pushes
 * data in through displayBaseColors, showAvatarItems and onReceivedSelectedAvatar. It is told
 * about tab changes, edits, back presses and detach. mSelectedAvatarItems holds the working avatar
 * and is what the presenter receives on detach. Item pages and this fragment talk over the default
 * EventBus: AvatarItemSelectedEvent carries a selection to this fragment and to the matching page,
 * and AvatarSkinColorChangedEvent re-tints skin pages.
 */
package com.belletix.modules.avatar.view;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.adapter.AvatarItemsAdapter;
import co.uk.cyvenor.snatch.adapter.ColorsAdapter;
import co.uk.cyvenor.snatch.util.FragmentManagerUtils;
import co.uk.cyvenor.snatch.util.NetworkErrorsHandler;
import co.uk.cyvenor.snatch.util.Utils;
import co.uk.cyvenor.snatch.view.AvatarEditorView;
import co.uk.cyvenor.snatch.viewholder.ColorHolder;

import com.alnenex.moviper.base.view.fragment.autoinject.butterknife.ViperButterKnifeFragment;
import com.belletix.modules.avatar.AvatarContracts;
import com.belletix.modules.avatar.presenter.AvatarEditorPresenter;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.AvatarItemType;
import com.belletix.utils.avatar.UserAvatarHelper;
import com.belletix.view.viewpager.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Serves as the view side of the avatar contract and as the listener given to ColorsAdapter, so
 * color taps arrive at onColorClicked.
 */
public class AvatarEditorFragment
        extends ViperButterKnifeFragment<AvatarContracts.ViewInterface, AvatarContracts.PresenterViewInterface>
        implements AvatarContracts.ViewInterface, ColorHolder.OnColorClickListener {

    @BindView(R.id.avatar_editor_avatar_holder_av) AvatarEditorView mAvatarIV;
    @BindView(R.id.avatar_editor_types_holder_linear_layout) LinearLayout mTypesHolderLL;
    @BindView(R.id.avatar_editor_type_skin) View mSkinTypeV;
    @BindView(R.id.avatar_editor_type_mouth) View mMouthTypeV;
    @BindView(R.id.avatar_editor_type_eyes) View mEyesTypeV;
    @BindView(R.id.avatar_editor_items_vp) ViewPager mItemsVP;
    @BindView(R.id.aef_tl_tab_dot) TabLayout dotTabTL;
    @BindView(R.id.avatar_editor_colors_rv) RecyclerView mColorsRV;
    @BindView(R.id.avatar_editor_loading_holder_frame_layout) FrameLayout mLoadingFL;

    private ItemsPagerAdapter mItemsPagerAdapter;

    /**
     * Working copy of the avatar being edited; while it is empty, lookups fall back to the user's
     * avatar from UserAvatarHelper. Its entries are the objects passed in, so setColor in
     * onColorClicked changes them in place.
     */
    private final List<AvatarItem> mSelectedAvatarItems = new ArrayList<>();
    private final ColorsAdapter mColorsAdapter = new ColorsAdapter(this);

    /**
     * Starts as EYES to match setupTypeView, which highlights the eyes tab at setup;
     * selectAvatarItemType compares against it to ignore repeat taps.
     */
    private AvatarItemType mSelectedType = AvatarItemType.EYES;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and removed in onDestroy, so onAvatarItemClicked receives events for the
        // fragment's whole life, even while its view is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Override
    public void onPause() {
        // The loading overlay is hidden whenever the fragment pauses, whatever request was still
        // pending.
        dismissLoadingAnimation();
        super.onPause();
    }

    @Override
    public void onDetach() {
        // The current selection is handed to the presenter only when the connectivity check
        // passes; otherwise the edits are not passed on.
        if (NetworkErrorsHandler.checkNetworkConnectivity(this)) {
            getPresenter().onDetach(mSelectedAvatarItems);
        }
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupViews() {
        setupTypeViews();
        setupItemsVP();
        setupColorsRV();
    }

    private void setupColorsRV() {
        final LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mColorsRV.setLayoutManager(llm);
        mColorsRV.setAdapter(mColorsAdapter);
    }

    private void setupItemsVP() {
        // The pager starts with no pages: avatarItems is null, so getCount returns 0 until
        // showAvatarItems supplies items.
        mItemsPagerAdapter = new ItemsPagerAdapter();
        mItemsVP.setAdapter(mItemsPagerAdapter);
        // The true flag makes the pager draw its pages in reverse order while the transformer is
        // applied.
        mItemsVP.setPageTransformer(true, new ZoomOutPageTransformer());
        // Passing true keeps the dots, one per page from getCount, in step when the adapter or its
        // data changes.
        dotTabTL.setupWithViewPager(mItemsVP, true);
    }

    private void setupTypeViews() {
        // The tab strip gets 10% of the full display height in pixels, for example 1920 gives 192.
        // Resources.getSystem() measures the whole display, not this window.
        final float   screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        final float   relativeHeightInPercent = 10;
        final int     typeHolderHeight = (int) ((screenHeight * relativeHeightInPercent) / 100);

        mTypesHolderLL.getLayoutParams().height = typeHolderHeight;

        setupTypeView(AvatarItemType.SKIN, mSkinTypeV);
        setupTypeView(AvatarItemType.EYES, mEyesTypeV);
        setupTypeView(AvatarItemType.MOUTH, mMouthTypeV);
    }

    private void setupTypeView(AvatarItemType type, View typeView) {
        // These zero defaults only matter for SKIN, which sets no padding; the default case
        // returns before either value is used.
        int drawableId = 0;
        int padding = 0;

        switch (type) {
            case EYES:
                drawableId = R.drawable.avatar_item_type_eyes;
                padding = (int) Utils.convertDpToPixel(4, getActivity());
                // EYES is highlighted here because it is the initial mSelectedType; the other tabs
                // keep their layout color until they are selected.
                showCategoryAsSelected(typeView);
                break;
            case MOUTH:
                drawableId = R.drawable.avatar_item_type_mouth;
                padding = (int) Utils.convertDpToPixel(2, getActivity());
                break;
            case SKIN:
                drawableId = R.drawable.avatar_item_type_skin;
                break;
            // Any other type, such as BASE, has no tab; it is logged and the view is left
            // untouched.
            default:
                Timber.e("Error setting up view for type = %s", type);
                return;
        }

        TextView tv = typeView.findViewById(R.id.type_name_tv);
        tv.setText(type.toString());

        ImageView iv = typeView.findViewById(R.id.type_image_iv);
        iv.setImageResource(drawableId);
        iv.setPadding(padding, 0, padding, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_avatar_editor;
    }

    @NonNull
    @Override
    public AvatarContracts.PresenterViewInterface createPresenter() {
        return new AvatarEditorPresenter();
    }

    @Override
    public void displayBaseColors(List<Integer> colors) {
        // Uses the working selection once it has entries, else the user's saved avatar. The first
        // BASE item with a color decides the highlighted swatch, and 0 is passed when there is
        // none.
        List<AvatarItem> list;

        if (mSelectedAvatarItems.isEmpty()) {
            list = UserAvatarHelper.getInstance().getThisUsersAvatarItems();
        } else {
            list = mSelectedAvatarItems;
        }

        int selectedColor = 0;
        if (list != null) {
            for (AvatarItem ai : list) {
                if (ai.getTypeAsEnum() == AvatarItemType.BASE && ai.hasColor()) {
                    selectedColor = ai.getColor();
                    break;
                }
            }
        }

        // The third argument is the avatar view's height less the list's top and bottom padding,
        // for example 600 - 16 - 16 = 568.
        mColorsAdapter.setColors(colors,
                selectedColor,
                mAvatarIV.mViewHeight - mColorsRV.getPaddingBottom() - mColorsRV.getPaddingTop());
    }

    @Override
    public void showAvatarItems(List<AvatarItem> avatarItems) {
        AvatarItem firstItem;
        // A null or empty list still reaches the adapter, with selected id -1, so the pager ends
        // up with zero pages.
        if (avatarItems == null || avatarItems.isEmpty()) {
            firstItem = null;
            Timber.e("showAvatarItems() -> avatarItems is either null or empty");
        } else {
            firstItem = avatarItems.get(0);
        }

        // The selected id is looked up for the first item's type, so every item in the list is
        // taken to share that type.
        mItemsPagerAdapter.setAvatarItems(avatarItems,
                firstItem == null ? -1 : getSelectedItemIdForType(firstItem.getTypeAsEnum()));

        // Setting the adapter again rebuilds the pages; notifyDataSetChanged alone would keep the
        // existing page fragments, because getItemPosition is not overridden.
        mItemsVP.setAdapter(mItemsPagerAdapter);
        // The pager starts half transparent, at 75% scale and turned 45 degrees, then animates
        // back to normal over 500 ms with an overshoot.
        mItemsVP.setAlpha(0.5f);
        mItemsVP.setScaleX(0.75f);
        mItemsVP.setScaleY(0.75f);
        mItemsVP.setRotation(45);
        mItemsVP.animate()
                .setDuration(500)
                .rotation(0)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }

    /**
     * Returns the id of the first item of the given type, preferring the working selection over
     * the user's saved avatar; -1 means no item of that type was found.
     */
    private int getSelectedItemIdForType(AvatarItemType type) {
        List<AvatarItem> list;

        if (!mSelectedAvatarItems.isEmpty()) {
            list = mSelectedAvatarItems;
        } else {
            list = UserAvatarHelper.getInstance().getThisUsersAvatarItems();
        }

        for (AvatarItem i : list) {
            if (type == i.getTypeAsEnum()) {
                return i.id;
            }
        }

        Timber.e("no selected item found for type %s", type);
        return -1;
    }

    @Override
    public void onReceivedSelectedAvatar(List<AvatarItem> avatarItems) {
        // Replaces the working selection with the presenter's list rather than merging the two.
        mSelectedAvatarItems.clear();
        mSelectedAvatarItems.addAll(avatarItems);

        mAvatarIV.showAvatarItems(mSelectedAvatarItems);

        // Only the first BASE item with a color moves the swatch highlight; without one the
        // highlight stays as it was.
        for (AvatarItem ai : avatarItems) {
            if (ai.getTypeAsEnum() == AvatarItemType.BASE && ai.hasColor()) {
                mColorsAdapter.onSelectedColorChanged(ai.getColor());
                break;
            }
        }

        // A non-zero page count means the adapter's list is non-null and non-empty, so get(0) is
        // safe. The posted item is the selected one of the type now on show, so the pages can
        // highlight it. This fragment also receives the event, but onAvatarItemClicked returns
        // early because that item is already selected.
        if (mItemsPagerAdapter.getCount() > 0) {
            for (AvatarItem item : avatarItems) {
                if (item.getTypeAsEnum() == mItemsPagerAdapter.avatarItems.get(0).getTypeAsEnum()) {
                    EventBus.getDefault().post(new AvatarItemSelectedEvent(item));
                    break;
                }
            }
        }
    }


    @Override
    public void showLoadingAnimation() {
        mLoadingFL.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingAnimation() {
        mLoadingFL.setVisibility(View.GONE);
    }

    @Override
    public void onFailedToGetSelectedAvatar() {
        // Hides the overlay first, then raises an alert with the generic title and a message for
        // this failure.
        dismissLoadingAnimation();
        NetworkErrorsHandler.showErrorAlert(this,
                R.string.error_generic_title,
                R.string.error_getting_user_avatar);
    }

    @Override
    public void onFailedToGetAvatarItems() {
        dismissLoadingAnimation();
        NetworkErrorsHandler.showErrorAlert(this,
                R.string.error_generic_title,
                R.string.error_getting_avatar_items);
    }

    @Override
    public void onFailedToUpdateAvatar(String errorMsg) {
        // Unlike the other failures, the alert text is the message passed in rather than a string
        // resource.
        dismissLoadingAnimation();
        NetworkErrorsHandler.showErrorAlert(this,
                getString(R.string.error_generic_title),
                errorMsg);
    }


    @Override
    public AvatarItemType getSelectedType() {
        return mSelectedType;
    }

    /**
     * Moves the highlight from the current tab to the given one, plays a sound and tells the
     * presenter; tapping the tab that is already selected does nothing.
     */
    private void selectAvatarItemType(AvatarItemType type) {
        if (type != mSelectedType) {
            View categoryView = null;
            View prevSelectedCategoryView = null;

            switch (mSelectedType) {
                case SKIN:
                    prevSelectedCategoryView = mSkinTypeV;
                    break;
                case EYES:
                    prevSelectedCategoryView = mEyesTypeV;
                    break;
                case MOUTH:
                    prevSelectedCategoryView = mMouthTypeV;
                    break;
            }

            // Updated between the two switches, so the first reads the old type and the second
            // reads the new one.
            mSelectedType = type;
            switch (mSelectedType) {
                case SKIN:
                    categoryView = mSkinTypeV;
                    break;
                case EYES:
                    categoryView = mEyesTypeV;
                    break;
                case MOUTH:
                    categoryView = mMouthTypeV;
                    break;
            }

            // A type without a tab, such as BASE, leaves its view null, which setCategoryViewColor
            // ignores.
            showCategoryAsSelected(categoryView);
            showCategoryAsUnselected(prevSelectedCategoryView);

            SnatchApplication.getInstance().getSfxManager().playSfxMainMenuAvatarDetailsEdit();
            getPresenter().onAvatarTypeSelected(type);
        }
    }

    private void showCategoryAsSelected(View categoryView) {
        setCategoryViewColor(categoryView, ContextCompat.getColor(getContext(), R.color.color_secondary_yellow));
    }

    private void showCategoryAsUnselected(View categoryView) {
        setCategoryViewColor(categoryView, ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Tints both the label and the icon; SRC_IN keeps the icon's shape and replaces its colors
     * with the given one.
     */
    private void setCategoryViewColor(View categoryView, int color) {
        if (categoryView != null) {
            ((TextView) categoryView.findViewById(R.id.type_name_tv)).setTextColor(color);

            ((ImageView) categoryView.findViewById(R.id.type_image_iv)).setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Runs on the main thread for every posted AvatarItemSelectedEvent, including the one from
     * onReceivedSelectedAvatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAvatarItemClicked(AvatarItemSelectedEvent event) {
        final AvatarItem item = event.item;

        int index = -1;
        // Finds the first selected item whose type matches. An equal id ends the call with no
        // change. A different id is swapped in at the same position, so [BASE, EYES#3, MOUTH] with
        // EYES#7 becomes [BASE, EYES#7, MOUTH]. A type not yet present is appended at the end.
        for (int i = 0; i < mSelectedAvatarItems.size(); i++) {
            AvatarItem avatarItem = mSelectedAvatarItems.get(i);

            if (avatarItem.type.equals(item.type)) {
                if (avatarItem.id == item.id) {
                    return; // item is the same, skip updating
                }

                mSelectedAvatarItems.remove(i);
                index = i;
                break;
            }
        }

        if (index != -1) {
            mSelectedAvatarItems.add(index, item);
        } else {
            mSelectedAvatarItems.add(item);
        }

        updateAvatarWithNewItem(item);
        // Stored so that pages built later by getItem mark this item as selected.
        mItemsPagerAdapter.mSelectedItemId = item.id;

        // Reached only after a real change, since a same-id selection returned above.
        getPresenter().onAvatarChanged();
    }

    private void updateAvatarWithNewItem(AvatarItem item) {
        mAvatarIV.updateItem(item);
    }

    @OnClick(R.id.avatar_editor_back_iv)
    void onBackClicked() {
        SnatchApplication.getInstance().getSfxManager().playSfxXButton();
        getPresenter().onBackClicked();
    }

    @OnClick(R.id.avatar_editor_type_skin)
    void onSkinClicked() {
        selectAvatarItemType(AvatarItemType.SKIN);
    }

    @OnClick(R.id.avatar_editor_type_eyes)
    void onEyesClicked() {
        selectAvatarItemType(AvatarItemType.EYES);
    }

    @OnClick(R.id.avatar_editor_type_mouth)
    void onMouthClicked() {
        selectAvatarItemType(AvatarItemType.MOUTH);
    }

    @Override
    public void onColorClicked(int color) {
        // Recolors only the first BASE item of the working selection, in place, and notifies skin
        // pages; with no BASE item the tap has no effect.
        for (AvatarItem ai : mSelectedAvatarItems) {
            if (ai.getTypeAsEnum() == AvatarItemType.BASE) {
                ai.setColor(color);
                mAvatarIV.updateItem(ai);

                EventBus.getDefault().post(new AvatarSkinColorChangedEvent(color));
                break;
            }
        }
    }

    /**
     * Splits the current item list into pages of six; each page is a new ItemsFragment built from
     * one slice of the list.
     */
    private class ItemsPagerAdapter extends FragmentStatePagerAdapter {

        private final int itemsPerPage = 6;
        private List<AvatarItem> avatarItems;
        private int mSelectedItemId;

        ItemsPagerAdapter() {
            // Page fragments are held by the fragment manager that FragmentManagerUtils picks for
            // this fragment.
            super(FragmentManagerUtils.getFragmentManager(AvatarEditorFragment.this));
        }

        /**
         * Keeps the given list itself, not a copy, along with the id to mark as selected on pages
         * built afterwards.
         */
        void setAvatarItems(List<AvatarItem> items, int selectedItemId) {
            avatarItems = items;
            mSelectedItemId = selectedItemId;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Page n covers indices 6n up to 6n+5, clamped to the list size; with 14 items, page 2
            // gets indices 12 and 13.
            final int firstIndex = position * itemsPerPage;
            final int lastIndex = firstIndex + itemsPerPage;

            final ArrayList<AvatarItem> items = new ArrayList<>();

            for (int i = firstIndex; i < Math.min(lastIndex, avatarItems.size()); i++) {
                items.add(avatarItems.get(i));
            }

            final ItemsFragment fr = new ItemsFragment();
            final Bundle args = new Bundle();
            args.putParcelableArrayList(ItemsFragment.ITEMS, items);
            args.putInt(ItemsFragment.SELECTED_ITEM_ID, mSelectedItemId);
            // Pages also get the current swatch color and the URL of the first BASE item in the
            // selection. Without a BASE item no URL is stored, and getString returns null.
            args.putInt(ItemsFragment.SELECTED_BASE_COLOR, mColorsAdapter.getSelectedColor());

            for (AvatarItem item : mSelectedAvatarItems) {
                if (item.getTypeAsEnum() == AvatarItemType.BASE) {
                    args.putString(ItemsFragment.BASE_URL, item.getUrl());
                    break;
                }
            }

            fr.setArguments(args);
            return fr;
        }

        @Override
        public int getCount() {
            // Rounds up: 14 items give 14 / 6 = 2 full pages plus one for the remaining 2, so 3
            // pages; a null list gives 0.
            int pages;
            if (avatarItems == null) {
                pages = 0;
            } else {
                pages = avatarItems.size() / itemsPerPage;

                if ((avatarItems.size() % itemsPerPage) != 0) {
                    pages++;
                }
            }
            return pages;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 103% of the pager's width.
            return 1.03f;
        }
    }


    /**
     * One page of the item grid. It reads its items from its arguments and listens for selection
     * and skin color events for as long as it exists.
     */
    public static class ItemsFragment extends Fragment {

        private static final String SELECTED_ITEM_ID = "selected_item_id";
        private static final String SELECTED_BASE_COLOR = "selected_base_color";
        private static final String ITEMS = "items";
        private static final String BASE_URL = "base_url";
        private List<AvatarItem> items;
        private AvatarItemsAdapter adapter;


        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getData();
            EventBus.getDefault().register(this);
        }

        /**
         * The page's category is judged by its first item alone.
         */
        private boolean isFragmentForSkins() {
            return items != null && !items.isEmpty() && items.get(0).getTypeAsEnum() == AvatarItemType.SKIN;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_avatar_editor_items, container, false);
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(this);
            super.onDestroy();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAvatarItemSelectedEvent(AvatarItemSelectedEvent event) {
            final AvatarItem item = event.item;
            // Only a page whose items share the event item's type moves its highlight; pages of
            // other categories ignore the event.
            if (items != null && !items.isEmpty() && items.get(0).getTypeAsEnum() == item.getTypeAsEnum()) {
                adapter.onSelectedItemChanged(item);
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAvatarBaseColorChanged(AvatarSkinColorChangedEvent event) {
            if (isFragmentForSkins()) {
                // Skin pages re-tint with the new color, using the base URL fixed when the page
                // was built.
                adapter.setBaseColor(event.color, getArguments().getString(BASE_URL));
            }
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            setupRV(view);
        }

        private void getData() {
            // Read in onCreate before registering for events, so the event handlers always see
            // this page's items.
            items = getArguments().getParcelableArrayList(ITEMS);
        }

        private void setupRV(View v) {
            final RecyclerView rv = v.findViewById(R.id.avatar_editor_items_rv);
            // Three columns. The adapter needs the list's measured size, so items are handed over
            // only once the list has non-zero dimensions.
            rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rv.setAdapter(adapter = new AvatarItemsAdapter());

            if (isFragmentForSkins()) {
                adapter.setBaseColor(getArguments().getInt(SELECTED_BASE_COLOR, 0), getArguments().getString(BASE_URL));
            }

            // Before the first layout the size is 0, so the items wait for a layout pass with a
            // positive height. The listener removes itself after the one call that sets them.
            if (rv.getHeight() > 0 && rv.getWidth() > 0) {
                adapter.setItems(items, getArguments().getInt(SELECTED_ITEM_ID, 0), rv.getHeight(), rv.getWidth());
            } else {
                rv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Only the height is checked here, while the check above requires both
                        // width and height.
                        if (rv.getHeight() > 0) {
                            adapter.setItems(items, getArguments().getInt(SELECTED_ITEM_ID, 0), rv.getHeight(), rv.getWidth());
                            rv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Posted on the default bus; it reaches this fragment and every live item page.
     */
    public static class AvatarItemSelectedEvent {
        public AvatarItem item;

        public AvatarItemSelectedEvent(AvatarItem item) {
            this.item = item;
        }
    }


    /**
     * Posted by onColorClicked with the new base color; only skin pages act on it.
     */
    public static class AvatarSkinColorChangedEvent {
        public int color;

        public AvatarSkinColorChangedEvent(int color) {
            this.color = color;
        }
    }
}
