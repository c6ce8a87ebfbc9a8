/*
 * Draws a layered avatar from a list of items, with one stacked image layer per item type plus a
 * black silhouette "shadow" of the base layer. Callers pass items to showAvatarItems or
 * updateItem, which pick the layer for each item's type and load the item's URL into that layer
 * through Glide, tinting it when the item carries a colour. init builds every layer once, in a
 * fixed order, so the drawing order never changes. Every layer and the view itself take a height
 * of 37% of the screen height, whatever the parent asks for.
 */
package co.uk.cyvenor.snatch.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import co.uk.cyvenor.snatch.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belletix.modules.snatchers.entity.AvatarItem;

import java.util.List;

public class AvatarEditorView extends FrameLayout {

    private static final String TAG = AvatarEditorView.class.getSimpleName();

    //class properties
    private final float mAvatarScaleFactor = 1.33f;
    /**
     * Read once per instance from the system display metrics, not the window; for example, a 1920
     * px tall screen gives (int) 710.4 = 710 px, used both in onMeasure and as each layer's
     * height.
     */
    public final int mViewHeight = (int) (Resources.getSystem().getDisplayMetrics()
            .heightPixels * 37f / 100);

    //view properties
    private ImageView base, skin, bandana, eyes, mouth, shadow;

    public AvatarEditorView(@NonNull Context context) {
        super(context);
        init();
    }

    public AvatarEditorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AvatarEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AvatarEditorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), mViewHeight);
    }

    /**
     * Show avatar overall look based on provider avatar items.
     *
     * @param items  provided avatar items.
     */
    public void showAvatarItems(List<AvatarItem> items){
        // Items are applied in list order, so when two items share a type the later one decides
        // what that layer shows.
        for(AvatarItem item : items){
            updateItem(item);
        }
    }

    /**
     * Updates certain avatar item for a view.
     *
     * @param item new avatar item.
     */
    public void updateItem(AvatarItem item){
        Log.d(TAG, "updating item = " + item);
        // Items whose type does not map to an enum value are skipped without touching any layer.
        if(item.getTypeAsEnum() != null) {
            ImageView iv = null;
            switch (item.getTypeAsEnum()) {
                case EYES:
                    iv = eyes;
                    break;
                case MOUTH:
                    iv = mouth;
                    break;
                case BASE:
                    iv = base;
                    // A BASE item also refreshes the shadow layer, so the silhouette always
                    // follows the current base image.
                    displayShadow(item);
                    break;
                case BANDANA:
                    iv = bandana;
                    break;
                case SKIN:
                    iv = skin;
                    break;
            }
            // Stays null only for enum values without a case above, and then the item is logged
            // but not drawn.
            if(iv != null){
                displayImage(item, iv);
            }
        }
    }

    private void displayShadow(AvatarItem base){
        Glide.with(getContext())
                .load(base.getUrl())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // SRC_IN keeps only the image's alpha and fills it with black, turning the
                        // base image into a solid silhouette before Glide places it into the
                        // shadow view.
                        resource.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                        return false;
                    }
                })
                .into(shadow);
    }

    /**
     * Sets avatar item image on a view.
     *
     * @param item avatar item to display.
     * @param iv image view on what display avatar item.
     */
    private void displayImage(AvatarItem item, ImageView iv){
        // Items without a colour are loaded and shown as they are.
        if(!item.hasColor()){
            Glide.with(getContext()).load(item.getUrl()).into(iv);
        } else {
            // When the layer already holds a drawable, only its tint changes; the item's URL is
            // not loaded again in this branch.
            if(iv.getDrawable() != null) {
                iv.getDrawable().setColorFilter(item.getColor(), PorterDuff.Mode.SRC_IN);
            } else {
                Glide.with(getContext())
                        .load(item.getUrl())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // The tint is applied to the loaded drawable before it is shown;
                                // returning false lets Glide then set it into the view as usual.
                                resource.setColorFilter(item.getColor(), PorterDuff.Mode.SRC_IN);
                                return false;
                            }
                        })
                        .into(iv);
            }
        }
    }

    /**
     * Initialize class properties and view.
     */
    private void init(){
        // Children added later draw on top, so the shadow sits lowest and the mouth highest.
        shadow = createShadowView();
        base = createImageView();
        skin = createImageView();
        bandana = createImageView();
        eyes = createImageView();
        mouth = createImageView();
        addView(shadow);
        addView(base);
        addView(skin);
        addView(bandana);
        addView(eyes);
        addView(mouth);
    }

    private ImageView createShadowView(){
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, mViewHeight);
        // Shifts the shadow 5 dp right and down relative to the other layers so it shows as an
        // offset outline behind the base.
        params.topMargin = params.leftMargin = (int) Utils.convertDpToPixel(5, getContext());
        iv.setLayoutParams(params);
        // Scaled the same as every other layer, about the view's centre, so shadow and layers keep
        // their relative placement.
        iv.setScaleX(mAvatarScaleFactor);
        iv.setScaleY(mAvatarScaleFactor);
        return iv;
    }

    /**
     * Creates image view for certain avatar item.
     *
     * @return ImageView with all lp set.
     */
    private ImageView createImageView(){
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Same setup as the shadow layer but without the margin, so every item layer lines up
        // exactly.
        iv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, mViewHeight));
        iv.setScaleX(mAvatarScaleFactor);
        iv.setScaleY(mAvatarScaleFactor);
        return iv;
    }

}
