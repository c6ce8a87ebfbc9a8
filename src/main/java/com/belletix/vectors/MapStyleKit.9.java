package com.belletix.vectors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Static drawing helpers: each icon has an imageOf method that renders into a new bitmap and a
 * draw method that paints onto a given canvas inside a target rectangle.
 */
public class MapStyleKit {


    //// Cache

    private static class CacheForOrangeParcel {
        private static Paint paint = new Paint();
        private static RectF group2 = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        private static RectF bezier2Rect = new RectF();
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        private static Path bezier3Path = new Path();
        private static RectF bezier4Rect = new RectF();
        private static Path bezier4Path = new Path();
        private static RectF bezier5Rect = new RectF();
        private static Path bezier5Path = new Path();
    }

    /**
     * Same sharing rule as above: one static set of objects for this icon, used by every call.
     */
    private static class CacheForSafehouseIcon {
        private static Paint paint = new Paint();
        private static RectF group5 = new RectF();
        private static RectF group6 = new RectF();
        private static RectF bezier11Rect = new RectF();
        private static Path bezier11Path = new Path();
        private static RectF group7 = new RectF();
        private static RectF bezier12Rect = new RectF();
        private static Path bezier12Path = new Path();
        private static RectF group8 = new RectF();
        private static RectF bezier13Rect = new RectF();
        private static Path bezier13Path = new Path();
        private static RectF group9 = new RectF();
        private static RectF bezier14Rect = new RectF();
        private static Path bezier14Path = new Path();
        private static RectF bezier15Rect = new RectF();
        private static Path bezier15Path = new Path();
        private static RectF bezier16Rect = new RectF();
        private static Path bezier16Path = new Path();
        private static RectF bezier17Rect = new RectF();
        private static Path bezier17Path = new Path();
        private static RectF bezier18Rect = new RectF();
        private static Path bezier18Path = new Path();
        private static RectF bezier19Rect = new RectF();
        private static Path bezier19Path = new Path();
        private static RectF bezier20Rect = new RectF();
        private static Path bezier20Path = new Path();
        private static RectF bezier21Rect = new RectF();
        private static Path bezier21Path = new Path();
    }

    /**
     * One static set of objects for this icon, shared by every call.
     */
    private static class CacheForSafe {
        private static Paint paint = new Paint();
        private static RectF group = new RectF();
        private static RectF layer_2 = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        private static RectF bezier2Rect = new RectF();
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        private static Path bezier3Path = new Path();
        private static RectF layer_3 = new RectF();
        private static RectF bezier4Rect = new RectF();
        private static Path bezier4Path = new Path();
        private static RectF layer_5 = new RectF();
        private static RectF bezier5Rect = new RectF();
        private static Path bezier5Path = new Path();
        private static RectF bezier6Rect = new RectF();
        private static Path bezier6Path = new Path();
        private static RectF bezier7Rect = new RectF();
        private static Path bezier7Path = new Path();
        private static RectF bezier8Rect = new RectF();
        private static Path bezier8Path = new Path();
        private static RectF bezier9Rect = new RectF();
        private static Path bezier9Path = new Path();
    }

    /**
     * One static set of objects for this icon, shared by every call.
     */
    private static class CacheForMarmiteIcon {
        private static Paint paint = new Paint();
        private static RectF group = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        private static RectF ovalRect = new RectF();
        private static Path ovalPath = new Path();
        private static RectF oval2Rect = new RectF();
        private static Path oval2Path = new Path();
        private static RectF bezier2Rect = new RectF();
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        private static Path bezier3Path = new Path();
        private static RectF bezier4Rect = new RectF();
        private static Path bezier4Path = new Path();
        private static RectF bezier5Rect = new RectF();
        private static Path bezier5Path = new Path();
        private static RectF bezier6Rect = new RectF();
        private static Path bezier6Path = new Path();
        private static RectF bezier7Rect = new RectF();
        private static Path bezier7Path = new Path();
        private static RectF bezier8Rect = new RectF();
        private static Path bezier8Path = new Path();
        private static RectF bezier9Rect = new RectF();
        private static Path bezier9Path = new Path();
        private static RectF bezier10Rect = new RectF();
        private static Path bezier10Path = new Path();
        private static RectF bezier11Rect = new RectF();
        private static Path bezier11Path = new Path();
        private static RectF bezier12Rect = new RectF();
        private static Path bezier12Path = new Path();
        private static RectF bezier13Rect = new RectF();
        private static Path bezier13Path = new Path();
        private static RectF bezier14Rect = new RectF();
        private static Path bezier14Path = new Path();
    }

