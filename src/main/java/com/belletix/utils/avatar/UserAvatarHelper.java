/*
 * Builds, caches and shows composite avatar bitmaps for users, layering one Glide-downloaded image
 * per avatar item into a single bitmap. A process-wide singleton holds three pieces of state: the
 * current user's avatar items, a weak map from each ImageView to the user id last requested for
 * it, and a TimedCache of composed bitmaps keyed by user id. Display calls check that cache first.
 * On a miss they fetch items through the Retrofit service or use the held ones, compose on an io
 * thread and cache the full-size result. The bitmap is then scaled to the view width, optionally
 * drawn over a filled circle, and set only if the view still maps to that user. init must run
 * before getInstance returns anything but null.
 */
package com.belletix.utils.avatar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.LruCache;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.api.BaseRetrofit;
import co.uk.cyvenor.snatch.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.AvatarItemType;
import com.belletix.modules.snatchers.entity.Snatcher;
import com.belletix.services.SnatchersServices;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;

import timber.log.Timber;

public class UserAvatarHelper {

    private static final String TAG = UserAvatarHelper.class.getSimpleName();

    /**
     * Passed as the desired width, this makes createBitmapResizerSingle keep the composed bitmap
     * at its own size instead of scaling it.
     */
    public static final int SIZE_IRRELEVANT = -1;

    /**
     * Async results compare against this map, so a view reused for another user drops an older
     * pending bitmap; weak keys let discarded views be collected without explicit removal.
     */
    private final WeakHashMap<ImageView, Long> mImageViewsMap = new WeakHashMap<>();

    /**
     * Fill for the circle drawn behind avatars in addBackground, configured once in the
     * constructor.
     */
    private final Paint bgPaint = new Paint();

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, measured from an entry's last put or successful get, not from
     * its creation.
     */
    private static final long BMP_EXPIRY_TIME_IN_MILLIS = 60 * 60 * 1000;   // an hour
    private final TimedCache mTimedCache = new TimedCache();

    private static UserAvatarHelper instance;

    /**
     * Lets the current user's avatar be drawn without a network call, and is the reference list
     * for hasLatestAvatarItems.
     */
    private List<AvatarItem> thisUsersAvatarItems;

    private final SnatchersServices snatchersServices;

    /**
     * Calling it again replaces the instance, discarding its cache, view map and held items.
     */
    public static void init() {
        instance = new UserAvatarHelper();
    }

    public static UserAvatarHelper getInstance() {
        return instance;
    }

    private UserAvatarHelper() {
        snatchersServices = new BaseRetrofit().getRxRetrofit().create(SnatchersServices.class);
        bgPaint.setColor(ContextCompat.getColor(SnatchApplication.getInstance(), R.color.color_primary_purple_light));
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setAntiAlias(true);
    }

    /**
     * Dropping the cached bitmap first makes the next display recompose from the new items instead
     * of returning the old image.
     */
    public void setThisUsersAvatarItems(List<AvatarItem> newAvatarItems) {
        long currUserId = SnatchApplication.getInstance().getUser_2().getUserID();
        mTimedCache.remove(currUserId);
        thisUsersAvatarItems = newAvatarItems;
    }

    public List<AvatarItem> getThisUsersAvatarItems() {
        return thisUsersAvatarItems;
    }

    public void showThisUsersAvatar(ImageView iv) {
        showThisUsersAvatar(iv, true);
    }

    /**
     * Items come from the held list, so nothing is fetched; the Snatcher carries only the id,
     * which is all showAvatar uses as the cache key.
     */
    public void showThisUsersAvatar(ImageView iv, boolean withBackground) {
        // Returning here leaves the view as it was, because the placeholder is set only inside
        // getAndShowUserAvatar.
        if (thisUsersAvatarItems == null || thisUsersAvatarItems.isEmpty()) {
            Timber.e("This users avatar items is either empty or null!!");
            return;
        }

        long currUserId = SnatchApplication.getInstance().getUser_2().getUserID();
        Snatcher snatcher = new Snatcher();
        snatcher.setId(currUserId);
        showAvatar(iv, snatcher, thisUsersAvatarItems, withBackground);
    }

