package com.belletix.vectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Static drawing kit for map icons. Each draw method scales its shapes to the frame it is given,
 * so one method serves every icon size. Call it only from the UI thread, because drawing writes
 * into shared cached objects.
 */
public class MapStyleKit {

    /**
     * Draws the arcade icon into frame on canvas. Every point is a fraction of the group
     * rectangle, so the icon stretches with the frame's aspect ratio rather than keeping a fixed
     * shape. Shapes are filled in source order, and each later fill covers the earlier ones where
     * they overlap.
     */
    public static void drawArcadeIcon(Canvas canvas, RectF frame) {
        //// Color Declarations
        int fillColor50 = Color.argb(255, 229, 12, 79);
        int fillColor47 = Color.argb(255, 99, 107, 107);
        int fillColor49 = Color.argb(255, 138, 147, 146);
        int fillColor46 = Color.argb(255, 199, 244, 255);
        int fillColor51 = Color.argb(255, 74, 237, 187);
        int fillColor48 = Color.argb(255, 32, 35, 35);
        int fillColor45 = Color.argb(255, 70, 79, 79);

        //// Subframes
        RectF group = CacheForArcadeIcon.group;
        // The group rectangle is snapped to the pixel grid with floor plus an offset. For a 100 by
        // 100 frame, the right edge is left + floor(99.66) + 0.8 = left + 99.8, and the bottom
        // edge is top + floor(100.125) + 0.3 = top + 100.3. All later points are computed from
        // this snapped rectangle, not from frame.
        group.set(
                frame.left,
                frame.top,
                frame.left + (float) Math.floor(frame.width() * 0.9996f - 0.3f) + 0.8f,
                frame.top + (float) Math.floor(frame.height() * 0.99925f + 0.2f) + 0.3f
        );

        //// Bezier Drawing
        RectF bezierRect = CacheForArcadeIcon.bezierRect;
        // The per-shape rectangles like this one are computed but never read while drawing. The
        // paths use group directly, so changing these bounds does not move any shape.
        bezierRect.set(
                group.left,
                group.top,
                group.left + (float) Math.floor(group.width() * 0.4996f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 1f + 0.2f) + 0.3f
        );

        // The path comes from the cache and is cleared before reuse. Without reset, the new points
        // would be appended to the previous call's outline, and the shape would grow on every
        // frame.
        Path bezierPath = CacheForArcadeIcon.bezierPath;
        bezierPath.reset();
        // The left body outline is drawn first, so the lighter panels drawn after it sit on top of
        // it.
        bezierPath.moveTo(group.left, group.top + group.height() * 0.04264f);
        bezierPath.lineTo(group.left + group.width() * 0.24318f, group.top);
        bezierPath.lineTo(group.left + group.width() * 0.28371f, group.top + group.height() * 0.12675f);
        bezierPath.lineTo(group.left + group.width() * 0.14868f, group.top + group.height() * 0.20358f);
        bezierPath.lineTo(group.left + group.width() * 0.25445f, group.top + group.height() * 0.46341f);
        bezierPath.lineTo(group.left + group.width() * 0.19355f, group.top + group.height() * 0.47798f);
        bezierPath.lineTo(group.left + group.width() * 0.42546f, group.top + group.height() * 0.54752f);
        bezierPath.lineTo(group.left + group.width() * 0.4996f, group.top + group.height() * 0.53552f);
        bezierPath.lineTo(group.left + group.width() * 0.44781f, group.top + group.height() * 0.67438f);
        bezierPath.lineTo(group.left + group.width() * 0.39166f, group.top + group.height() * 0.71949f);
        bezierPath.lineTo(group.left + group.width() * 0.43436f, group.top + group.height() * 1f);
        bezierPath.lineTo(group.left + group.width() * 0.03836f, group.top + group.height() * 0.88407f);
        // The last vertex repeats the starting point, and close() then adds no extra edge. If the
        // outline is edited, keep the first and last points the same, or close() will draw a new
        // straight edge between them.
        bezierPath.lineTo(group.left, group.top + group.height() * 0.04264f);
        bezierPath.close();
        // The shared paint is fully reset before each shape, so no flag, style or color carries
        // over from the previous shape. Without the reset, a style change made for one shape would
        // silently apply to the next.
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor45);
        canvas.drawPath(bezierPath, CacheForArcadeIcon.paint);

