package com.belletix.vectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Map Style Drawing Class
 */
public class MapStyleKit {

    /**
     * Draws the safehouse icon into frame by scaling every vertex from fractions of frame, so any
     * size works; all geometry comes from frame.width() and frame.height(), and a zero-sized frame
     * collapses the shapes. It reads and writes shared cached Paint, RectF and Path objects, so it
     * must only be called from one thread at a time, and calls must not overlap.
     */
    public static void drawSafehouseIcon(Canvas canvas, RectF frame) {
        // General Declarations
        Paint paint = CacheForSafehouseIcon.paint;

        // Colors
        int fillColor59 = Color.argb(255, 73, 92, 155); // R:73, G:92, B:155 - Dark Blue
        int fillColor58 = Color.argb(255, 139, 196, 252); // R:139, G:196, B:252 - Lighter Blue
        int fillColor57 = Color.argb(255, 124, 165, 242); // R:124, G:165, B:242 - Light Blue
        int fillColor56 = Color.argb(255, 91, 115, 175); // R:91, G:115, B:175 - Violet

        // Container
        RectF group5 = CacheForSafehouseIcon.group5;
        // The container is snapped to whole pixels with floor(x + 0.5), and every later rect is
        // computed from it; changing these offsets shifts all parts together. Example: a 100-wide
        // frame gives a left inset of floor(2.273 + 0.5) = 2.
        group5.set(frame.left + (float) Math.floor(0.02273f * frame.width() + 0.5f),
                frame.top,
                frame.left + (float) Math.floor(0.98409f * frame.width() + 0.2f) + 0.3f,
                frame.top + (float) Math.floor((0.98571f * frame.height() + 0.5f)));

        // Right side
        RectF group6 = CacheForSafehouseIcon.group6;
        // Starts at the same fraction 0.49882 of the width that the left side ends at, so the two
        // side faces share an edge with no gap or overlap.
        group6.set(group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        // This rect repeats the group6 bounds exactly but no path below reads it; if group6
        // changes, keep the two in step or they will disagree.
        RectF bezier11Rect = CacheForSafehouseIcon.bezier11Rect;
        bezier11Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        Path bezier11Path = CacheForSafehouseIcon.bezier11Path;
        // The cached path must be reset first, or the new outline would be appended to the one
        // from the previous call.
        bezier11Path.reset();
        bezier11Path.moveTo(group6.left, group6.top + group6.height());
        // The vertex heights 0.82716 and 0.21517 mirror the left side, so both faces meet at the
        // same points on the shared edge.
        bezier11Path.lineTo(group6.left + group6.width() * 0.80189f, group6.top + group6.height() * 0.82716f);
        bezier11Path.lineTo(group6.left + group6.width(), group6.top);
        bezier11Path.lineTo(group6.left, group6.top + group6.height() * 0.21517f);
        bezier11Path.lineTo(group6.left, group6.top + group6.height());
        bezier11Path.close();

        // The shared paint is reset before each shape so no style or color from the previous shape
        // or from an earlier call carries over; anti-aliasing has to be set again afterwards.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor56); // R:91, G:115, B:175 - Violet
        // Draw order sets overlap: later shapes paint over earlier ones, so the top face and
        // emblem must come after the two sides.
        canvas.drawPath(bezier11Path, paint);


        // Left side
        RectF group7 = CacheForSafehouseIcon.group7;
        // Its right edge uses the same expression as group6's left edge, which keeps the shared
        // seam pixel-aligned.
        group7.set(group5.left,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        RectF bezier12Rect = CacheForSafehouseIcon.bezier12Rect;
        bezier12Rect.set(group5.left,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        Path bezier12Path = CacheForSafehouseIcon.bezier12Path;
        bezier12Path.reset();
        bezier12Path.moveTo(group7.left + group7.width(), group7.top + group7.height());
        // 0.19905 is 1 - 0.80189, the mirror of the right side's vertex.
        bezier12Path.lineTo(group7.left + group7.width() * 0.19905f, group7.top + group7.height() * 0.82716f);
        bezier12Path.lineTo(group7.left, group7.top);
        bezier12Path.lineTo(group7.left + group7.width(), group7.top + group7.height() * 0.21517f);
        bezier12Path.lineTo(group7.left + group7.width(), group7.top + group7.height());
        bezier12Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor57); // R:124, G:165, B:242 - Light Blue
        canvas.drawPath(bezier12Path, paint);


        // Top face
        RectF group8 = CacheForSafehouseIcon.group8;
        // Spans the full container width but only about 35.5% of its height. Its bottom vertex at
        // 0.50204 of that height, about 17.8% of the container, meets the top of the side faces at
        // 0.17826.
        group8.set(group5.left,
                group5.top,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() * 0.35507f) + 0.5f);

        RectF bezier13Rect = CacheForSafehouseIcon.bezier13Rect;
        bezier13Rect.set(
                group5.left,
                group5.top,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() * 0.35507f) + 0.5f);

        Path bezier13Path = CacheForSafehouseIcon.bezier13Path;
        bezier13Path.reset();
        bezier13Path.moveTo(group8.left + group8.width(), group8.top + group8.height() * 0.50204f);
        // Top vertex at 0.49882 of the width lines up with the seam between the two side faces.
        bezier13Path.lineTo(group8.left + group8.width() * 0.49882f, group8.top);
        bezier13Path.lineTo(group8.left, group8.top + group8.height() * 0.50204f);
        bezier13Path.lineTo(group8.left + group8.width() * 0.49882f, group8.top + group8.height());
        bezier13Path.lineTo(group8.left + group8.width(), group8.top + group8.height() * 0.50204f);
        bezier13Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor58); // R:139, G:196, B:252 - Lighter Blue
        canvas.drawPath(bezier13Path, paint);