    /**
     * Only when the server items differ from the held list are they replaced, the full-size bitmap
     * rebuilt into the cache, and listeners told on the main thread; errors are only logged.
     */
    public void checkIfCurrentUserAvatarNeedsUpdate() {
        snatchersServices.getAvatars(Collections.singletonList(SnatchApplication.getInstance().getUser_2().getUserID()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.data != null && !response.data.isEmpty()) {
                        // A single id was requested, so only the first entry of the response is
                        // read.
                        List<AvatarItem> newAvatarItems = response.data.get(0).avatarItems;
                        if (!hasLatestAvatarItems(newAvatarItems)) {
                            Log.d(TAG, "user avatar is not up to date -> resetting avatar for current user");
                            setThisUsersAvatarItems(newAvatarItems);
                            // The emitted bitmap is unused; subscribing makes getUserAvatar
                            // compose and cache the new avatar, which setThisUsersAvatarItems just
                            // evicted, before listeners are notified.
                            getUserAvatar(SnatchApplication.getInstance(),
                                    SnatchApplication.getInstance().getUser_2().getUserID(),
                                    response.data.get(0).avatarItems,
                                    SIZE_IRRELEVANT
                            )
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(bitmap -> {
                                        AvatarChangedListener.INSTANCE.onAvatarChanged();
                                    }, throwable -> Log.e(TAG, "failed to create avatar for current user", throwable));
                        } else {
                            Log.d(TAG, "user avatar is up to date");
                        }
                    }
                }, throwable -> Log.e(TAG, "failed to check avatar for current user", throwable));
    }

    /**
     * Order-sensitive, element-wise comparison by AvatarItem.equals, so the same items in a
     * different order count as changed; a null held list or a length mismatch also returns false.
     */
    private boolean hasLatestAvatarItems(List<AvatarItem> newestAvatarItems) {
        if (thisUsersAvatarItems == null || thisUsersAvatarItems.size() != newestAvatarItems.size()) {
            return false;
        }
        for (int i = 0; i < newestAvatarItems.size(); i++) {
            if (!newestAvatarItems.get(i).equals(thisUsersAvatarItems.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same steps as checkIfCurrentUserAvatarNeedsUpdate but without the comparison, so the cache
     * entry is rebuilt and listeners notified whenever the server returns data.
     */
    public void resetAvatarForCurrentUser() {
        Log.d(TAG, "resetting avatar for current user");
        snatchersServices.getAvatars(Collections.singletonList(SnatchApplication.getInstance().getUser_2().getUserID()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> {
                    if (response.data != null && !response.data.isEmpty()) {
                        setThisUsersAvatarItems(response.data.get(0).avatarItems);
                        getUserAvatar(SnatchApplication.getInstance(),
                                SnatchApplication.getInstance().getUser_2().getUserID(),
                                response.data.get(0).avatarItems,
                                SIZE_IRRELEVANT
                        )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bitmap -> {
                                    AvatarChangedListener.INSTANCE.onAvatarChanged();
                                }, throwable -> Log.e(TAG, "failed to create avatar for current user", throwable));
                    }
                }, throwable -> Log.e(TAG, "failed to reset avatar for current user", throwable));
    }

    public boolean hasCachedAvatar(Snatcher snatcher) {
        return hasCachedAvatar(snatcher.getId());
    }

    /**
     * A hit also refreshes the entry's access time, because TimedCache.get updates it, so asking
     * can extend an entry's life by another hour.
     */
    public boolean hasCachedAvatar(long snatcherId) {
        return mTimedCache.get(snatcherId) != null;
    }

    public void showAvatarForUser(ImageView iv, long userId) {
        showAvatarForUser(iv, userId, true);
    }

    /**
     * The current user's id takes the held-items path; other users are served from the cache or
     * fetched by id.
     */
    public void showAvatarForUser(ImageView iv, long userId, boolean withBackground) {
        if (userId == SnatchApplication.getInstance().getUser_2().getUserID()) {
            showThisUsersAvatar(iv, withBackground);
        } else {
            Snatcher snatcher = new Snatcher();
            snatcher.setId(userId);

            Bitmap bmp = mTimedCache.get(snatcher.getId());
            if (bmp != null) {
                Log.d(TAG, "found avatar in cache for user with id = " + snatcher.getId());
                // Recording the id before rendering makes onCreatedProperSizeBitmap accept this
                // bitmap and reject any older pending result for the same view.
                mImageViewsMap.put(iv, snatcher.getId());
                onGotAvatarForUser(new WeakReference<>(iv), snatcher, bmp, withBackground);
            } else {
                // Observed on the main thread because getAndShowUserAvatar touches the view at
                // once to set the placeholder.
                snatchersServices.getAvatars(Collections.singletonList(userId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (response.data != null && !response.data.isEmpty()) {
                                getAndShowUserAvatar(iv, snatcher, response.data.get(0).avatarItems, withBackground);
                            }
                        }, throwable -> Log.e(TAG, "failed to get avatar for user with id = " + userId, throwable));
            }
        }
    }

    /**
     * Lookup is by id only; avatarItems are used just on a miss, so a cached bitmap is shown even
     * if the passed items differ from those it was built from.
     */
    public void showAvatar(ImageView iv, Snatcher snatcher, List<AvatarItem> avatarItems, boolean withBackground) {
        Bitmap bmp = mTimedCache.get(snatcher.getId());
        if (bmp != null) {
            Log.d(TAG, "found avatar in cache for user with id = " + snatcher.getId());
            mImageViewsMap.put(iv, snatcher.getId());
            onGotAvatarForUser(new WeakReference<>(iv), snatcher, bmp, withBackground);
        } else {
            getAndShowUserAvatar(iv, snatcher, avatarItems, withBackground);
        }
    }

    private void getAndShowUserAvatar(final ImageView iv, Snatcher snatcher, List<AvatarItem> avatarItems,
            boolean withBackground) {

        // Set before the item check so the view does not keep a previous user's avatar while this
        // one is built or when no items arrive.
        iv.setImageResource(R.drawable.avatar_placeholder);

        if (avatarItems == null || avatarItems.isEmpty()) {
            Log.e(TAG, "received null avatar items for user with id = " + snatcher.getId());
            return;
        }

        // Registered before the async work; a later request for another user overwrites it and
        // makes this result be ignored.
        mImageViewsMap.put(iv, snatcher.getId());

        final long t1 = System.currentTimeMillis();

        // The completion lambda reaches the view only through this reference, so a view gone by
        // completion is skipped in onGotAvatarForUser.
        final WeakReference<ImageView> imageViewWeakReference = new WeakReference<>(iv);

        createAvatarSingle(iv.getContext(), avatarItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (bitmap != null) {
                        // The unscaled composite is cached so any view width can reuse it; sizing
                        // happens per view afterwards.
                        mTimedCache.put(snatcher.getId(), bitmap);
                        onGotAvatarForUser(imageViewWeakReference, snatcher, bitmap, withBackground);
                        Log.d(TAG, "Finished downloading and creating avatar for user with id = " + snatcher.getId() +
                                " -> time spent in milliseconds = " + (System.currentTimeMillis() - t1));
                    }
                }, throwable -> {
                    Log.d(TAG, "failed to download avatar for user with id = " + snatcher.getId());
                    throwable.printStackTrace();
                });
    }

    public Single<Bitmap> getUserAvatar(Context context, long snatcherId, List<AvatarItem> avatarItems,
            int desiredWidth) {
        return getUserAvatar(context, snatcherId, avatarItems, desiredWidth, true);
    }

    /**
     * Composing errors reach the subscriber through onError; composed bitmaps are cached at full
     * size before scaling, so later requests for other widths reuse them.
     */
    public Single<Bitmap> getUserAvatar(Context context, long snatcherId, List<AvatarItem> avatarItems,
            int desiredWidth, boolean withBackground) {
        return Single.create(subscriber -> {
            final Bitmap bmp = mTimedCache.get(snatcherId);
            if (bmp != null) {
                createBitmapResizerSingle(bmp, desiredWidth, withBackground)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(subscriber::onSuccess);
            } else {
                createAvatarSingle(context, avatarItems)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(resultBitmap -> {
                            if (resultBitmap != null) {
                                mTimedCache.put(snatcherId, resultBitmap);
                                createBitmapResizerSingle(resultBitmap, desiredWidth, withBackground)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(Schedulers.io())
                                        .subscribe(subscriber::onSuccess);
                            }
                        }, subscriber::onError);
            }
        });
    }

    /**
     * Target size is the view width minus twice the left padding; e.g. width 120 px with
     * paddingLeft 10 gives 100 px. With width 0 the view is not laid out yet, so a global layout
     * listener waits for a positive width.
     */
    private void onGotAvatarForUser(final WeakReference<ImageView> imageViewWeakReference, final Snatcher snatcher,
            final Bitmap bitmap, boolean withBackground) {
        if (imageViewWeakReference.get() != null) {
            if (imageViewWeakReference.get().getWidth() > 0) {
                int size = imageViewWeakReference.get().getWidth()
                        - (imageViewWeakReference.get().getPaddingLeft() * 2);

                // Subscribing runs the scaling and background drawing synchronously on the calling
                // thread.
                createBitmapResizerSingle(bitmap, size, withBackground).subscribe(
                        resizedBitmap -> onCreatedProperSizeBitmap(imageViewWeakReference, snatcher, resizedBitmap));
            } else {
                final ViewTreeObserver vto = imageViewWeakReference.get().getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (imageViewWeakReference.get() != null) {
                            int size = imageViewWeakReference.get().getWidth();
                            if (size > 0) {
                                // The listener stays registered across layout passes until a
                                // positive width appears, then removes itself so the avatar is set
                                // once.
                                imageViewWeakReference.get().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                size = size - (imageViewWeakReference.get().getPaddingLeft() * 2);
                                createBitmapResizerSingle(bitmap, size, withBackground).subscribe(
                                        resizedBitmap -> onCreatedProperSizeBitmap(imageViewWeakReference, snatcher,
                                                resizedBitmap));
                            }
                        }
                    }
                });
            }
        }
    }

    private void onCreatedProperSizeBitmap(final WeakReference<ImageView> imageViewWeakReference,
            final Snatcher snatcher, Bitmap bitmap) {
        if (imageViewWeakReference.get() != null) {
            Long existingSnatcherId = mImageViewsMap.get(imageViewWeakReference.get());
            // existingSnatcherId is unboxed for this comparison, so ids are compared by value, not
            // by Long identity.
            if (existingSnatcherId == snatcher.getId()) {
                imageViewWeakReference.get().setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Scales to a square of desiredWidth by desiredWidth, ignoring aspect ratio, without bilinear
     * filtering; e.g. 300x300 with desiredWidth 100 becomes 100x100 before the background is
     * added. Without scaling or background, the same Bitmap object that sits in the cache is
     * emitted.
     */
    private Single<Bitmap> createBitmapResizerSingle(Bitmap originalBitmap, int desiredWidth, boolean withBackground) {
        Single<Bitmap> single = Single.create(emitter -> {
            if (desiredWidth != SIZE_IRRELEVANT && originalBitmap.getWidth() != desiredWidth) {
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(originalBitmap, desiredWidth, desiredWidth, false);
                if (withBackground) {
                    resizedBitmap = addBackground(resizedBitmap);
                }
                emitter.onSuccess(resizedBitmap);
            } else {
                emitter.onSuccess(withBackground ? addBackground(originalBitmap) : originalBitmap);
            }
        });
        single.subscribeOn(Schedulers.io());
        single.observeOn(AndroidSchedulers.mainThread());
        return single;
    }

    /**
     * The new bitmap matches the source size; the oval is inset by 3 dp on each side, e.g. from
     * (6,6) to (94,94) on 100x100 if 3 dp comes to 6 px, and it shows through the avatar's
     * transparent parts.
     */
    private Bitmap addBackground(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int padding = (int) Utils.convertDpToPixel(3.f, SnatchApplication.getInstance());
        Bitmap newBmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(newBmp);
        c.drawOval(padding, padding, width - padding, height - padding, bgPaint);
        c.drawBitmap(bmp, 0, 0, bgPaint);
        return newBmp;
    }

    /**
     * getBitmaps blocks the subscribing thread until every download finishes, which is why callers
     * subscribe on io; any download failure becomes onError.
     */
    private Single<Bitmap> createAvatarSingle(Context context, List<AvatarItem> avatarItems) {
        return Single.create(emitter -> {
            List<Bitmap> bitmaps;
            try {
                bitmaps = getBitmaps(context, avatarItems);
            } catch (Exception ex) {
                emitter.onError(ex);
                return;
            }
            emitter.onSuccess(createBitmapFromBitmaps(bitmaps, avatarItems));
        });
    }

    /**
     * Canvas size comes from the first layer; layers are drawn in list order, later ones on top,
     * with bitmaps and avatarItems index-aligned because getBitmaps returns one bitmap per item in
     * order.
     */
    private Bitmap createBitmapFromBitmaps(List<Bitmap> bitmaps, List<AvatarItem> avatarItems) {
        if (bitmaps.isEmpty()) {
            return null;
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmaps.get(0).getWidth(), bitmaps.get(0).getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint whitePaint = new Paint();
        Paint colorPaint = new Paint();
        for (int i = 0; i < bitmaps.size(); i++) {
            Bitmap bmp = bitmaps.get(i);
            AvatarItem avatarItem = avatarItems.get(i);
            // For BASE items, a black copy is drawn first, offset 5 dp right and down, with SRC_IN
            // keeping the layer's alpha but replacing its colour; the layer itself is then drawn
            // at the origin above it.
            if (avatarItem.getTypeAsEnum() == AvatarItemType.BASE) {
                int margin = (int) Utils.convertDpToPixel(5.f, SnatchApplication.getInstance());
                ColorFilter filter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                colorPaint.setColorFilter(filter);
                canvas.drawBitmap(bmp, margin, margin, colorPaint);
            }
            // colorPaint is shared across iterations; its filter is replaced only for coloured
            // items, while uncoloured items use whitePaint and keep their own colours.
            if (avatarItem.hasColor()) {
                int color = avatarItem.getColor();
                ColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
                colorPaint.setColorFilter(filter);
            }
            canvas.drawBitmap(bmp, 0, 0, avatarItem.hasColor() ? colorPaint : whitePaint);
        }
        return newBitmap;
    }

    private List<Bitmap> getBitmaps(Context context, List<AvatarItem> avatarItems)
            throws ExecutionException, InterruptedException {
        List<Bitmap> bitmaps = new ArrayList<>(avatarItems.size());
        for (AvatarItem avatarItem : avatarItems) {
            // SIZE_ORIGINAL loads each image at its native size, and get() waits for it; a failure
            // or interruption aborts the whole list.
            bitmaps.add(Glide.with(context)
                    .asBitmap()
                    .load(avatarItem.getUrl())
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get());
        }
        return bitmaps;
    }

    /**
     * An LruCache bounded by memory, paired with last-access times per key; expired entries are
     * dropped on get or by a delayed Handler check.
     */
    private class TimedCache {

        /**
         * In KB to match sizeOf; e.g. a 256 MB heap gives 262144 KB / 8 = 32768 KB.
         */
        private final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        private final LruCache<Long, Bitmap> mLruCache = createLruCache();
        /**
         * A key's presence here marks its entry valid; a concurrent map is used because the
         * Handler callback reads it outside the lock.
         */
        private final Map<Long, Long> mTimeMap = new ConcurrentHashMap<>();

        @SuppressLint("HandlerLeak")
        private final Handler mHandler = new Handler();

        private LruCache<Long, Bitmap> createLruCache() {
            return new LruCache<Long, Bitmap>(cacheSize) {
                @Override
                protected void entryRemoved(boolean evicted, Long key, Bitmap oldValue, Bitmap newValue) {
                    // Keeps mTimeMap in step with the LruCache on eviction, removal and
                    // replacement by put.
                    removeExpiryTime(key);
                }

                @Override
                protected int sizeOf(Long key, Bitmap value) {
                    // KB to match cacheSize; e.g. 200x200 ARGB_8888 is 160000 bytes, counted as
                    // 156.
                    return value.getByteCount() / 1024;
                }
            };
        }

        private void removeExpiryTime(Long key) {
            mTimeMap.remove(key);
        }

        private boolean isValidKey(Long key) {
            return key != null && mTimeMap.containsKey(key);
        }

        public synchronized Bitmap get(Long key) {
            // Cutoff is now minus one hour; an entry whose last access is at or after the cutoff
            // is still valid.
            return getIfNotExpired(key, System.currentTimeMillis() - BMP_EXPIRY_TIME_IN_MILLIS);
        }

        private synchronized Bitmap getIfNotExpired(Long key, long expiresIn) {
            if (!isValidKey(key)) {
                return null;
            }
            // Example: accessed at t, read at t+59 min gives cutoff t-1 min, so it is a hit and
            // refreshed; read at t+61 min removes it.
            if (mTimeMap.get(key) >= expiresIn) {
                updateAccessTimeForKey(key);
                return mLruCache.get(key);
            } else {
                remove(key);
                return null;
            }
        }

        public synchronized void put(Long key, Bitmap value) {
            if (key == null || value == null) {
                return;
            }
            // The put comes first because replacing a key fires entryRemoved, which clears its
            // time; the following update then records it again.
            mLruCache.put(key, value);
            updateAccessTimeForKey(key);
        }

        private void updateAccessTimeForKey(final Long key) {
            mTimeMap.put(key, System.currentTimeMillis());
            // Each access posts its own check; e.g. accesses at 0 and 30 min make the 60 min check
            // see 30 min elapsed and keep the entry, while the 90 min check removes it if nothing
            // touched it since.
            mHandler.postDelayed(() -> {
                if (!isValidKey(key)) {
                    return;
                }
                if (System.currentTimeMillis() - mTimeMap.get(key) >= BMP_EXPIRY_TIME_IN_MILLIS) {
                    remove(key);
                    Log.d(TAG, "Removed avatar from cache for user with id = " + key);
                }
            }, BMP_EXPIRY_TIME_IN_MILLIS);
        }

        public synchronized void remove(Long key) {
            if (key != null) {
                // This already fires entryRemoved for a present key; the explicit map removal also
                // covers keys whose bitmap is no longer in the LruCache.
                mLruCache.remove(key);
                mTimeMap.remove(key);
            }
        }

        public synchronized void clear() {
            mLruCache.evictAll();
            mTimeMap.clear();
            // A null token removes every pending expiry check posted by updateAccessTimeForKey.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