        //// Bezier 2 Drawing
        RectF bezier2Rect = CacheForArcadeIcon.bezier2Rect;
        // These bounds snap the outer edges of the top panel: left at 0.2588 and right at 0.79893
        // of the group width. Like the other per-shape rectangles, they do not affect what is
        // drawn.
        bezier2Rect.set(
                group.left + (float) Math.floor(group.width() * 0.2588f - 0.4f) + 0.9f,
                group.top + (float) Math.floor(group.height() * 0.00846f - 0.4f) + 0.9f,
                group.left + (float) Math.floor(group.width() * 0.79893f + 0.4f) + 0.1f,
                group.top + (float) Math.floor(group.height() * 0.1305f - 0.3f) + 0.8f
        );

        Path bezier2Path = CacheForArcadeIcon.bezier2Path;
        bezier2Path.reset();
        bezier2Path.moveTo(group.left + group.width() * 0.2588f, group.top + group.height() * 0.00846f);
        bezier2Path.lineTo(group.left + group.width() * 0.78094f, group.top + group.height() * 0.039f);
        bezier2Path.lineTo(group.left + group.width() * 0.79893f, group.top + group.height() * 0.1305f);
        bezier2Path.lineTo(group.left + group.width() * 0.29933f, group.top + group.height() * 0.12075f);
        bezier2Path.lineTo(group.left + group.width() * 0.2588f, group.top + group.height() * 0.00846f);
        bezier2Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor45);
        canvas.drawPath(bezier2Path,CacheForArcadeIcon.paint);

        //// Bezier 3 Drawing
        RectF bezier3Rect = CacheForArcadeIcon.bezier3Rect;
        bezier3Rect.set(
                group.left + (float) Math.floor(group.width() * 0.17102f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.19351f - 0.1f) + 0.6f,
                group.left + (float) Math.floor(group.width() * 0.72914f - 0.3f) + 0.8f,
                group.top + (float) Math.floor(group.height() * 0.45805f) + 0.5f
        );

        // This light quadrilateral is the screen area. It is drawn after the dark top pieces, so
        // it overlays them where they meet.
        Path bezier3Path = CacheForArcadeIcon.bezier3Path;
        bezier3Path.reset();
        bezier3Path.moveTo(group.left + group.width() * 0.6639f, group.top + group.height() * 0.19351f);
        bezier3Path.lineTo(group.left + group.width() * 0.72914f, group.top + group.height() * 0.39944f);
        bezier3Path.lineTo(group.left + group.width() * 0.26829f, group.top + group.height() * 0.45805f);
        bezier3Path.lineTo(group.left + group.width() * 0.17102f, group.top + group.height() * 0.19586f);
        bezier3Path.lineTo(group.left + group.width() * 0.6639f, group.top + group.height() * 0.19351f);
        bezier3Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor46);
        canvas.drawPath(bezier3Path,CacheForArcadeIcon.paint);

        //// Bezier 4 Drawing
        RectF bezier4Rect = CacheForArcadeIcon.bezier4Rect;
        bezier4Rect.set(
                group.left + (float) Math.floor(group.width() * 0.19454f + 0.1f) + 0.4f,
                group.top + (float) Math.floor(group.height() * 0.40309f + 0.3f) + 0.2f,
                group.left + (float) Math.floor(group.width() - 0.3f) + 0.8f,
                group.top + (float) Math.floor(group.height() * 0.54816f - 0.1f) + 0.6f
        );

        // The right edge of this slab reaches the full group width at 0.44937 of the height. It is
        // the only point in the icon that touches the right side of group.
        Path bezier4Path = CacheForArcadeIcon.bezier4Path;
        bezier4Path.reset();
        bezier4Path.moveTo(group.left + group.width() * 0.19454f, group.top + group.height() * 0.47862f);
        bezier4Path.lineTo(group.left + group.width() * 0.75247f, group.top + group.height() * 0.40309f);
        bezier4Path.lineTo(group.left + group.width(), group.top + group.height() * 0.44937f);
        bezier4Path.lineTo(group.left + group.width() * 0.42626f, group.top + group.height() * 0.54816f);
        bezier4Path.lineTo(group.left + group.width() * 0.19454f, group.top + group.height() * 0.47862f);
        bezier4Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor47);
        canvas.drawPath(bezier4Path,CacheForArcadeIcon.paint);

        //// Bezier 5 Drawing
        RectF bezier5Rect = CacheForArcadeIcon.bezier5Rect;
        bezier5Rect.set(
                group.left + (float) Math.floor(group.width() * 0.20265f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.1305f - 0.3f) + 0.8f,
                group.left + (float) Math.floor(group.width() * 0.78094f + 0.5f),
                group.top + (float) Math.floor(group.height() * 0.18901f + 0.1f) + 0.4f
        );

        Path bezier5Path = CacheForArcadeIcon.bezier5Path;
        bezier5Path.reset();
        bezier5Path.moveTo(group.left + group.width() * 0.20265f, group.top + group.height() * 0.18172f);
        bezier5Path.lineTo(group.left + group.width() * 0.29933f, group.top + group.height() * 0.1305f);
        bezier5Path.lineTo(group.left + group.width() * 0.78094f, group.top + group.height() * 0.13779f);
        bezier5Path.lineTo(group.left + group.width() * 0.66845f, group.top + group.height() * 0.18901f);
        bezier5Path.lineTo(group.left + group.width() * 0.20265f, group.top + group.height() * 0.18172f);
        bezier5Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor48);
        canvas.drawPath(bezier5Path,CacheForArcadeIcon.paint);

        //// Bezier 6 Drawing
        RectF bezier6Rect = CacheForArcadeIcon.bezier6Rect;
        bezier6Rect.set(
                group.left + (float) Math.floor(group.width() * 0.40451f - 0.1f) + 0.6f,
                group.top + (float) Math.floor(group.height() * 0.46887f - 0.1f) + 0.6f,
                group.left + (float) Math.floor(group.width() * 0.92823f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.96796f + 0.1f) + 0.4f
        );

        // The front cabinet is drawn after the console slab. Its upper edge, between 0.46887 and
        // 0.53938 of the height, sits over the slab's lower edge.
        Path bezier6Path = CacheForArcadeIcon.bezier6Path;
        bezier6Path.reset();
        bezier6Path.moveTo(group.left + group.width() * 0.4393f, group.top + group.height() * 0.96796f);
        bezier6Path.lineTo(group.left + group.width() * 0.83491f, group.top + group.height() * 0.82932f);
        bezier6Path.lineTo(group.left + group.width() * 0.83412f, group.top + group.height() * 0.59852f);
        bezier6Path.lineTo(group.left + group.width() * 0.8877f, group.top + group.height() * 0.57377f);
        bezier6Path.lineTo(group.left + group.width() * 0.92823f, group.top + group.height() * 0.46887f);
        bezier6Path.lineTo(group.left + group.width() * 0.51008f, group.top + group.height() * 0.53938f);
        bezier6Path.lineTo(group.left + group.width() * 0.46145f, group.top + group.height() * 0.6732f);
        bezier6Path.lineTo(group.left + group.width() * 0.40451f, group.top + group.height() * 0.7196f);
        bezier6Path.lineTo(group.left + group.width() * 0.4393f, group.top + group.height() * 0.96796f);
        bezier6Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor48);
        canvas.drawPath(bezier6Path,CacheForArcadeIcon.paint);

        //// Bezier 7 Drawing
        RectF bezier7Rect = CacheForArcadeIcon.bezier7Rect;
        bezier7Rect.set(
                group.left + (float) Math.floor(group.width() * 0.84302f + 0.1f) + 0.4f,
                group.top + (float) Math.floor(group.height() * 0.45869f + 0.4f) + 0.1f,
                group.left + (float) Math.floor(group.width() * 0.97331f + 0.2f) + 0.3f,
                group.top + (float) Math.floor(group.height() * 0.84089f - 0.3f) + 0.8f
        );

        // The narrow side strip between x 0.843 and 0.973 is filled last among the body shapes, so
        // it stays visible along the cabinet's right edge.
        Path bezier7Path = CacheForArcadeIcon.bezier7Path;
        bezier7Path.reset();
        bezier7Path.moveTo(group.left + group.width() * 0.84302f, group.top + group.height() * 0.83907f);
        bezier7Path.lineTo(group.left + group.width() * 0.87742f, group.top + group.height() * 0.84089f);
        bezier7Path.lineTo(group.left + group.width() * 0.86773f, group.top + group.height() * 0.60388f);
        bezier7Path.lineTo(group.left + group.width() * 0.91677f, group.top + group.height() * 0.57848f);
        bezier7Path.lineTo(group.left + group.width() * 0.97331f, group.top + group.height() * 0.45869f);
        bezier7Path.lineTo(group.left + group.width() * 0.93594f, group.top + group.height() * 0.46491f);
        bezier7Path.lineTo(group.left + group.width() * 0.89383f, group.top + group.height() * 0.57377f);
        bezier7Path.lineTo(group.left + group.width() * 0.845f, group.top + group.height() * 0.59766f);
        bezier7Path.lineTo(group.left + group.width() * 0.84302f, group.top + group.height() * 0.83907f);
        bezier7Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor45);
        canvas.drawPath(bezier7Path,CacheForArcadeIcon.paint);

        //// Oval Drawing
        RectF group2 = CacheForArcadeIcon.group2;
        // group2 frames the first joystick, that is, the ball and the red knob. Its vertical range
        // runs from 0.41691 to 0.49598 of the group height. The ball oval covers only the lower
        // part of that range, from 0.4707.
        group2.set(
                group.left + (float) Math.floor(group.width() * 0.41024f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.41691f + 0.4f) + 0.1f,
                group.left + (float) Math.floor(group.width() * 0.58857f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.49598f - 0.4f) + 0.9f
        );

        // The oval shares left, right and bottom with group2 but starts lower, so it forms the
        // flat base under the knob.
        RectF ovalRect = CacheForArcadeIcon.ovalRect;
        ovalRect.set(
                group.left + (float) Math.floor(group.width() * 0.41024f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.4707f + 0.2f) + 0.3f,
                group.left + (float) Math.floor(group.width() * 0.58857f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.49598f - 0.4f) + 0.9f
        );

        Path ovalPath = CacheForArcadeIcon.ovalPath;
        ovalPath.reset();
        // addOval adds a closed contour by itself, so no close() call is needed here.
        ovalPath.addOval(ovalRect, Path.Direction.CW);
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor49);
        canvas.drawPath(ovalPath,CacheForArcadeIcon.paint);

        //// Bezier 8 Drawing
        RectF bezier8Rect = CacheForArcadeIcon.bezier8Rect;
        bezier8Rect.set(
                group.left + (float) Math.floor(group.width() * 0.47193f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.41691f + 0.4f) + 0.1f,
                group.left + (float) Math.floor(group.width() * 0.52669f + 0.1f) + 0.4f,
                group.top + (float) Math.floor(group.height() * 0.48334f + 0.4f) + 0.1f
        );

        // The red knob is placed by fractions of group2, not group. Scaling or moving group2
        // therefore carries the knob with its base. If group2 is changed, the knob follows it.
        Path bezier8Path = CacheForArcadeIcon.bezier8Path;
        bezier8Path.reset();
        // The knob is drawn after its oval, so the knob overlaps the base rather than the base
        // covering it.
        bezier8Path.moveTo(group2.left + group2.width() * 0.4102f, group2.top + group2.height() * 0.74932f);
        bezier8Path.lineTo(group2.left + group2.width() * 0.3459f, group2.top + group2.height() * 0.39024f);
        bezier8Path.lineTo(group2.left + group2.width() * 0.3459f, group2.top + group2.height() * 0.10976f);
        bezier8Path.lineTo(group2.left + group2.width() * 0.5765f, group2.top);
        bezier8Path.lineTo(group2.left + group2.width() * 0.65299f, group2.top + group2.height() * 0.18699f);
        bezier8Path.lineTo(group2.left + group2.width() * 0.602f, group2.top + group2.height() * 0.53117f);
        bezier8Path.lineTo(group2.left + group2.width() * 0.52439f, group2.top + group2.height() * 0.84011f);
        bezier8Path.lineTo(group2.left + group2.width() * 0.4102f, group2.top + group2.height() * 0.74932f);
        bezier8Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor50);
        canvas.drawPath(bezier8Path,CacheForArcadeIcon.paint);

        //// Oval 2 Drawing
        RectF group3 = CacheForArcadeIcon.group3;
        // group3 is the second joystick frame. Its width is the same as group2's, 0.17833 of the
        // group width, so both joysticks come out the same size.
        group3.set(
                group.left + (float) Math.floor(group.width() * 0.64215f - 0.3f) + 0.8f,
                group.top + (float) Math.floor(group.height() * 0.38391f + 0.2f) + 0.3f,
                group.left + (float) Math.floor(group.width() * 0.82048f + 0.5f),
                group.top + (float) Math.floor(group.height() * 0.4633f + 0.1f) + 0.4f
        );

        RectF oval2Rect = CacheForArcadeIcon.oval2Rect;
        oval2Rect.set(
                group.left + (float) Math.floor(group.width() * 0.64215f - 0.3f) + 0.8f,
                group.top + (float) Math.floor(group.height() * 0.43802f - 0.3f) + 0.8f,
                group.left + (float) Math.floor(group.width() * 0.82048f + 0.5f),
                group.top + (float) Math.floor(group.height() * 0.4633f + 0.1f) + 0.4f
        );

        Path oval2Path = CacheForArcadeIcon.oval2Path;
        oval2Path.reset();
        oval2Path.addOval(oval2Rect, Path.Direction.CW);
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor49);
        canvas.drawPath(oval2Path,CacheForArcadeIcon.paint);

        //// Bezier 9 Drawing
        RectF bezier9Rect = CacheForArcadeIcon.bezier9Rect;
        // Like the other per-shape rectangles, this one is not used for the knob path below. The
        // knob takes its position from group3.
        bezier9Rect.set(
                group.left + (float) Math.floor(group.width() * 0.70403f + 0.4f) + 0.1f,
                group.top + (float) Math.floor(group.height() * 0.38391f + 0.2f) + 0.3f,
                group.left + (float) Math.floor(group.width() * 0.7586f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.45023f + 0.3f) + 0.2f
        );

        // The second knob repeats the shape of the first, with slightly different height
        // fractions, relative to group3. It is filled with the teal color instead of the red one.
        Path bezier9Path = CacheForArcadeIcon.bezier9Path;
        bezier9Path.reset();
        bezier9Path.moveTo(group3.left + group3.width() * 0.4102f, group3.top + group3.height() * 0.74629f);
        bezier9Path.lineTo(group3.left + group3.width() * 0.34701f, group3.top + group3.height() * 0.38866f);
        bezier9Path.lineTo(group3.left + group3.width() * 0.34701f, group3.top + group3.height() * 0.10796f);
        bezier9Path.lineTo(group3.left + group3.width() * 0.5765f, group3.top);
        bezier9Path.lineTo(group3.left + group3.width() * 0.65299f, group3.top + group3.height() * 0.18623f);
        bezier9Path.lineTo(group3.left + group3.width() * 0.602f, group3.top + group3.height() * 0.52767f);
        bezier9Path.lineTo(group3.left + group3.width() * 0.52439f, group3.top + group3.height() * 0.83536f);
        bezier9Path.lineTo(group3.left + group3.width() * 0.4102f, group3.top + group3.height() * 0.74629f);
        bezier9Path.close();
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor51);
        canvas.drawPath(bezier9Path,CacheForArcadeIcon.paint);
    }
}
