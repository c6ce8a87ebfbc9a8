/*
 * Renders a fixed set of flat-coloured vector icons onto an Android Canvas, each fitted to
 * whatever rectangle the caller passes. Each draw method first snaps a frame rectangle to the
 * caller's bounds with floor-based rounding, and may derive sub-frames from it. It then builds
 * each shape as a Path whose vertices are fractions of that frame's width and height, and fills it
 * with an anti-aliased solid Paint; later fills cover earlier ones, so the order of the blocks is
 * the layering. Each icon owns a private holder of one Paint plus RectF and Path objects that
 * every call resets and refills. The imageOf methods wrap a draw method around a freshly allocated
 * ARGB_8888 bitmap, while resizingBehaviorApply is a standalone rectangle-fitting helper that none
 * of the draw methods call.
 */
package com.belletix.vectors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Static drawing helpers: each icon has an imageOf method that renders into a new bitmap and a
 * draw method that paints onto a given canvas inside a target rectangle.
 *
 * All drawing objects live in static fields and are reused on every call, so drawOrangeParcel is
 * not safe to call from two threads at once; each call overwrites the shared Paint, rects and
 * paths.
 *
 * Map Style Drawing Class
 *
 * Draws the safe icon's filled shapes onto a canvas, using cached paint, rectangle and path objects.
 *
 * Static drawing kit for map icons. Each draw method scales its shapes to the frame it is given,
 * so one method serves every icon size. Call it only from the UI thread, because drawing writes
 * into shared cached objects.
 *
 * Static drawing kit: each draw method paints a fixed vector shape scaled into the caller's frame,
 * reusing cached Paint, Path and RectF objects instead of allocating per frame.
 *
 * Draws a map icon as a set of flat-filled polygons scaled to the caller's rectangle.
 */
public class MapStyleKit {


    //// Cache

    private static class CacheForOrangeParcel {
        /**
         * Per the JVM's lazy class initialisation, these objects are created the first time
         * drawOrangeParcel touches this holder and then live as long as the class does. The single
         * Paint is reset before each of the five fills, so a colour or flag left by one shape
         * never reaches the next.
         */
        private static Paint paint = new Paint();
        /**
         * Snapped copy of the caller's frame. Every vertex in drawOrangeParcel is a fraction of
         * this rectangle, so it has to be set before any of the five paths is rebuilt.
         */
        private static RectF group2 = new RectF();
        private static RectF bezierRect = new RectF();
        /**
         * Right-face polygon, rebuilt on each call. Path.reset() empties the contours but keeps
         * the fill type, which stays at the default winding rule because drawOrangeParcel never
         * changes it.
         */
        private static Path bezierPath = new Path();
        private static RectF bezier2Rect = new RectF();
        /**
         * Left-face polygon; it mirrors bezierPath about the vertical centre line of group2 and is
         * painted second.
         */
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        /**
         * Top-face diamond, painted after both side faces so that it covers the seam where they
         * meet.
         */
        private static Path bezier3Path = new Path();
        private static RectF bezier4Rect = new RectF();
        /**
         * Light diagonal band drawn across the top face.
         */
        private static Path bezier4Path = new Path();
        private static RectF bezier5Rect = new RectF();
        /**
         * Short vertical strip that continues the band down the left face; it shares two vertices
         * with bezier4Path, so the two shapes join without a gap.
         */
        private static Path bezier5Path = new Path();
    }

    /**
     * Created on the first call of drawSafehouseIcon. group5 is the inset frame, and group6,
     * group7, group8 and group9 are sub-frames cut from it for the right face, the left face, the
     * top face and the emblem. Only those four sub-frames and group5 feed path coordinates; each
     * bezierNRect is refilled with its own computed box on every call.
     */
    private static class CacheForSafehouseIcon {
        /**
         * Shared by all eleven fills in drawSafehouseIcon; each fill resets it and sets only the
         * anti-alias flag, the fill style and a colour.
         */
        private static Paint paint = new Paint();
        /**
         * Inset frame. The emblem pieces bezier15Path to bezier21Path take their vertices straight
         * from it rather than from a sub-frame.
         */
        private static RectF group5 = new RectF();
        /**
         * Right-face sub-frame: its left edge sits at about 0.49882 of group5's width, and
         * bezier11Path is scaled from it.
         */
        private static RectF group6 = new RectF();
        private static RectF bezier11Rect = new RectF();
        private static Path bezier11Path = new Path();
        /**
         * Left-face sub-frame. Its right edge uses the same expression as group6's left edge, so
         * the two faces meet on one x coordinate.
         */
        private static RectF group7 = new RectF();
        private static RectF bezier12Rect = new RectF();
        private static Path bezier12Path = new Path();
        /**
         * Top-face sub-frame: the top 0.35507 of group5, spanning its full width.
         */
        private static RectF group8 = new RectF();
        private static RectF bezier13Rect = new RectF();
        private static Path bezier13Path = new Path();
        /**
         * Emblem sub-frame. Only bezier14Path is scaled from it; the smaller emblem pieces use
         * group5 directly.
         */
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
     * Created on the first call of drawSafe. group is the inset frame, and layer_2, layer_3 and
     * layer_5 are the three coordinate spaces the nine paths are scaled from: body faces, dark
     * door frame, and dial and handle details.
     */
    private static class CacheForSafe {
        private static Paint paint = new Paint();
        private static RectF group = new RectF();
        /**
         * Coordinate space for the three body faces (bezierPath, bezier2Path, bezier3Path). It has
         * group's left and top, and a width and height that are group's own snapped to the grid.
         */
        private static RectF layer_2 = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        private static RectF bezier2Rect = new RectF();
        private static Path bezier2Path = new Path();
        private static RectF bezier3Rect = new RectF();
        private static Path bezier3Path = new Path();
        /**
         * Coordinate space for the two-contour dark frame in bezier4Path.
         */
        private static RectF layer_3 = new RectF();
        private static RectF bezier4Rect = new RectF();
        private static Path bezier4Path = new Path();
        /**
         * Coordinate space for bezier5Path through bezier9Path, the rounded blobs and small
         * polygons drawn last.
         */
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
     * Holder for the method further down that paints sixteen shapes: one outline body, two ovals,
     * a lid band, emblem pieces and a row of small white polygons. group is the only frame that
     * vertices are scaled from. ovalRect and oval2Rect are passed straight to addOval, so their
     * computed values shape the output.
     */
    private static class CacheForMarmiteIcon {
        /**
         * Reset before every fill; the method's sixteen fills all go through this one object.
         */
        private static Paint paint = new Paint();
        /**
         * Inset frame for the whole icon; all path vertices are fractions of its width and height.
         */
        private static RectF group = new RectF();
        private static RectF bezierRect = new RectF();
        private static Path bezierPath = new Path();
        /**
         * Bounds handed to Path.addOval for the large filled oval, so rounding changes here move
         * the oval's visible edge.
         */
        private static RectF ovalRect = new RectF();
        private static Path ovalPath = new Path();
        /**
         * Bounds handed to Path.addOval for the white inner oval drawn on top of the large one.
         */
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
     * Created on the first call of drawEggIcon. svgid_2_ is the only frame that vertices are
     * scaled from, and the four paths are the filled outline plus three lighter bands.
     */
    private static class CacheForEggIcon {
        private static Paint paint = new Paint();
        /**
         * Read as svgFrame inside drawEggIcon; it ends about 0.191 percent wider than the caller's
         * frame because of the 1.00191 factor used when it is set.
         */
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
     * Created on the first call of drawArcadeIcon. group is the main frame, and group2 and group3
     * are small sub-frames for the two knob polygons bezier8Path and bezier9Path. ovalRect and
     * oval2Rect feed addOval directly.
     */
    private static class CacheForArcadeIcon {
        /**
         * drawArcadeIcon reads this Paint as CacheForArcadeIcon.paint at every use instead of
         * copying it into a local; the object is the same one either way.
         */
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
        /**
         * Sub-frame for bezier8Path; it shares left, right and bottom with ovalRect but starts
         * higher, so the knob rises above its oval base.
         */
        private static RectF group2 = new RectF();
        private static RectF ovalRect = new RectF();
        private static Path ovalPath = new Path();
        private static RectF bezier8Rect = new RectF();
        private static Path bezier8Path = new Path();
        /**
         * Sub-frame for bezier9Path, set up the same way as group2 but around oval2Rect.
         */
        private static RectF group3 = new RectF();
        private static RectF oval2Rect = new RectF();
        private static Path oval2Path = new Path();
        private static RectF bezier9Rect = new RectF();
        private static Path bezier9Path = new Path();
    }