        // Emblem on the left side
        RectF group9 = CacheForSafehouseIcon.group9;
        // The emblem bounds use floor(x - 0.4) + 0.9 and similar pairs; the two constants in each
        // pair always add up to 0.5 or 1.0, so each edge lands on a half-pixel or a whole pixel.
        group9.set(group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.39710f + 0.1f) + 0.4f,
                group5.left + (float) Math.floor(group5.width() * 0.35697f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.67391f) + 0.5f);

        RectF bezier14Rect = CacheForSafehouseIcon.bezier14Rect;
        bezier14Rect.set(group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.39710f + 0.1f) + 0.4f,
                group5.left + (float) Math.floor(group5.width() * 0.35697f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.67391f) + 0.5f);

        Path bezier14Path = CacheForSafehouseIcon.bezier14Path;
        bezier14Path.reset();
        bezier14Path.moveTo(group9.left + group9.width(), group9.top + group9.height() * 0.31937f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.72826f, group9.top + group9.height() * 0.46073f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.96739f, group9.top + group9.height());
        bezier14Path.lineTo(group9.left, group9.top + group9.height() * 0.77487f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.30435f, group9.top + group9.height() * 0.38743f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.01087f, group9.top + group9.height() * 0.12042f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.52174f, group9.top);
        bezier14Path.lineTo(group9.left + group9.width(), group9.top + group9.height() * 0.31937f);
        // This repeats the previous vertex, which adds a zero-length segment; close() then returns
        // to the start point, which is the same point.
        bezier14Path.lineTo(group9.left + group9.width(), group9.top + group9.height() * 0.31937f);
        bezier14Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor59); // R:73, G:92, B:155 - Dark Blue
        canvas.drawPath(bezier14Path, paint);


        // From here on the paths are built straight from group5 fractions, not from their own
        // rect, so the rect values below do not affect the drawn shapes.
        RectF bezier15Rect = CacheForSafehouseIcon.bezier15Rect;
        bezier15Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.18676f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.74348f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.35934f + 0.3f) + 0.2f,
                group5.top + (float) Math.floor(group5.height() * 0.94493f + 0.3f) + 0.2f);

        Path bezier15Path = CacheForSafehouseIcon.bezier15Path;
        bezier15Path.reset();
        // The emblem pieces share exact vertex fractions (for example 0.20567/0.89565 and
        // 0.18676/0.74348) so adjacent pieces meet without seams; change a shared point in every
        // path that uses it.
        bezier15Path.moveTo(group5.left + group5.width() * 0.20567f, group5.top + group5.height() * 0.89565f);
        bezier15Path.lineTo(group5.left + group5.width() * 0.34515f, group5.top + group5.height() * 0.94493f);
        bezier15Path.lineTo(group5.left + group5.width() * 0.35934f, group5.top + group5.height() * 0.79565f);
        bezier15Path.lineTo(group5.left + group5.width() * 0.18676f, group5.top + group5.height() * 0.74348f);
        bezier15Path.lineTo(group5.left + group5.width() * 0.20567f, group5.top + group5.height() * 0.89565f);
        bezier15Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor59); // R:73, G:92, B:155 - Dark Blue
        canvas.drawPath(bezier15Path, paint);


        RectF bezier16Rect = CacheForSafehouseIcon.bezier16Rect;
        bezier16Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.18676f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.74348f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.24823f) + 0.5f,
                group5.top + (float) Math.floor(group5.height() * 0.89565f - 0.3f) + 0.8f);

        Path bezier16Path = CacheForSafehouseIcon.bezier16Path;
        bezier16Path.reset();
        // Shares its start point and its 0.18676/0.74348 corner with bezier15, and lies over part
        // of it in the violet shade.
        bezier16Path.moveTo(group5.left + group5.width() * 0.20567f, group5.top + group5.height() * 0.89565f);
        bezier16Path.lineTo(group5.left + group5.width() * 0.24823f, group5.top + group5.height() * 0.88116f);
        bezier16Path.lineTo(group5.left + group5.width() * 0.24823f, group5.top + group5.height() * 0.76232f);
        bezier16Path.lineTo(group5.left + group5.width() * 0.18676f, group5.top + group5.height() * 0.74348f);
        bezier16Path.lineTo(group5.left + group5.width() * 0.20567f, group5.top + group5.height() * 0.89565f);
        bezier16Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor56); // R:91, G:115, B:175 - Violet
        canvas.drawPath(bezier16Path, paint);


        RectF bezier17Rect = CacheForSafehouseIcon.bezier17Rect;
        bezier17Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.5f) + 0.5f,
                group5.left + (float) Math.floor(group5.width() * 0.25059f - 0.1f) + 0.6f,
                group5.top + (float) Math.floor(group5.height() * 0.61014f + 0.4f) + 0.1f);

        Path bezier17Path = CacheForSafehouseIcon.bezier17Path;
        bezier17Path.reset();
        // Shares the 0.13948/0.61014 and 0.18676/0.60290 vertices with bezier18, which is drawn
        // next.
        bezier17Path.moveTo(group5.left + group5.width() * 0.13948f, group5.top + group5.height() * 0.61014f);
        bezier17Path.lineTo(group5.left + group5.width() * 0.18676f, group5.top + group5.height() * 0.60290f);
        bezier17Path.lineTo(group5.left + group5.width() * 0.25059f, group5.top + group5.height() * 0.5f);
        bezier17Path.lineTo(group5.left + group5.width() * 0.20804f, group5.top + group5.height() * 0.50435f);
        bezier17Path.lineTo(group5.left + group5.width() * 0.13948f, group5.top + group5.height() * 0.61014f);
        bezier17Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor56); // R:91, G:115, B:175 - Violet
        canvas.drawPath(bezier17Path, paint);


        RectF bezier18Rect = CacheForSafehouseIcon.bezier18Rect;
        bezier18Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.60290f - 0.1f) + 0.6f,
                group5.left + (float) Math.floor(group5.width() * 0.35225f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.67246f + 0.1f) + 0.4f);

        Path bezier18Path = CacheForSafehouseIcon.bezier18Path;
        bezier18Path.reset();
        bezier18Path.moveTo(group5.left + group5.width() * 0.35225f, group5.top + group5.height() * 0.67246f);
        bezier18Path.lineTo(group5.left + group5.width() * 0.13948f, group5.top + group5.height() * 0.61014f);
        bezier18Path.lineTo(group5.left + group5.width() * 0.18676f, group5.top + group5.height() * 0.60290f);
        bezier18Path.lineTo(group5.left + group5.width() * 0.34279f, group5.top + group5.height() * 0.64638f);
        bezier18Path.lineTo(group5.left + group5.width() * 0.35225f, group5.top + group5.height() * 0.67246f);
        bezier18Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor58); // R:139, G:196, B:252 - Lighter Blue
        canvas.drawPath(bezier18Path, paint);


        RectF bezier19Rect = CacheForSafehouseIcon.bezier19Rect;
        bezier19Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.14421f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.43043f - 0.2f) + 0.7f,
                group5.left + (float) Math.floor(group5.width() * 0.25059f - 0.1f) + 0.6f,
                group5.top + (float) Math.floor(group5.height() * 0.50435f - 0.3f) + 0.8f);

        Path bezier19Path = CacheForSafehouseIcon.bezier19Path;
        bezier19Path.reset();
        // Starts on the 0.25059/0.5 and 0.20804/0.50435 edge shared with bezier17.
        bezier19Path.moveTo(group5.left + group5.width() * 0.25059f, group5.top + group5.height() * 0.5f);
        bezier19Path.lineTo(group5.left + group5.width() * 0.20804f, group5.top + group5.height() * 0.50435f);
        bezier19Path.lineTo(group5.left + group5.width() * 0.14421f, group5.top + group5.height() * 0.43043f);
        bezier19Path.lineTo(group5.left + group5.width() * 0.18676f, group5.top + group5.height() * 0.43043f);
        bezier19Path.lineTo(group5.left + group5.width() * 0.25059f, group5.top + group5.height() * 0.5f);
        bezier19Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor58); // R:139, G:196, B:252 - Lighter Blue
        canvas.drawPath(bezier19Path, paint);


        RectF bezier20Rect = CacheForSafehouseIcon.bezier20Rect;
        bezier20Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.14421f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.39710f + 0.1f) + 0.4f,
                group5.left + (float) Math.floor(group5.width() * 0.26478f + 0.3f) + 0.2f,
                group5.top + (float) Math.floor(group5.height() * 0.43043f - 0.2f) + 0.7f);

        Path bezier20Path = CacheForSafehouseIcon.bezier20Path;
        bezier20Path.reset();
        // Its lower edge reuses the 0.14421/0.43043 and 0.18676/0.43043 points of bezier19.
        bezier20Path.moveTo(group5.left + group5.width() * 0.26478f, group5.top + group5.height() * 0.40580f);
        bezier20Path.lineTo(group5.left + group5.width() * 0.18676f, group5.top + group5.height() * 0.43043f);
        bezier20Path.lineTo(group5.left + group5.width() * 0.14421f, group5.top + group5.height() * 0.43043f);
        bezier20Path.lineTo(group5.left + group5.width() * 0.25532f, group5.top + group5.height() * 0.39710f);
        bezier20Path.lineTo(group5.left + group5.width() * 0.26478f, group5.top + group5.height() * 0.40580f);
        bezier20Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor56); // R:91, G:115, B:175 - Violet
        canvas.drawPath(bezier20Path, paint);


        RectF bezier21Rect = CacheForSafehouseIcon.bezier21Rect;
        bezier21Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.20567f - 0.2f) + 0.7f,
                group5.top + (float) Math.floor(group5.height() * 0.88116f - 0.3f) + 0.8f,
                group5.left + (float) Math.floor(group5.width() * 0.34752f - 0.2f) + 0.7f,
                group5.top + (float) Math.floor(group5.height() * 0.94493f + 0.3f) + 0.2f);

        Path bezier21Path = CacheForSafehouseIcon.bezier21Path;
        bezier21Path.reset();
        // The last piece is drawn on top of bezier15 and bezier16 and uses their 0.24823/0.88116
        // and 0.20567/0.89565 vertices.
        bezier21Path.moveTo(group5.left + group5.width() * 0.34752f, group5.top + group5.height() * 0.91594f);
        bezier21Path.lineTo(group5.left + group5.width() * 0.24823f, group5.top + group5.height() * 0.88116f);
        bezier21Path.lineTo(group5.left + group5.width() * 0.20567f, group5.top + group5.height() * 0.89565f);
        bezier21Path.lineTo(group5.left + group5.width() * 0.34515f, group5.top + group5.height() * 0.94493f);
        bezier21Path.lineTo(group5.left + group5.width() * 0.34752f, group5.top + group5.height() * 0.91594f);
        bezier21Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor58); // R:139, G:196, B:252 - Lighter Blue
        canvas.drawPath(bezier21Path, paint);


    }
}
