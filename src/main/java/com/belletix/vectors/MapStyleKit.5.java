package com.belletix.vectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class MapStyleKit {

    /**
     * Holds one Paint, Path and RectF per shape so each draw reuses objects instead of allocating
     * them. Because the fields are static, every caller shares them and each draw overwrites what
     * the previous one left.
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
     * Draws the egg icon scaled to frame, and only draws; it never saves or restores the canvas
     * and changes no canvas state. Every point is frame.left/top plus width or height times a
     * fraction, so a 100 by 120 frame puts the first point near (99.85, 83.88) relative to the
     * frame origin. All drawing objects come from static caches, so this method is not safe to
     * call from two threads at once.
     */
    public static void drawEggIcon(Canvas canvas, RectF frame) {
        Paint paint = CacheForEggIcon.paint;
        int eggIconBackgroundYellowColor = Color.argb(255, 253, 215, 108);
        int eggIconLineColorColor = Color.argb(255, 255, 192, 3);

        RectF svgFrame = CacheForEggIcon.svgid_2_;
        // Snaps the frame width and height to whole pixels plus a fixed fraction. For a 100 by 120
        // frame the width is floor(100.191 + 0.29) + 0.21 = 100.21 and the height is
        // floor(119.6016 - 0.08) + 0.57 = 119.57.
        svgFrame.set(frame.left, frame.top, frame.left + (float) Math.floor(frame.width() * 1.00191f + 0.29f) + 0.21f, frame.top + (float) Math.floor(frame.height() * 0.99668f - 0.08f) + 0.57f);

        RectF bezierRect = CacheForEggIcon.bezierRect;
        // bezierRect is filled in but never read; the outline path below is placed from svgFrame
        // directly.
        bezierRect.set(svgFrame.left, svgFrame.top, svgFrame.left + (float) Math.floor(svgFrame.width() + 0.29f) + 0.21f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.99922f + 0.02f) + 0.48f);

        // Egg outline
        Path bezierPath = CacheForEggIcon.bezierPath;
        // Reset before adding points, since the cached path still holds the previous call's
        // outline and would otherwise grow with every draw.
        bezierPath.reset();
        bezierPath.moveTo(svgFrame.left + svgFrame.width() * 0.99848f, svgFrame.top + svgFrame.height() * 0.69900f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.94446f, svgFrame.top + svgFrame.height() * 0.84245f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.94171f, svgFrame.top + svgFrame.height() * 0.84950f, svgFrame.left + svgFrame.width() * 0.93622f, svgFrame.top + svgFrame.height() * 0.85577f, svgFrame.left + svgFrame.width() * 0.92798f, svgFrame.top + svgFrame.height() * 0.85969f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.65877f, svgFrame.top + svgFrame.height() * 0.99295f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.65328f, svgFrame.top + svgFrame.height() * 0.99530f, svgFrame.left + svgFrame.width() * 0.64687f, svgFrame.top + svgFrame.height() * 0.99686f, svgFrame.left + svgFrame.width() * 0.64046f, svgFrame.top + svgFrame.height() * 0.99686f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.33554f, svgFrame.top + svgFrame.height() * 0.99922f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.32822f, svgFrame.top + svgFrame.height() * 0.99922f, svgFrame.left + svgFrame.width() * 0.32089f, svgFrame.top + svgFrame.height() * 0.99765f, svgFrame.left + svgFrame.width() * 0.31448f, svgFrame.top + svgFrame.height() * 0.99373f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.04436f, svgFrame.top + svgFrame.height() * 0.83696f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.03612f, svgFrame.top + svgFrame.height() * 0.83226f, svgFrame.left + svgFrame.width() * 0.02971f, svgFrame.top + svgFrame.height() * 0.82363f, svgFrame.left + svgFrame.width() * 0.02879f, svgFrame.top + svgFrame.height() * 0.81501f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.01964f, svgFrame.top + svgFrame.height() * 0.75073f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.00041f, svgFrame.top + svgFrame.height() * 0.62375f);
        // This control point's x is slightly negative, so the curve can bulge a fraction of a
        // pixel left of frame.left.
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * -0.00051f, svgFrame.top + svgFrame.height() * 0.62062f, svgFrame.left + svgFrame.width() * 0.00041f, svgFrame.top + svgFrame.height() * 0.61748f, svgFrame.left + svgFrame.width() * 0.00041f, svgFrame.top + svgFrame.height() * 0.61434f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.04802f, svgFrame.top + svgFrame.height() * 0.39173f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.04894f, svgFrame.top + svgFrame.height() * 0.38781f, svgFrame.left + svgFrame.width() * 0.05077f, svgFrame.top + svgFrame.height() * 0.38389f, svgFrame.left + svgFrame.width() * 0.05352f, svgFrame.top + svgFrame.height() * 0.38076f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.25771f, svgFrame.top + svgFrame.height() * 0.10876f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.26046f, svgFrame.top + svgFrame.height() * 0.10562f, svgFrame.left + svgFrame.width() * 0.26412f, svgFrame.top + svgFrame.height() * 0.10249f, svgFrame.left + svgFrame.width() * 0.26778f, svgFrame.top + svgFrame.height() * 0.10014f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.42802f, svgFrame.top + svgFrame.height() * 0.00529f);
        // The control y here is slightly negative, so the top edge can reach just above frame.top.
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.43626f, svgFrame.top + svgFrame.height() * 0.00059f, svgFrame.left + svgFrame.width() * 0.44634f, svgFrame.top + svgFrame.height() * -0.00098f, svgFrame.left + svgFrame.width() * 0.45549f, svgFrame.top + svgFrame.height() * 0.00059f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.54981f, svgFrame.top + svgFrame.height() * 0.01548f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.55530f, svgFrame.top + svgFrame.height() * 0.01626f, svgFrame.left + svgFrame.width() * 0.56079f, svgFrame.top + svgFrame.height() * 0.01862f, svgFrame.left + svgFrame.width() * 0.56537f, svgFrame.top + svgFrame.height() * 0.02175f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.71463f, svgFrame.top + svgFrame.height() * 0.11973f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.71737f, svgFrame.top + svgFrame.height() * 0.12130f, svgFrame.left + svgFrame.width() * 0.72012f, svgFrame.top + svgFrame.height() * 0.12365f, svgFrame.left + svgFrame.width() * 0.72195f, svgFrame.top + svgFrame.height() * 0.12679f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.94354f, svgFrame.top + svgFrame.height() * 0.39800f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.94629f, svgFrame.top + svgFrame.height() * 0.40192f, svgFrame.left + svgFrame.width() * 0.94904f, svgFrame.top + svgFrame.height() * 0.40662f, svgFrame.left + svgFrame.width() * 0.94995f, svgFrame.top + svgFrame.height() * 0.41133f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.99940f, svgFrame.top + svgFrame.height() * 0.68646f);
        // Control x values of 1.00031 let the right edge reach just past the right side of
        // svgFrame before the path closes on its starting point.
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 1.00031f, svgFrame.top + svgFrame.height() * 0.68959f, svgFrame.left + svgFrame.width() * 1.00031f, svgFrame.top + svgFrame.height() * 0.69430f, svgFrame.left + svgFrame.width() * 0.99848f, svgFrame.top + svgFrame.height() * 0.69900f);
        bezierPath.close();
        // The shared paint is reset before each shape so that style and color from the last call,
        // or from the previous shape, do not carry over.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eggIconLineColorColor);
        // The outline is filled with the darker line color first; the three lighter shapes that
        // follow are drawn over it, so this must stay the first fill.
        canvas.drawPath(bezierPath, paint);


        RectF bezier2Rect = CacheForEggIcon.bezier2Rect;
        // Like the other per-shape rects, bezier2Rect is computed from the shape's extreme
        // fractions (x 0.15790 to 0.69723, y 0.08368 to 0.27180) but is not used by the drawing.
        bezier2Rect.set(svgFrame.left + (float) Math.floor(svgFrame.width() * 0.15790f + 0.10f) + 0.4f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.08368f - 0.18f) + 0.67f, svgFrame.left + (float) Math.floor(svgFrame.width() * 0.69723f - 0.34f) + 0.84f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.27180f - 0.18f) + 0.67f);

        Path bezier2Path = CacheForEggIcon.bezier2Path;
        bezier2Path.reset();
        bezier2Path.moveTo(svgFrame.left + svgFrame.width() * 0.69723f, svgFrame.top + svgFrame.height() * 0.10406f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.58735f, svgFrame.top + svgFrame.height() * 0.22007f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.34653f, svgFrame.top + svgFrame.height() * 0.27180f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.33554f, svgFrame.top + svgFrame.height() * 0.27023f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.15790f, svgFrame.top + svgFrame.height() * 0.24515f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.23665f, svgFrame.top + svgFrame.height() * 0.13933f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.31997f, svgFrame.top + svgFrame.height() * 0.16598f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.36850f, svgFrame.top + svgFrame.height() * 0.16285f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.54340f, svgFrame.top + svgFrame.height() * 0.14952f);
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.66793f, svgFrame.top + svgFrame.height() * 0.08368f);
        // The last lineTo returns to the start point, so close() adds only a zero-length segment.
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.69723f, svgFrame.top + svgFrame.height() * 0.10406f);
        bezier2Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eggIconBackgroundYellowColor);
        // The top highlight uses the lighter background yellow, so it shows on top of the outline
        // fill painted earlier.
        canvas.drawPath(bezier2Path, paint);

        RectF bezier3Rect = CacheForEggIcon.bezier3Rect;
        // Same pixel snapping as the other rects, here spanning x 0.00407 to 0.78696 and y 0.17304
        // to 0.66608 of svgFrame.
        bezier3Rect.set(svgFrame.left + (float) Math.floor(svgFrame.width() * 0.00407f + 0.05f) + 0.45f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.17304f + 0.43f) + 0.08f, svgFrame.left + (float) Math.floor(svgFrame.width() * 0.78696f - 0.23f) + 0.73f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.66608f - 0.48f) + 0.98f);

        Path bezier3Path = CacheForEggIcon.bezier3Path;
        bezier3Path.reset();
        bezier3Path.moveTo(svgFrame.left + svgFrame.width() * 0.78696f, svgFrame.top + svgFrame.height() * 0.19969f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.75675f, svgFrame.top + svgFrame.height() * 0.31805f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.54798f, svgFrame.top + svgFrame.height() * 0.52263f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.26046f, svgFrame.top + svgFrame.height() * 0.63472f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.24123f, svgFrame.top + svgFrame.height() * 0.63708f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.01139f, svgFrame.top + svgFrame.height() * 0.66608f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.00407f, svgFrame.top + svgFrame.height() * 0.61748f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.03612f, svgFrame.top + svgFrame.height() * 0.46306f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.21559f, svgFrame.top + svgFrame.height() * 0.49206f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.27144f, svgFrame.top + svgFrame.height() * 0.48187f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.46099f, svgFrame.top + svgFrame.height() * 0.44895f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.66976f, svgFrame.top + svgFrame.height() * 0.30394f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.76499f, svgFrame.top + svgFrame.height() * 0.17304f);
        bezier3Path.lineTo(svgFrame.left + svgFrame.width() * 0.78696f, svgFrame.top + svgFrame.height() * 0.19969f);
        bezier3Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eggIconBackgroundYellowColor);
        // The middle band is drawn after the top one, but the shown fractions do not make the two
        // bands overlap, so their order does not change the result.
        canvas.drawPath(bezier3Path, paint);

        RectF bezier4Rect = CacheForEggIcon.bezier4Rect;
        // floor(height - 0.08) + 0.57 pins the bottom to the full svgFrame height, which matches
        // the 1.00000 y used by this path.
        bezier4Rect.set(svgFrame.left + (float) Math.floor(svgFrame.width() * 0.13867f + 0.22f) + 0.28f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.28277f + 0.43f) + 0.08f, svgFrame.left + (float) Math.floor(svgFrame.width() * 0.89135f + 0.26f) + 0.24f, svgFrame.top + (float) Math.floor(svgFrame.height() - 0.08f) + 0.57f);

        Path bezier4Path = CacheForEggIcon.bezier4Path;
        bezier4Path.reset();
        bezier4Path.moveTo(svgFrame.left + svgFrame.width() * 0.85381f, svgFrame.top + svgFrame.height() * 0.28277f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.81810f, svgFrame.top + svgFrame.height() * 0.47560f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.70639f, svgFrame.top + svgFrame.height() * 0.69038f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.44542f, svgFrame.top + svgFrame.height() * 0.85107f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.13867f, svgFrame.top + svgFrame.height() * 0.89418f);
        // This point sits exactly on the bottom edge of svgFrame at y fraction 1.0, the lowest
        // point of all four shapes.
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.32272f, svgFrame.top + svgFrame.height() * 1.00000f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.41337f, svgFrame.top + svgFrame.height() * 0.99922f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.66060f, svgFrame.top + svgFrame.height() * 0.89418f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.81535f, svgFrame.top + svgFrame.height() * 0.69273f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.89135f, svgFrame.top + svgFrame.height() * 0.44738f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.89135f, svgFrame.top + svgFrame.height() * 0.32745f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.85381f, svgFrame.top + svgFrame.height() * 0.28277f);
        bezier4Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eggIconBackgroundYellowColor);
        // The bottom band is drawn last and in the same yellow as the other two bands, so
        // everything it covers inside the outline shows as the lighter color.
        canvas.drawPath(bezier4Path, paint);
    }
}