    /**
     * Created on the first call of drawOrangeParcelRight. group3 is the frame and the five paths
     * are the parcel faces and stripe. Each path gets EVEN_ODD fill on every call, and since
     * Path.reset() keeps the fill type, that setting stays on these cached paths between calls.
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
     * Created on the first call of drawSafehouseIconRight. group3 is set only in the first of the
     * eleven drawing blocks and read by all later ones, so that first block has to keep running
     * first.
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


	
	/// Cache
	
	
	/// Drawing Methods

	
	static public void drawOrangeParcel(Canvas canvas, RectF targetFrame) {
		
		// Local alias for the cached Paint; every fill below mutates this same object.
		Paint paint = CacheForOrangeParcel.paint;
		
		/// Color Declarations
		
		int gradientColor8 = Color.argb(255, 255, 221, 113);
		// Despite their names, these four values are plain opaque colours passed to setColor; no
		// shader is created, so every face is a flat fill.
		int gradientColor5 = Color.argb(255, 255, 196, 62);
		int gradientColor2 = Color.argb(255, 239, 137, 67);
		int gradientColor = Color.argb(255, 219, 97, 73);

		/// Group 2

		
		// A rectangle based on the target rectangle.
		RectF group2 = CacheForOrangeParcel.group2;
		
		// Snaps the frame: width is rounded to the nearest whole pixel and height is cut to 98.5
		// percent. For a 100 by 200 frame at the origin this gives right = floor(100.5) = 100 and
		// bottom = floor(197.0 + 0.1) + 0.4 = 197.4.
		group2.set(
				targetFrame.left,
				targetFrame.top,
				targetFrame.left + (float)Math.floor((targetFrame.width()) + 0.5F),
				targetFrame.top + (float)Math.floor((targetFrame.height() * 0.985F) + 0.1F) + 0.4F);

		{
			
			// Bezier
			{
				// Local Variables
				RectF bezierRect = CacheForOrangeParcel.bezierRect;
				
				// Bounding box of the right face. With group2 at 100 by 197.4: left = floor(50.5)
				// = 50, top = floor(49.099 - 0.3) + 0.8 = 48.8, right = floor(100.5) = 100, bottom
				// = floor(197.5) + 0.4 = 197.4.
				bezierRect.set(
						group2.left + (float)Math.floor((group2.width() * 0.5F + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() * 0.248730F - 0.3F )) + 0.8F,
						group2.left + (float)Math.floor((group2.width() + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() + 0.1F))  + 0.4F);

				
				// Cached path; reset() throws away the contour from the previous call so shapes do
				// not pile up frame after frame.
				Path bezierPath = CacheForOrangeParcel.bezierPath;
				bezierPath.reset();
				// Right face as a straight-edged quadrilateral: bottom centre, right edge at
				// 0.75127 and 0.24873 of the height, then the centre point at mid-height. Only
				// lineTo is used, so the edges are straight despite the Bezier label.
				bezierPath.moveTo(group2.left + 0.5F * group2.width(), group2.top + 1F * group2.height());
				bezierPath.lineTo(group2.left + 1F * group2.width(), group2.top + 0.75127F * group2.height());
				bezierPath.lineTo(group2.left + 1F * group2.width(), group2.top + 0.24873F * group2.height());
				bezierPath.lineTo(group2.left + 0.5F * group2.width(), group2.top + 0.5F * group2.height());
				bezierPath.lineTo(group2.left + 0.5F * group2.width(), group2.top + 1F * group2.height());
				// The final lineTo already returns to the start point, so close() adds no visible
				// segment; it only marks the contour closed.
				bezierPath.close();

		
				// Paint 
				paint.reset();
				// setFlags replaces the whole flag set, so after reset() the only flag left on is
				// anti-aliasing.
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(gradientColor);
				// Painted first, so the top face drawn later can overlap its upper edge.
				canvas.drawPath(bezierPath, paint);
			}
			
			
			
			// Bezier - 2
			{
				// Local Variables
				RectF bezier2Rect = CacheForOrangeParcel.bezier2Rect;
				// Mirror of the right-face box: it runs from group2's left edge to the same
				// rounded half-width, floor(w * 0.5 + 0.5).
				bezier2Rect.set(
						group2.left,
						group2.top + (float)Math.floor((group2.height() * 0.248730F - 0.3F )) + 0.8F,
						group2.left + (float)Math.floor((group2.width() * 0.5F + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() + 0.1F)) +0.4F);

				
				Path bezier2Path = CacheForOrangeParcel.bezier2Path;
				bezier2Path.reset();
				// Left face: the same four vertices as the right face, with x = 1 swapped for x =
				// 0.
				bezier2Path.moveTo(group2.left + 0.5F * group2.width(), group2.top + 1F * group2.height());
				bezier2Path.lineTo(group2.left, group2.top + 0.75127F * group2.height());
				bezier2Path.lineTo(group2.left, group2.top + 0.24873F * group2.height());
				bezier2Path.lineTo(group2.left + 0.5F * group2.width(), group2.top + 0.5F * group2.height());
				bezier2Path.lineTo(group2.left + 0.5F * group2.width(), group2.top + 1F * group2.height());
				bezier2Path.close();
				
				// Paint - 2
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				// A different colour from the right face, which gives the two sides their light
				// and shade.
				paint.setColor(gradientColor2);
				canvas.drawPath(bezier2Path, paint);
			}

			
			
			// Bezier - 3
			{
				// Local Variables
				RectF bezier3Rect = CacheForOrangeParcel.bezier3Rect;
				// Top-face box: the upper half of group2. For a height of 197.4, bottom =
				// floor(98.7 - 0.2) + 0.7 = 98.7.
				bezier3Rect.set(
						group2.left,
						group2.top,
						
						group2.left + (float)Math.floor((group2.width() + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() * 0.5F -0.2F)) + 0.7F);

				
				Path bezier3Path = CacheForOrangeParcel.bezier3Path;
				bezier3Path.reset();
				// Top diamond. Its side corners sit at 0.25127 of the height, slightly below the
				// 0.24873 where the side faces start, so when painted after them it covers that
				// thin sliver.
				bezier3Path.moveTo(group2.left + 1F * group2.width(), group2.top + 0.25127F * group2.height());
				bezier3Path.lineTo(group2.left + 0.5F * group2.width(), group2.top);
				bezier3Path.lineTo(group2.left, group2.top + 0.25127F * group2.height());
				bezier3Path.lineTo(group2.left + 0.5F * group2.width(), group2.top + 0.5F * group2.height());
				bezier3Path.lineTo(group2.left + 1F * group2.width(), group2.top + 0.25127F * group2.height());
				bezier3Path.close();


				
				// Paint - 2
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(gradientColor5);
				// Painted after both sides; the order is what hides the overlap.
				canvas.drawPath(bezier3Path, paint);
							}

			
			// Bezier - 4
			{
				// Local Variables
				RectF bezier4Rect = CacheForOrangeParcel.bezier4Rect;
				// Box of the diagonal band. Each edge uses floor(w * k + a) + b with a + b = 0.5,
				// which snaps it to the pixel grid but lands between whole pixels.
				bezier4Rect.set(
						group2.left + (float)Math.floor((group2.width() * 0.18235F + 0.3F)) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.09137F -0.1F)) + 0.6F,
						
						group2.left + (float)Math.floor((group2.width() * 0.8F + 0.3F) ) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.39848F - 0.2F)) + 0.7F);

				
				Path bezier4Path = CacheForOrangeParcel.bezier4Path;
				bezier4Path.reset();
				// Six-point band running from the upper right (0.8, 0.14975) down to the left
				// (0.18235, 0.34264) and back, drawn over the top face.
				bezier4Path.moveTo(group2.left + 0.8F * group2.width(), group2.top + 0.14975F * group2.height());
				bezier4Path.lineTo(group2.left + 0.68235F * group2.width(), group2.top + 0.09137F * group2.height());
				bezier4Path.lineTo(group2.left + 0.37353F * group2.width(), group2.top + 0.26650F * group2.height());
				bezier4Path.lineTo(group2.left + 0.18235F * group2.width(), group2.top + 0.34264F * group2.height());
				bezier4Path.lineTo(group2.left + 0.3F * group2.width(), group2.top + 0.39848F * group2.height());
				bezier4Path.lineTo(group2.left + 0.61471F * group2.width(), group2.top + 0.19797F * group2.height());
				bezier4Path.lineTo(group2.left + 0.8F * group2.width(), group2.top + 0.14975F * group2.height());
				bezier4Path.close();


				
				// Paint- 3
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				// Lightest of the four colours, so the band stands out against the top face.
				paint.setColor(gradientColor8);
				canvas.drawPath(bezier4Path, paint);
			}

		
			// Bezier - 5
			{
				// Local Variables
				RectF bezier5Rect = CacheForOrangeParcel.bezier5Rect;
				// Box of the short strip on the left face; its top uses floor(h * 0.34264) + 0.5
				// with no inner offset.
				bezier5Rect.set(
						group2.left + (float)Math.floor((group2.width() * 0.18235F + 0.3F)) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.34264F)) + 0.5F,
						group2.left + (float)Math.floor((group2.width() * 0.30F + 0.3F)) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.55838F) + 0.5F));

				
				Path bezier5Path = CacheForOrangeParcel.bezier5Path;
				bezier5Path.reset();
				// Strip spanning x 0.18235 to 0.3 and y 0.34264 to 0.55838. Its vertices (0.18235,
				// 0.34264) and (0.3, 0.39848) are also vertices of bezier4Path, so the band
				// appears to wrap over the edge.
				bezier5Path.moveTo(group2.left + 0.3F * group2.width(), group2.top + 0.50508F * group2.height());
				bezier5Path.lineTo(group2.left + 0.23529F * group2.width(), group2.top + 0.55838F * group2.height());
				bezier5Path.lineTo(group2.left + 0.18235F * group2.width(), group2.top + 0.44670F * group2.height());
				bezier5Path.lineTo(group2.left + 0.18235F * group2.width(), group2.top + 0.34264F * group2.height());
				bezier5Path.lineTo(group2.left + 0.3F * group2.width(), group2.top + 0.39848F * group2.height());
				bezier5Path.lineTo(group2.left + 0.3F * group2.width(), group2.top + 0.50508F * group2.height());
				bezier5Path.close();


				
				// Paint -4
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(gradientColor5);
				// Reuses the top-face colour rather than the band's colour, so the strip reads as
				// a separate piece on the left face.
				canvas.drawPath(bezier5Path, paint);
			}			
		}
	}



    /**
     * Draws a box-like icon in four blues: right face, left face, top diamond, then eight emblem
     * pieces on the left face. Each block recomputes its sub-frame from group5 and rebuilds its
     * path before filling. Nothing is returned; all output goes to the canvas.
     */
    public static void drawSafehouseIcon(Canvas canvas, RectF frame) {
        // General Declarations
        Paint paint = CacheForSafehouseIcon.paint;

        // Colors
        int fillColor59 = Color.argb(255, 73, 92, 155); // R:73, G:92, B:155 - Dark Blue
        // The four colours are each reused by several emblem pieces below, so changing one
        // recolours more than one shape.
        int fillColor58 = Color.argb(255, 139, 196, 252); // R:139, G:196, B:252 - Lighter Blue
        int fillColor57 = Color.argb(255, 124, 165, 242); // R:124, G:165, B:242 - Light Blue
        int fillColor56 = Color.argb(255, 91, 115, 175); // R:91, G:115, B:175 - Violet

        // Container
        RectF group5 = CacheForSafehouseIcon.group5;
        // Inset frame. For a 100 by 100 frame at the origin: left = floor(2.273 + 0.5) = 2, right
        // = floor(98.409 + 0.2) + 0.3 = 98.3, bottom = floor(98.571 + 0.5) = 99, giving a width of
        // 96.3 and a height of 99.
        group5.set(frame.left + (float) Math.floor(0.02273f * frame.width() + 0.5f),
                frame.top,
                frame.left + (float) Math.floor(0.98409f * frame.width() + 0.2f) + 0.3f,
                frame.top + (float) Math.floor((0.98571f * frame.height() + 0.5f)));

        // Right side
        RectF group6 = CacheForSafehouseIcon.group6;
        // Right-face sub-frame. With group5 at (2, 0, 98.3, 99): left = 2 + floor(48.036 + 0.4) +
        // 0.1 = 50.1, top = floor(17.648 + 0.2) + 0.3 = 17.3, right = 98.3, bottom = 99.
        group6.set(group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        // Computed with the same four expressions as group6, so it always holds the same
        // rectangle.
        RectF bezier11Rect = CacheForSafehouseIcon.bezier11Rect;
        bezier11Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        // Cached right-face path; its coordinates depend only on group6, which must already be
        // set.
        Path bezier11Path = CacheForSafehouseIcon.bezier11Path;
        bezier11Path.reset();
        // Right face: bottom-left corner, a lower-right notch at (0.80189, 0.82716), the top-right
        // corner, then the left edge at 0.21517 of the height.
        bezier11Path.moveTo(group6.left, group6.top + group6.height());
        bezier11Path.lineTo(group6.left + group6.width() * 0.80189f, group6.top + group6.height() * 0.82716f);
        bezier11Path.lineTo(group6.left + group6.width(), group6.top);
        bezier11Path.lineTo(group6.left, group6.top + group6.height() * 0.21517f);
        bezier11Path.lineTo(group6.left, group6.top + group6.height());
        bezier11Path.close();

        // Each fill starts from a fresh Paint state, so only the colour differs between the faces.
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor56); // R:91, G:115, B:175 - Violet
        // Drawn before the top face, which is painted later and overlaps this face's top edge.
        canvas.drawPath(bezier11Path, paint);


        // Left side
        RectF group7 = CacheForSafehouseIcon.group7;
        // Left-face sub-frame: the left part of group5, ending where group6 begins.
        group7.set(group5.left,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        // Same values as group7 on every call.
        RectF bezier12Rect = CacheForSafehouseIcon.bezier12Rect;
        bezier12Rect.set(group5.left,
                group5.top + (float) Math.floor(group5.height() * 0.17826f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.49882f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() + 0.5f));

        Path bezier12Path = CacheForSafehouseIcon.bezier12Path;
        bezier12Path.reset();
        // Left face: starts at the bottom-right of group7 and steps to (0.19905, 0.82716), then to
        // the top-left corner and the right edge at 0.21517. Its points are the right face's with
        // x flipped, to five decimals.
        bezier12Path.moveTo(group7.left + group7.width(), group7.top + group7.height());
        bezier12Path.lineTo(group7.left + group7.width() * 0.19905f, group7.top + group7.height() * 0.82716f);
        bezier12Path.lineTo(group7.left, group7.top);
        bezier12Path.lineTo(group7.left + group7.width(), group7.top + group7.height() * 0.21517f);
        bezier12Path.lineTo(group7.left + group7.width(), group7.top + group7.height());
        bezier12Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor57); // R:124, G:165, B:242 - Light Blue
        // Lighter blue than the right face.
        canvas.drawPath(bezier12Path, paint);


        // Top face
        RectF group8 = CacheForSafehouseIcon.group8;
        // Top band. With a group5 height of 99, bottom = floor(35.152) + 0.5 = 35.5.
        group8.set(group5.left,
                group5.top,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() * 0.35507f) + 0.5f);

        // Same rectangle as group8.
        RectF bezier13Rect = CacheForSafehouseIcon.bezier13Rect;
        bezier13Rect.set(
                group5.left,
                group5.top,
                group5.left + (float) Math.floor(group5.width() + 0.2f) + 0.3f,
                group5.top + (float) Math.floor(group5.height() * 0.35507f) + 0.5f);

