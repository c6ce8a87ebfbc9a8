package com.belletix.vectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Draws a map icon as a set of flat-filled polygons scaled to the caller's rectangle.
 */
public class MapStyleKit {

    //// Drawing Methods

    public static void drawSafehouseIconRight(Canvas canvas, RectF frame) {
        //// Group2
        {
            //// Group 3
            {
                //// Shape Drawing
                {
                    // The local name shape2Path here holds the cached shapePath, not shape2Path.
                    // The next block uses the real shape2Path, so the two blocks never share a
                    // Path.
                    Path shape2Path = CacheForSafehouseIconRight.shapePath;
                    // The Paint and RectFs come from static fields of CacheForSafehouseIconRight,
                    // so every call and every block below uses the same objects. Each block
                    // therefore sets everything it needs on them before drawing.
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shapeRect = CacheForSafehouseIconRight.shapeRect;
                               
                    // Fully opaque, like every colour in this method, so overlapping shapes hide
                    // what is beneath them rather than blending.
                    int color7 = Color.argb(255, 124, 165, 242);
                    // Fit group 3 into the frame; every shape below is laid out relative to it
                    group3.set(frame.left + (float) Math.floor(frame.width() * 0.04545f + 0.5f),
                            frame.top + (float) Math.floor(frame.height() * 0.00714f) + 0.5f,
                            frame.left + (float) Math.floor(frame.width() * 0.95455f + 0.5f),
                            frame.top + (float) Math.floor(frame.height() * 0.99286f) + 0.5f);
                    // Snapped bounds of the left side face, from the 0.17826 height line down to
                    // the bottom edge. The path below is built from group3 directly and does not
                    // read this rect.
                    shapeRect.set(group3.left, group3.top + (float)Math.floor(group3.height() * .17826f + .2f) + .3f,
                                  group3.left + (float)Math.floor(group3.width() * .5f + .5f), group3.top + (float)Math.floor(group3.height() + .5f));
                    // The Path is a cached object and still holds the previous call's outline, so
                    // it must be cleared before new points are added.
                    shape2Path.reset();
                    // Left side face: bottom middle point, lower left corner, upper left corner,
                    // then the centre point at 0.35507 of the height, and back to the start.
                    shape2Path.moveTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height());
                    shape2Path.lineTo(group3.left + group3.width() * 0.10000f, group3.top + group3.height() * 0.85797f);
                    shape2Path.lineTo(group3.left, group3.top + group3.height() * 0.17826f);
                    shape2Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height() * 0.35507f);
                    shape2Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height());
                    shape2Path.close();
                    // The shared Paint still carries the previous shape's settings, so it is reset
                    // first and then the flags, style and colour are applied again.
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color7);
                    canvas.drawPath(shape2Path, paint);
                 } //Shape Drawing
                
                //// Shape 2 Drawing
                {
                    // Right side face. It mirrors the left face about the vertical centre line:
                    // 0.1 of the width becomes 0.9 and 0 becomes 1.0.
                    Path shape2Path = CacheForSafehouseIconRight.shape2Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape2Rect = CacheForSafehouseIconRight.shape2Rect;
                        
                    int color6 = Color.argb(255, 91, 115, 175);
                    // The left edge starts at the rounded horizontal centre, so this rect sits
                    // next to shapeRect and covers the right half.
                    shape2Rect.set(group3.left + (float)Math.floor(group3.width() * .5f + .5f), group3.top + (float)Math.floor(group3.height() * .17826f + .2f) + .3f,
                                   group3.left + (float)Math.floor(group3.width() + .5f), group3.top + (float)Math.floor(group3.height() + .5f));
                    shape2Path.reset();
                    shape2Path.moveTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height());
                    shape2Path.lineTo(group3.left + group3.width() * 0.90000f, group3.top + group3.height() * 0.85797f);
                    shape2Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.17826f);
                    shape2Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height() * 0.35507f);
                    shape2Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height());
                    shape2Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color6);
                    canvas.drawPath(shape2Path, paint);
                 } //Shape 2 Drawing
                
                //// Shape 3 Drawing
                {
                    // Top face. It is a diamond whose left and right points sit at 0.17826 and
                    // whose lower point sits at 0.35507. Those are the same heights where the two
                    // side faces begin, so the three faces meet along shared edges.
                    Path shape3Path = CacheForSafehouseIconRight.shape3Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape3Rect = CacheForSafehouseIconRight.shape3Rect;
                     
                    int color5 = Color.argb(255, 139, 196, 252);
                    // The bottom is floored and then shifted by 0.5, the same as group3's top and
                    // bottom, so this edge also lands on a pixel centre.
                    shape3Rect.set(group3.left, group3.top, group3.left + (float) Math.floor(group3.width() + 0.5f),
                            group3.top + (float) Math.floor(group3.height() * .35507f) + .5f);
                    shape3Path.reset();
                    shape3Path.moveTo(group3.left, group3.top + group3.height() * 0.17826f);
                    shape3Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height() * 0.00000f);
                    shape3Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.17826f);
                    shape3Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height() * 0.35507f);
                    shape3Path.lineTo(group3.left, group3.top + group3.height() * 0.17826f);
                    shape3Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color5);
                    // The top face is drawn after both side faces, so along their shared edges its
                    // colour is the one that shows.
                    canvas.drawPath(shape3Path, paint);
                } //SHAPE 3 Drawing
                
                //// Shape 4 Drawing
                {
                    // Shapes 4 to 11 all sit between 0.64 and 0.86 of the width. That places them
                    // on the right side face, and they must be drawn after it to stay visible.
                    Path shape4Path = CacheForSafehouseIconRight.shape4Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape4Rect = CacheForSafehouseIconRight.shape4Rect;
                    
                    // This is the same colour as shape 5, so the two read as one darker marking.
                    int color4 = Color.argb(255, 73, 92, 155);
                    // Each coordinate is floored with its own small offset and then has a matching
                    // amount added back, where offset plus addend equals 0.5. For example, -0.2
                    // followed by +0.7 floors the scaled value minus 0.2 and then adds 0.7.
                    // Changing one number of a pair without the other shifts the edge.
                    shape4Rect.set(group3.left + (float) Math.floor(group3.width() * 0.6425f - 0.2f) + 0.7f,
                            group3.top + (float) Math.floor(group3.height() * 0.3971f + 0.1f) + 0.4f,
                            group3.left + (float) Math.floor(group3.width() * 0.86f + 0.1f) + 0.4f,
                            group3.top + (float) Math.floor(group3.height() * 0.67391f) + .5f);
                    shape4Path.reset();
                    // A seven-point outline that returns to its starting point. Its highest point,
                    // 0.74500 by 0.39710, is shared with shape 10.
                    shape4Path.moveTo(group3.left + group3.width() * 0.64250f, group3.top + group3.height() * 0.48551f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.74500f, group3.top + group3.height() * 0.39710f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.85500f, group3.top + group3.height() * 0.43043f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.50435f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.86000f, group3.top + group3.height() * 0.61159f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.64750f, group3.top + group3.height() * 0.67391f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.70000f, group3.top + group3.height() * 0.52464f);
                    shape4Path.lineTo(group3.left + group3.width() * 0.64250f, group3.top + group3.height() * 0.48551f);
                    shape4Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color4);
                    canvas.drawPath(shape4Path, paint);
                } //Shape 4 Drawing
                
                //// Shape 5 Drawing
                {
                    Path shape5Path = CacheForSafehouseIconRight.shape5Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape5Rect = CacheForSafehouseIconRight.shape5Rect;
                 
                    int color3 = Color.argb(255, 73, 92, 155);
                    shape5Rect.set(group3.left + (float) Math.floor(group3.width() * 0.6400f - 0.1f) + 0.6f,
                            group3.top + (float) Math.floor(group3.height() * 0.74348f + 0.2f) + 0.3f,
                            group3.left + (float) Math.floor(group3.width() * 0.8125f) + .5f,
                            group3.top + (float) Math.floor(group3.height() * 0.94493f + 0.3f) + 0.2f);
                    shape5Path.reset();
                    // A quadrilateral. Its corners at 0.79250 by 0.89565 and 0.81250 by 0.74348
                    // are reused exactly by shape 6, which is drawn on top of it.
                    shape5Path.moveTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.89565f);
                    shape5Path.lineTo(group3.left + group3.width() * 0.65500f, group3.top + group3.height() * 0.94493f);
                    shape5Path.lineTo(group3.left + group3.width() * 0.64000f, group3.top + group3.height() * 0.79565f);
                    shape5Path.lineTo(group3.left + group3.width() * 0.81250f, group3.top + group3.height() * 0.74348f);
                    shape5Path.lineTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.89565f);
                    shape5Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color3);
                    canvas.drawPath(shape5Path, paint);
                } //Shape 5 Drawing
                
                //// Shape 6 Drawing
                {
                    Path shape6Path = CacheForSafehouseIconRight.shape6Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF shape6Rect = CacheForSafehouseIconRight.shape6Rect;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                       
                    // Same colour as the left side face. It is painted over part of shape 5.
                    int color2 = Color.argb(255, 124, 165, 242);
                    shape6Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7500f + 0.5f),
                            group3.top + (float) Math.floor(group3.height() * 0.74348f + 0.2f) + 0.3f,
                            group3.left + (float) Math.floor(group3.width() * 0.8125f) + .5f,
                            group3.top + (float) Math.floor(group3.height() * 0.89565f - .3f) + .8f);
                    shape6Path.reset();
                    // Starts and ends at the same two corners as shape 5, so it fills the right
                    // part of that quadrilateral.
                    shape6Path.moveTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.89565f);
                    shape6Path.lineTo(group3.left + group3.width() * 0.75000f, group3.top + group3.height() * 0.88116f);
                    shape6Path.lineTo(group3.left + group3.width() * 0.75000f, group3.top + group3.height() * 0.76232f);
                    shape6Path.lineTo(group3.left + group3.width() * 0.81250f, group3.top + group3.height() * 0.74348f);
                    shape6Path.lineTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.89565f);
                    shape6Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color2);
                    canvas.drawPath(shape6Path, paint);
                } //Shape 6 Drawing
                
                //// Shape 7 Drawing
                {
                    Path shape7Path = CacheForSafehouseIconRight.shape7Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape7Rect = CacheForSafehouseIconRight.shape7Rect;
                        
                    // Same colour as shape 6. It is drawn over shape 4, along the edge running
                    // from 0.79250 by 0.50435 to 0.86 by 0.61.
                    int color1 = Color.argb(255, 124, 165, 242);
                    shape7Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7500f + 0.5f),
                            group3.top + (float) Math.floor(group3.height() * 0.5000f) + 0.5f,
                            group3.left + (float) Math.floor(group3.width() * 0.85999f + .1f) + .4f,
                            group3.top + (float) Math.floor(group3.height() * 0.61147f + .31f) + .19f);
                    shape7Path.reset();
                    // The vertices 0.75 by 0.5 and 0.79250 by 0.50435 are shared with shape 9, so
                    // the two strips meet at a point on shape 4's notch.
                    shape7Path.moveTo(group3.left + group3.width() * 0.85999f, group3.top + group3.height() * 0.61147f);
                    shape7Path.lineTo(group3.left + group3.width() * 0.81502f, group3.top + group3.height() * 0.60406f);
                    shape7Path.lineTo(group3.left + group3.width() * 0.75000f, group3.top + group3.height() * 0.50000f);
                    shape7Path.lineTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.50435f);
                    shape7Path.lineTo(group3.left + group3.width() * 0.85999f, group3.top + group3.height() * 0.61147f);
                    shape7Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color1);
                    canvas.drawPath(shape7Path, paint);
                } //Shape 7 Drawing
                
                //// Shape 8 Drawing
                {
                    Path shape8Path = CacheForSafehouseIconRight.shape8Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape8Rect = CacheForSafehouseIconRight.shape8Rect;
                      
                    // Same colour as the top face. This strip lies along the lower edge of shape 4
                    // and overlaps shape 7 near 0.81 by 0.604.
                    int color = Color.argb(255, 139, 196, 252);
                    // The offset pairs here are -0.41 with +0.91 and -0.15 with +0.65. Each pair
                    // still adds up to 0.5.
                    shape8Rect.set(group3.left + (float) Math.floor(group3.width() * 0.64769f - 0.41f) + 0.91f,
                            group3.top + (float) Math.floor(group3.height() * 0.60365f - .15f) + .65f,
                            group3.left + (float) Math.floor(group3.width() * 0.86098f + 0.06f) + 0.44f,
                            group3.top + (float) Math.floor(group3.height() * 0.67397f - 0f) + 0.5f);
                    shape8Path.reset();
                    shape8Path.moveTo(group3.left + group3.width() * 0.64769f, group3.top + group3.height() * 0.67397f);
                    shape8Path.lineTo(group3.left + group3.width() * 0.86098f, group3.top + group3.height() * 0.61146f);
                    shape8Path.lineTo(group3.left + group3.width() * 0.81404f, group3.top + group3.height() * 0.60365f);
                    shape8Path.lineTo(group3.left + group3.width() * 0.65743f, group3.top + group3.height() * 0.64772f);
                    shape8Path.lineTo(group3.left + group3.width() * 0.64769f, group3.top + group3.height() * 0.67397f);
                    shape8Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawPath(shape8Path, paint);
                } //Shape 8 Drawing
                
                //// Shape 9 Draw
                {
                    Path shape9Path = CacheForSafehouseIconRight.shape9Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape9Rect = CacheForSafehouseIconRight.shape9Rect;
                    
                    // A lighter strip on the upper part of shape 4. It uses the same colour as the
                    // top face.
                    int color = Color.argb(255, 139, 196, 252);
                    shape9Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7500f + 0.5f), group3.top + (float) Math.floor(group3.height() * 0.43043f - 0.2f) + 0.7f, 
                            group3.left + (float) Math.floor(group3.width() * 0.8550f + 0.3f) + 0.2f, group3.top + (float) Math.floor(group3.height() * 0.50435f - 0.3f) + 0.8f);
                    shape9Path.reset();
                    // The first two points are the same as shape 7's third and fourth points, so
                    // the strips join without a gap.
                    shape9Path.moveTo(group3.left + group3.width() * 0.75000f, group3.top + group3.height() * 0.50000f);
                    shape9Path.lineTo(group3.left + group3.width() * 0.79250f, group3.top + group3.height() * 0.50435f);
                    shape9Path.lineTo(group3.left + group3.width() * 0.85500f, group3.top + group3.height() * 0.43043f);
                    shape9Path.lineTo(group3.left + group3.width() * 0.81250f, group3.top + group3.height() * 0.43043f);
                    shape9Path.lineTo(group3.left + group3.width() * 0.75000f, group3.top + group3.height() * 0.50000f);
                    shape9Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawPath(shape9Path, paint);
                } //Shape 9 Drawing
                
                //// Shape 10 Drawing
                {
                    Path shape10Path = CacheForSafehouseIconRight.shape10Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape10Rect = CacheForSafehouseIconRight.shape10Rect;
                    
                    // Drawn after shape 9, with which it shares the point 0.85500 by 0.43043. Its
                    // starting point uses the 0.39710 height, the same top as shape 4.
                    int color = Color.argb(255, 124, 165, 242);
                    shape10Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7350f + 0.1f) + 0.4f, group3.top + (float) Math.floor(group3.height() * 0.3971f + 0.1f) + 0.4f, 
                            group3.left + (float) Math.floor(group3.width() * 0.8550f + 0.3f) + 0.2f, group3.top + (float) Math.floor(group3.height() * 0.43043f - 0.2f) + 0.7f);
                    shape10Path.reset();
                    shape10Path.moveTo(group3.left + group3.width() * 0.73500f, group3.top + group3.height() * 0.40580f);
                    shape10Path.lineTo(group3.left + group3.width() * 0.81250f, group3.top + group3.height() * 0.43043f);
                    shape10Path.lineTo(group3.left + group3.width() * 0.85500f, group3.top + group3.height() * 0.43043f);
                    shape10Path.lineTo(group3.left + group3.width() * 0.74500f, group3.top + group3.height() * 0.39710f);
                    shape10Path.lineTo(group3.left + group3.width() * 0.73500f, group3.top + group3.height() * 0.40580f);
                    shape10Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawPath(shape10Path, paint);
                } //Shape 10 Drawing
                
                //// Shape 11 Drawing
                {
                    Path shape11Path = CacheForSafehouseIconRight.shape11Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape11Rect = CacheForSafehouseIconRight.shape11Rect;
                    
                    // A light strip along the top edge of shape 5, drawn last so that it sits
                    // above shapes 5 and 6.
                    int color = Color.argb(255, 139, 196, 252);
                    shape11Rect.set(group3.left + (float) Math.floor(group3.width() * 0.6525f + 0.4f) + 0.1f, 
                            group3.top + (float) Math.floor(group3.height() * 0.88116f - 0.3f) + 0.8f, 
                            group3.left + (float) Math.floor(group3.width() * 0.79363f - 0.25f) + 0.75f, 
                            group3.top + (float) Math.floor(group3.height() * 0.94493f + 0.3f) + 0.2f);
                    shape11Path.reset();
                    // The point 0.65500 by 0.94493 is shape 5's lowest corner, and 0.75 by 0.88116
                    // is a corner of shape 6. These shared points keep the strip aligned with both
                    // shapes.
                    shape11Path.moveTo(group3.left + group3.width() * 0.65250f, group3.top + group3.height() * 0.91594f);
                    shape11Path.lineTo(group3.left + group3.width() * 0.75000f, group3.top + group3.height() * 0.88116f);
                    shape11Path.lineTo(group3.left + group3.width() * 0.79363f, group3.top + group3.height() * 0.89590f);
                    shape11Path.lineTo(group3.left + group3.width() * 0.65500f, group3.top + group3.height() * 0.94493f);
                    shape11Path.lineTo(group3.left + group3.width() * 0.65250f, group3.top + group3.height() * 0.91594f);
                    shape11Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color);
                    canvas.drawPath(shape11Path, paint);
                 } //Shape 11 Drawing
            } //group 3
        } //group 2
    }// drawSafehouseIconRight

 }
