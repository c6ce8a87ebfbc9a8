/*
 * Binds one avatar item into a square grid cell and loads its image. Skin items are drawn as two
 * Glide layers: a base image tinted with the colour from setSkinDrawable, under the item image.
 * Other items go through an RxJava Single that fetches the full-size bitmap on an IO thread, trims
 * its transparent border with cropAlpha, scales it to the view with rescaleBitmap and posts it to
 * the main thread. Call setSkinDrawable before bindData for skin items to get the intended colour
 * and base image.
 */
package co.uk.cyvenor.snatch.viewholder;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;

import co.uk.cyvenor.snatch.R;
import co.uk.cyvenor.snatch.SnatchApplication;
import co.uk.cyvenor.snatch.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belletix.modules.snatchers.entity.AvatarItem;
import com.belletix.modules.snatchers.entity.AvatarItemType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class AvatarItemHolder extends RecyclerView.ViewHolder {
    private static final String TAG = AvatarItemHolder.class.getSimpleName();

    /**
     * Computed once when the class loads, from 10 through Utils.convertDpToPixel. OTHER_PADDING
     * uses 20 and gives non-skin items a wider inset.
     */
    private static final int SKIN_PADDING = (int)Utils.convertDpToPixel(10, SnatchApplication.getInstance());
    private static final int OTHER_PADDING = (int)Utils.convertDpToPixel(20, SnatchApplication.getInstance());

    /** Avatar item */
    private ImageView mImageIV;
    private ImageView mBaseSkinIV;
    private ImageView mBgIV;

    /** Avatar item view state */
    private int skinColor;
    private String baseUrl;

    private ProgressBar mLoadingPB;

    /** Avatar item data */
    private AvatarItem mItem;

    /**
     * Pending non-skin load, disposed on rebind so a recycled holder does not receive the previous
     * item's bitmap.
     */
    private Disposable mLoadDisposable;

    public interface OnAvatarItemClickListener {
        void onAvatarItemClicked(AvatarItem item);
    }

    public AvatarItemHolder(View itemView, final OnAvatarItemClickListener clickListener, int maxSize) {
        super(itemView);

        // layoutParams and itemView.getLayoutParams() are the same object, so both lines together
        // size the cell to a maxSize square.
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        itemView.getLayoutParams().height = maxSize;
        layoutParams.width = maxSize;

        mImageIV = (ImageView)itemView.findViewById(R.id.avatar_item_iv);
        mBaseSkinIV = (ImageView)itemView.findViewById(R.id.avatar_item_skin_iv);
        mBgIV = (ImageView)itemView.findViewById(R.id.avatar_item_bg_iv);
        mBaseSkinIV.setPadding(SKIN_PADDING, SKIN_PADDING, SKIN_PADDING, SKIN_PADDING);
        mLoadingPB = (ProgressBar)itemView.findViewById(R.id.avatar_item_progress_bar);

        // mItem is read at click time, so the listener reports whichever item is bound now, or
        // null before the first bindData.
        itemView.setOnClickListener(view -> clickListener.onAvatarItemClicked(mItem));
    }

    public void bindData(AvatarItem item, boolean isSelected) {
        mItem = item;
        if (mLoadDisposable != null) {
            mLoadDisposable.dispose();
            mLoadDisposable = null;
        }
        // Clearing the old picture and showing the spinner before any load starts keeps a reused
        // cell from briefly showing the previous item.
        mImageIV.setImageDrawable(null);
        mLoadingPB.setVisibility(View.VISIBLE);

        if (item.getTypeAsEnum() == AvatarItemType.SKIN) {
            mImageIV.setPadding(SKIN_PADDING, SKIN_PADDING, SKIN_PADDING, SKIN_PADDING);
            mBaseSkinIV.setVisibility(View.VISIBLE);
            // SRC_IN keeps the base image's alpha but replaces its colour with skinColor, so the
            // base shape appears in the chosen skin tone.
            mBaseSkinIV.setColorFilter(skinColor, PorterDuff.Mode.SRC_IN);

            Glide.with(itemView.getContext())
                    .load(baseUrl)
                    .into(mBaseSkinIV);
            Glide.with(itemView.getContext())
                    .load(item.getUrl())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide still set the drawable on
                        // the target; the spinner is hidden only on success.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mLoadingPB.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(mImageIV);


        } else {
            mImageIV.setPadding(OTHER_PADDING, OTHER_PADDING, OTHER_PADDING, OTHER_PADDING);
            mBaseSkinIV.setVisibility(View.GONE);

            // Only this branch stores a disposable. subscribeOn runs the blocking fetch on the IO
            // scheduler, observeOn delivers the bitmap on the main thread for the view calls, and
            // errors are only printed.
            mLoadDisposable = displayImage(item)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                                mLoadingPB.setVisibility(View.GONE);
                                mImageIV.setImageBitmap(bitmap);
                            },
                            Throwable::printStackTrace);
        }

        mBgIV.setImageResource(isSelected ? R.drawable.avatar_item_selected_bg : R.drawable.avatar_item_bg);
    }

    /**
     * Builds a cold Single that, on subscription, blocks on Glide's submit().get() for the
     * full-resolution bitmap, then crops and scales it. If the image view has no width yet,
     * emission waits for a layout pass that gives it one, and the listener then removes itself.
     */
    private Single<Bitmap> displayImage(AvatarItem item) {
        return Single.create(subscriber -> {
            long timestamp = System.currentTimeMillis();
            Bitmap originalBitmap = Glide.with(itemView.getContext())
                    .asBitmap()
                    .load(item.getUrl())
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

            Bitmap bitmapWithoutAlpha = cropAlpha(originalBitmap);
            if (mImageIV.getWidth() > 0) {
                Bitmap finalBmp = rescaleBitmap(bitmapWithoutAlpha, mImageIV.getWidth(),
                        mImageIV.getHeight());
                Log.d(TAG, "Finished creating avatar item bitmap -> time elapsed in millis: "
                        + (System.currentTimeMillis() - timestamp));
                subscriber.onSuccess(finalBmp);
            } else {
                mImageIV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (mImageIV.getWidth() > 0) {
                            mImageIV.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Bitmap finalBmp = rescaleBitmap(bitmapWithoutAlpha, mImageIV.getWidth(),
                                    mImageIV.getHeight());
                            Log.d(TAG, "Finished creating avatar item bitmap -> time elapsed in millis: "
                                    + (System.currentTimeMillis() - timestamp));
                            subscriber.onSuccess(finalBmp);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fits the bitmap to the view by aspect ratio. In a wide view (ratioMax > 1) the height is
     * fixed and the width follows the bitmap; otherwise the width is fixed and the height follows.
     * Example: a 200x100 view with a 300x150 bitmap (ratio 2) gives 200x100, and a 100x100 view
     * with a 200x100 bitmap gives 100x50. If either view dimension is zero, the bitmap comes back
     * unscaled.
     */
    private Bitmap rescaleBitmap(Bitmap bmp, int imageViewWidth, int imageViewHeight) {
        if (imageViewWidth > 0 && imageViewHeight > 0) {
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            float ratioBitmap = (float)width / height;

            float ratioMax = (float)imageViewWidth / imageViewHeight;

            int finalWidth = imageViewWidth;
            int finalHeight = imageViewHeight;

            if (ratioMax > 1) {
                finalWidth = (int)(imageViewHeight * ratioBitmap);
            } else {
                finalHeight = (int)(imageViewWidth / ratioBitmap);
            }

            bmp = Bitmap.createScaledBitmap(bmp, finalWidth, finalHeight, true);
            return bmp;
        } else {
            return bmp;
        }
    }

    /**
     * Finds the box of non-empty pixels by scanning whole rows from the top and bottom, then whole
     * columns from the left and right within the found rows, and returns that sub-bitmap. A pixel
     * counts as empty only when its packed ARGB int is exactly 0.
     */
    private Bitmap cropAlpha(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        int top = 0;
        int bottom = height;
        int left = 0;
        int right = width;

        int[] blank = new int[width];
        int[] buffer = new int[width];
        Arrays.fill(blank, 0);

        for (int i = 0; i < height; i++) {
            bitmap.getPixels(buffer, 0, width, 0, i, width, 1);
            if (!Arrays.equals(blank, buffer)) {
                top = i;
                break;
            }
        }

        // Stopping at i > top keeps the bottom scan from passing the first content row found
        // above.
        for (int i = height-1; i > top; i--) {
            bitmap.getPixels(buffer, 0, width, 0, i, width, 1);
            if (!Arrays.equals(blank, buffer)) {
                bottom = i;
                break;
            }
        }

        blank = new int[bottom-top+1];
        buffer = new int[bottom-top+1];
        Arrays.fill(blank, 0);

        for (int i = 0; i<width; i++) {
            // Stride 1 and width 1 read a single column of bottom-top+1 pixels, rows top through
            // bottom.
            bitmap.getPixels(buffer, 0, 1, i, top, 1, bottom - top + 1);
            if (!Arrays.equals(blank, buffer)) {
                left = i;
                break;
            }
        }
        Arrays.fill(blank, 0);

        for (int i = width-1; i>left; i--) {
            bitmap.getPixels(buffer, 0, 1, i, top, 1, bottom - top + 1);
            if (!Arrays.equals(blank, buffer)) {
                right = i;
                break;
            }
        }

        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** Setters */

    public void setSkinDrawable(int skinColor, String baseUrl) {
        // Only stores the values; they take effect at the next bindData of a skin item.
        this.skinColor = skinColor;
        this.baseUrl = baseUrl;
    }
}
