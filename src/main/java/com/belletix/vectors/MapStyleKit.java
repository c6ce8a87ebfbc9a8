package com.belletix.vectors;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * All drawing objects live in static fields and are reused on every call, so drawOrangeParcel is
 * not safe to call from two threads at once; each call overwrites the shared Paint, rects and
 * paths.
 */
public class MapStyleKit {
	
	/// Cache
	
	private static class CacheForOrangeParcel {
		static private Paint paint = new Paint();
		static private RectF group2 = new RectF();
		static private RectF bezierRect = new RectF();
		static private Path bezierPath = new Path();
		static private RectF bezier2Rect = new RectF();
		static private Path bezier2Path = new Path();
		static private RectF bezier3Rect = new RectF();
		static private Path bezier3Path = new Path();
		static private RectF bezier4Rect = new RectF();
		static private Path bezier4Path = new Path();
		static private RectF bezier5Rect = new RectF();
		static private Path bezier5Path = new Path();
	}
	
	/// Drawing Methods

	
	static public void drawOrangeParcel(Canvas canvas, RectF targetFrame) {
		
		// The shared Paint is reset before each shape, so a state set for one shape never leaks
		// into the next; keep that reset if shapes are added.
		Paint paint = CacheForOrangeParcel.paint;
		
		/// Color Declarations
		
		int gradientColor8 = Color.argb(255, 255, 221, 113);
		int gradientColor5 = Color.argb(255, 255, 196, 62);
		int gradientColor2 = Color.argb(255, 239, 137, 67);
		int gradientColor = Color.argb(255, 219, 97, 73);

		/// Group 2

		
		// A rectangle based on the target rectangle.
		RectF group2 = CacheForOrangeParcel.group2;
		
		// Height is 98.5% of the target, rounded. For a 100 by 100 frame this gives width
		// floor(100.5) = 100 and height floor(98.6) + 0.4 = 98.4.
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
				
				// The bezierRect, bezier2Rect, bezier3Rect, bezier4Rect and bezier5Rect values are
				// computed but never read by the drawing calls below; only the paths decide what
				// is painted.
				bezierRect.set(
						group2.left + (float)Math.floor((group2.width() * 0.5F + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() * 0.248730F - 0.3F )) + 0.8F,
						group2.left + (float)Math.floor((group2.width() + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() + 0.1F))  + 0.4F);

				
				// Path points are fractions of group2, so the shape scales with the target frame.
				// This one is the right face, from the bottom centre up the right edge to the
				// middle.
				Path bezierPath = CacheForOrangeParcel.bezierPath;
				// Reset is needed because the path is cached; without it each call would append
				// another copy of the outline.
				bezierPath.reset();
				bezierPath.moveTo(group2.left + 0.5F * group2.width(), group2.top + 1F * group2.height());
				bezierPath.lineTo(group2.left + 1F * group2.width(), group2.top + 0.75127F * group2.height());
				bezierPath.lineTo(group2.left + 1F * group2.width(), group2.top + 0.24873F * group2.height());
				bezierPath.lineTo(group2.left + 0.5F * group2.width(), group2.top + 0.5F * group2.height());
				bezierPath.lineTo(group2.left + 0.5F * group2.width(), group2.top + 1F * group2.height());
				bezierPath.close();

		
				// Paint 
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(gradientColor);
				canvas.drawPath(bezierPath, paint);
			}
			
			
			
			// Bezier - 2
			{
				// Local Variables
				RectF bezier2Rect = CacheForOrangeParcel.bezier2Rect;
				bezier2Rect.set(
						group2.left,
						group2.top + (float)Math.floor((group2.height() * 0.248730F - 0.3F )) + 0.8F,
						group2.left + (float)Math.floor((group2.width() * 0.5F + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() + 0.1F)) +0.4F);

				
				// Mirror of the right face across the vertical centre line, filled in the second
				// shade.
				Path bezier2Path = CacheForOrangeParcel.bezier2Path;
				bezier2Path.reset();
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
				paint.setColor(gradientColor2);
				canvas.drawPath(bezier2Path, paint);
			}

			
			
			// Bezier - 3
			{
				// Local Variables
				RectF bezier3Rect = CacheForOrangeParcel.bezier3Rect;
				bezier3Rect.set(
						group2.left,
						group2.top,
						
						group2.left + (float)Math.floor((group2.width() + 0.5F) ),
						group2.top + (float)Math.floor((group2.height() * 0.5F -0.2F)) + 0.7F);

				
				// Top face, a diamond from the top centre out to both edges and down to the centre
				// point where the two side faces meet.
				Path bezier3Path = CacheForOrangeParcel.bezier3Path;
				bezier3Path.reset();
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
				canvas.drawPath(bezier3Path, paint);
							}

			
			// Bezier - 4
			{
				// Local Variables
				RectF bezier4Rect = CacheForOrangeParcel.bezier4Rect;
				bezier4Rect.set(
						group2.left + (float)Math.floor((group2.width() * 0.18235F + 0.3F)) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.09137F -0.1F)) + 0.6F,
						
						group2.left + (float)Math.floor((group2.width() * 0.8F + 0.3F) ) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.39848F - 0.2F)) + 0.7F);

				
				// Light band across the top face; its points lie inside the diamond drawn just
				// before, so it must be drawn after that face to stay visible.
				Path bezier4Path = CacheForOrangeParcel.bezier4Path;
				bezier4Path.reset();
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
				paint.setColor(gradientColor8);
				canvas.drawPath(bezier4Path, paint);
			}

		
			// Bezier - 5
			{
				// Local Variables
				RectF bezier5Rect = CacheForOrangeParcel.bezier5Rect;
				bezier5Rect.set(
						group2.left + (float)Math.floor((group2.width() * 0.18235F + 0.3F)) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.34264F)) + 0.5F,
						group2.left + (float)Math.floor((group2.width() * 0.30F + 0.3F)) + 0.2F,
						group2.top + (float)Math.floor((group2.height() * 0.55838F) + 0.5F));

				
				// Short strip hanging from the left end of the band at x 0.18235 to 0.3, reusing
				// the band's end points at heights 0.34264 and 0.39848 so the two join.
				Path bezier5Path = CacheForOrangeParcel.bezier5Path;
				bezier5Path.reset();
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
				// Uses the same colour as the top face.
				paint.setColor(gradientColor5);
				canvas.drawPath(bezier5Path, paint);
			}			
		}
	}
}