        Path bezier13Path = CacheForSafehouseIcon.bezier13Path;
        bezier13Path.reset();
        // Diamond whose apex and bottom point sit at 0.49882 of the width, the same fraction that
        // splits the two side faces, so all three faces meet at one column.
        bezier13Path.moveTo(group8.left + group8.width(), group8.top + group8.height() * 0.50204f);
        bezier13Path.lineTo(group8.left + group8.width() * 0.49882f, group8.top);
        bezier13Path.lineTo(group8.left, group8.top + group8.height() * 0.50204f);
        bezier13Path.lineTo(group8.left + group8.width() * 0.49882f, group8.top + group8.height());
        bezier13Path.lineTo(group8.left + group8.width(), group8.top + group8.height() * 0.50204f);
        bezier13Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor58); // R:139, G:196, B:252 - Lighter Blue
        // Lightest blue, painted last among the faces so it caps both side faces.
        canvas.drawPath(bezier13Path, paint);


        // Emblem on the left side
        RectF group9 = CacheForSafehouseIcon.group9;
        // Emblem sub-frame spanning about 0.139 to 0.357 of group5's width and 0.397 to 0.674 of
        // its height, all on the left face.
        group9.set(group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.39710f + 0.1f) + 0.4f,
                group5.left + (float) Math.floor(group5.width() * 0.35697f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.67391f) + 0.5f);

        // Same rectangle as group9.
        RectF bezier14Rect = CacheForSafehouseIcon.bezier14Rect;
        bezier14Rect.set(group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.39710f + 0.1f) + 0.4f,
                group5.left + (float) Math.floor(group5.width() * 0.35697f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.67391f) + 0.5f);

        Path bezier14Path = CacheForSafehouseIcon.bezier14Path;
        bezier14Path.reset();
        // Main emblem piece: a polygon in group9's coordinates with vertices at every edge of
        // group9, so it fills that box edge to edge.
        bezier14Path.moveTo(group9.left + group9.width(), group9.top + group9.height() * 0.31937f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.72826f, group9.top + group9.height() * 0.46073f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.96739f, group9.top + group9.height());
        bezier14Path.lineTo(group9.left, group9.top + group9.height() * 0.77487f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.30435f, group9.top + group9.height() * 0.38743f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.01087f, group9.top + group9.height() * 0.12042f);
        bezier14Path.lineTo(group9.left + group9.width() * 0.52174f, group9.top);
        bezier14Path.lineTo(group9.left + group9.width(), group9.top + group9.height() * 0.31937f);
        bezier14Path.lineTo(group9.left + group9.width(), group9.top + group9.height() * 0.31937f);
        bezier14Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor59); // R:73, G:92, B:155 - Dark Blue
        // Darkest blue, so the emblem body contrasts with the light-blue left face under it.
        canvas.drawPath(bezier14Path, paint);