    /**
     * One static set of objects for this icon, shared by every call.
     */
    private static class CacheForEggIcon {
        private static Paint paint = new Paint();
        private static RectF svgid_2_ = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        private static RectF bezier2Rect = new RectF();
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        private static Path bezier3Path = new Path();
        private static RectF bezier4Rect = new RectF();
        private static Path bezier4Path = new Path();
    }

    /**
     * One static set of objects for this icon, shared by every call.
     */
    private static class CacheForArcadeIcon {
        private static Paint paint = new Paint();
        private static RectF group = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        private static RectF bezier2Rect = new RectF();
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        private static Path bezier3Path = new Path();
        private static RectF bezier4Rect = new RectF();
        private static Path bezier4Path = new Path();
        private static RectF bezier5Rect = new RectF();
        private static Path bezier5Path = new Path();
        private static RectF bezier6Rect = new RectF();
        private static Path bezier6Path = new Path();
        private static RectF bezier7Rect = new RectF();
        private static Path bezier7Path = new Path();
        private static RectF group2 = new RectF();
        private static RectF ovalRect = new RectF();
        private static Path ovalPath = new Path();
        private static RectF bezier8Rect = new RectF();
        private static Path bezier8Path = new Path();
        private static RectF group3 = new RectF();
        private static RectF oval2Rect = new RectF();
        private static Path oval2Path = new Path();
        private static RectF bezier9Rect = new RectF();
        private static Path bezier9Path = new Path();
    }

    /**
     * One static set of objects for this icon, shared by every call.
     */
    private static class CacheForOrangeParcelRight {
        private static Paint paint = new Paint();
        private static RectF group3 = new RectF();
        private static RectF path2Rect = new RectF();
        private static Path path2Path = new Path();
        private static RectF pathRect = new RectF();
        private static Path pathPath = new Path();
        private static RectF path3Rect = new RectF();
        private static Path path3Path = new Path();
        private static RectF path4Rect = new RectF();
        private static Path path4Path = new Path();
        private static RectF path5Rect = new RectF();
        private static Path path5Path = new Path();
    }

    /**
     * One static set of objects for this icon, shared by every call.
     */
    private static class CacheForSafehouseIconRight {
        private static Paint paint = new Paint();
        private static RectF group3 = new RectF();
        private static RectF shapeRect = new RectF();
        private static Path shapePath = new Path();
        private static RectF shape2Rect = new RectF();
        private static Path shape2Path = new Path();
        private static RectF shape3Rect = new RectF();
        private static Path shape3Path = new Path();
        private static RectF shape4Rect = new RectF();
        private static Path shape4Path = new Path();
        private static RectF shape5Rect = new RectF();
        private static Path shape5Path = new Path();
        private static RectF shape6Rect = new RectF();
        private static Path shape6Path = new Path();
        private static RectF shape7Rect = new RectF();
        private static Path shape7Path = new Path();
        private static RectF shape8Rect = new RectF();
        private static Path shape8Path = new Path();
        private static RectF shape9Rect = new RectF();
        private static Path shape9Path = new Path();
        private static RectF shape10Rect = new RectF();
        private static Path shape10Path = new Path();
        private static RectF shape11Rect = new RectF();
        private static Path shape11Path = new Path();
    }

    //// Images

    public static Bitmap imageOfOrangeParcel(PointF imageSize) {
        // The float size is truncated to whole pixels, so 40.9 x 40.9 gives a 40 x 40 bitmap. A
        // width or height that truncates to zero or below makes createBitmap throw. ARGB_8888
        // keeps an alpha channel, so unpainted areas stay transparent.
        Bitmap imageOfOrangeParcel = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfOrangeParcel);
        // The drawing rectangle uses the unrounded float size, so a fractional size can paint
        // slightly past the bitmap edge, where it is clipped.
        drawOrangeParcel(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfOrangeParcel;
    }

