package com.belletix.vectors;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

// Draws the safe icon's filled shapes onto a canvas, using cached paint, rectangle and path objects.
public class MapStyleKit {

    //// Drawing Methods

    public static void drawSafe(Canvas canvas, RectF frame) {
        //// General Declarations
        Paint paint = CacheForSafe.paint;

        //// Color Declarations
        int color12 = Color.argb(255, 41, 105, 142);
        // All colors are fully opaque, with alpha 255. Overlapping shapes therefore hide what lies
        // beneath them instead of blending with it.
        int color13 = Color.argb(255, 32, 38, 42);
        int color2 = Color.argb(255, 115, 229, 255);
        int color4 = Color.argb(255, 153, 204, 233);
        int color14 = Color.argb(255, 52, 133, 180);
        int color15 = Color.argb(255, 92, 203, 239);

        //// Group
        {
        
        //// Group Frame
        RectF group = CacheForSafe.group;
        // Each edge is snapped as floor(size * fraction + a) + b, so edges land on whole units
        // plus a fixed fraction rather than scaling smoothly. For a frame at left 0 and width 100,
        // the left edge is floor(100 * 0.03399 + 0.1) + 0.4 = floor(3.499) + 0.4 = 3.4. Every
        // rectangle below is measured from this one, so changing it moves the whole icon.
        group.set(frame.left + (float)Math.floor(frame.width() * 0.03399F + 0.1F) + 0.4F, frame.top + (float)Math.floor(frame.height() * 0.02600F - 0.1F) + 0.6F, frame.left + (float)Math.floor(frame.width() * 0.94400F + 0.1F) + 0.4F, frame.top + (float)Math.floor(frame.height() * 0.98300F + 0.2F) + 0.3F);
        
        //// layer_2 Drawing
        RectF layer_2 = CacheForSafe.layer_2;
        // layer_2 shares group's top-left corner. It is the reference box for the first three
        // shapes, whose points are fractions of its width and height. Its right edge is group.left
        // + floor(width + 0.5), so a width of 90.3 gives 90.
        layer_2.set(group.left + 0F, group.top + 0F, group.left + (float)Math.floor(group.width() + 0.5F) + 0F, group.top + (float)Math.floor(group.height() - 0.2F) + 0.7F);
        
        
        //// Bezier Drawing
        RectF bezierRect = CacheForSafe.bezierRect;
        // The shape itself is laid out on layer_2, not on this rectangle. This rectangle marks the
        // right-hand face, from the midline at about 0.51 of the width out to the full right edge.
        bezierRect.set(group.left + (float)Math.floor(group.width() * 0.50990F + 0.1F) + 0.4F, group.top + (float)Math.floor(group.height() * 0.15361F - 0.2F) + 0.7F, group.left + (float)Math.floor(group.width() * 1.00000F + 0.5F) + 0F, group.top + (float)Math.floor(group.height() - 0.2F) + 0.7F);
        Path bezierPath = CacheForSafe.bezierPath;
        // Paths are cached and reused, so reset() is needed before adding points. Without it the
        // shape from the previous call would stay in the path and be drawn again.
        bezierPath.reset();
        bezierPath.moveTo(layer_2.left + 0.51539F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.50990F * layer_2.width(), layer_2.top + 1.00000F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.58682F * layer_2.width(), layer_2.top + 0.96343F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.56484F * layer_2.width(), layer_2.top + 0.92685F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.90440F * layer_2.width(), layer_2.top + 0.74608F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.94835F * layer_2.width(), layer_2.top + 0.77220F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.99121F * layer_2.width(), layer_2.top + 0.74608F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.97473F * layer_2.width(), layer_2.top + 0.70637F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 1.00000F * layer_2.width(), layer_2.top + 0.15361F * layer_2.height());
        // The last point repeats the start point before close(), so the outline ends exactly where
        // it began.
        bezierPath.lineTo(layer_2.left + 0.51539F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezierPath.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color12);
        // Fills are drawn in source order, so a later shape paints over an earlier one where they
        // overlap. The right face, top, left face, dark frame and inner details must keep this
        // order to keep their stacking.
        canvas.drawPath(bezierPath, paint);
        
        
        //// bezier2 Drawing
        RectF bezier2Rect = CacheForSafe.bezier2Rect;
        // The top face spans the full group width and reaches down to 0.33751 of the height. That
        // is the same fraction where the right-face path starts, so the faces meet along one line.
        bezier2Rect.set(group.left + 0F, group.top + 0F, group.left + (float)Math.floor(group.width() + 0.5F) + 0F, group.top + (float)Math.floor(group.height() * 0.33751F + 0.2F) + 0.3F);
        Path bezier2Path = CacheForSafe.bezier2Path;
        bezier2Path.reset();
        // The top face is a curved quad. Its corners are at the top middle, the left edge at
        // 0.15047, the center at 0.33751 and the right edge at 0.15361, so it shares edges with
        // both side faces.
        bezier2Path.moveTo(layer_2.left + 0.50770F * layer_2.width(), layer_2.top + 0F * layer_2.height());
        // The second control point has a negative x fraction, so this curve can bulge slightly
        // past layer_2's left edge. Its visible ink is not confined to the reference box.
        bezier2Path.cubicTo(layer_2.left + 0.50770F * layer_2.width(), layer_2.top + 0F * layer_2.height(), layer_2.left + -0.00328F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height(), layer_2.left + 0.00002F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height());
        bezier2Path.cubicTo(layer_2.left + 0.00331F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height(), layer_2.left + 0.51429F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height(), layer_2.left + 0.51429F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezier2Path.lineTo(layer_2.left + 1.00000F * layer_2.width(), layer_2.top + 0.15361F * layer_2.height());
        bezier2Path.lineTo(layer_2.left + 0.50770F * layer_2.width(), layer_2.top + 0F * layer_2.height());
        bezier2Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color15);
        canvas.drawPath(bezier2Path, paint);
        
        
        //// bezier3 Drawing
        RectF bezier3Rect = CacheForSafe.bezier3Rect;
        bezier3Rect.set(group.left + (float)Math.floor(group.width() * 0.00002F + 0.5F) + 0F, group.top + (float)Math.floor(group.height() * 0.15047F + 0.1F) + 0.4F, group.left + (float)Math.floor(group.width() * 0.51539F - 0.4F) + 0.9F, group.top + (float)Math.floor(group.height() - 0.2F) + 0.7F);
        Path bezier3Path = CacheForSafe.bezier3Path;
        bezier3Path.reset();
        // The left face reuses the corner points (0.00002, 0.15047), (0.51539, 0.33751) and
        // (0.50990, 1.0) from the other two faces. Moving one face's corner without the matching
        // one opens a gap.
        bezier3Path.moveTo(layer_2.left + 0.00002F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.03958F * layer_2.width(), layer_2.top + 0.71787F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.02749F * layer_2.width(), layer_2.top + 0.74922F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.07254F * layer_2.width(), layer_2.top + 0.77534F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.10771F * layer_2.width(), layer_2.top + 0.75444F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.44946F * layer_2.width(), layer_2.top + 0.92790F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.43627F * layer_2.width(), layer_2.top + 0.96029F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.50990F * layer_2.width(), layer_2.top + 1.00000F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.51539F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezier3Path.lineTo(layer_2.left + 0.00002F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height());
        bezier3Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color14);
        canvas.drawPath(bezier3Path, paint);
        
        
        //// layer3 Drawing
        RectF layer_3 = CacheForSafe.layer_3;
        // layer_3 is the reference box for the dark frame. It spans roughly 0.03 to 0.49 of the
        // group width and 0.18 to 0.88 of its height, which places it on the left face.
        layer_3.set(group.left + (float)Math.floor(group.width() * 0.03188F - 0.4F) + 0.9F, group.top + (float)Math.floor(group.height() * 0.18391F - 0.1F) + 0.6F, group.left + (float)Math.floor(group.width() * 0.49012F - 0.1F) + 0.6F, group.top + (float)Math.floor(group.height() * 0.88297F) + 0.5F);
        
        
        //// bezier4 Drawing
        RectF bezier4Rect = CacheForSafe.bezier4Rect;
        bezier4Rect.set(group.left + (float)Math.floor(group.width() * 0.03188F - 0.4F) + 0.9F, group.top + (float)Math.floor(group.height() * 0.18391F - 0.1F) + 0.6F, group.left + (float)Math.floor(group.width() * 0.49012F - 0.1F) + 0.6F, group.top + (float)Math.floor(group.height() * 0.88297F) + 0.5F);
        Path bezier4Path = CacheForSafe.bezier4Path;
        bezier4Path.reset();
        // The outer contour of this shape runs from the top-left corner down, across the bottom
        // and back up. The second contour below runs the opposite way around. With the path's fill
        // rule left as reset() leaves it, the inner quad stays unfilled, so the shape draws as a
        // dark frame around a hole.
        bezier4Path.moveTo(layer_3.left + 0F, layer_3.top + 0F);
        bezier4Path.lineTo(layer_3.left + 0.08393F * layer_3.width(), layer_3.top + 0.71450F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0.98082F * layer_3.width(), layer_3.top + 1.00000F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 1.00000F * layer_3.width(), layer_3.top + 0.23916F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0F, layer_3.top + 0F);
        bezier4Path.close();
        // The second contour must stay inside the first and keep its reverse winding. If its point
        // order is flipped, the hole fills in solid.
        bezier4Path.moveTo(layer_3.left + 0.89688F * layer_3.width(), layer_3.top + 0.92676F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0.14628F * layer_3.width(), layer_3.top + 0.69656F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0.07674F * layer_3.width(), layer_3.top + 0.06876F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0.90408F * layer_3.width(), layer_3.top + 0.27653F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0.89688F * layer_3.width(), layer_3.top + 0.92676F * layer_3.height());
        bezier4Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color13);
        canvas.drawPath(bezier4Path, paint);
        
        
        //// layer5 Drawing
        RectF layer_5 = CacheForSafe.layer_5;
        // layer_5 is the box shared by the remaining four shapes. Its right edge at 0.84835 of the
        // group width reaches the right face, and this lets the last shape stretch across both
        // faces.
        layer_5.set(group.left + (float)Math.floor(group.width() * 0.12939F - 0.27F) + 0.77F, group.top + (float)Math.floor(group.height() * 0.20167F + 0.2F) + 0.3F, group.left + (float)Math.floor(group.width() * 0.84835F + 0.3F) + 0.2F, group.top + (float)Math.floor(group.height() * 0.69868F - 0.36F) + 0.86F);
        
        
        //// bezier5 Drawing
        RectF bezier5Rect = CacheForSafe.bezier5Rect;
        bezier5Rect.set(group.left + (float)Math.floor(group.width() * 0.13672F + 0.06F) + 0.44F, group.top + (float)Math.floor(group.height() * 0.34274F - 0.3F) + 0.8F, group.left + (float)Math.floor(group.width() * 0.38648F + 0.33F) + 0.17F, group.top + (float)Math.floor(group.height() * 0.69868F - 0.36F) + 0.86F);
        Path bezier5Path = CacheForSafe.bezier5Path;
        bezier5Path.reset();
        // This closed curve is built from five cubic segments and ends on its start point. It
        // forms the dark base under the lighter shape drawn next.
        bezier5Path.moveTo(layer_5.left + 0.17465F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.06155F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height(), layer_5.left + 0.04779F * layer_5.width(), layer_5.top + 0.38685F * layer_5.height(), layer_5.left + 0.02181F * layer_5.width(), layer_5.top + 0.45623F * layer_5.height());
        // The control point at -0.00417 of the width sits just outside layer_5. The curve may
        // bulge slightly past the box's left edge.
        bezier5Path.cubicTo(layer_5.left + -0.00417F * layer_5.width(), layer_5.top + 0.52561F * layer_5.height(), layer_5.left + 0.00958F * layer_5.width(), layer_5.top + 0.81574F * layer_5.height(), layer_5.left + 0.10282F * layer_5.width(), layer_5.top + 0.93768F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.17924F * layer_5.width(), layer_5.top + 1.03650F * layer_5.height(), layer_5.left + 0.24649F * layer_5.width(), layer_5.top + 0.99235F * layer_5.height(), layer_5.left + 0.27247F * layer_5.width(), layer_5.top + 0.97553F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.29998F * layer_5.width(), layer_5.top + 0.95871F * layer_5.height(), layer_5.left + 0.38710F * layer_5.width(), layer_5.top + 0.84307F * layer_5.height(), layer_5.left + 0.34736F * layer_5.width(), layer_5.top + 0.55084F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.31374F * layer_5.width(), layer_5.top + 0.32377F * layer_5.height(), layer_5.left + 0.18229F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height(), layer_5.left + 0.17465F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height());
        bezier5Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color13);
        canvas.drawPath(bezier5Path, paint);
        
        
        //// bezier6 Drawing
        RectF bezier6Rect = CacheForSafe.bezier6Rect;
        bezier6Rect.set(group.left + (float)Math.floor(group.width() * 0.12939F - 0.27F) + 0.77F, group.top + (float)Math.floor(group.height() * 0.37492F - 0.38F) + 0.88F, group.left + (float)Math.floor(group.width() * 0.35918F - 0.19F) + 0.69F, group.top + (float)Math.floor(group.height() * 0.67741F - 0.33F) + 0.83F);
        Path bezier6Path = CacheForSafe.bezier6Path;
        bezier6Path.reset();
        // This lighter fill sits inside the dark shape just drawn, leaving a dark rim around it.
        // It must be drawn after that shape, or it will be covered.
        bezier6Path.moveTo(layer_5.left + 0.11657F * layer_5.width(), layer_5.top + 0.35741F * layer_5.height());
        bezier6Path.cubicTo(layer_5.left + 0.10740F * layer_5.width(), layer_5.top + 0.36162F * layer_5.height(), layer_5.left + 0.01722F * layer_5.width(), layer_5.top + 0.40367F * layer_5.height(), layer_5.left + 0.00194F * layer_5.width(), layer_5.top + 0.57817F * layer_5.height());
        bezier6Path.cubicTo(layer_5.left + -0.01334F * layer_5.width(), layer_5.top + 0.75267F * layer_5.height(), layer_5.left + 0.06613F * layer_5.width(), layer_5.top + 0.88302F * layer_5.height(), layer_5.left + 0.08447F * layer_5.width(), layer_5.top + 0.89984F * layer_5.height());
        bezier6Path.cubicTo(layer_5.left + 0.10282F * layer_5.width(), layer_5.top + 0.91666F * layer_5.height(), layer_5.left + 0.13338F * layer_5.width(), layer_5.top + 0.96291F * layer_5.height(), layer_5.left + 0.20369F * layer_5.width(), layer_5.top + 0.95661F * layer_5.height());
        bezier6Path.cubicTo(layer_5.left + 0.27247F * layer_5.width(), layer_5.top + 0.95240F * layer_5.height(), layer_5.left + 0.33361F * layer_5.width(), layer_5.top + 0.82205F * layer_5.height(), layer_5.left + 0.31680F * layer_5.width(), layer_5.top + 0.64334F * layer_5.height());
        bezier6Path.cubicTo(layer_5.left + 0.30151F * layer_5.width(), layer_5.top + 0.46674F * layer_5.height(), layer_5.left + 0.20675F * layer_5.width(), layer_5.top + 0.30906F * layer_5.height(), layer_5.left + 0.11657F * layer_5.width(), layer_5.top + 0.35741F * layer_5.height());
        bezier6Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color4);
        canvas.drawPath(bezier6Path, paint);
        
        
        //// bezier7 Drawing
        RectF bezier7Rect = CacheForSafe.bezier7Rect;
        bezier7Rect.set(group.left + (float)Math.floor(group.width() * 0.14383F + 0.41F) + 0.09F, group.top + (float)Math.floor(group.height() * 0.42661F - 0.33F) + 0.83F, group.left + (float)Math.floor(group.width() * 0.29586F - 0.42F) + 0.92F, group.top + (float)Math.floor(group.height() * 0.64669F - 0.39F) + 0.89F);
        Path bezier7Path = CacheForSafe.bezier7Path;
        bezier7Path.reset();
        // This dark shape goes inside the lighter fill to form a ring of light color. Its last
        // segment has both control points equal to its end point, so it ends in a straight run.
        bezier7Path.moveTo(layer_5.left + 0.08753F * layer_5.width(), layer_5.top + 0.45623F * layer_5.height());
        bezier7Path.cubicTo(layer_5.left + 0.06155F * layer_5.width(), layer_5.top + 0.47094F * layer_5.height(), layer_5.left + -0.00417F * layer_5.width(), layer_5.top + 0.50879F * layer_5.height(), layer_5.left + 0.02945F * layer_5.width(), layer_5.top + 0.73585F * layer_5.height());
        bezier7Path.cubicTo(layer_5.left + 0.03862F * layer_5.width(), layer_5.top + 0.80103F * layer_5.height(), layer_5.left + 0.06766F * layer_5.width(), layer_5.top + 0.84518F * layer_5.height(), layer_5.left + 0.08753F * layer_5.width(), layer_5.top + 0.86830F * layer_5.height());
        bezier7Path.cubicTo(layer_5.left + 0.13950F * layer_5.width(), layer_5.top + 0.93138F * layer_5.height(), layer_5.left + 0.20522F * layer_5.width(), layer_5.top + 0.87251F * layer_5.height(), layer_5.left + 0.21898F * layer_5.width(), layer_5.top + 0.81154F * layer_5.height());
        bezier7Path.cubicTo(layer_5.left + 0.23579F * layer_5.width(), layer_5.top + 0.73165F * layer_5.height(), layer_5.left + 0.24954F * layer_5.width(), layer_5.top + 0.59289F * layer_5.height(), layer_5.left + 0.16395F * layer_5.width(), layer_5.top + 0.48566F * layer_5.height());
        bezier7Path.cubicTo(layer_5.left + 0.12421F * layer_5.width(), layer_5.top + 0.43731F * layer_5.height(), layer_5.left + 0.08753F * layer_5.width(), layer_5.top + 0.45623F * layer_5.height(), layer_5.left + 0.08753F * layer_5.width(), layer_5.top + 0.45623F * layer_5.height());
        bezier7Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color13);
        canvas.drawPath(bezier7Path, paint);
        
        
        //// bezier8 Drawing
        RectF bezier8Rect = CacheForSafe.bezier8Rect;
        bezier8Rect.set(group.left + (float)Math.floor(group.width() * 0.22309F + 0.2F) + 0.3F, group.top + (float)Math.floor(group.height() * 0.38140F) + 0.5F, group.left + (float)Math.floor(group.width() * 0.28133F - 0.1F) + 0.6F, group.top + (float)Math.floor(group.height() * 0.42111F + 0.2F) + 0.3F);
        Path bezier8Path = CacheForSafe.bezier8Path;
        bezier8Path.reset();
        // A small dark triangle near the top of the ring. Its points fall between 0.13 and 0.22 of
        // layer_5's width.
        bezier8Path.moveTo(layer_5.left + 0.21133F * layer_5.width(), layer_5.top + 0.39315F * layer_5.height());
        bezier8Path.lineTo(layer_5.left + 0.14408F * layer_5.width(), layer_5.top + 0.36162F * layer_5.height());
        bezier8Path.lineTo(layer_5.left + 0.13033F * layer_5.width(), layer_5.top + 0.44151F * layer_5.height());
        bezier8Path.lineTo(layer_5.left + 0.21133F * layer_5.width(), layer_5.top + 0.39315F * layer_5.height());
        bezier8Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color13);
        canvas.drawPath(bezier8Path, paint);
        
        
        //// bezier9 Drawing
        RectF bezier9Rect = CacheForSafe.bezier9Rect;
        bezier9Rect.set(group.left + (float)Math.floor(group.width() * 0.25386F + 0.4F) + 0.1F, group.top + (float)Math.floor(group.height() * 0.20167F + 0.2F) + 0.3F, group.left + (float)Math.floor(group.width() * 0.84835F + 0.3F) + 0.2F, group.top + (float)Math.floor(group.height() * 0.32602F + 0.3F) + 0.2F);
        Path bezier9Path = CacheForSafe.bezier9Path;
        bezier9Path.reset();
        // This light shape starts on the left face at about 0.17 of layer_5's width. It runs to
        // layer_5's top-right corner at (1.0, 0), so it is the only detail here that crosses onto
        // the right face.
        bezier9Path.moveTo(layer_5.left + 0.17312F * layer_5.width(), layer_5.top + 0.06728F * layer_5.height());
        bezier9Path.lineTo(layer_5.left + 0.52925F * layer_5.width(), layer_5.top + 0.25019F * layer_5.height());
        bezier9Path.lineTo(layer_5.left + 1.00000F * layer_5.width(), layer_5.top + 0F * layer_5.height());
        bezier9Path.lineTo(layer_5.left + 0.41156F * layer_5.width(), layer_5.top + 0.00210F * layer_5.height());
        bezier9Path.lineTo(layer_5.left + 0.39627F * layer_5.width(), layer_5.top + 0.05677F * layer_5.height());
        bezier9Path.lineTo(layer_5.left + 0.17312F * layer_5.width(), layer_5.top + 0.06728F * layer_5.height());
        bezier9Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color2);
        canvas.drawPath(bezier9Path, paint);
        
        }
        
    }

}