        // Box of the lower emblem quad, from x 0.18676 to 0.35934 and y 0.74348 to 0.94493 of
        // group5.
        RectF bezier15Rect = CacheForSafehouseIcon.bezier15Rect;
        bezier15Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.18676f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.74348f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.35934f + 0.3f) + 0.2f,
                group5.top + (float) Math.floor(group5.height() * 0.94493f + 0.3f) + 0.2f);

        Path bezier15Path = CacheForSafehouseIcon.bezier15Path;
        bezier15Path.reset();
        // Lower emblem quad, scaled from group5 rather than group9, so it can sit below group9's
        // bottom edge at 0.674.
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
        // Same dark blue as the main emblem piece.
        canvas.drawPath(bezier15Path, paint);


        // Box of the narrow piece that overlays the left end of the lower quad.
        RectF bezier16Rect = CacheForSafehouseIcon.bezier16Rect;
        bezier16Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.18676f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.74348f + 0.2f) + 0.3f,
                group5.left + (float) Math.floor(group5.width() * 0.24823f) + 0.5f,
                group5.top + (float) Math.floor(group5.height() * 0.89565f - 0.3f) + 0.8f);

        Path bezier16Path = CacheForSafehouseIcon.bezier16Path;
        bezier16Path.reset();
        // Shares (0.20567, 0.89565) and (0.18676, 0.74348) with bezier15Path. Being drawn after it
        // in violet, it recolours the left part of that quad and gives the piece a shaded side.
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
        // Violet fill, so this overlay differs in tone from the quad beneath it.
        canvas.drawPath(bezier16Path, paint);


        // Box of the small wedge near mid-height of the emblem.
        RectF bezier17Rect = CacheForSafehouseIcon.bezier17Rect;
        bezier17Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.5f) + 0.5f,
                group5.left + (float) Math.floor(group5.width() * 0.25059f - 0.1f) + 0.6f,
                group5.top + (float) Math.floor(group5.height() * 0.61014f + 0.4f) + 0.1f);

        Path bezier17Path = CacheForSafehouseIcon.bezier17Path;
        bezier17Path.reset();
        // Four-point wedge from (0.13948, 0.61014) up to (0.25059, 0.5).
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
        // Violet, as a shade piece beside the dark emblem body.
        canvas.drawPath(bezier17Path, paint);


        // Box of the strip just under the wedge.
        RectF bezier18Rect = CacheForSafehouseIcon.bezier18Rect;
        bezier18Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.13948f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.60290f - 0.1f) + 0.6f,
                group5.left + (float) Math.floor(group5.width() * 0.35225f - 0.4f) + 0.9f,
                group5.top + (float) Math.floor(group5.height() * 0.67246f + 0.1f) + 0.4f);

        Path bezier18Path = CacheForSafehouseIcon.bezier18Path;
        bezier18Path.reset();
        // Shares the edge from (0.13948, 0.61014) to (0.18676, 0.60290) with bezier17Path, so this
        // light strip butts against the violet wedge.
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
        // Lighter blue to act as the lit side next to the wedge.
        canvas.drawPath(bezier18Path, paint);


        // Box of the small piece above the wedge.
        RectF bezier19Rect = CacheForSafehouseIcon.bezier19Rect;
        bezier19Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.14421f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.43043f - 0.2f) + 0.7f,
                group5.left + (float) Math.floor(group5.width() * 0.25059f - 0.1f) + 0.6f,
                group5.top + (float) Math.floor(group5.height() * 0.50435f - 0.3f) + 0.8f);

        Path bezier19Path = CacheForSafehouseIcon.bezier19Path;
        bezier19Path.reset();
        // Shares the edge from (0.25059, 0.5) to (0.20804, 0.50435) with bezier17Path, closing the
        // gap above it.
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
        // Lighter blue.
        canvas.drawPath(bezier19Path, paint);


        // Box of the thin top sliver of the emblem.
        RectF bezier20Rect = CacheForSafehouseIcon.bezier20Rect;
        bezier20Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.14421f + 0.4f) + 0.1f,
                group5.top + (float) Math.floor(group5.height() * 0.39710f + 0.1f) + 0.4f,
                group5.left + (float) Math.floor(group5.width() * 0.26478f + 0.3f) + 0.2f,
                group5.top + (float) Math.floor(group5.height() * 0.43043f - 0.2f) + 0.7f);

        Path bezier20Path = CacheForSafehouseIcon.bezier20Path;
        bezier20Path.reset();
        // Shares the edge from (0.18676, 0.43043) to (0.14421, 0.43043) with bezier19Path,
        // stacking directly above it.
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
        // Violet, as the shaded edge at the emblem's top.
        canvas.drawPath(bezier20Path, paint);


        // Box of the bottom sliver.
        RectF bezier21Rect = CacheForSafehouseIcon.bezier21Rect;
        bezier21Rect.set(
                group5.left + (float) Math.floor(group5.width() * 0.20567f - 0.2f) + 0.7f,
                group5.top + (float) Math.floor(group5.height() * 0.88116f - 0.3f) + 0.8f,
                group5.left + (float) Math.floor(group5.width() * 0.34752f - 0.2f) + 0.7f,
                group5.top + (float) Math.floor(group5.height() * 0.94493f + 0.3f) + 0.2f);

        Path bezier21Path = CacheForSafehouseIcon.bezier21Path;
        bezier21Path.reset();
        // Touches bezier16Path at (0.24823, 0.88116) and (0.20567, 0.89565) and reaches
        // bezier15Path's corner at (0.34515, 0.94493), capping the lower quad.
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
        // Lighter blue; last fill of the method, so it sits above every other shape where they
        // overlap.
        canvas.drawPath(bezier21Path, paint);


    }



    //// Drawing Methods

    public static void drawSafe(Canvas canvas, RectF frame) {
        //// General Declarations
        Paint paint = CacheForSafe.paint;

        //// Color Declarations
        int color12 = Color.argb(255, 41, 105, 142);
        // Six opaque colours; color13 fills four of the nine shapes, the dark frame and most of
        // the dial.
        int color13 = Color.argb(255, 32, 38, 42);
        int color2 = Color.argb(255, 115, 229, 255);
        int color4 = Color.argb(255, 153, 204, 233);
        int color14 = Color.argb(255, 52, 133, 180);
        int color15 = Color.argb(255, 92, 203, 239);

        //// Group
        {
        
        //// Group Frame
        RectF group = CacheForSafe.group;
        // Inset frame. For a 100 by 100 frame at the origin: left = floor(3.399 + 0.1) + 0.4 =
        // 3.4, top = floor(2.6 - 0.1) + 0.6 = 2.6, right = floor(94.4 + 0.1) + 0.4 = 94.4, bottom
        // = floor(98.3 + 0.2) + 0.3 = 98.3.
        group.set(frame.left + (float)Math.floor(frame.width() * 0.03399F + 0.1F) + 0.4F, frame.top + (float)Math.floor(frame.height() * 0.02600F - 0.1F) + 0.6F, frame.left + (float)Math.floor(frame.width() * 0.94400F + 0.1F) + 0.4F, frame.top + (float)Math.floor(frame.height() * 0.98300F + 0.2F) + 0.3F);
        
        //// layer_2 Drawing
        RectF layer_2 = CacheForSafe.layer_2;
        // Body coordinate space. With group at 91 by 95.7: right = 3.4 + floor(91.5) = 94.4 and
        // bottom = 2.6 + floor(95.5) + 0.7 = 98.3. So in this example layer_2 equals group.
        layer_2.set(group.left + 0F, group.top + 0F, group.left + (float)Math.floor(group.width() + 0.5F) + 0F, group.top + (float)Math.floor(group.height() - 0.2F) + 0.7F);
        
        
        //// Bezier Drawing
        RectF bezierRect = CacheForSafe.bezierRect;
        // Right-face box. With group at 91 by 95.7: left = 3.4 + floor(46.50) + 0.4 = 49.8, top =
        // 2.6 + floor(14.50) + 0.7 = 17.3, right = 94.4, bottom = 98.3.
        bezierRect.set(group.left + (float)Math.floor(group.width() * 0.50990F + 0.1F) + 0.4F, group.top + (float)Math.floor(group.height() * 0.15361F - 0.2F) + 0.7F, group.left + (float)Math.floor(group.width() * 1.00000F + 0.5F) + 0F, group.top + (float)Math.floor(group.height() - 0.2F) + 0.7F);
        Path bezierPath = CacheForSafe.bezierPath;
        bezierPath.reset();
        // Right face outline of ten points. Small steps near the bottom (x 0.56 to 0.59 and 0.90
        // to 0.99) break the straight lower edge before it rises to the top-right corner at (1,
        // 0.15361).
        bezierPath.moveTo(layer_2.left + 0.51539F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.50990F * layer_2.width(), layer_2.top + 1.00000F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.58682F * layer_2.width(), layer_2.top + 0.96343F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.56484F * layer_2.width(), layer_2.top + 0.92685F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.90440F * layer_2.width(), layer_2.top + 0.74608F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.94835F * layer_2.width(), layer_2.top + 0.77220F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.99121F * layer_2.width(), layer_2.top + 0.74608F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.97473F * layer_2.width(), layer_2.top + 0.70637F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 1.00000F * layer_2.width(), layer_2.top + 0.15361F * layer_2.height());
        bezierPath.lineTo(layer_2.left + 0.51539F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezierPath.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color12);
        // First fill of the body; the top and left faces added later share its edges at (0.51539,
        // 0.33751) and (1, 0.15361).
        canvas.drawPath(bezierPath, paint);
        
        
        //// bezier2 Drawing
        RectF bezier2Rect = CacheForSafe.bezier2Rect;
        // Top-face box: full width and the top 0.33751 of group's height.
        bezier2Rect.set(group.left + 0F, group.top + 0F, group.left + (float)Math.floor(group.width() + 0.5F) + 0F, group.top + (float)Math.floor(group.height() * 0.33751F + 0.2F) + 0.3F);
        Path bezier2Path = CacheForSafe.bezier2Path;
        bezier2Path.reset();
        bezier2Path.moveTo(layer_2.left + 0.50770F * layer_2.width(), layer_2.top + 0F * layer_2.height());
        // Top face. In both cubics one control point equals an endpoint and the other lies within
        // about 0.0033 of the other endpoint, so the edges come out nearly straight.
        bezier2Path.cubicTo(layer_2.left + 0.50770F * layer_2.width(), layer_2.top + 0F * layer_2.height(), layer_2.left + -0.00328F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height(), layer_2.left + 0.00002F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height());
        bezier2Path.cubicTo(layer_2.left + 0.00331F * layer_2.width(), layer_2.top + 0.15047F * layer_2.height(), layer_2.left + 0.51429F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height(), layer_2.left + 0.51429F * layer_2.width(), layer_2.top + 0.33751F * layer_2.height());
        bezier2Path.lineTo(layer_2.left + 1.00000F * layer_2.width(), layer_2.top + 0.15361F * layer_2.height());
        bezier2Path.lineTo(layer_2.left + 0.50770F * layer_2.width(), layer_2.top + 0F * layer_2.height());
        bezier2Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color15);
        // Brightest of the body colours, for the face seen from above.
        canvas.drawPath(bezier2Path, paint);
        
        
        //// bezier3 Drawing
        RectF bezier3Rect = CacheForSafe.bezier3Rect;
        // Left-face box, from the far left to about 0.51539 of the width.
        bezier3Rect.set(group.left + (float)Math.floor(group.width() * 0.00002F + 0.5F) + 0F, group.top + (float)Math.floor(group.height() * 0.15047F + 0.1F) + 0.4F, group.left + (float)Math.floor(group.width() * 0.51539F - 0.4F) + 0.9F, group.top + (float)Math.floor(group.height() - 0.2F) + 0.7F);
        Path bezier3Path = CacheForSafe.bezier3Path;
        bezier3Path.reset();
        // Left face: it runs from the top-left corner (0.00002, 0.15047) down with small steps
        // near 0.72 to 0.78 and 0.93 to 0.96 of the height, meets the bottom apex at (0.5099, 1),
        // then climbs to the centre point.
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
        // Mid-tone blue between the top face and the right face.
        canvas.drawPath(bezier3Path, paint);
        
        
        //// layer3 Drawing
        RectF layer_3 = CacheForSafe.layer_3;
        // Frame for the door outline. With group at 91 wide: left = 3.4 + floor(2.901 - 0.4) + 0.9
        // = 6.3 and right = 3.4 + floor(44.601 - 0.1) + 0.6 = 48.0.
        layer_3.set(group.left + (float)Math.floor(group.width() * 0.03188F - 0.4F) + 0.9F, group.top + (float)Math.floor(group.height() * 0.18391F - 0.1F) + 0.6F, group.left + (float)Math.floor(group.width() * 0.49012F - 0.1F) + 0.6F, group.top + (float)Math.floor(group.height() * 0.88297F) + 0.5F);
        
        
        //// bezier4 Drawing
        RectF bezier4Rect = CacheForSafe.bezier4Rect;
        // Set to exactly the same rectangle as layer_3.
        bezier4Rect.set(group.left + (float)Math.floor(group.width() * 0.03188F - 0.4F) + 0.9F, group.top + (float)Math.floor(group.height() * 0.18391F - 0.1F) + 0.6F, group.left + (float)Math.floor(group.width() * 0.49012F - 0.1F) + 0.6F, group.top + (float)Math.floor(group.height() * 0.88297F) + 0.5F);
        Path bezier4Path = CacheForSafe.bezier4Path;
        bezier4Path.reset();
        // Outer contour of the door outline: a quadrilateral covering almost all of layer_3.
        bezier4Path.moveTo(layer_3.left + 0F, layer_3.top + 0F);
        bezier4Path.lineTo(layer_3.left + 0.08393F * layer_3.width(), layer_3.top + 0.71450F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0.98082F * layer_3.width(), layer_3.top + 1.00000F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 1.00000F * layer_3.width(), layer_3.top + 0.23916F * layer_3.height());
        bezier4Path.lineTo(layer_3.left + 0F, layer_3.top + 0F);
        bezier4Path.close();
        // Inner contour. Worked through the shoelace sum, it runs the opposite way round from the
        // outer one, so under the path's default winding rule the inner area has winding zero and
        // stays unpainted, leaving a dark ring.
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
        // One drawPath fills both contours in the darkest colour.
        canvas.drawPath(bezier4Path, paint);
        
        
        //// layer5 Drawing
        RectF layer_5 = CacheForSafe.layer_5;
        // Dial coordinate space, spanning about 0.129 to 0.848 of group's width and 0.202 to 0.699
        // of its height.
        layer_5.set(group.left + (float)Math.floor(group.width() * 0.12939F - 0.27F) + 0.77F, group.top + (float)Math.floor(group.height() * 0.20167F + 0.2F) + 0.3F, group.left + (float)Math.floor(group.width() * 0.84835F + 0.3F) + 0.2F, group.top + (float)Math.floor(group.height() * 0.69868F - 0.36F) + 0.86F);
        
        
        //// bezier5 Drawing
        RectF bezier5Rect = CacheForSafe.bezier5Rect;
        // Box of the outer dial blob.
        bezier5Rect.set(group.left + (float)Math.floor(group.width() * 0.13672F + 0.06F) + 0.44F, group.top + (float)Math.floor(group.height() * 0.34274F - 0.3F) + 0.8F, group.left + (float)Math.floor(group.width() * 0.38648F + 0.33F) + 0.17F, group.top + (float)Math.floor(group.height() * 0.69868F - 0.36F) + 0.86F);
        Path bezier5Path = CacheForSafe.bezier5Path;
        bezier5Path.reset();
        // Outer dial blob: five cubic segments that start and end at (0.17465, 0.28383). Some
        // control points lie outside layer_5 (x -0.00417, y 1.0365), which lets the curve bulge
        // right up to its edges.
        bezier5Path.moveTo(layer_5.left + 0.17465F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.06155F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height(), layer_5.left + 0.04779F * layer_5.width(), layer_5.top + 0.38685F * layer_5.height(), layer_5.left + 0.02181F * layer_5.width(), layer_5.top + 0.45623F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + -0.00417F * layer_5.width(), layer_5.top + 0.52561F * layer_5.height(), layer_5.left + 0.00958F * layer_5.width(), layer_5.top + 0.81574F * layer_5.height(), layer_5.left + 0.10282F * layer_5.width(), layer_5.top + 0.93768F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.17924F * layer_5.width(), layer_5.top + 1.03650F * layer_5.height(), layer_5.left + 0.24649F * layer_5.width(), layer_5.top + 0.99235F * layer_5.height(), layer_5.left + 0.27247F * layer_5.width(), layer_5.top + 0.97553F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.29998F * layer_5.width(), layer_5.top + 0.95871F * layer_5.height(), layer_5.left + 0.38710F * layer_5.width(), layer_5.top + 0.84307F * layer_5.height(), layer_5.left + 0.34736F * layer_5.width(), layer_5.top + 0.55084F * layer_5.height());
        bezier5Path.cubicTo(layer_5.left + 0.31374F * layer_5.width(), layer_5.top + 0.32377F * layer_5.height(), layer_5.left + 0.18229F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height(), layer_5.left + 0.17465F * layer_5.width(), layer_5.top + 0.28383F * layer_5.height());
        bezier5Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color13);
        // Dark base of the dial; the two blobs drawn next sit inside it.
        canvas.drawPath(bezier5Path, paint);
        
        
        //// bezier6 Drawing
        RectF bezier6Rect = CacheForSafe.bezier6Rect;
        // Box of the light ring blob.
        bezier6Rect.set(group.left + (float)Math.floor(group.width() * 0.12939F - 0.27F) + 0.77F, group.top + (float)Math.floor(group.height() * 0.37492F - 0.38F) + 0.88F, group.left + (float)Math.floor(group.width() * 0.35918F - 0.19F) + 0.69F, group.top + (float)Math.floor(group.height() * 0.67741F - 0.33F) + 0.83F);
        Path bezier6Path = CacheForSafe.bezier6Path;
        bezier6Path.reset();
        // Light blob inside the outer one. Its outline stays slightly inside bezier5Path, so a
        // dark rim remains visible around it.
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
        // Pale colour, which shows the blob as a ring once the dark centre is drawn over it.
        canvas.drawPath(bezier6Path, paint);
        
        
        //// bezier7 Drawing
        RectF bezier7Rect = CacheForSafe.bezier7Rect;
        // Box of the dial centre.
        bezier7Rect.set(group.left + (float)Math.floor(group.width() * 0.14383F + 0.41F) + 0.09F, group.top + (float)Math.floor(group.height() * 0.42661F - 0.33F) + 0.83F, group.left + (float)Math.floor(group.width() * 0.29586F - 0.42F) + 0.92F, group.top + (float)Math.floor(group.height() * 0.64669F - 0.39F) + 0.89F);
        Path bezier7Path = CacheForSafe.bezier7Path;
        bezier7Path.reset();
        // Dark centre blob of five cubics starting and ending at (0.08753, 0.45623); the last
        // cubic's second control point equals that endpoint.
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
        // Dark again, so only a light band of bezier6Path stays visible between this and
        // bezier5Path.
        canvas.drawPath(bezier7Path, paint);
        
        
        //// bezier8 Drawing
        RectF bezier8Rect = CacheForSafe.bezier8Rect;
        // Box of the small pointer triangle.
        bezier8Rect.set(group.left + (float)Math.floor(group.width() * 0.22309F + 0.2F) + 0.3F, group.top + (float)Math.floor(group.height() * 0.38140F) + 0.5F, group.left + (float)Math.floor(group.width() * 0.28133F - 0.1F) + 0.6F, group.top + (float)Math.floor(group.height() * 0.42111F + 0.2F) + 0.3F);
        Path bezier8Path = CacheForSafe.bezier8Path;
        bezier8Path.reset();
        // Three-vertex pointer near the upper edge of the dial.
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
        // Box of the top highlight strip, from x 0.25386 to 0.84835 of group.
        bezier9Rect.set(group.left + (float)Math.floor(group.width() * 0.25386F + 0.4F) + 0.1F, group.top + (float)Math.floor(group.height() * 0.20167F + 0.2F) + 0.3F, group.left + (float)Math.floor(group.width() * 0.84835F + 0.3F) + 0.2F, group.top + (float)Math.floor(group.height() * 0.32602F + 0.3F) + 0.2F);
        Path bezier9Path = CacheForSafe.bezier9Path;
        bezier9Path.reset();
        // Thin six-point band across the top of layer_5 that reaches its top-right corner (1, 0).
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
        // Brightest colour, painted last so the highlight is never covered.
        canvas.drawPath(bezier9Path, paint);
        
        }
        
    }




    /**
     * Paints sixteen filled shapes, all scaled from one inset frame. In order: a dark body
     * outline, a large yellow oval, a white inner oval, a yellow lid band, three pieces of an
     * emblem, a green swoosh, a red banner shape, and seven small white polygons across that
     * banner.
     */
    public static void drawMarmiteIcon(Canvas canvas, RectF targetFrame) {
        //// General Declarations
        Paint paint = CacheForMarmiteIcon.paint;
        // Opaque colours; white fills eight of the sixteen shapes and fillColor2 fills three.
        int fillColor = Color.argb(255, 38, 33, 31);
        int color = Color.argb(255, 195, 22, 50);
        int color2 = Color.argb(255, 69, 172, 52);
        int color3 = Color.argb(255, 232, 156, 35);
        int white = Color.argb(255, 255, 255, 255);
        int fillColor2 = Color.argb(255, 244, 198, 52);

        //// Group
        {
            RectF group = CacheForMarmiteIcon.group;
            // Inset frame. For a 100 by 100 frame at the origin: left = floor(10.261 + 0.24) +
            // 0.26 = 10.26, top = floor(6.14 + 0.36) + 0.14 = 6.14, right = floor(91.464 + 0.04) +
            // 0.46 = 91.46, bottom = floor(95.5) + 0.59 = 95.59.
            group.set(
                    targetFrame.left 	+ (float) Math.floor(targetFrame.width() 	* 0.10261f + 0.24f) + 0.26f,
                    targetFrame.top 	+ (float) Math.floor(targetFrame.height() 	* 0.06140f + 0.36f) + 0.14f,
                    targetFrame.left 	+ (float) Math.floor(targetFrame.width() 	* 0.91464f + 0.04f) + 0.46f,
                    targetFrame.top 	+ (float) Math.floor((targetFrame.height() 	* 0.95590f) - 0.09f) + 0.59f
            );

            //// Stroke Drawing
            RectF bezierRect = CacheForMarmiteIcon.bezierRect;
            // Body box: full width of group, from 0.13594 of its height down to the bottom.
            bezierRect.set(
                    group.left,
                    group.top + (float) Math.floor(group.height() * 0.13594f + 0.34f) + 0.16f,
                    group.left + (float) Math.floor(group.width() + 0.30f) + 0.20f,
                    group.top + (float) Math.floor(group.height() * 1.00000f + 0.05f) + 0.45f
            );
            Path bezierPath = CacheForMarmiteIcon.bezierPath;
            bezierPath.reset();
            // Body outline. Straight edges cross the top between x 0.138 and 0.833; cubics then
            // swing out with control points beyond group (x -0.05395 and 1.06994) to form rounded
            // sides, and a flat base runs from 0.21595 to 0.7826.
            bezierPath.moveTo(group.left + group.width() * 0.83260f, group.top + group.height() * 0.26607f);
            bezierPath.lineTo(group.left + group.width() * 0.82558f, group.top + group.height() * 0.19743f);
            bezierPath.lineTo(group.left + group.width() * 0.48569f, group.top + group.height() * 0.13594f);
            bezierPath.lineTo(group.left + group.width() * 0.13841f, group.top + group.height() * 0.17284f);
            bezierPath.lineTo(group.left + group.width() * 0.16304f, group.top + group.height() * 0.19743f);
            bezierPath.lineTo(group.left + group.width() * 0.14407f, group.top + group.height() * 0.28687f);
            bezierPath.lineTo(group.left + group.width() * 0.14703f, group.top + group.height() * 0.28406f);
            // Left flank: the two control points pull the curve left of group's edge before it
            // returns to (0.15996, 0.95652) near the bottom.
            bezierPath.cubicTo(group.left + group.width() * -0.05395f, group.top + group.height() * 0.47299f, group.left + group.width() * -0.04816f, group.top + group.height() * 0.77406f, group.left + group.width() * 0.15996f, group.top + group.height() * 0.95652f);
            bezierPath.cubicTo(group.left + group.width() * 0.17751f, group.top + group.height() * 0.97190f, group.left + group.width() * 0.19622f, group.top + group.height() * 0.98615f, group.left + group.width() * 0.21595f, group.top + group.height() * 0.99916f);
            bezierPath.lineTo(group.left + group.width() * 0.78260f, group.top + group.height() * 1.00000f);
            bezierPath.lineTo(group.left + group.width() * 0.78411f, group.top + group.height() * 0.99900f);
            // Right flank, the counterpart of the left one, rising from the base back up to
            // (0.89996, 0.33504).
            bezierPath.cubicTo(group.left + group.width() * 1.01808f, group.top + group.height() * 0.84469f, group.left + group.width() * 1.06994f, group.top + group.height() * 0.54742f, group.left + group.width() * 0.89996f, group.top + group.height() * 0.33504f);
            bezierPath.cubicTo(group.left + group.width() * 0.88025f, group.top + group.height() * 0.31041f, group.left + group.width() * 0.85797f, group.top + group.height() * 0.28755f, group.left + group.width() * 0.83345f, group.top + group.height() * 0.26679f);
            bezierPath.lineTo(group.left + group.width() * 0.83260f, group.top + group.height() * 0.26607f);
            bezierPath.close();
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);

            // Painted first as the dark silhouette; every later shape lies inside or on it.
            canvas.drawPath(bezierPath, paint);


            //// Oval Drawing
            RectF ovalRect = CacheForMarmiteIcon.ovalRect;
            // Oval bounds, snapped to the grid. With group at 81.2 wide starting at 10.26: left =
            // 10.26 + floor(4.449 + 0.05) + 0.45 = 14.71 and right = 10.26 + floor(76.266 + 0.23)
            // + 0.27 = 86.53.
            ovalRect.set(
                    group.left + (float) Math.floor(group.width() * 0.05479f + 0.05f) + 0.45f,
                    group.top + (float) Math.floor((group.height() * 0.33427f) - 0.40f) + 0.90f,
                    group.left + (float) Math.floor(group.width() * 0.93924f + 0.23f) + 0.27f,
                    group.top + (float) Math.floor(group.height() * 0.89681f + 0.28f) + 0.22f
            );
            Path ovalPath = CacheForMarmiteIcon.ovalPath;
            ovalPath.reset();
            // addOval appends a closed ellipse inscribed in ovalRect to the freshly reset path, so
            // the oval follows ovalRect's snapped edges exactly.
            ovalPath.addOval(ovalRect, Path.Direction.CW);
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor2);

            // Yellow oval over the dark body, leaving the body visible as a border around it.
            canvas.drawPath(ovalPath, paint);

            //// Oval 2 Drawing
            RectF oval2Rect = CacheForMarmiteIcon.oval2Rect;
            // Inner oval bounds, smaller and lower than ovalRect, so a yellow ring remains around
            // it.
            oval2Rect.set(
                    group.left + (float) Math.floor((group.width() * 0.19702f) - 0.50f) + 1.00f,
                    group.top + (float) Math.floor((group.height() * 0.47725f) - 0.19f) + 0.69f,
                    group.left + (float) Math.floor(group.width() * 0.84109f + 0.20f) + 0.30f,
                    group.top + (float) Math.floor((group.height() * 0.81442f) - 0.35f) + 0.85f

            );
            Path oval2Path = CacheForMarmiteIcon.oval2Path;
            oval2Path.reset();
            // Same clockwise ellipse construction as the outer oval, using oval2Rect.
            oval2Path.addOval(oval2Rect, Path.Direction.CW);
            paint.reset();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(white);

            // White fill, the backdrop for the emblem and banner shapes drawn next.
            canvas.drawPath(oval2Path, paint);


            //// Bezier 2 Drawing
            RectF bezier2Rect = CacheForMarmiteIcon.bezier2Rect;
            // Lid box: x from about 0.128 to 0.852 and the top 0.203 of group's height.
            bezier2Rect.set(
                    group.left 	+ (float) Math.floor(group.width() 	* 0.12778f + 0.12f) + 0.38f,
                    group.top,
                    group.left 	+ (float) Math.floor(group.width() 	* 0.85244f + 0.28f) + 0.22f,
                    group.top 	+ (float) Math.floor(group.height() * 0.20302f + 0.34f) + 0.16f

            );
            Path bezier2Path = CacheForMarmiteIcon.bezier2Path;
            bezier2Path.reset();
            // Lid band: straight long edges, with tiny cubics at each top corner that round off
            // the join.
            bezier2Path.moveTo(group.left + group.width() * 0.12781f, group.top + group.height() * 0.01968f);
            bezier2Path.cubicTo(group.left + group.width() * 0.13052f, group.top + group.height() * 0.06048f, group.left + group.width() * 0.13841f, group.top + group.height() * 0.17284f, group.left + group.width() * 0.13841f, group.top + group.height() * 0.17284f);
            bezier2Path.lineTo(group.left + group.width() * 0.82558f, group.top + group.height() * 0.20302f);
            bezier2Path.lineTo(group.left + group.width() * 0.85242f, group.top + group.height() * 0.01789f);
            bezier2Path.lineTo(group.left + group.width() * 0.85242f, group.top + group.height() * 0.01800f);
            // These two short cubics turn the top-right corner, ending at (0.8336, 0) on group's
            // top edge.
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

            // Same yellow as the outer oval.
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
            // First of three contours in this emblem path: an irregular outline built from
            // straight segments and short cubics.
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
            // Second contour: a small closed loop inside the first. Whether it leaves a hole under
            // the default winding rule depends on which way round it runs compared with the outer
            // contour.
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
            // Third contour, a small loop in the lower part of the first.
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


            // All three contours are filled by this single call in fillColor2.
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
            // Orange piece over the emblem's lower left. It shares (0.47214, 0.73628) and
            // (0.49307, 0.68485) with bezier3Path's third contour, so it lines up with it.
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

            // Drawn after bezier3Path, so it covers that area in color3.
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
            // Orange piece over the emblem's upper right. Its vertices (0.5682, 0.60548),
            // (0.51894, 0.66138), (0.49923, 0.63902) and (0.53002, 0.58871) also appear in
            // bezier3Path.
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


            // Same color3 as bezier4Path.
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
            // Green swoosh: four cubics and one line sweeping from (0.19382, 0.64136) across to
            // (0.86991, 0.65478) and back along a lower curve.
            bezier6Path.moveTo(group.left + group.width() * 0.19382f, group.top + group.height() * 0.64136f);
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

            // Drawn after the white oval, so the swoosh lies on top of it.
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
            // Red banner shape with straight edges apart from two cubics at the upper left. It
            // spans x 0.10639 to 0.90316, with ends that dip down to y 0.69939 and 0.69044.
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

            // Red fill; the seven white polygons that follow sit inside its y range of about 0.36
            // to 0.70.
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
            // First white polygon on the banner, x 0.19986 to 0.30958; the shapes that follow step
            // rightward along the banner.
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
            // Second white polygon, starting at x 0.30958, the right edge of bezier8Path.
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
            // Third white polygon, x 0.41303 to 0.49554.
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
            // Fourth white polygon, x 0.50539 to 0.62115, with two cubics forming a small dip at
            // the bottom.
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
            // Fifth, narrow white polygon, x 0.62484 to 0.66918.
            bezier12Path.moveTo(group.left + group.width() * 0.63346f, group.top + group.height() * 0.40537f);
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
            // Sixth white polygon, x 0.67164 to 0.74997; its one cubic bends the top edge.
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
            // Last white polygon, x 0.74307 to 0.81326; the final fill, so it is never overdrawn.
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

            // All seven white polygons reset the same Paint to white before drawing, so their
            // order among themselves does not affect colour.
            canvas.drawPath(bezier14Path, paint);


        }
    }




    /**
     * Draws a filled outline shape in a strong yellow, then three lighter bands over it, all
     * scaled from one frame. Every vertex is a fraction of svgFrame, so the shape stretches with
     * the frame's aspect ratio.
     */
    public static void drawEggIcon(Canvas canvas, RectF frame) {
        Paint paint = CacheForEggIcon.paint;
        // Two opaque yellows: the line colour fills the whole outline and the background yellow
        // fills the three bands.
        int eggIconBackgroundYellowColor = Color.argb(255, 253, 215, 108);
        int eggIconLineColorColor = Color.argb(255, 255, 192, 3);

        RectF svgFrame = CacheForEggIcon.svgid_2_;
        // Frame for the whole icon. For a 100 by 100 frame at the origin: right = floor(100.191 +
        // 0.29) + 0.21 = 100.21 and bottom = floor(99.668 - 0.08) + 0.57 = 99.57, so the icon runs
        // 0.21 past the frame's right edge.
        svgFrame.set(frame.left, frame.top, frame.left + (float) Math.floor(frame.width() * 1.00191f + 0.29f) + 0.21f, frame.top + (float) Math.floor(frame.height() * 0.99668f - 0.08f) + 0.57f);

        RectF bezierRect = CacheForEggIcon.bezierRect;
        // Outline box: svgFrame's width snapped, and the top 0.99922 of its height.
        bezierRect.set(svgFrame.left, svgFrame.top, svgFrame.left + (float) Math.floor(svgFrame.width() + 0.29f) + 0.21f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.99922f + 0.02f) + 0.48f);

        // Egg outline
        Path bezierPath = CacheForEggIcon.bezierPath;
        bezierPath.reset();
        // Outline of about sixteen straight edges, each followed by a short cubic that rounds the
        // next corner, starting at (0.99848, 0.699) on the right side.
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
        // Rounds the leftmost corner. One control point is at x -0.00051, just outside svgFrame,
        // which keeps the bend smooth at the edge.
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * -0.00051f, svgFrame.top + svgFrame.height() * 0.62062f, svgFrame.left + svgFrame.width() * 0.00041f, svgFrame.top + svgFrame.height() * 0.61748f, svgFrame.left + svgFrame.width() * 0.00041f, svgFrame.top + svgFrame.height() * 0.61434f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.04802f, svgFrame.top + svgFrame.height() * 0.39173f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.04894f, svgFrame.top + svgFrame.height() * 0.38781f, svgFrame.left + svgFrame.width() * 0.05077f, svgFrame.top + svgFrame.height() * 0.38389f, svgFrame.left + svgFrame.width() * 0.05352f, svgFrame.top + svgFrame.height() * 0.38076f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.25771f, svgFrame.top + svgFrame.height() * 0.10876f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.26046f, svgFrame.top + svgFrame.height() * 0.10562f, svgFrame.left + svgFrame.width() * 0.26412f, svgFrame.top + svgFrame.height() * 0.10249f, svgFrame.left + svgFrame.width() * 0.26778f, svgFrame.top + svgFrame.height() * 0.10014f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.42802f, svgFrame.top + svgFrame.height() * 0.00529f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.43626f, svgFrame.top + svgFrame.height() * 0.00059f, svgFrame.left + svgFrame.width() * 0.44634f, svgFrame.top + svgFrame.height() * -0.00098f, svgFrame.left + svgFrame.width() * 0.45549f, svgFrame.top + svgFrame.height() * 0.00059f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.54981f, svgFrame.top + svgFrame.height() * 0.01548f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.55530f, svgFrame.top + svgFrame.height() * 0.01626f, svgFrame.left + svgFrame.width() * 0.56079f, svgFrame.top + svgFrame.height() * 0.01862f, svgFrame.left + svgFrame.width() * 0.56537f, svgFrame.top + svgFrame.height() * 0.02175f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.71463f, svgFrame.top + svgFrame.height() * 0.11973f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.71737f, svgFrame.top + svgFrame.height() * 0.12130f, svgFrame.left + svgFrame.width() * 0.72012f, svgFrame.top + svgFrame.height() * 0.12365f, svgFrame.left + svgFrame.width() * 0.72195f, svgFrame.top + svgFrame.height() * 0.12679f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.94354f, svgFrame.top + svgFrame.height() * 0.39800f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 0.94629f, svgFrame.top + svgFrame.height() * 0.40192f, svgFrame.left + svgFrame.width() * 0.94904f, svgFrame.top + svgFrame.height() * 0.40662f, svgFrame.left + svgFrame.width() * 0.94995f, svgFrame.top + svgFrame.height() * 0.41133f);
        bezierPath.lineTo(svgFrame.left + svgFrame.width() * 0.99940f, svgFrame.top + svgFrame.height() * 0.68646f);
        bezierPath.cubicTo(svgFrame.left + svgFrame.width() * 1.00031f, svgFrame.top + svgFrame.height() * 0.68959f, svgFrame.left + svgFrame.width() * 1.00031f, svgFrame.top + svgFrame.height() * 0.69430f, svgFrame.left + svgFrame.width() * 0.99848f, svgFrame.top + svgFrame.height() * 0.69900f);
        bezierPath.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eggIconLineColorColor);
        // Style is FILL, so this paints the whole enclosed area solid; the bands drawn next are
        // what leave the outline's colour showing only around them.
        canvas.drawPath(bezierPath, paint);


        RectF bezier2Rect = CacheForEggIcon.bezier2Rect;
        // Band box: x 0.1579 to 0.69723 and y 0.08368 to 0.2718 of svgFrame.
        bezier2Rect.set(svgFrame.left + (float) Math.floor(svgFrame.width() * 0.15790f + 0.10f) + 0.4f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.08368f - 0.18f) + 0.67f, svgFrame.left + (float) Math.floor(svgFrame.width() * 0.69723f - 0.34f) + 0.84f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.27180f - 0.18f) + 0.67f);

        Path bezier2Path = CacheForEggIcon.bezier2Path;
        bezier2Path.reset();
        // Upper band of ten vertices, running from the right (0.69723, 0.10406) across to the left
        // (0.1579, 0.24515) and back.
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
        bezier2Path.lineTo(svgFrame.left + svgFrame.width() * 0.69723f, svgFrame.top + svgFrame.height() * 0.10406f);
        bezier2Path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(eggIconBackgroundYellowColor);
        // Lighter yellow over the darker outline fill.
        canvas.drawPath(bezier2Path, paint);

        RectF bezier3Rect = CacheForEggIcon.bezier3Rect;
        bezier3Rect.set(svgFrame.left + (float) Math.floor(svgFrame.width() * 0.00407f + 0.05f) + 0.45f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.17304f + 0.43f) + 0.08f, svgFrame.left + (float) Math.floor(svgFrame.width() * 0.78696f - 0.23f) + 0.73f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.66608f - 0.48f) + 0.98f);

        Path bezier3Path = CacheForEggIcon.bezier3Path;
        bezier3Path.reset();
        // Middle band of thirteen vertices, reaching the outline's left edge at x 0.00407 and the
        // upper right at (0.78696, 0.19969).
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
        // Same lighter yellow.
        canvas.drawPath(bezier3Path, paint);

        RectF bezier4Rect = CacheForEggIcon.bezier4Rect;
        // Box of the lower band, down to svgFrame's bottom. Its bottom uses floor(h - 0.08) + 0.57
        // with no height factor.
        bezier4Rect.set(svgFrame.left + (float) Math.floor(svgFrame.width() * 0.13867f + 0.22f) + 0.28f, svgFrame.top + (float) Math.floor(svgFrame.height() * 0.28277f + 0.43f) + 0.08f, svgFrame.left + (float) Math.floor(svgFrame.width() * 0.89135f + 0.26f) + 0.24f, svgFrame.top + (float) Math.floor(svgFrame.height() - 0.08f) + 0.57f);

        Path bezier4Path = CacheForEggIcon.bezier4Path;
        bezier4Path.reset();
        // Lower band: it runs along the right side from (0.85381, 0.28277) down to the bottom edge
        // at y 1.0 and back up, covering the lower right of the outline.
        bezier4Path.moveTo(svgFrame.left + svgFrame.width() * 0.85381f, svgFrame.top + svgFrame.height() * 0.28277f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.81810f, svgFrame.top + svgFrame.height() * 0.47560f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.70639f, svgFrame.top + svgFrame.height() * 0.69038f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.44542f, svgFrame.top + svgFrame.height() * 0.85107f);
        bezier4Path.lineTo(svgFrame.left + svgFrame.width() * 0.13867f, svgFrame.top + svgFrame.height() * 0.89418f);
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
        // Last fill, so where it overlaps the middle band this band's outline wins, though both
        // use the same colour.
        canvas.drawPath(bezier4Path, paint);
    }



    /**
     * Draws a machine-cabinet style icon from nine polygons and two ovals, using the shared
     * cache's Paint through the class name at every fill rather than a local alias. group2 and
     * group3 are small sub-frames whose knob polygons are drawn directly after their ovals.
     */
    public static void drawArcadeIcon(Canvas canvas, RectF frame) {
        //// Color Declarations
        int fillColor50 = Color.argb(255, 229, 12, 79);
        // Seven opaque colours; fillColor45 fills three pieces and fillColor48 and fillColor49 two
        // each.
        int fillColor47 = Color.argb(255, 99, 107, 107);
        int fillColor49 = Color.argb(255, 138, 147, 146);
        int fillColor46 = Color.argb(255, 199, 244, 255);
        int fillColor51 = Color.argb(255, 74, 237, 187);
        int fillColor48 = Color.argb(255, 32, 35, 35);
        int fillColor45 = Color.argb(255, 70, 79, 79);

        //// Subframes
        RectF group = CacheForArcadeIcon.group;
        // Main frame. For a 100 by 100 frame at the origin: right = floor(99.96 - 0.3) + 0.8 =
        // 99.8 and bottom = floor(99.925 + 0.2) + 0.3 = 100.3, so the drawing can extend 0.3 below
        // the frame.
        group.set(
                frame.left,
                frame.top,
                frame.left + (float) Math.floor(frame.width() * 0.9996f - 0.3f) + 0.8f,
                frame.top + (float) Math.floor(frame.height() * 0.99925f + 0.2f) + 0.3f
        );

        //// Bezier Drawing
        RectF bezierRect = CacheForArcadeIcon.bezierRect;
        // Left-side box: x up to 0.4996 of group and the full height.
        bezierRect.set(
                group.left,
                group.top,
                group.left + (float) Math.floor(group.width() * 0.4996f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 1f + 0.2f) + 0.3f
        );

        Path bezierPath = CacheForArcadeIcon.bezierPath;
        bezierPath.reset();
        // Left side panel of twelve points. It starts at (0, 0.04264), reaches the top at x
        // 0.24318, and steps inward around the screen and panel area before ending at the bottom
        // corner (0.03836, 0.88407).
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
        bezierPath.lineTo(group.left, group.top + group.height() * 0.04264f);
        bezierPath.close();
        // Reset before setting colour, so nothing from the previous drawArcadeIcon call is left on
        // the Paint.
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor45);
        // Painted first, as the back-most layer.
        canvas.drawPath(bezierPath, CacheForArcadeIcon.paint);

        //// Bezier 2 Drawing
        RectF bezier2Rect = CacheForArcadeIcon.bezier2Rect;
        bezier2Rect.set(
                group.left + (float) Math.floor(group.width() * 0.2588f - 0.4f) + 0.9f,
                group.top + (float) Math.floor(group.height() * 0.00846f - 0.4f) + 0.9f,
                group.left + (float) Math.floor(group.width() * 0.79893f + 0.4f) + 0.1f,
                group.top + (float) Math.floor(group.height() * 0.1305f - 0.3f) + 0.8f
        );

        Path bezier2Path = CacheForArcadeIcon.bezier2Path;
        bezier2Path.reset();
        // Top strip, a four-point band from x 0.2588 to 0.79893 within the top 0.1305 of the
        // height.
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

        Path bezier3Path = CacheForArcadeIcon.bezier3Path;
        bezier3Path.reset();
        // Screen quad with corners at x 0.17102 to 0.72914 and y 0.19351 to 0.45805, in the palest
        // colour.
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
        // Drawn after the left side so the screen lies over it where they overlap.
        canvas.drawPath(bezier3Path,CacheForArcadeIcon.paint);

        //// Bezier 4 Drawing
        RectF bezier4Rect = CacheForArcadeIcon.bezier4Rect;
        bezier4Rect.set(
                group.left + (float) Math.floor(group.width() * 0.19454f + 0.1f) + 0.4f,
                group.top + (float) Math.floor(group.height() * 0.40309f + 0.3f) + 0.2f,
                group.left + (float) Math.floor(group.width() - 0.3f) + 0.8f,
                group.top + (float) Math.floor(group.height() * 0.54816f - 0.1f) + 0.6f
        );

        Path bezier4Path = CacheForArcadeIcon.bezier4Path;
        bezier4Path.reset();
        // Control panel quad, reaching group's right edge at (1, 0.44937).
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
        // Dark strip between the top strip and the screen. It shares (0.29933, 0.1305) with
        // bezier2Path.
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

        Path bezier6Path = CacheForArcadeIcon.bezier6Path;
        bezier6Path.reset();
        // Front lower panel, from the bottom point (0.4393, 0.96796) up to the panel edge at
        // (0.92823, 0.46887).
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

        Path bezier7Path = CacheForArcadeIcon.bezier7Path;
        bezier7Path.reset();
        // Narrow sliver along the right edge of the lower panel, from x 0.84302 to 0.97331, in the
        // lighter side colour.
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
        // Knob sub-frame. With group at 99.8 by 100.3: left = floor(40.942) + 0.5 = 40.5, right =
        // floor(58.739 - 0.2) + 0.7 = 58.7, top = floor(41.816 + 0.4) + 0.1 = 42.1, bottom =
        // floor(49.747 - 0.4) + 0.9 = 49.9.
        group2.set(
                group.left + (float) Math.floor(group.width() * 0.41024f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.41691f + 0.4f) + 0.1f,
                group.left + (float) Math.floor(group.width() * 0.58857f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.49598f - 0.4f) + 0.9f
        );

        RectF ovalRect = CacheForArcadeIcon.ovalRect;
        // Oval base bounds; only the top differs from group2. With the same numbers, top =
        // floor(47.211 + 0.2) + 0.3 = 47.3, so the oval covers y 47.3 to 49.9 while group2 starts
        // at 42.1.
        ovalRect.set(
                group.left + (float) Math.floor(group.width() * 0.41024f) + 0.5f,
                group.top + (float) Math.floor(group.height() * 0.4707f + 0.2f) + 0.3f,
                group.left + (float) Math.floor(group.width() * 0.58857f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.49598f - 0.4f) + 0.9f
        );

        Path ovalPath = CacheForArcadeIcon.ovalPath;
        ovalPath.reset();
        // Appends a clockwise ellipse inscribed in ovalRect to the emptied path.
        ovalPath.addOval(ovalRect, Path.Direction.CW);
        CacheForArcadeIcon.paint.reset();
        CacheForArcadeIcon.paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CacheForArcadeIcon.paint.setStyle(Paint.Style.FILL);
        CacheForArcadeIcon.paint.setColor(fillColor49);
        // Oval base drawn before its knob, so the knob sits in front.
        canvas.drawPath(ovalPath,CacheForArcadeIcon.paint);

        //// Bezier 8 Drawing
        RectF bezier8Rect = CacheForArcadeIcon.bezier8Rect;
        bezier8Rect.set(
                group.left + (float) Math.floor(group.width() * 0.47193f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.41691f + 0.4f) + 0.1f,
                group.left + (float) Math.floor(group.width() * 0.52669f + 0.1f) + 0.4f,
                group.top + (float) Math.floor(group.height() * 0.48334f + 0.4f) + 0.1f
        );

        Path bezier8Path = CacheForArcadeIcon.bezier8Path;
        bezier8Path.reset();
        // Knob polygon in group2's coordinates: seven vertices that reach group2's top edge at
        // (0.5765, 0), standing up from the oval base.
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
        // First knob colour.
        canvas.drawPath(bezier8Path,CacheForArcadeIcon.paint);

        //// Oval 2 Drawing
        RectF group3 = CacheForArcadeIcon.group3;
        // Second knob sub-frame, built the same way as group2 but centred further right at x
        // 0.64215 to 0.82048.
        group3.set(
                group.left + (float) Math.floor(group.width() * 0.64215f - 0.3f) + 0.8f,
                group.top + (float) Math.floor(group.height() * 0.38391f + 0.2f) + 0.3f,
                group.left + (float) Math.floor(group.width() * 0.82048f + 0.5f),
                group.top + (float) Math.floor(group.height() * 0.4633f + 0.1f) + 0.4f
        );

        RectF oval2Rect = CacheForArcadeIcon.oval2Rect;
        // Second oval base; as with ovalRect, only its top differs from the sub-frame.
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
        bezier9Rect.set(
                group.left + (float) Math.floor(group.width() * 0.70403f + 0.4f) + 0.1f,
                group.top + (float) Math.floor(group.height() * 0.38391f + 0.2f) + 0.3f,
                group.left + (float) Math.floor(group.width() * 0.7586f - 0.2f) + 0.7f,
                group.top + (float) Math.floor(group.height() * 0.45023f + 0.3f) + 0.2f
        );

        Path bezier9Path = CacheForArcadeIcon.bezier9Path;
        bezier9Path.reset();
        // Second knob. Its vertex fractions are nearly those of bezier8Path, so both knobs have
        // the same shape, scaled to their own sub-frames.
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
        // Second knob colour, the last fill of the method.
        canvas.drawPath(bezier9Path,CacheForArcadeIcon.paint);
    }



    //// Cache


    //// Drawing Methods

    public static void drawOrangeParcelRight(Canvas canvas, RectF targetFrame) {
        //// General Declarations
        Paint paint = CacheForOrangeParcelRight.paint;
        // These are the same four opaque colours drawOrangeParcel uses: Red is its right-face
        // colour, Orange its left-face colour, Amber its top colour and Yellow its band colour.
        int Orange = Color.argb(255, 239, 137, 67);
        int Yellow = Color.argb(255, 255, 221, 113);
        int Amber = Color.argb(255, 255, 196, 62);
        int Red = Color.argb(255, 219, 97, 73);

        //// Group 3 Drawing
        RectF group3 = CacheForOrangeParcelRight.group3;
        // Frame. For a 100 by 100 frame at the origin: right = floor(99.807 - 0.43) + 0.93 = 99.93
        // and bottom = floor(97.648 + 0.44) + 0.06 = 98.06.
        group3.set(targetFrame.left, targetFrame.top, targetFrame.left + (float) Math.floor(targetFrame.width() * 0.99807f - 0.43f) + 0.93f, targetFrame.top + (float) Math.floor(targetFrame.height() * 0.97648f + 0.44f) + 0.06f);

        //// Path 2 Drawing
        RectF path2Rect = CacheForOrangeParcelRight.path2Rect;
        // Right-face box. With group3 at 99.93 by 98.06: left = floor(50.32 + 0.41) + 0.09 = 50.09
        // and top = floor(24.555 - 0.28) + 0.78 = 24.78.
        path2Rect.set(group3.left + (float) Math.floor(group3.width() * 0.50355f + 0.41f) + 0.09f, group3.top + (float) Math.floor(group3.height() * 0.25041f - 0.28f) + 0.78f, group3.left + (float) Math.floor(group3.width() * 1.00000f - 0.43f) + 0.93f, group3.top + (float) Math.floor(group3.height() * 1.00000f + 0.44f) + 0.06f);

        Path path2Path = CacheForOrangeParcelRight.path2Path;
        path2Path.reset();
        // Right face: the quad from (1, 0.25041) to the centre (0.50355, 0.49931), the bottom
        // (0.50355, 1), and back up the right edge.
        path2Path.moveTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path2Path.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.49931f);
        path2Path.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 1.00000f);
        path2Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.74810f);
        path2Path.lineTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path2Path.close();

        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // EVEN_ODD only changes the result where a path crosses itself or holds nested contours;
        // each path here is one contour. Path.reset() does not clear the fill type, so the setting
        // persists on the cached path between calls.
        path2Path.setFillType(Path.FillType.EVEN_ODD);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Red);
        // Painted first, as in drawOrangeParcel.
        canvas.drawPath(path2Path, paint);

        //// Path Drawing
        RectF pathRect = CacheForOrangeParcelRight.pathRect;
        pathRect.set(group3.left, group3.top + (float) Math.floor(group3.height() * 0.25041f - 0.28f) + 0.78f, group3.left + (float) Math.floor(group3.width() * 0.50355f + 0.41f) + 0.09f, group3.top + (float) Math.floor(group3.height() * 0.99991f + 0.44f) + 0.06f);

        Path pathPath = CacheForOrangeParcelRight.pathPath;
        pathPath.reset();
        // Left face, ending at y 0.99991 where the right face ends at 1.0, so the two bottoms
        // differ by a hair.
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
        // Top-face box. The snapping uses -0.00f inside floor, so bottom = floor(h * 0.49931) +
        // 0.5.
        path3Rect.set(group3.left, group3.top, group3.left + (float) Math.floor(group3.width() - 0.43f) + 0.93f, group3.top + (float) Math.floor(group3.height() * 0.49931f - 0.00f) + 0.50f);

        Path path3Path = CacheForOrangeParcelRight.path3Path;
        path3Path.reset();
        // Top diamond. Its side corners sit at 0.25041, exactly where both side faces start,
        // unlike drawOrangeParcel whose top corners sit lower.
        path3Path.moveTo(group3.left + group3.width() * 1.00000f, group3.top + group3.height() * 0.25041f);
        path3Path.lineTo(group3.left + group3.width() * 0.50355f, group3.top + group3.height() * 0.49931f);
        path3Path.lineTo(group3.left, group3.top + group3.height() * 0.25041f);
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
        // Band box: x 0.20117 to 0.81817 and y 0.09059 to 0.40016 of group3.
        path4Rect.set(group3.left + (float) Math.floor(group3.width() * 0.20117f - 0.33f) + 0.83f, group3.top + (float) Math.floor(group3.height() * 0.09059f - 0.04f) + 0.54f, group3.left + (float) Math.floor(group3.width() * 0.81817f - 0.26f) + 0.76f, group3.top + (float) Math.floor(group3.height() * 0.40016f - 0.13f) + 0.63f);

        Path path4Path = CacheForOrangeParcelRight.path4Path;
        path4Path.reset();
        // Band running from the lower right (0.81818, 0.34149) to the upper left (0.20117,
        // 0.14995). This is the opposite slant to drawOrangeParcel's band, whose right end is its
        // higher one.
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
        // Box of the strip hanging below the band's right end.
        path5Rect.set(group3.left + (float) Math.floor(group3.width() * 0.70150f - 0.31f) + 0.81f, group3.top + (float) Math.floor(group3.height() * 0.34149f + 0.16f) + 0.34f, group3.left + (float) Math.floor(group3.width() * 0.81818f - 0.26f) + 0.76f, group3.top + (float) Math.floor(group3.height() * 0.55584f - 0.21f) + 0.71f);

        Path path5Path = CacheForOrangeParcelRight.path5Path;
        path5Path.reset();
        // Strip on the right face. Its first two vertices are the band's first two, so strip and
        // band join, mirroring drawOrangeParcel's strip on the left face.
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
        // Orange here, where drawOrangeParcel fills its strip with the top-face colour; last fill
        // of the method.
        canvas.drawPath(path5Path, paint);
    }




    //// Drawing Methods

    public static void drawSafehouseIconRight(Canvas canvas, RectF frame) {
        //// Group2
        {
            //// Group 3
            {
                //// Shape Drawing
                {
                    // The local called shape2Path here is bound to the cached shapePath. Each
                    // block declares its locals inside its own braces, so the next block can reuse
                    // the name for the cached shape2Path without a clash.
                    Path shape2Path = CacheForSafehouseIconRight.shapePath;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    // Same cached RectF in every block. Only this first block writes it, so the
                    // later blocks read the value set here.
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shapeRect = CacheForSafehouseIconRight.shapeRect;
                               
                    // Light blue for the left face, the same colour drawSafehouseIcon uses for its
                    // left face.
                    int color7 = Color.argb(255, 124, 165, 242);
                    // Fit group 3 into the frame; every shape below is laid out relative to it
                    group3.set(frame.left + (float) Math.floor(frame.width() * 0.04545f + 0.5f),
                            frame.top + (float) Math.floor(frame.height() * 0.00714f) + 0.5f,
                            frame.left + (float) Math.floor(frame.width() * 0.95455f + 0.5f),
                            frame.top + (float) Math.floor(frame.height() * 0.99286f) + 0.5f);
                    // Left-face box. With group3 at (5, 0.5, 95, 99.5): top = 0.5 + floor(17.648 +
                    // 0.2) + 0.3 = 17.8, right = 5 + floor(45.5) = 50, bottom = 0.5 + floor(99.5)
                    // = 99.5.
                    shapeRect.set(group3.left, group3.top + (float)Math.floor(group3.height() * .17826f + .2f) + .3f,
                                  group3.left + (float)Math.floor(group3.width() * .5f + .5f), group3.top + (float)Math.floor(group3.height() + .5f));
                    shape2Path.reset();
                    // Left face: bottom centre, a lower-left notch at (0.1, 0.85797), the left
                    // edge at 0.17826, then the centre (0.5, 0.35507). Group3 for a 100 by 100
                    // frame is left = floor(5.045) = 5, top = 0.5, right = floor(95.955) = 95,
                    // bottom = floor(99.286) + 0.5 = 99.5.
                    shape2Path.moveTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height());
                    shape2Path.lineTo(group3.left + group3.width() * 0.10000f, group3.top + group3.height() * 0.85797f);
                    shape2Path.lineTo(group3.left, group3.top + group3.height() * 0.17826f);
                    shape2Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height() * 0.35507f);
                    shape2Path.lineTo(group3.left + group3.width() * 0.50000f, group3.top + group3.height());
                    shape2Path.close();
                    paint.reset();
                    paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(color7);
                    canvas.drawPath(shape2Path, paint);
                 } //Shape Drawing
                
                //// Shape 2 Drawing
                {
                    // Right-face block; it reads group3 as already set by the block above.
                    Path shape2Path = CacheForSafehouseIconRight.shape2Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape2Rect = CacheForSafehouseIconRight.shape2Rect;
                        
                    int color6 = Color.argb(255, 91, 115, 175);
                    shape2Rect.set(group3.left + (float)Math.floor(group3.width() * .5f + .5f), group3.top + (float)Math.floor(group3.height() * .17826f + .2f) + .3f,
                                   group3.left + (float)Math.floor(group3.width() + .5f), group3.top + (float)Math.floor(group3.height() + .5f));
                    shape2Path.reset();
                    // Right face: exactly the left face's vertices mirrored about x 0.5.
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
                    // Violet right face, matching the side colours of drawSafehouseIcon.
                    canvas.drawPath(shape2Path, paint);
                 } //Shape 2 Drawing
                
                //// Shape 3 Drawing
                {
                    Path shape3Path = CacheForSafehouseIconRight.shape3Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape3Rect = CacheForSafehouseIconRight.shape3Rect;
                     
                    int color5 = Color.argb(255, 139, 196, 252);
                    // Top-face box: full width and the top 0.35507 of the height.
                    shape3Rect.set(group3.left, group3.top, group3.left + (float) Math.floor(group3.width() + 0.5f),
                            group3.top + (float) Math.floor(group3.height() * .35507f) + .5f);
                    shape3Path.reset();
                    // Top diamond. Its side corners at 0.17826 and bottom point at (0.5, 0.35507)
                    // are vertices of the two side faces, so the three faces share edges exactly.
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
                    canvas.drawPath(shape3Path, paint);
                } //SHAPE 3 Drawing
                
                //// Shape 4 Drawing
                {
                    Path shape4Path = CacheForSafehouseIconRight.shape4Path;
                    Paint paint = CacheForSafehouseIconRight.paint;
                    RectF group3 = CacheForSafehouseIconRight.group3;
                    RectF shape4Rect = CacheForSafehouseIconRight.shape4Rect;
                    
                    int color4 = Color.argb(255, 73, 92, 155);
                    // Emblem box at x 0.6425 to 0.86, roughly the mirror of drawSafehouseIcon's
                    // emblem span of 0.139 to 0.357.
                    shape4Rect.set(group3.left + (float) Math.floor(group3.width() * 0.6425f - 0.2f) + 0.7f,
                            group3.top + (float) Math.floor(group3.height() * 0.3971f + 0.1f) + 0.4f,
                            group3.left + (float) Math.floor(group3.width() * 0.86f + 0.1f) + 0.4f,
                            group3.top + (float) Math.floor(group3.height() * 0.67391f) + .5f);
                    shape4Path.reset();
                    // Main emblem piece on the right face: eight vertices in group3 fractions,
                    // closed back to (0.6425, 0.48551).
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
                    // Box of the lower emblem quad.
                    shape5Rect.set(group3.left + (float) Math.floor(group3.width() * 0.6400f - 0.1f) + 0.6f,
                            group3.top + (float) Math.floor(group3.height() * 0.74348f + 0.2f) + 0.3f,
                            group3.left + (float) Math.floor(group3.width() * 0.8125f) + .5f,
                            group3.top + (float) Math.floor(group3.height() * 0.94493f + 0.3f) + 0.2f);
                    shape5Path.reset();
                    // Lower quad at x 0.64 to 0.8125, the right-face counterpart of
                    // drawSafehouseIcon's bezier15Path.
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
                       
                    int color2 = Color.argb(255, 124, 165, 242);
                    // Box of the overlay piece on the quad's right end.
                    shape6Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7500f + 0.5f),
                            group3.top + (float) Math.floor(group3.height() * 0.74348f + 0.2f) + 0.3f,
                            group3.left + (float) Math.floor(group3.width() * 0.8125f) + .5f,
                            group3.top + (float) Math.floor(group3.height() * 0.89565f - .3f) + .8f);
                    shape6Path.reset();
                    // Shares (0.7925, 0.89565) and (0.8125, 0.74348) with shape5Path and is drawn
                    // after it, recolouring that end.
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
                        
                    int color1 = Color.argb(255, 124, 165, 242);
                    // Box of the wedge near mid-height.
                    shape7Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7500f + 0.5f),
                            group3.top + (float) Math.floor(group3.height() * 0.5000f) + 0.5f,
                            group3.left + (float) Math.floor(group3.width() * 0.85999f + .1f) + .4f,
                            group3.top + (float) Math.floor(group3.height() * 0.61147f + .31f) + .19f);
                    shape7Path.reset();
                    // Wedge from (0.85999, 0.61147) to (0.75, 0.5).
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
                      
                    int color = Color.argb(255, 139, 196, 252);
                    shape8Rect.set(group3.left + (float) Math.floor(group3.width() * 0.64769f - 0.41f) + 0.91f,
                            group3.top + (float) Math.floor(group3.height() * 0.60365f - .15f) + .65f,
                            group3.left + (float) Math.floor(group3.width() * 0.86098f + 0.06f) + 0.44f,
                            group3.top + (float) Math.floor(group3.height() * 0.67397f - 0f) + 0.5f);
                    shape8Path.reset();
                    // Strip under the wedge. Its points (0.86098, 0.61146) and (0.81404, 0.60365)
                    // nearly coincide with the wedge's bottom edge.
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
                    
                    int color = Color.argb(255, 139, 196, 252);
                    shape9Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7500f + 0.5f), group3.top + (float) Math.floor(group3.height() * 0.43043f - 0.2f) + 0.7f, 
                            group3.left + (float) Math.floor(group3.width() * 0.8550f + 0.3f) + 0.2f, group3.top + (float) Math.floor(group3.height() * 0.50435f - 0.3f) + 0.8f);
                    shape9Path.reset();
                    // Piece above the wedge, sharing (0.75, 0.5) and (0.7925, 0.50435) with
                    // shape7Path.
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
                    
                    int color = Color.argb(255, 124, 165, 242);
                    shape10Rect.set(group3.left + (float) Math.floor(group3.width() * 0.7350f + 0.1f) + 0.4f, group3.top + (float) Math.floor(group3.height() * 0.3971f + 0.1f) + 0.4f, 
                            group3.left + (float) Math.floor(group3.width() * 0.8550f + 0.3f) + 0.2f, group3.top + (float) Math.floor(group3.height() * 0.43043f - 0.2f) + 0.7f);
                    shape10Path.reset();
                    // Thin top sliver sitting on shape9Path's edge from (0.8125, 0.43043) to
                    // (0.855, 0.43043).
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
                    
                    int color = Color.argb(255, 139, 196, 252);
                    shape11Rect.set(group3.left + (float) Math.floor(group3.width() * 0.6525f + 0.4f) + 0.1f, 
                            group3.top + (float) Math.floor(group3.height() * 0.88116f - 0.3f) + 0.8f, 
                            group3.left + (float) Math.floor(group3.width() * 0.79363f - 0.25f) + 0.75f, 
                            group3.top + (float) Math.floor(group3.height() * 0.94493f + 0.3f) + 0.2f);
                    shape11Path.reset();
                    // Bottom sliver touching shape6Path at (0.75, 0.88116) and shape5Path at
                    // (0.655, 0.94493).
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
                    // Last fill of the method; it sits over any shape it overlaps.
                    canvas.drawPath(shape11Path, paint);
                 } //Shape 11 Drawing
            } //group 3
        } //group 2
    }// drawSafehouseIconRight

 
    //// Images

    public static Bitmap imageOfOrangeParcel(PointF imageSize) {
        // The (int) casts drop any fraction, so a 47.9 by 47.9 size gives a 47 by 47 bitmap.
        // Bitmap.createBitmap throws IllegalArgumentException when either dimension is not
        // positive.
        Bitmap imageOfOrangeParcel = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        // The canvas draws straight into the new bitmap's pixels.
        Canvas canvas = new Canvas(imageOfOrangeParcel);
        // The frame keeps the unrounded float size, so for fractional sizes the shapes are laid
        // out for slightly more room than the bitmap holds and the last partial pixel is cut off.
        drawOrangeParcel(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        // Each call returns a new bitmap; the caller owns it.
        return imageOfOrangeParcel;
    }

    public static Bitmap imageOfSafehouseIcon(PointF imageSize) {
        // Same truncating size conversion as the other imageOf methods, here for drawSafehouseIcon
        // at the origin.
        Bitmap imageOfSafehouseIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfSafehouseIcon);
        drawSafehouseIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfSafehouseIcon;
    }

    public static Bitmap imageOfSafe(PointF imageSize) {
        // Allocates the bitmap that drawSafe paints into through a frame anchored at (0, 0).
        Bitmap imageOfSafe = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfSafe);
        drawSafe(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfSafe;
    }

    public static Bitmap imageOfMarmiteIcon(PointF imageSize) {
        // Allocates the target bitmap for the sixteen-shape icon, sized by truncating both
        // coordinates of imageSize.
        Bitmap imageOfMarmiteIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfMarmiteIcon);
        drawMarmiteIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfMarmiteIcon;
    }

    public static Bitmap imageOfEggIcon(PointF imageSize) {
        // Bitmap for drawEggIcon. Because svgFrame is about 0.2 pixel wider than the frame, its
        // right edge can run past the bitmap.
        Bitmap imageOfEggIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfEggIcon);
        drawEggIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfEggIcon;
    }

    public static Bitmap imageOfArcadeIcon(PointF imageSize) {
        // Bitmap for drawArcadeIcon. Its group frame can reach 0.3 below the requested height,
        // which the bitmap edge clips.
        Bitmap imageOfArcadeIcon = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfArcadeIcon);
        drawArcadeIcon(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfArcadeIcon;
    }

    public static Bitmap imageOfOrangeParcelRight(PointF imageSize) {
        // Bitmap for drawOrangeParcelRight, built in the same steps as imageOfOrangeParcel.
        Bitmap imageOfOrangeParcelRight = Bitmap.createBitmap((int) imageSize.x, (int) imageSize.y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imageOfOrangeParcelRight);
        drawOrangeParcelRight(canvas, new RectF(0, 0, imageSize.x, imageSize.y));
        return imageOfOrangeParcelRight;
    }

    public static Bitmap imageOfSafehouseIconRight(PointF imageSize) {
        // Bitmap for drawSafehouseIconRight; that method reads only the frame's position and size.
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
     * Computes where content with bounds rect lands inside target under the given behaviour and
     * writes the answer into the caller-supplied result, so no RectF is allocated. Only rect's
     * size matters, not its position.
     */
    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        // Copies rect unchanged when it already equals target or target is null. rect.equals(null)
        // is false, so a null target still reaches the second test.
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }

        // Stretch ignores aspect ratio and returns target's bounds.
        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }

        // Per-axis scale factors. abs keeps them positive even when a rectangle's right is left of
        // its left or its bottom above its top.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        // Each of AspectFit, AspectFill and Center sets scale in the switch, and Stretch has
        // already returned. A null behavior passes the checks above and then throws
        // NullPointerException at the switch.
        float scale = 0.0f;

        switch (behavior) {
            // AspectFit takes the smaller factor, so both sides fit. Example: rect 200 by 100 into
            // target (0, 0, 100, 100) gives xRatio 0.5 and yRatio 1, so scale 0.5, a 100 by 50
            // result, and (0, 25, 100, 75) once centred.
            case AspectFit: scale = Math.min(xRatio, yRatio); break;
            // AspectFill takes the larger factor, so the content covers target and overflows the
            // other axis. The same 200 by 100 into 100 by 100 keeps scale 1 and gives (-50, 0,
            // 150, 100).
            case AspectFill: scale = Math.max(xRatio, yRatio); break;
            // Center keeps the content's own size. A 40 by 20 rect into (0, 0, 100, 100) gives
            // (30, 40, 70, 60).
            case Center: scale = 1f; break;
            default: break;
        }

        // abs makes the result well-ordered, with left at most right and top at most bottom,
        // whatever the signs of rect's width and height.
        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        // Centres the scaled size on target's centre, so equal overflow or margin ends up on both
        // sides of each axis.
        result.set(target.centerX() - newWidth / 2,
                target.centerY() - newHeight / 2,
                target.centerX() + newWidth / 2,
                target.centerY() + newHeight / 2);
    }
}