    /**
     * Same pattern as imageOfOrangeParcel: truncated integer bitmap size, float drawing rectangle.
     */
    public static Bitmap imageOfSafehouseIcon(PointF imageSize) {
        Bitmap imageOfSafehouseIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfSafehouseIcon);
        drawSafehouseIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfSafehouseIcon;
    }

    /**
     * Same pattern as imageOfOrangeParcel.
     */
    public static Bitmap imageOfSafe(PointF imageSize) {
        Bitmap imageOfSafe = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfSafe);
        drawSafe(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfSafe;
    }

    /**
     * Same pattern as imageOfOrangeParcel.
     */
    public static Bitmap imageOfMarmiteIcon(PointF imageSize) {
        Bitmap imageOfMarmiteIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfMarmiteIcon);
        drawMarmiteIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfMarmiteIcon;
    }

    /**
     * Same pattern as imageOfOrangeParcel.
     */
    public static Bitmap imageOfEggIcon(PointF imageSize) {
        Bitmap imageOfEggIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfEggIcon);
        drawEggIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfEggIcon;
    }

    /**
     * Same pattern as imageOfOrangeParcel.
     */
    public static Bitmap imageOfArcadeIcon(PointF imageSize) {
        Bitmap imageOfArcadeIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfArcadeIcon);
        drawArcadeIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfArcadeIcon;
    }

    /**
     * Same pattern as imageOfOrangeParcel.
     */
    public static Bitmap imageOfOrangeParcelRight(PointF imageSize) {
        Bitmap imageOfOrangeParcelRight = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfOrangeParcelRight);
        drawOrangeParcelRight(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfOrangeParcelRight;
    }

    /**
     * Same pattern as imageOfOrangeParcel.
     */
    public static Bitmap imageOfSafehouseIconRight(PointF imageSize) {
        Bitmap imageOfSafehouseIconRight = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfSafehouseIconRight);
        drawSafehouseIconRight(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfSafehouseIconRight;
    }

    //// Resizing Behavior

    public enum ResizingBehavior {
        AspectFit, /// The content is proportionally resized to fit into the target rectangle.
        AspectFill, /// The content is proportionally resized to completely fill the target rectangle.
        Stretch, /// The content is stretched to match the entire target rectangle.
        Center; /// The content is centered in the target rectangle, but it is NOT resized.
    }

    /**
     * Writes into result the rectangle where content of size rect should be drawn inside target.
     * rect must not be null. result is only written, so the caller can reuse one RectF across
     * calls.
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        // rect.equals(null) is false, so a null target falls through to the second test and yields
        // rect unchanged instead of failing later on target.width().
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        // Stretch ignores the aspect ratio and returns exactly target, so it needs no scale.
        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }

        // Math.abs keeps the ratios positive when a rectangle is inverted (right < left). A
        // zero-width or zero-height rect gives an infinite or NaN ratio here.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        // Every enum value is set below or returned above, so the 0 default is never used.
        float scale = 0.0f;

        switch (behavior) {
            // Fit takes the smaller ratio so that both sides stay inside target. With rect 100x50
            // and target 200x200, the ratios are 2 and 4. The scale is 2, so the result is 200x100
            // at (0, 50, 200, 150).
            case AspectFit: scale = Math.min(xRatio, yRatio); break;
            // Fill takes the larger ratio so that target is fully covered and the overflow is
            // cropped. With the same sizes, the scale is 4, so the result is 400x200 at (-100, 0,
            // 300, 200).
            case AspectFill: scale = Math.max(xRatio, yRatio); break;
            // Center keeps the original size, so content larger than target spills past its edges.
            case Center: scale = 1f; break;
            default: break;
        }

        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        // The result is always centered on target's center. Only its size depends on the behavior.
        result.set(target.centerX() - newWidth / 2,
                target.centerY() - newHeight / 2,
                target.centerX() + newWidth / 2,
                target.centerY() + newHeight / 2);
    }
}
