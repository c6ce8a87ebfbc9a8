package com.belletix.vectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class MapStyleKit {

    /**
     * Paints the icon into targetFrame on the given canvas. All geometry scales with the frame's
     * width and height, so any frame size works. Shapes are filled in source order, and each later
     * fill covers the earlier ones where they overlap. A zero-sized frame collapses every shape to
     * a point and draws nothing visible.
     */
    public static void drawMarmiteIcon(Canvas canvas, RectF targetFrame) {
        //// General Declarations
        Paint paint = CacheForMarmiteIcon.paint;
        // Colors are fully opaque (alpha 255), so each shape completely hides whatever lies under
        // it rather than blending with it.
        int fillColor = Color.argb(255, 38, 33, 31);
        int color = Color.argb(255, 195, 22, 50);
        int color2 = Color.argb(255, 69, 172, 52);
        int color3 = Color.argb(255, 232, 156, 35);
        int white = Color.argb(255, 255, 255, 255);
        int fillColor2 = Color.argb(255, 244, 198, 52);

        //// Group
        {
            // Every shape below is placed relative to this inner box, not to targetFrame directly.
            // Resizing or moving the group moves all shapes together.
            RectF group = CacheForMarmiteIcon.group;
            // Each edge is floored to a whole-pixel offset and then given a fixed fractional part.
            // For a frame at left 0 with width 100, the left edge is floor(100 * 0.10261 + 0.24) +
            // 0.26 = floor(10.501) + 0.26 = 10.26. The right edge is floor(91.464 + 0.04) + 0.46 =
            // 91.46, which makes the group 81.2 wide. Because of the floor, small changes in frame
            // size move edges in whole-pixel steps.
            group.set(
                    targetFrame.left 	+ (float) Math.floor(targetFrame.width() 	* 0.10261f + 0.24f) + 0.26f,
                    targetFrame.top 	+ (float) Math.floor(targetFrame.height() 	* 0.06140f + 0.36f) + 0.14f,
                    targetFrame.left 	+ (float) Math.floor(targetFrame.width() 	* 0.91464f + 0.04f) + 0.46f,
                    targetFrame.top 	+ (float) Math.floor((targetFrame.height() 	* 0.95590f) - 0.09f) + 0.59f
            );

            //// Stroke Drawing
            RectF bezierRect = CacheForMarmiteIcon.bezierRect;
            // Uses the same floor-then-offset snapping as the group, but measured from the group's
            // own edges. The path below does not read this rect; it computes its points straight
            // from group.
            bezierRect.set(
                    group.left,
                    group.top + (float) Math.floor(group.height() * 0.13594f + 0.34f) + 0.16f,
                    group.left + (float) Math.floor(group.width() + 0.30f) + 0.20f,
                    group.top + (float) Math.floor(group.height() * 1.00000f + 0.05f) + 0.45f
            );
            // The cached path keeps its contours from the previous call, so it must be reset
            // before new points are added. Without the reset, every draw would append another copy
            // of the shape.
            Path bezierPath = CacheForMarmiteIcon.bezierPath;
            bezierPath.reset();
            // Each point is group origin plus a fraction of group size. In a 100 x 100 group at
            // the origin, this start point is (83.26, 26.607).
            bezierPath.moveTo(group.left + group.width() * 0.83260f, group.top + group.height() * 0.26607f);
            bezierPath.lineTo(group.left + group.width() * 0.82558f, group.top + group.height() * 0.19743f);
            bezierPath.lineTo(group.left + group.width() * 0.48569f, group.top + group.height() * 0.13594f);
            bezierPath.lineTo(group.left + group.width() * 0.13841f, group.top + group.height() * 0.17284f);
            bezierPath.lineTo(group.left + group.width() * 0.16304f, group.top + group.height() * 0.19743f);
            bezierPath.lineTo(group.left + group.width() * 0.14407f, group.top + group.height() * 0.28687f);
            bezierPath.lineTo(group.left + group.width() * 0.14703f, group.top + group.height() * 0.28406f);
            // Control points may fall outside the 0..1 range, as this one does at -0.05395 of the
            // width. That only bends the curve outward; the curve still ends at the listed end
            // point.
            bezierPath.cubicTo(group.left + group.width() * -0.05395f, group.top + group.height() * 0.47299f, group.left + group.width() * -0.04816f, group.top + group.height() * 0.77406f, group.left + group.width() * 0.15996f, group.top + group.height() * 0.95652f);
            bezierPath.cubicTo(group.left + group.width() * 0.17751f, group.top + group.height() * 0.97190f, group.left + group.width() * 0.19622f, group.top + group.height() * 0.98615f, group.left + group.width() * 0.21595f, group.top + group.height() * 0.99916f);
            bezierPath.lineTo(group.left + group.width() * 0.78260f, group.top + group.height() * 1.00000f);
            bezierPath.lineTo(group.left + group.width() * 0.78411f, group.top + group.height() * 0.99900f);
            // The control points at 1.01808 and 1.06994 of the width lie past the group's right
            // edge. The curve itself stays within the hull of its four points, so it bulges
            // toward, but not necessarily beyond, that edge.
            bezierPath.cubicTo(group.left + group.width() * 1.01808f, group.top + group.height() * 0.84469f, group.left + group.width() * 1.06994f, group.top + group.height() * 0.54742f, group.left + group.width() * 0.89996f, group.top + group.height() * 0.33504f);
            bezierPath.cubicTo(group.left + group.width() * 0.88025f, group.top + group.height() * 0.31041f, group.left + group.width() * 0.85797f, group.top + group.height() * 0.28755f, group.left + group.width() * 0.83345f, group.top + group.height() * 0.26679f);
            bezierPath.lineTo(group.left + group.width() * 0.83260f, group.top + group.height() * 0.26607f);
            // Closing joins the last point back to the start. Since the last lineTo already
            // returns to the start point, this seals the outline for filling without adding a
            // visible new segment.
            bezierPath.close();
            // The shared Paint still holds the previous shape's settings, so it is reset and
            // rebuilt for every shape. Skipping the reset would let stale color or style carry
            // over from the last shape or from the last call.
            paint.reset();
            // reset() also clears anti-aliasing, so the flag has to be set again after every
            // reset. Without it the curved edges would render jagged.
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);

            // This dark base is drawn first, so every later shape sits on top of it.
            canvas.drawPath(bezierPath, paint);


            //// Oval Drawing
            RectF ovalRect = CacheForMarmiteIcon.ovalRect;
            // Snapped the same way as the group edges. Here the oval's bounds are all the shape
            // needs, because addOval fills exactly this rect.
            ovalRect.set(
                    group.left + (float) Math.floor(group.width() * 0.05479f + 0.05f) + 0.45f,
                    group.top + (float) Math.floor((group.height() * 0.33427f) - 0.40f) + 0.90f,
                    group.left + (float) Math.floor(group.width() * 0.93924f + 0.23f) + 0.27f,
                    group.top + (float) Math.floor(group.height() * 0.89681f + 0.28f) + 0.22f
            );
            Path ovalPath = CacheForMarmiteIcon.ovalPath;
            ovalPath.reset();
            // The direction only matters if this path is later combined with other contours under
            // a winding fill rule. With a single oval, CW and CCW fill the same area.
            ovalPath.addOval(ovalRect, Path.Direction.CW);
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor2);

            // Drawn after the base, so it covers the base wherever the two overlap.
            canvas.drawPath(ovalPath, paint);

            //// Oval 2 Drawing
            RectF oval2Rect = CacheForMarmiteIcon.oval2Rect;
            // This white oval sits inside the first oval's bounds, so the first oval shows only as
            // a ring around it.
            oval2Rect.set(
                    group.left + (float) Math.floor((group.width() * 0.19702f) - 0.50f) + 1.00f,
                    group.top + (float) Math.floor((group.height() * 0.47725f) - 0.19f) + 0.69f,
                    group.left + (float) Math.floor(group.width() * 0.84109f + 0.20f) + 0.30f,
                    group.top + (float) Math.floor((group.height() * 0.81442f) - 0.35f) + 0.85f

            );
            Path oval2Path = CacheForMarmiteIcon.oval2Path;
            oval2Path.reset();
            oval2Path.addOval(oval2Rect, Path.Direction.CW);
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            // The order matters here: drawing the white oval before the larger oval would hide it
            // completely.
            canvas.drawPath(oval2Path, paint);


            //// Bezier 2 Drawing
            RectF bezier2Rect = CacheForMarmiteIcon.bezier2Rect;
            bezier2Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.12778f + 0.12f) + 0.38f,
                    group.top,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.85244f + 0.28f) + 0.22f,
                    group.top 	+ (float) Math.floor(group.height() * 0.20302f + 0.34f) + 0.16f

            );
            Path bezier2Path = CacheForMarmiteIcon.bezier2Path;
            bezier2Path.reset();
            // The small cubics near the top corners round those corners off. The almost-identical
            // consecutive points (for example 0.85242 at 0.01789 and at 0.01800) are tiny joins
            // between segments and may be left as they are.
            bezier2Path.moveTo(group.left + group.width() * 0.12781f, group.top + group.height() * 0.01968f);
            bezier2Path.cubicTo(group.left + group.width() * 0.13052f, group.top + group.height() * 0.06048f, group.left + group.width() * 0.13841f, group.top + group.height() * 0.17284f, group.left + group.width() * 0.13841f, group.top + group.height() * 0.17284f);
            bezier2Path.lineTo(group.left + group.width() * 0.82558f, group.top + group.height() * 0.20302f);
            bezier2Path.lineTo(group.left + group.width() * 0.85242f, group.top + group.height() * 0.01789f);
            bezier2Path.lineTo(group.left + group.width() * 0.85242f, group.top + group.height() * 0.01800f);
            bezier2Path.cubicTo(group.left + group.width() * 0.85296f, group.top + group.height() * 0.00857f, group.left + group.width() * 0.84498f, group.top + group.height() * 0.00052f, group.left + group.width() * 0.83459f, group.top + group.height() * 0.00002f);
            bezier2Path.cubicTo(group.left + group.width() * 0.83426f, group.top + group.height() * 0.00001f, group.left + group.width() * 0.83393f, group.top, group.left + group.width() * 0.83360f, group.top);
            bezier2Path.lineTo(group.left + group.width() * 0.14284f, group.top + group.height() * 0.00503f);
            bezier2Path.lineTo(group.left + group.width() * 0.14293f, group.top + group.height() * 0.00503f);
            bezier2Path.cubicTo(group.left + group.width() * 0.13456f, group.top + group.height() * 0.00503f, group.left + group.width() * 0.12778f, group.top + group.height() * 0.01119f, group.left + group.width() * 0.12778f, group.top + group.height() * 0.01878f);
            bezier2Path.cubicTo(group.left + group.width() * 0.12778f, group.top + group.height() * 0.01902f, group.left + group.width() * 0.12779f, group.top + group.height() * 0.01926f, group.left + group.width() * 0.12780f, group.top + group.height() * 0.01950f);
            bezier2Path.lineTo(group.left + group.width() * 0.12781f, group.top + group.height() * 0.01968f);
            bezier2Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor2);

            // Shares its fill color with the large oval, but is drawn on top of the base and the
            // white oval wherever it overlaps them.
            canvas.drawPath(bezier2Path, paint);


            //// Bezier 3 Drawing
            RectF bezier3Rect = CacheForMarmiteIcon.bezier3Rect;
            bezier3Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.41919f + 0.46f) + 0.04f,
                    group.top 	+ (float) Math.floor(group.height() * 0.55741f - 0.36f) + 0.86f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.57928f + 0.46f) + 0.04f,
                    group.top 	+ (float) Math.floor(group.height() * 0.77743f - 0.04f) + 0.54f

            );
            Path bezier3Path = CacheForMarmiteIcon.bezier3Path;
            bezier3Path.reset();
            // This path holds three contours: one outer outline and two inner ones, each started
            // with moveTo. Fill type is never set after reset, so the path uses the default
            // winding rule. Under that rule, whether an inner contour fills in or leaves a hole
            // depends on its direction relative to the outer one. Reversing the point order of any
            // contour can therefore change what is drawn.
            bezier3Path.moveTo(group.left + group.width() * 0.51894f, group.top + group.height() * 0.66138f);
            bezier3Path.lineTo(group.left + group.width() * 0.56820f, group.top + group.height() * 0.60548f);
            bezier3Path.lineTo(group.left + group.width() * 0.52756f, group.top + group.height() * 0.55741f);
            bezier3Path.lineTo(group.left + group.width() * 0.49184f, group.top + group.height() * 0.57194f);
            bezier3Path.lineTo(group.left + group.width() * 0.45367f, group.top + group.height() * 0.56076f);
            bezier3Path.lineTo(group.left + group.width() * 0.41919f, group.top + group.height() * 0.61107f);
            bezier3Path.lineTo(group.left + group.width() * 0.47830f, group.top + group.height() * 0.66249f);
            bezier3Path.lineTo(group.left + group.width() * 0.47707f, group.top + group.height() * 0.66585f);
            bezier3Path.lineTo(group.left + group.width() * 0.47583f, group.top + group.height() * 0.66808f);
            bezier3Path.cubicTo(group.left + group.width() * 0.46721f, group.top + group.height() * 0.68821f, group.left + group.width() * 0.42411f, group.top + group.height() * 0.74299f, group.left + group.width() * 0.42657f, group.top + group.height() * 0.74299f);
            bezier3Path.cubicTo(group.left + group.width() * 0.42904f, group.top + group.height() * 0.74299f, group.left + group.width() * 0.44874f, group.top + group.height() * 0.76423f, group.left + group.width() * 0.45613f, group.top + group.height() * 0.76870f);
            bezier3Path.lineTo(group.left + group.width() * 0.45673f, group.top + group.height() * 0.76904f);
            bezier3Path.cubicTo(group.left + group.width() * 0.46124f, group.top + group.height() * 0.77159f, group.left + group.width() * 0.46557f, group.top + group.height() * 0.77440f, group.left + group.width() * 0.46970f, group.top + group.height() * 0.77743f);
            bezier3Path.lineTo(group.left + group.width() * 0.50539f, group.top + group.height() * 0.76534f);
            bezier3Path.lineTo(group.left + group.width() * 0.53495f, group.top + group.height() * 0.77652f);
            bezier3Path.lineTo(group.left + group.width() * 0.57928f, group.top + group.height() * 0.74075f);
            bezier3Path.lineTo(group.left + group.width() * 0.51894f, group.top + group.height() * 0.66138f);
            bezier3Path.close();
            // Second contour of the same path. It is filled or cut out together with the outer
            // outline under one fill rule, not as a separate shape.
            bezier3Path.moveTo(group.left + group.width() * 0.46106f, group.top + group.height() * 0.59765f);
            bezier3Path.lineTo(group.left + group.width() * 0.47337f, group.top + group.height() * 0.58536f);
            bezier3Path.lineTo(group.left + group.width() * 0.49554f, group.top + group.height() * 0.59765f);
            bezier3Path.lineTo(group.left + group.width() * 0.51770f, group.top + group.height() * 0.58088f);
            bezier3Path.lineTo(group.left + group.width() * 0.52017f, group.top + group.height() * 0.58312f);
            bezier3Path.lineTo(group.left + group.width() * 0.53002f, group.top + group.height() * 0.58871f);
            bezier3Path.lineTo(group.left + group.width() * 0.49923f, group.top + group.height() * 0.63902f);
            bezier3Path.lineTo(group.left + group.width() * 0.48076f, group.top + group.height() * 0.61889f);
            bezier3Path.lineTo(group.left + group.width() * 0.46106f, group.top + group.height() * 0.59765f);
            bezier3Path.close();
            // Third contour. The same direction rule as the previous contour applies.
            bezier3Path.moveTo(group.left + group.width() * 0.52140f, group.top + group.height() * 0.74634f);
            bezier3Path.lineTo(group.left + group.width() * 0.50293f, group.top + group.height() * 0.73292f);
            bezier3Path.lineTo(group.left + group.width() * 0.48199f, group.top + group.height() * 0.74410f);
            bezier3Path.lineTo(group.left + group.width() * 0.47707f, group.top + group.height() * 0.74075f);
            bezier3Path.lineTo(group.left + group.width() * 0.47214f, group.top + group.height() * 0.73628f);
            bezier3Path.lineTo(group.left + group.width() * 0.49307f, group.top + group.height() * 0.68373f);
            bezier3Path.cubicTo(group.left + group.width() * 0.49307f, group.top + group.height() * 0.68485f, group.left + group.width() * 0.50046f, group.top + group.height() * 0.69268f, group.left + group.width() * 0.50785f, group.top + group.height() * 0.70386f);
            bezier3Path.cubicTo(group.left + group.width() * 0.52017f, group.top + group.height() * 0.71951f, group.left + group.width() * 0.53495f, group.top + group.height() * 0.73963f, group.left + group.width() * 0.53495f, group.top + group.height() * 0.73963f);
            bezier3Path.lineTo(group.left + group.width() * 0.52140f, group.top + group.height() * 0.74634f);
            bezier3Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor2);


            // Drawn in one call, so all three contours share this single color.
            canvas.drawPath(bezier3Path, paint);


            //// Bezier 4 Drawing
            RectF bezier4Rect = CacheForMarmiteIcon.bezier4Rect;
            bezier4Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.42657f - 0.14f) + 0.64f,
                    group.top 	+ (float) Math.floor(group.height() * 0.66138f + 0.34f) + 0.16f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.49307f + 0.46f) + 0.04f,
                    group.top 	+ (float) Math.floor(group.height() * 0.76870f - 0.26f) + 0.76f

            );
            Path bezier4Path = CacheForMarmiteIcon.bezier4Path;
            bezier4Path.reset();
            // This shape lies within the area of the previous multi-contour shape. It is painted
            // after it so that its color shows on top there.
            bezier4Path.moveTo(group.left + group.width() * 0.49307f, group.top + group.height() * 0.68485f);
            bezier4Path.lineTo(group.left + group.width() * 0.47214f, group.top + group.height() * 0.73628f);
            bezier4Path.lineTo(group.left + group.width() * 0.47830f, group.top + group.height() * 0.74075f);
            bezier4Path.lineTo(group.left + group.width() * 0.45613f, group.top + group.height() * 0.76758f);
            bezier4Path.lineTo(group.left + group.width() * 0.45613f, group.top + group.height() * 0.76870f);
            bezier4Path.lineTo(group.left + group.width() * 0.42657f, group.top + group.height() * 0.74187f);
            bezier4Path.lineTo(group.left + group.width() * 0.47583f, group.top + group.height() * 0.66697f);
            bezier4Path.lineTo(group.left + group.width() * 0.47707f, group.top + group.height() * 0.66585f);
            bezier4Path.lineTo(group.left + group.width() * 0.47830f, group.top + group.height() * 0.66138f);
            bezier4Path.lineTo(group.left + group.width() * 0.49307f, group.top + group.height() * 0.68485f);
            bezier4Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color3);

            // The next two shapes use a different color and are drawn after the shape they sit on,
            // so they stay visible over it.
            canvas.drawPath(bezier4Path, paint);


            //// Bezier 5 Drawing
            RectF bezier5Rect = CacheForMarmiteIcon.bezier5Rect;
            bezier5Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.49923f - 0.04f) + 0.54f,
                    group.top 	+ (float) Math.floor(group.height() * 0.56859f - 0.36f) + 0.86f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.56820f + 0.36f) + 0.14f,
                    group.top 	+ (float) Math.floor(group.height() * 0.66138f + 0.34f) + 0.16f

            );
            Path bezier5Path = CacheForMarmiteIcon.bezier5Path;
            bezier5Path.reset();
            bezier5Path.moveTo(group.left + group.width() * 0.56820f, group.top + group.height() * 0.60548f);
            bezier5Path.lineTo(group.left + group.width() * 0.51894f, group.top + group.height() * 0.66138f);
            bezier5Path.lineTo(group.left + group.width() * 0.49923f, group.top + group.height() * 0.63902f);
            bezier5Path.lineTo(group.left + group.width() * 0.53002f, group.top + group.height() * 0.58871f);
            bezier5Path.lineTo(group.left + group.width() * 0.52263f, group.top + group.height() * 0.58536f);
            bezier5Path.lineTo(group.left + group.width() * 0.53618f, group.top + group.height() * 0.56859f);
            bezier5Path.lineTo(group.left + group.width() * 0.56820f, group.top + group.height() * 0.60548f);
            bezier5Path.close();

            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color3);


            canvas.drawPath(bezier5Path, paint);


            //// Bezier 6 Drawing
            RectF bezier6Rect = CacheForMarmiteIcon.bezier6Rect;
            bezier6Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.12609f + 0.26f) + 0.24f,
                    group.top 	+ (float) Math.floor(group.height() * 0.62426f - 0.34f) + 0.84f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.86991f - 0.14f) + 0.64f,
                    group.top 	+ (float) Math.floor(group.height() * 0.86311f + 0.29f) + 0.21f

            );
            Path bezier6Path = CacheForMarmiteIcon.bezier6Path;
            bezier6Path.reset();
            // This outline starts and ends at the same point, and the last cubic returns there.
            // The close() that follows therefore adds no extra segment.
            bezier6Path.moveTo(group.left + group.width() * 0.19382f, group.top + group.height() * 0.64136f);
            // Paired cubics share end points, and the repeated control values (for example
            // 0.86991, 0.65478 used as both a control point and an end point) make the curve meet
            // those points with a flattened tangent rather than a sharp turn.
            bezier6Path.cubicTo(group.left + group.width() * 0.22830f, group.top + group.height() * 0.66160f, group.left + group.width() * 0.44936f, group.top + group.height() * 0.96344f, group.left + group.width() * 0.83198f, group.top + group.height() * 0.66026f);
            bezier6Path.cubicTo(group.left + group.width() * 0.86560f, group.top + group.height() * 0.63365f, group.left + group.width() * 0.86991f, group.top + group.height() * 0.65478f, group.left + group.width() * 0.86991f, group.top + group.height() * 0.65478f);
            bezier6Path.cubicTo(group.left + group.width() * 0.86991f, group.top + group.height() * 0.65478f, group.left + group.width() * 0.72546f, group.top + group.height() * 0.85925f, group.left + group.width() * 0.51857f, group.top + group.height() * 0.86305f);
            bezier6Path.cubicTo(group.left + group.width() * 0.31168f, group.top + group.height() * 0.86685f, group.left + group.width() * 0.12609f, group.top + group.height() * 0.68038f, group.left + group.width() * 0.12609f, group.top + group.height() * 0.68038f);
            bezier6Path.lineTo(group.left + group.width() * 0.14949f, group.top + group.height() * 0.62448f);
            bezier6Path.cubicTo(group.left + group.width() * 0.14949f, group.top + group.height() * 0.62448f, group.left + group.width() * 0.15946f, group.top + group.height() * 0.62102f, group.left + group.width() * 0.19382f, group.top + group.height() * 0.64136f);
            bezier6Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color2);

            canvas.drawPath(bezier6Path, paint);


            //// Bezier 7 Drawing
            RectF bezier7Rect = CacheForMarmiteIcon.bezier7Rect;
            bezier7Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.10639f - 0.14f) + 0.64f,
                    group.top 	+ (float) Math.floor(group.height() * 0.36289f + 0.04f) + 0.46f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.90316f + 0.16f) + 0.34f,
                    group.top 	+ (float) Math.floor(group.height() * 0.69939f - 0.06f) + 0.56f

            );
            Path bezier7Path = CacheForMarmiteIcon.bezier7Path;
            bezier7Path.reset();
            // This band is drawn after the curved shape above it, so it covers that shape where
            // they overlap.
            bezier7Path.moveTo(group.left + group.width() * 0.47091f, group.top + group.height() * 0.36289f);
            bezier7Path.lineTo(group.left + group.width() * 0.29357f, group.top + group.height() * 0.38972f);
            bezier7Path.cubicTo(group.left + group.width() * 0.29357f, group.top + group.height() * 0.38972f, group.left + group.width() * 0.21599f, group.top + group.height() * 0.42773f, group.left + group.width() * 0.20983f, group.top + group.height() * 0.43220f);
            bezier7Path.cubicTo(group.left + group.width() * 0.20367f, group.top + group.height() * 0.43667f, group.left + group.width() * 0.12240f, group.top + group.height() * 0.51157f, group.left + group.width() * 0.12240f, group.top + group.height() * 0.51157f);
            bezier7Path.lineTo(group.left + group.width() * 0.14333f, group.top + group.height() * 0.55294f);
            bezier7Path.lineTo(group.left + group.width() * 0.11131f, group.top + group.height() * 0.56747f);
            bezier7Path.lineTo(group.left + group.width() * 0.10639f, group.top + group.height() * 0.69939f);
            bezier7Path.lineTo(group.left + group.width() * 0.21845f, group.top + group.height() * 0.63007f);
            bezier7Path.lineTo(group.left + group.width() * 0.21353f, group.top + group.height() * 0.59989f);
            bezier7Path.lineTo(group.left + group.width() * 0.34530f, group.top + group.height() * 0.54623f);
            bezier7Path.lineTo(group.left + group.width() * 0.66302f, group.top + group.height() * 0.53617f);
            bezier7Path.lineTo(group.left + group.width() * 0.77509f, group.top + group.height() * 0.59318f);
            bezier7Path.lineTo(group.left + group.width() * 0.76400f, group.top + group.height() * 0.63455f);
            bezier7Path.lineTo(group.left + group.width() * 0.90316f, group.top + group.height() * 0.69044f);
            bezier7Path.lineTo(group.left + group.width() * 0.89085f, group.top + group.height() * 0.54958f);
            bezier7Path.lineTo(group.left + group.width() * 0.82927f, group.top + group.height() * 0.52387f);
            bezier7Path.lineTo(group.left + group.width() * 0.84036f, group.top + group.height() * 0.47133f);
            bezier7Path.lineTo(group.left + group.width() * 0.70859f, group.top + group.height() * 0.40201f);
            bezier7Path.lineTo(group.left + group.width() * 0.47091f, group.top + group.height() * 0.36289f);
            bezier7Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);

            // The white shapes that follow are drawn on top of this band. If they were moved
            // before it, the band would hide them.
            canvas.drawPath(bezier7Path, paint);


            //// Bezier 8 Drawing
            RectF bezier8Rect = CacheForMarmiteIcon.bezier8Rect;
            bezier8Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.19986f + 0.27f) + 0.23f,
                    group.top 	+ (float) Math.floor(group.height() * 0.41431f + 0.44f) + 0.06f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.30958f + 0.36f) + 0.14f,
                    group.top 	+ (float) Math.floor(group.height() * 0.58921f - 0.20f) + 0.70f

            );
            Path bezier8Path = CacheForMarmiteIcon.bezier8Path;
            bezier8Path.reset();
            // From here, the white shapes are all independent single contours filled on top of the
            // band. They share one color, so their order among themselves affects nothing visible
            // unless two of them overlap.
            bezier8Path.moveTo(group.left + group.width() * 0.21106f, group.top + group.height() * 0.45791f);
            bezier8Path.cubicTo(group.left + group.width() * 0.20983f, group.top + group.height() * 0.46350f, group.left + group.width() * 0.20121f, group.top + group.height() * 0.58871f, group.left + group.width() * 0.20121f, group.top + group.height() * 0.58871f);
            bezier8Path.lineTo(group.left + group.width() * 0.19986f, group.top + group.height() * 0.58921f);
            bezier8Path.cubicTo(group.left + group.width() * 0.21142f, group.top + group.height() * 0.58497f, group.left + group.width() * 0.22255f, group.top + group.height() * 0.57982f, group.left + group.width() * 0.23312f, group.top + group.height() * 0.57383f);
            bezier8Path.lineTo(group.left + group.width() * 0.24062f, group.top + group.height() * 0.50151f);
            bezier8Path.lineTo(group.left + group.width() * 0.26279f, group.top + group.height() * 0.56076f);
            bezier8Path.lineTo(group.left + group.width() * 0.28249f, group.top + group.height() * 0.48698f);
            bezier8Path.lineTo(group.left + group.width() * 0.28988f, group.top + group.height() * 0.55294f);
            bezier8Path.lineTo(group.left + group.width() * 0.30958f, group.top + group.height() * 0.53840f);
            bezier8Path.lineTo(group.left + group.width() * 0.30835f, group.top + group.height() * 0.41431f);
            bezier8Path.lineTo(group.left + group.width() * 0.26771f, group.top + group.height() * 0.42549f);
            bezier8Path.cubicTo(group.left + group.width() * 0.26771f, group.top + group.height() * 0.42549f, group.left + group.width() * 0.25786f, group.top + group.height() * 0.48921f, group.left + group.width() * 0.26032f, group.top + group.height() * 0.48474f);
            bezier8Path.cubicTo(group.left + group.width() * 0.26279f, group.top + group.height() * 0.48027f, group.left + group.width() * 0.23077f, group.top + group.height() * 0.44561f, group.left + group.width() * 0.23077f, group.top + group.height() * 0.44561f);
            bezier8Path.lineTo(group.left + group.width() * 0.21106f, group.top + group.height() * 0.45791f);
            bezier8Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            // Each white shape still resets and reconfigures the paint, even though the color is
            // the same as before. That keeps every shape's setup independent of the one drawn
            // before it.
            canvas.drawPath(bezier8Path, paint);


            //// Bezier 9 Drawing
            RectF bezier9Rect = CacheForMarmiteIcon.bezier9Rect;
            bezier9Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.30958f + 0.36f) + 0.14f,
                    group.top 	+ (float) Math.floor(group.height() * 0.39866f - 0.16f) + 0.66f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.41426f - 0.14f) + 0.64f,
                    group.top 	+ (float) Math.floor(group.height() * 0.53840f + 0.34f) + 0.16f

            );
            Path bezier9Path = CacheForMarmiteIcon.bezier9Path;
            bezier9Path.reset();
            bezier9Path.moveTo(group.left + group.width() * 0.34037f, group.top + group.height() * 0.40760f);
            bezier9Path.cubicTo(group.left + group.width() * 0.34037f, group.top + group.height() * 0.41096f, group.left + group.width() * 0.30958f, group.top + group.height() * 0.53840f, group.left + group.width() * 0.30958f, group.top + group.height() * 0.53840f);
            bezier9Path.lineTo(group.left + group.width() * 0.33914f, group.top + group.height() * 0.53169f);
            bezier9Path.lineTo(group.left + group.width() * 0.34283f, group.top + group.height() * 0.50598f);
            bezier9Path.lineTo(group.left + group.width() * 0.37116f, group.top + group.height() * 0.50375f);
            bezier9Path.lineTo(group.left + group.width() * 0.38347f, group.top + group.height() * 0.53169f);
            bezier9Path.lineTo(group.left + group.width() * 0.41426f, group.top + group.height() * 0.52946f);
            bezier9Path.lineTo(group.left + group.width() * 0.37362f, group.top + group.height() * 0.39866f);
            bezier9Path.lineTo(group.left + group.width() * 0.34037f, group.top + group.height() * 0.40760f);
            bezier9Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            canvas.drawPath(bezier9Path, paint);


            //// Bezier 10 Drawing
            RectF bezier10Rect = CacheForMarmiteIcon.bezier10Rect;
            bezier10Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.41303f - 0.04f) + 0.54f,
                    group.top 	+ (float) Math.floor(group.height() * 0.38413f + 0.14f) + 0.36f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.49554f + 0.26f) + 0.24f,
                    group.top 	+ (float) Math.floor(group.height() * 0.52946f + 0.14f) + 0.36f

            );
            Path bezier10Path = CacheForMarmiteIcon.bezier10Path;
            bezier10Path.reset();
            bezier10Path.moveTo(group.left + group.width() * 0.41303f, group.top + group.height() * 0.38524f);
            bezier10Path.lineTo(group.left + group.width() * 0.41303f, group.top + group.height() * 0.52946f);
            bezier10Path.lineTo(group.left + group.width() * 0.44628f, group.top + group.height() * 0.52499f);
            bezier10Path.lineTo(group.left + group.width() * 0.44135f, group.top + group.height() * 0.46574f);
            bezier10Path.lineTo(group.left + group.width() * 0.46229f, group.top + group.height() * 0.47244f);
            bezier10Path.lineTo(group.left + group.width() * 0.46968f, group.top + group.height() * 0.52387f);
            bezier10Path.lineTo(group.left + group.width() * 0.49554f, group.top + group.height() * 0.52722f);
            bezier10Path.lineTo(group.left + group.width() * 0.48692f, group.top + group.height() * 0.45567f);
            bezier10Path.lineTo(group.left + group.width() * 0.46721f, group.top + group.height() * 0.45008f);
            bezier10Path.lineTo(group.left + group.width() * 0.48815f, group.top + group.height() * 0.43332f);
            bezier10Path.lineTo(group.left + group.width() * 0.47583f, group.top + group.height() * 0.38413f);
            bezier10Path.lineTo(group.left + group.width() * 0.41303f, group.top + group.height() * 0.38524f);
            bezier10Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            canvas.drawPath(bezier10Path, paint);


            //// Bezier 11 Drawing
            RectF bezier11Rect = CacheForMarmiteIcon.bezier11Rect;
            bezier11Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.50539f + 0.46f) + 0.04f,
                    group.top 	+ (float) Math.floor(group.height() * 0.38748f - 0.16f) + 0.66f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.62115f + 0.06f) + 0.44f,
                    group.top 	+ (float) Math.floor(group.height() * 0.52460f - 0.43f) + 0.93f

            );
            Path bezier11Path = CacheForMarmiteIcon.bezier11Path;
            bezier11Path.reset();
            bezier11Path.moveTo(group.left + group.width() * 0.50539f, group.top + group.height() * 0.52387f);
            bezier11Path.lineTo(group.left + group.width() * 0.51524f, group.top + group.height() * 0.38748f);
            bezier11Path.lineTo(group.left + group.width() * 0.55588f, group.top + group.height() * 0.39083f);
            bezier11Path.lineTo(group.left + group.width() * 0.56820f, group.top + group.height() * 0.41878f);
            bezier11Path.lineTo(group.left + group.width() * 0.58174f, group.top + group.height() * 0.39419f);
            bezier11Path.lineTo(group.left + group.width() * 0.60514f, group.top + group.height() * 0.40201f);
            bezier11Path.lineTo(group.left + group.width() * 0.62115f, group.top + group.height() * 0.52387f);
            bezier11Path.lineTo(group.left + group.width() * 0.59283f, group.top + group.height() * 0.52387f);
            bezier11Path.lineTo(group.left + group.width() * 0.58174f, group.top + group.height() * 0.46462f);
            bezier11Path.lineTo(group.left + group.width() * 0.57435f, group.top + group.height() * 0.52387f);
            bezier11Path.cubicTo(group.left + group.width() * 0.57435f, group.top + group.height() * 0.52387f, group.left + group.width() * 0.56081f, group.top + group.height() * 0.52610f, group.left + group.width() * 0.56081f, group.top + group.height() * 0.52275f);
            bezier11Path.cubicTo(group.left + group.width() * 0.56081f, group.top + group.height() * 0.51940f, group.left + group.width() * 0.54480f, group.top + group.height() * 0.45791f, group.left + group.width() * 0.54480f, group.top + group.height() * 0.45791f);
            bezier11Path.lineTo(group.left + group.width() * 0.54233f, group.top + group.height() * 0.52387f);
            bezier11Path.lineTo(group.left + group.width() * 0.50539f, group.top + group.height() * 0.52387f);
            bezier11Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            canvas.drawPath(bezier11Path, paint);


            //// Bezier 12 Drawing
            RectF bezier12Rect = CacheForMarmiteIcon.bezier12Rect;
            bezier12Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.62762f - 0.46f) + 0.96f,
                    group.top 	+ (float) Math.floor(group.height() * 0.40537f + 0.24f) + 0.26f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.66918f + 0.16f) + 0.34f,
                    group.top 	+ (float) Math.floor(group.height() * 0.52834f + 0.24f) + 0.26f

            );
            Path bezier12Path = CacheForMarmiteIcon.bezier12Path;
            bezier12Path.reset();
            bezier12Path.moveTo(group.left + group.width() * 0.63346f, group.top + group.height() * 0.40537f);
            // The control point at 0.62484 lies left of both end points, so this edge bows outward
            // slightly rather than running straight.
            bezier12Path.cubicTo(group.left + group.width() * 0.63346f, group.top + group.height() * 0.40537f, group.left + group.width() * 0.62484f, group.top + group.height() * 0.52610f, group.left + group.width() * 0.62854f, group.top + group.height() * 0.52499f);
            bezier12Path.lineTo(group.left + group.width() * 0.62793f, group.top + group.height() * 0.52497f);
            bezier12Path.cubicTo(group.left + group.width() * 0.63889f, group.top + group.height() * 0.52531f, group.left + group.width() * 0.64980f, group.top + group.height() * 0.52644f, group.left + group.width() * 0.66057f, group.top + group.height() * 0.52834f);
            bezier12Path.lineTo(group.left + group.width() * 0.66918f, group.top + group.height() * 0.40872f);
            bezier12Path.lineTo(group.left + group.width() * 0.63346f, group.top + group.height() * 0.40537f);
            bezier12Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            canvas.drawPath(bezier12Path, paint);


            //// Bezier 13 Drawing
            RectF bezier13Rect = CacheForMarmiteIcon.bezier13Rect;
            bezier13Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.67164f - 0.04f) + 0.54f,
                    group.top 	+ (float) Math.floor(group.height() * 0.41208f - 0.36f) + 0.86f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.74997f - 0.40f) + 0.90f,
                    group.top 	+ (float) Math.floor(group.height() * 0.54958f + 0.34f) + 0.16f

            );
            Path bezier13Path = CacheForMarmiteIcon.bezier13Path;
            bezier13Path.reset();
            bezier13Path.moveTo(group.left + group.width() * 0.67903f, group.top + group.height() * 0.41319f);
            bezier13Path.lineTo(group.left + group.width() * 0.67587f, group.top + group.height() * 0.41208f);
            bezier13Path.cubicTo(group.left + group.width() * 0.70113f, group.top + group.height() * 0.42089f, group.left + group.width() * 0.72586f, group.top + group.height() * 0.43088f, group.left + group.width() * 0.74997f, group.top + group.height() * 0.44203f);
            bezier13Path.lineTo(group.left + group.width() * 0.74676f, group.top + group.height() * 0.46462f);
            bezier13Path.lineTo(group.left + group.width() * 0.72213f, group.top + group.height() * 0.45567f);
            bezier13Path.lineTo(group.left + group.width() * 0.71721f, group.top + group.height() * 0.54958f);
            bezier13Path.lineTo(group.left + group.width() * 0.68888f, group.top + group.height() * 0.53617f);
            bezier13Path.lineTo(group.left + group.width() * 0.69873f, group.top + group.height() * 0.44785f);
            bezier13Path.lineTo(group.left + group.width() * 0.67164f, group.top + group.height() * 0.44226f);
            bezier13Path.lineTo(group.left + group.width() * 0.67903f, group.top + group.height() * 0.41319f);
            bezier13Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);


            // Two blank lines precede this draw, as elsewhere in the file; they have no effect on
            // behavior.
            canvas.drawPath(bezier13Path, paint);


            //// Bezier 14 Drawing
            RectF bezier14Rect = CacheForMarmiteIcon.bezier14Rect;
            bezier14Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.74307f + 0.16f) + 0.34f,
                    group.top 	+ (float) Math.floor(group.height() * 0.44226f - 0.06f) + 0.56f,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.81326f + 0.46f) + 0.04f,
                    group.top 	+ (float) Math.floor(group.height() * 0.58424f + 0.24f) + 0.26f

            );
            Path bezier14Path = CacheForMarmiteIcon.bezier14Path;
            bezier14Path.reset();
            bezier14Path.moveTo(group.left + group.width() * 0.81326f, group.top + group.height() * 0.47133f);
            bezier14Path.lineTo(group.left + group.width() * 0.75661f, group.top + group.height() * 0.44226f);
            bezier14Path.lineTo(group.left + group.width() * 0.74307f, group.top + group.height() * 0.56300f);
            bezier14Path.lineTo(group.left + group.width() * 0.78863f, group.top + group.height() * 0.58424f);
            bezier14Path.lineTo(group.left + group.width() * 0.79479f, group.top + group.height() * 0.56300f);
            bezier14Path.lineTo(group.left + group.width() * 0.77139f, group.top + group.height() * 0.55182f);
            bezier14Path.lineTo(group.left + group.width() * 0.77262f, group.top + group.height() * 0.53058f);
            bezier14Path.lineTo(group.left + group.width() * 0.80095f, group.top + group.height() * 0.54064f);
            bezier14Path.lineTo(group.left + group.width() * 0.80464f, group.top + group.height() * 0.51604f);
            bezier14Path.lineTo(group.left + group.width() * 0.77509f, group.top + group.height() * 0.50598f);
            bezier14Path.lineTo(group.left + group.width() * 0.77755f, group.top + group.height() * 0.48586f);
            bezier14Path.lineTo(group.left + group.width() * 0.80834f, group.top + group.height() * 0.49592f);
            bezier14Path.lineTo(group.left + group.width() * 0.81326f, group.top + group.height() * 0.47133f);
            bezier14Path.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            // This is the last shape, so it is the topmost layer. The canvas is left with no state
            // changes beyond the pixels drawn, because the method never calls save, restore,
            // translate or clip.
            canvas.drawPath(bezier14Path, paint);


        }
    }
}
