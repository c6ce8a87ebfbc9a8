package com.belletix.vectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Static drawing kit: each draw method paints a fixed vector shape scaled into the caller's frame,
 * reusing cached Paint, Path and RectF objects instead of allocating per frame.
 */
public class MapStyleKit {

    //// Cache

    private static class CacheForOrangeParcelRight {
        /**
         * These objects are shared statics, so drawOrangeParcelRight is not safe to run from two
         * threads at once; each call overwrites them.
         */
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

    //// Drawing Methods

    public static void drawOrangeParcelRight(Canvas canvas, RectF targetFrame) {
        //// General Declarations
        Paint paint = CacheForOrangeParcelRight.paint;
        // Colors are fully opaque, so overlapping shapes fully cover what lies under them; nothing
        // shows through.
        int Orange = Color.argb(255, 239, 137, 67);
        int Yellow = Color.argb(255, 255, 221, 113);
        int Amber = Color.argb(255, 255, 196, 62);
        int Red = Color.argb(255, 219, 97, 73);

        //// Group 3 Drawing
        RectF group3 = CacheForOrangeParcelRight.group3;
        // Snaps the group frame to whole pixels: floor(width * 0.99807 - 0.43) + 0.93 keeps the
        // edge on a pixel boundary. For a 100 wide frame, floor(99.377) + 0.93 gives 99.93.
        group3.set(targetFrame.left, targetFrame.top, targetFrame.left + (float) Math.floor(targetFrame.width() * 0.99807f - 0.43f) + 0.93f, targetFrame.top + (float) Math.floor(targetFrame.height() * 0.97648f + 0.44f) + 0.06f);

        //// Path 2 Drawing
        RectF path2Rect = CacheForOrangeParcelRight.path2Rect;
        // The path2Rect, pathRect, path3Rect, path4Rect and path5Rect bounds are computed and
        // cached but never read when drawing; only the paths reach the canvas.
        path2Rect.set(group3.left + (float) Math.floor(group3.width() * 0.50355f + 0.41f) + 0.09f, group3.top + (float) Math.floor(group3.height() * 0.25041f - 0.28f) + 0.78f, group3.left + (float) Math.floor(group3.width() * 1.00000f - 0.43f) + 0.93f, group3.top + (float) Math.floor(group3.height() * 1.00000f + 0.44f) + 0.06f);

        Path path2Path = CacheForOrangeParcelRight.path2Path;
        path2Path.reset();
        // Point coordinates are fractions of group3, so the shape stretches with the frame. A 100
        // by 100 frame puts this start point near (99.93, 25.04).
        path2Path.moveTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path2Path.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.49931f);
        path2Path.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 1.00000f);
        path2Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.74810f);
        path2Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path2Path.close();

        // The shared paint is reset before every shape so color or style from the previous shape,
        // or from an earlier call, cannot leak in.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        path2Path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Red);
        // Shapes are painted in order right face, left face, top face, then the two overlays, so
        // later fills cover earlier ones where they meet; changing the order changes the picture.
        canvas.drawPath(path2Path, paint);

        //// Path Drawing
        RectF pathRect = CacheForOrangeParcelRight.pathRect;
        pathRect.set(group3.left, group3.top + (float) Math.floor(group3.height() * 0.25041f - 0.28f) + 0.78f, group3.left + (float) Math.floor(group3.width() * 0.50355f + 0.41f) + 0.09f, group3.top + (float) Math.floor(group3.height() * 0.99991f + 0.44f) + 0.06f);

        Path pathPath = CacheForOrangeParcelRight.pathPath;
        pathPath.reset();
        // Left face shares the 0.50355 column with path2, so the two faces meet without a gap
        // along the middle edge.
        pathPath.moveTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.99991f);
        pathPath.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.49931f);
        pathPath.lineTo(group3.left, group3.top + group3.height() * 0.25041f);
        pathPath.lineTo(group3.left, group3.top + group3.height() * 0.74773f);
        pathPath.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.99991f);
        pathPath.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        pathPath.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Orange);
        canvas.drawPath(pathPath, paint);

        //// Path 3 Drawing
        RectF path3Rect = CacheForOrangeParcelRight.path3Rect;
        path3Rect.set(group3.left, group3.top, group3.left + (float) Math.floor(group3.width() - 0.43f) + 0.93f, group3.top + (float) Math.floor(group3.height() * 0.49931f - 0.00f) + 0.50f);

        Path path3Path = CacheForOrangeParcelRight.path3Path;
        path3Path.reset();
        path3Path.moveTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path3Path.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.49931f);
        path3Path.lineTo(group3.left, group3.top + group3.height() * 0.25041f);
        // Top apex sits at exactly half the width while the lower faces meet at 0.50355, so the
        // top face is very slightly off center.
        path3Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top);
        path3Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path3Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        path3Path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Amber);
        canvas.drawPath(path3Path, paint);

        //// Path 4 Drawing
        RectF path4Rect = CacheForOrangeParcelRight.path4Rect;
        path4Rect.set(group3.left + (float) Math.floor(group3.width() * 0.20117f - 0.33f) + 0.83f, group3.top + (float) Math.floor(group3.height() * 0.09059f - 0.04f) + 0.54f, group3.left + (float) Math.floor(group3.width() * 0.81817f - 0.26f) + 0.76f, group3.top + (float) Math.floor(group3.height() * 0.40016f - 0.13f) + 0.63f);

        Path path4Path = CacheForOrangeParcelRight.path4Path;
        path4Path.reset();
        // Yellow band across the top face; its end at (0.81818, 0.34149) is the start of path5,
        // which hangs down from it.
        path4Path.moveTo(group3.left + group3.width() * 0.81818f, group3.top + group3.height() * 0.34149f);
        path4Path.lineTo(group3.left + group3.width() * 0.70150f, group3.top + group3.height() * 0.40016f);
        path4Path.lineTo(group3.left + group3.width() * 0.38862f, group3.top + group3.height() * 0.19602f);
        path4Path.lineTo(group3.left + group3.width() * 0.20117f, group3.top + group3.height() * 0.14995f);
        path4Path.lineTo(group3.left + group3.width() * 0.31880f, group3.top + group3.height() * 0.09059f);
        path4Path.lineTo(group3.left + group3.width() * 0.62261f, group3.top + group3.height() * 0.26394f);
        path4Path.lineTo(group3.left + group3.width() * 0.81818f, group3.top + group3.height() * 0.34149f);
        path4Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        path4Path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Yellow);
        canvas.drawPath(path4Path, paint);

        //// Path 5 Drawing
        RectF path5Rect = CacheForOrangeParcelRight.path5Rect;
        path5Rect.set(group3.left + (float) Math.floor(group3.width() * 0.70150f - 0.31f) + 0.81f, group3.top + (float) Math.floor(group3.height() * 0.34149f + 0.16f) + 0.34f, group3.left + (float) Math.floor(group3.width() * 0.81818f - 0.26f) + 0.76f, group3.top + (float) Math.floor(group3.height() * 0.55584f - 0.21f) + 0.71f);

        Path path5Path = CacheForOrangeParcelRight.path5Path;
        path5Path.reset();
        // Orange tab drawn after the yellow band so it joins the band's right end and lies over
        // the red face.
        path5Path.moveTo(group3.left + group3.width() * 0.81818f, group3.top + group3.height() * 0.34149f);
        path5Path.lineTo(group3.left + group3.width() * 0.70150f, group3.top + group3.height() * 0.40016f);
        path5Path.lineTo(group3.left + group3.width() * 0.70150f, group3.top + group3.height() * 0.50434f);
        path5Path.lineTo(group3.left + group3.width() * 0.76555f, group3.top + group3.height() * 0.55584f);
        path5Path.lineTo(group3.left + group3.width() * 0.81818f, group3.top + group3.height() * 0.45034f);
        path5Path.lineTo(group3.left + group3.width() * 0.81818f, group3.top + group3.height() * 0.34149f);
        path5Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        path5Path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Orange);
        canvas.drawPath(path5Path, paint);
    }

}
