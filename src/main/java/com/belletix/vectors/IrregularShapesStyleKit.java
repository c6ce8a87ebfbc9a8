/*
 * Draws irregular, trapezoid-like button shapes onto an Android Canvas, and provides a helper that
 * fits one rectangle into another. Each public draw method takes a target rectangle and two
 * colors. It builds a shadow outline and a fill outline from fractions of that rectangle, then
 * paints the shadow first and the fill over it, offset upward so a band of shadow shows below. The
 * up and down variants first shrink the rectangle vertically into a rounded group box; the left
 * and right variants work from the rectangle directly. Every draw method reuses the Paint, RectF
 * and Path objects in its own private static cache class, so no such object is created per call
 * and each call overwrites the previous call's state.
 */
package com.belletix.vectors;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Holds only static members, so callers use it without an instance: pass a canvas, a target
 * rectangle and two color ints to a draw method.
 */
public class IrregularShapesStyleKit {
	 
	//// Resizing Behavior
	public enum ResizingBehavior {
	    AspectFit, //!< The content is proportionally resized to fit into the target rectangle.
	    AspectFill, //!< The content is proportionally resized to completely fill the target rectangle.
	    Stretch, //!< The content is stretched to match the entire target rectangle.
	    Center //!< The content is centered in the target rectangle, but it is NOT resized.
	}
	 
	/**
	 * Maps rect into target according to behavior and writes the answer into result, which the
	 * caller supplies and which must not be null. Example with rect 100x50 and target
	 * (0,0,200,200): widthRatio is 2 and heightRatio is 4. AspectFit scales by 2 to
	 * (0,50,200,150), AspectFill scales by 4 to (-100,0,300,200), and Center keeps 100x50 at
	 * (50,75,150,125).
	 */
	public static void resizingBehaviorApply(ResizingBehavior behavior,RectF rect, RectF target, RectF result) {
	    // rect.equals runs before the null test, so rect itself must be non-null. A null target
	    // makes equals return false, then the second test returns rect unchanged.
	    if (rect.equals( target ) || target == null) {
	        result.set(rect);
	        return;
	    }

	    // Stretch needs no ratios: the result is target itself, even if that changes the aspect
	    // ratio.
	    if (behavior == ResizingBehavior.Stretch) {
	    	result.set(target);
	        return;
	    }

	    // Math.abs keeps the ratios positive when either rectangle is inverted (right below left
	    // or bottom above top). Float division by a zero-sized rect gives an infinite or NaN ratio
	    // rather than an exception.
	    float widthRatio = Math.abs(target.width() / rect.width());
	    float heightRatio = Math.abs(target.height() / rect.height());
	    float scale = 0;

	    //// Scale Calculation
	    switch(behavior)
	    {
	        case AspectFit:
	            // The smaller ratio makes all of rect fit inside target, leaving empty bands along
	            // one axis.
	            scale = Math.min(widthRatio, heightRatio);
	            break;
	        case AspectFill:
	            // The larger ratio makes the scaled rect cover all of target, overflowing it along
	            // one axis.
	            scale = Math.max(widthRatio, heightRatio);
	            break;
	        // Stretch has already returned above, so this case is not reached.
	        case Stretch:
	            break;
	        case Center:
	            // A scale of 1 keeps rect's own size; only its position changes.
	            scale = 1;
	            break;
	        default:
	            break;
	    }

	    // abs keeps both sizes positive for inverted input, so for finite sizes the result below
	    // has left at most right and top at most bottom.
	    float scaledWidth = Math.abs(rect.width() * scale);
	    float scaledHeight = Math.abs(rect.height() * scale);
	    // The scaled box is centered on target's center, so for AspectFill it can extend past
	    // target's edges, as with the -100 left edge in the example above.
	    result.set(target.centerX() - scaledWidth / 2, target.centerY() - scaledHeight / 2, target.centerX() + scaledWidth / 2, target.centerY() + scaledHeight / 2);
	}
	
	/**
	 * Scratch objects for drawIrregular_btn_up_normal. They are static, so they live as long as
	 * the class and are shared by every call; each call resets or sets every one of them before
	 * use.
	 */
	private static class CacheForIrregular_btn_up_normal{
   
    /**
     * One Paint serves both the shadow and the fill; reset clears it between the two.
     */
    private static Paint paint = new Paint();
		
	//// Shadow Declarations
		private static RectF group = new RectF();
		private static RectF shadowRect = new RectF();
		private static Path shadowPath = new Path();
		
	//// Rectangle Drawing
		private static RectF pathRect = new RectF();
		private static Path pathPath = new Path();
	}

	/**
	 * Draws the up-normal shape into localRect: a trapezoid whose top edge is inset about 1.6%
	 * from each side and whose bottom edge spans the full width. It is painted in fillColor over a
	 * copy in shadowColor that sits lower. Example with localRect (0,0,320,70): group becomes
	 * (0,8,320,63), the shadow spans y 10 to 63 and the fill spans y 8 to 61, so a 2-pixel shadow
	 * band shows below the fill. The top edge runs from x 5 to 315.
	 */
	public static void drawIrregular_btn_up_normal(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
	{
		Paint paint = CacheForIrregular_btn_up_normal.paint;
		
		//// Group	
		RectF group = CacheForIrregular_btn_up_normal.group;
		// floor(x + 0.5) rounds each offset to the nearest whole pixel: for height 70, 70 *
		// 0.11429 = 8.0003 rounds to 8, and 70 * 0.9 = 63 stays 63. The right edge is left plus
		// the rounded width, so a fractional width is snapped as well.
		group.set(localRect.left, localRect.top + (float)Math.floor(localRect.height() * 0.11429f + 0.5f), localRect.left + (float)Math.floor(localRect.width() + 0.5f), 
				localRect.top + (float)Math.floor(localRect.height() * 0.90000f + 0.5f));
		//// Shadow Declarations
		RectF shadowRect = CacheForIrregular_btn_up_normal.shadowRect;
		shadowRect.set(group.left, group.top + (float)Math.floor(group.height() * 0.03636f + 0.5f), group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() + 0.5f));
		Path shadowPath = CacheForIrregular_btn_up_normal.shadowPath;
		
		shadowPath.reset();
		// The shadow outline starts 3.636% below group's top and runs to group's bottom; in the
		// example that is 55 * 0.03636, about 2 pixels. Its points use the unrounded products.
		shadowPath.moveTo(group.left + group.width() * 0.98437f, group.top + group.height() * 0.03636f);
		shadowPath.lineTo(group.left + group.width() * 0.01562f, group.top + group.height() * 0.03636f);
		shadowPath.lineTo(group.left, group.top + group.height());
		// This point lies on the straight bottom edge between the two bottom corners, so it adds
		// no visible corner and the outline stays a trapezoid.
		shadowPath.lineTo(group.left + group.width() * 0.10221f, group.top + group.height());
		shadowPath.lineTo(group.left + group.width(), group.top + group.height());
		shadowPath.lineTo(group.left + group.width() * 0.98437f, group.top + group.height() * 0.03636f);
		shadowPath.close();
		// reset clears the color, style and flags left by the previous call's fill; anti-aliasing
		// is then turned back on so the slanted edges are smooth.
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		//// Shadow Drawing
		shadowPath.setFillType(Path.FillType.EVEN_ODD);
		// The outline is a single convex polygon, so the even-odd rule set above fills it exactly
		// as the default winding rule would.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(shadowColor);
		// The shadow is painted first so the fill drawn next covers all of it except the band
		// below the fill.
		canvas.drawPath(shadowPath, paint);
		
		
		
		//// Rectangle Drawing	
		RectF pathRect = CacheForIrregular_btn_up_normal.pathRect;
		pathRect.set(group.left, group.top, group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() * 0.96364f + 0.5f));
		Path pathPath = CacheForIrregular_btn_up_normal.pathPath;
		
		pathPath.reset();
		// The fill outline uses the same x fractions but runs from group's top to 96.364% of its
		// height. In the example, 55 * 0.96364 is about 53, so the fill ends at y 61 against the
		// shadow's 63.
		pathPath.moveTo(group.left + group.width() * 0.98437f, group.top);
		pathPath.lineTo(group.left + group.width() * 0.01562f, group.top);
		pathPath.lineTo(group.left, group.top + group.height() * 0.96364f);
		pathPath.lineTo(group.left + group.width() * 0.10221f, group.top + group.height() * 0.96364f);
		pathPath.lineTo(group.left + group.width(), group.top + group.height() * 0.96364f);
		pathPath.lineTo(group.left + group.width() * 0.98437f, group.top);
		pathPath.close();
		// A second reset keeps shadowColor from carrying into the fill.
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		
		pathPath.setFillType(Path.FillType.EVEN_ODD);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawPath(pathPath, paint);
	}
	
	/**
	 * Scratch objects for drawIrregular_btn_up_selected, reused across its calls like the
	 * up-normal cache.
	 */
	private static class CacheForIrregular_btn_up_selected{
		private static Paint paint = new Paint();
		private static RectF group = new RectF();
		private static RectF shadowRect = new RectF();
		private static Path shadowPath = new Path(); 
					
		private static RectF pathRect = new RectF();
		private static Path pathPath = new Path(); 
	}
	/**
	 * Draws the same trapezoid as the up-normal shape, but with a taller group box, a larger
	 * shadow offset and no extra point on the bottom edge. For localRect (0,0,320,70), group
	 * becomes (0,6,320,65) with height 59. The shadow spans y 12 to 65 and the fill spans y 6 to
	 * 59, so the visible shadow band is 6 pixels instead of 2.
	 */
	public static void drawIrregular_btn_up_selected(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
	{
		Paint paint = CacheForIrregular_btn_up_selected.paint;
		
		//// Group	
		RectF group = CacheForIrregular_btn_up_selected.group;
		// The group uses 8.571% and 92.857% of the height: 70 * 0.08571 = 5.9997 rounds to 6, and
		// 70 * 0.92857 = 64.9999 rounds to 65.
		group.set(localRect.left, localRect.top + (float)Math.floor(localRect.height() * 0.08571f + 0.5f), localRect.left + (float)Math.floor(localRect.width() + 0.5f), localRect.top + (float)Math.floor(localRect.height() * 0.92857f + 0.5f));
		
		
		RectF shadowRect = CacheForIrregular_btn_up_selected.shadowRect; 
		shadowRect.set(group.left, group.top + (float)Math.floor(group.height() * 0.10169f + 0.5f), group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() + 0.5f));
		
		Path shadowPath = CacheForIrregular_btn_up_selected.shadowPath;
		
		shadowPath.reset();
		// The shadow starts 10.169% down the group, about 6 pixels for a group height of 59.
		shadowPath.moveTo(group.left + group.width() * 0.98437f, group.top + group.height() * 0.10169f);
		shadowPath.lineTo(group.left + group.width() * 0.01562f, group.top + group.height() * 0.10169f);
		shadowPath.lineTo(group.left , group.top + group.height());
		shadowPath.lineTo(group.left + group.width(), group.top + group.height());
		shadowPath.lineTo(group.left + group.width() * 0.98437f, group.top + group.height() * 0.10169f);
		shadowPath.close();
		
		// The Paint is reset before each of its two uses so nothing from the previous call's fill
		// carries into the shadow.
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		//// Shadow Drawing
		shadowPath.setFillType(Path.FillType.EVEN_ODD);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(shadowColor);
		canvas.drawPath(shadowPath, paint);
		
		
		
		//// Rectangle Drawing	
		RectF pathRect = CacheForIrregular_btn_up_selected.pathRect;
		pathRect.set(group.left, group.top, group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() * 0.89831f + 0.5f));
		Path pathPath = CacheForIrregular_btn_up_selected.pathPath;
		
		pathPath.reset();
		// The fill ends at 89.831% of the group height; 59 * 0.89831 is about 53, so the fill
		// stops 6 pixels above the shadow's bottom.
		pathPath.moveTo(group.left + group.width() * 0.98437f, group.top);
		pathPath.lineTo(group.left + group.width() * 0.01562f, group.top);
		pathPath.lineTo(group.left, group.top +  group.height() * 0.89831f);
		pathPath.lineTo(group.left + group.width(), group.top + group.height() * 0.89831f);
		pathPath.lineTo(group.left + group.width() * 0.98437f, group.top);
	
		pathPath.close();
		paint.reset();
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		
		pathPath.setFillType(Path.FillType.EVEN_ODD);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(fillColor);
		canvas.drawPath(pathPath, paint);
	}
	
	
	
	//**************************************** Down *********************************/
	private static class CacheForIrregular_btn_down_normal{
		   
	    /**
	     * The Paint, boxes and paths below are scratch objects for drawIrregular_btn_down_normal,
	     * reset or set on each call.
	     */
	    private static Paint paint = new Paint();
			
	//// Shadow Declarations
			private static RectF group = new RectF();
			private static RectF shadowRect = new RectF();
			private static Path shadowPath = new Path();
			
	//// Rectangle Drawing
			private static RectF pathRect = new RectF();
			private static Path pathPath = new Path();
		}

		/**
		 * Draws a vertical mirror of the up-normal shape: the top edge spans the full group width
		 * and the bottom edge is inset about 1.6% from each side, so the trapezoid narrows
		 * downward. The group box, shadow offset and fill height match the up-normal numbers, e.g.
		 * group (0,8,320,63) for localRect (0,0,320,70).
		 */
		public static void drawIrregular_btn_down_normal(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
		{
			Paint paint = CacheForIrregular_btn_down_normal.paint;
			
			//// Group	
			RectF group = CacheForIrregular_btn_down_normal.group;
			group.set(localRect.left, localRect.top + (float)Math.floor(localRect.height() * 0.11429f + 0.5f), localRect.left + (float)Math.floor(localRect.width() + 0.5f), 
					localRect.top + (float)Math.floor(localRect.height() * 0.90000f + 0.5f));
			//// Shadow Declarations
			RectF shadowRect = CacheForIrregular_btn_down_normal.shadowRect;
			shadowRect.set(group.left, group.top + (float)Math.floor(group.height() * 0.03636f + 0.5f), group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() + 0.5f));
			Path shadowPath = CacheForIrregular_btn_down_normal.shadowPath;
			
			shadowPath.reset();
			// The outline goes top-right, top-left, then the inset bottom-left and bottom-right
			// corners. Unlike the up shape, it has no extra point on the bottom edge.
			shadowPath.moveTo(group.left + group.width(), group.top + group.height() * 0.03636f);
			shadowPath.lineTo(group.left, group.top + group.height() * 0.03636f);
			shadowPath.lineTo(group.left + group.width() * 0.01562f, group.top + group.height());
			shadowPath.lineTo(group.left + group.width() * 0.98437f, group.top + group.height());
			shadowPath.lineTo(group.left + group.width(), group.top + group.height() * 0.03636f);
			shadowPath.close();
			paint.reset();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			//// Shadow Drawing
			shadowPath.setFillType(Path.FillType.EVEN_ODD);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(shadowColor);
			canvas.drawPath(shadowPath, paint);
			
			
			
			//// Rectangle Drawing	
			RectF pathRect = CacheForIrregular_btn_down_normal.pathRect;
			pathRect.set(group.left, group.top, group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() * 0.96364f + 0.5f));
			Path pathPath = CacheForIrregular_btn_down_normal.pathPath;
			
			pathPath.reset();
			// This is the same outline as the shadow, moved up to group's top and ending at
			// 96.364% of its height.
			pathPath.moveTo(group.left + group.width(), group.top);
			pathPath.lineTo(group.left, group.top );
			pathPath.lineTo(group.left + group.width() * 0.01562f, group.top + group.height() * 0.96364f);
			pathPath.lineTo(group.left + group.width() * 0.98437f, group.top + group.height() * 0.96364f);
			pathPath.lineTo(group.left + group.width(), group.top );
			pathPath.close();
			paint.reset();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			
			pathPath.setFillType(Path.FillType.EVEN_ODD);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fillColor);
			canvas.drawPath(pathPath, paint);
		}
		
		/**
		 * Scratch objects for drawIrregular_btn_down_selected.
		 */
		private static class CacheForIrregular_btn_down_selected{
			private static Paint paint = new Paint();
			private static RectF group = new RectF();
			private static RectF shadowRect = new RectF();
			private static Path shadowPath = new Path(); 
						
			private static RectF pathRect = new RectF();
			private static Path pathPath = new Path(); 
		}
		/**
		 * Draws a vertical mirror of the up-selected shape that narrows downward. It has the same
		 * group box and 6-pixel shadow band as the up-selected shape for a 70-pixel-high
		 * localRect.
		 */
		public static void drawIrregular_btn_down_selected(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
		{
			Paint paint = CacheForIrregular_btn_down_selected.paint;
			
			//// Group	
			RectF group = CacheForIrregular_btn_down_selected.group;
			// The group uses the same rounding and fractions as the up-selected group: 6 and 65
			// for a height of 70.
			group.set(localRect.left, localRect.top + (float)Math.floor(localRect.height() * 0.08571f + 0.5f), localRect.left + (float)Math.floor(localRect.width() + 0.5f), localRect.top + (float)Math.floor(localRect.height() * 0.92857f + 0.5f));
			
			
			RectF shadowRect = CacheForIrregular_btn_down_selected.shadowRect; 
			shadowRect.set(group.left, group.top + (float)Math.floor(group.height() * 0.10169f + 0.5f), group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() + 0.5f));
			
			Path shadowPath = CacheForIrregular_btn_down_selected.shadowPath;
			
			shadowPath.reset();
			// The full-width top edge sits 10.169% down the group; the inset bottom edge sits at
			// group's bottom.
			shadowPath.moveTo(group.left + group.width(), group.top + group.height() * 0.10169f);
			shadowPath.lineTo(group.left , group.top + group.height() * 0.10169f);
			shadowPath.lineTo(group.left + group.width() * 0.01562f, group.top + group.height());
			shadowPath.lineTo(group.left + group.width() * 0.98437f, group.top + group.height());
			shadowPath.lineTo(group.left + group.width(), group.top + group.height() * 0.10169f);
			shadowPath.close();
			
			paint.reset();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			//// Shadow Drawing
			shadowPath.setFillType(Path.FillType.EVEN_ODD);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(shadowColor);
			canvas.drawPath(shadowPath, paint);
			
			
			
			//// Rectangle Drawing	
			RectF pathRect = CacheForIrregular_btn_down_selected.pathRect;
			pathRect.set(group.left, group.top, group.left + (float)Math.floor(group.width() + 0.5f), group.top + (float)Math.floor(group.height() * 0.89831f + 0.5f));
			Path pathPath = CacheForIrregular_btn_down_selected.pathPath;
			
			pathPath.reset();
			// The fill's top is group's top and its bottom is 89.831% down, 6 pixels above the
			// shadow's bottom in the example.
			pathPath.moveTo(group.left + group.width(), group.top );
			pathPath.lineTo(group.left, group.top);
			pathPath.lineTo(group.left + group.width() * 0.01562f, group.top + group.height() * 0.89831f);
			pathPath.lineTo(group.left + group.width() * 0.98437f, group.top + group.height() * 0.89831f);
			pathPath.lineTo(group.left + group.width(), group.top );
		
			pathPath.close();
			paint.reset();
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			
			pathPath.setFillType(Path.FillType.EVEN_ODD);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fillColor);
			canvas.drawPath(pathPath, paint);
		}
		//**************************************** Left *********************************/	
		
		private static class CacheForIrregular_btn_left_normal{
		   
		    /**
		     * Scratch objects for drawIrregular_btn_left_normal. This shape keeps no group box and
		     * works from localRect directly.
		     */
		    private static Paint paint = new Paint();
				
		//// Shadow Declarations
				private static RectF shadowRect = new RectF();
				private static Path shadowPath = new Path();
				
		//// Path Drawing
				private static RectF pathRect = new RectF();
				private static Path pathPath = new Path();
			}

			/**
			 * Draws a shape whose top edge slopes up from left to right, so its left side is
			 * shorter than its right. Its shadow copy sits 2 pixels lower for a 70-pixel-high
			 * localRect, and unlike the up and down shapes, no coordinate is rounded. Example with
			 * localRect (0,0,320,70): the fill's left side runs from y 15.27 to 62 and its right
			 * side from y 8 to 62. The shadow's left side runs from 17.27 to 64 and its right side
			 * from 10 to 64.
			 */
			public static void drawIrregular_btn_left_normal(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
			{
				Paint paint = CacheForIrregular_btn_left_normal.paint;
				
	
				
				RectF shadowRect = CacheForIrregular_btn_left_normal.shadowRect;
				// shadowRect takes fixed pixel offsets rather than fractions of localRect, so it
				// does not scale with the rectangle.
				shadowRect.set(localRect.left, localRect.top + 10, localRect.left + 320, localRect.top + 64);
				Path shadowPath = CacheForIrregular_btn_left_normal.shadowPath;
				
				shadowPath.reset();
				// The outline goes top-left, top-right, bottom-right, then a point on the bottom
				// edge and bottom-left, then back to top-left.
				shadowPath.moveTo(localRect.left, localRect.top + localRect.height() * 0.24670f);
				shadowPath.lineTo(localRect.left+ localRect.width(), localRect.top + localRect.height() * 0.14286f);
				shadowPath.lineTo(localRect.left + localRect.width(),localRect.top + localRect.height() * 0.91429f);
				
				// At 89.779% of the width, this point sits on the straight bottom edge, so it adds
				// no corner.
				shadowPath.lineTo(localRect.left + localRect.width() * 0.89779f, localRect.top + localRect.height() * 0.91429f);
				shadowPath.lineTo(localRect.left + 0, localRect.top+ localRect.height() * 0.91429f);
				shadowPath.lineTo(localRect.left, localRect.top + localRect.height() * 0.24670f);
				shadowPath.close();
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				
				shadowPath.setFillType(Path.FillType.EVEN_ODD);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(shadowColor);
				canvas.drawPath(shadowPath, paint);
				
				//// Path Drawing
				RectF pathRect = CacheForIrregular_btn_left_normal.pathRect;
				pathRect.set(localRect.left, localRect.top + 8, localRect.left + 320, localRect.top + 62);
				Path pathPath = CacheForIrregular_btn_left_normal.pathPath;
				
			
				pathPath.reset();
				// The fill outline has the same shape as the shadow, with every y fraction 2/70
				// smaller (0.24670 to 0.21813, 0.14286 to 0.11429, 0.91429 to 0.88571). That moves
				// it up 2 pixels at height 70.
				pathPath.moveTo(localRect.left, localRect.top + localRect.height() * 0.21813f);
				pathPath.lineTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.11429f);
				pathPath.lineTo(localRect.left + localRect.width(),localRect.top + localRect.height() * 0.88571f);
				
				pathPath.lineTo(localRect.left + localRect.width() * 0.89779f, localRect.top + localRect.height() * 0.88571f);
				pathPath.lineTo(localRect.left + 0, localRect.top+ localRect.height() * 0.88571f);
				pathPath.lineTo(localRect.left, localRect.top + localRect.height() * 0.21813f);
				pathPath.close();
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				
				
				pathPath.setFillType(Path.FillType.EVEN_ODD);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(fillColor);
				canvas.drawPath(pathPath, paint);
			}
			//**********************Left selected*************
		private static class CacheForIrregular_btn_left_selected{
		   
		    /**
		     * Scratch objects for drawIrregular_btn_left_selected.
		     */
		    private static Paint paint = new Paint();
				
		//// Shadow Declarations
				private static RectF shadowRect = new RectF();
				private static Path shadowPath = new Path();
				
		//// Path Drawing
				private static RectF pathRect = new RectF();
				private static Path pathPath = new Path();
			}

			/**
			 * Draws the left-normal shape with a 6-pixel shadow band for a 70-pixel-high
			 * localRect: the fill sits higher and the shadow lower. For localRect (0,0,320,70),
			 * the fill's right side runs from y 6 to 60 and the shadow's from 12 to 66.
			 */
			public static void drawIrregular_btn_left_selected(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
			{
				Paint paint = CacheForIrregular_btn_left_selected.paint;
				
	
				
				RectF shadowRect = CacheForIrregular_btn_left_selected.shadowRect;
				shadowRect.set(localRect.left, localRect.top + 12, localRect.left + 320, localRect.top +66);
				Path shadowPath = CacheForIrregular_btn_left_selected.shadowPath;
				
				shadowPath.reset();
				// The shadow's y fractions are the normal ones plus 2/70, e.g. 0.24670 becomes
				// 0.27527.
				shadowPath.moveTo(localRect.left, localRect.top + localRect.height() * 0.27527f);
				shadowPath.lineTo(localRect.left+ localRect.width(), localRect.top + localRect.height() * 0.17143f);
				shadowPath.lineTo(localRect.left + localRect.width(),localRect.top + localRect.height() * 0.94286f);
				
				shadowPath.lineTo(localRect.left + localRect.width() * 0.89779f, localRect.top + localRect.height() * 0.94286f);
				shadowPath.lineTo(localRect.left + 0, localRect.top+ localRect.height() * 0.94286f);
				shadowPath.lineTo(localRect.left, localRect.top + localRect.height() * 0.27527f);
				shadowPath.close();
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				
				shadowPath.setFillType(Path.FillType.EVEN_ODD);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(shadowColor);
				canvas.drawPath(shadowPath, paint);
				
				//// Path Drawing
				RectF pathRect = CacheForIrregular_btn_left_selected.pathRect;
				pathRect.set(localRect.left, localRect.top + 6, localRect.left + 320, localRect.top + 60);
				Path pathPath = CacheForIrregular_btn_left_selected.pathPath;
				
			
				pathPath.reset();
				// The fill's y fractions are the normal ones minus 2/70, e.g. 0.21813 becomes
				// 0.18956, so the fill's edges move up 2 pixels at height 70.
				pathPath.moveTo(localRect.left, localRect.top + localRect.height() * 0.18956f);
				pathPath.lineTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.08571f);
				pathPath.lineTo(localRect.left + localRect.width(),localRect.top + localRect.height() * 0.85714f);
				
				pathPath.lineTo(localRect.left + localRect.width() * 0.89779f, localRect.top + localRect.height() * 0.85714f);
				pathPath.lineTo(localRect.left + 0, localRect.top+ localRect.height() * 0.85714f);
				pathPath.lineTo(localRect.left, localRect.top + localRect.height() * 0.18956f);
				pathPath.close();
				paint.reset();
				paint.setFlags(Paint.ANTI_ALIAS_FLAG);
				
				
				pathPath.setFillType(Path.FillType.EVEN_ODD);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(fillColor);
				canvas.drawPath(pathPath, paint);
			}
			
			//*****************RIGHT NORMAL***************
			private static class CacheForIrregular_btn_right_normal{
				   
			    /**
			     * Scratch objects for drawIrregular_btn_right_normal.
			     */
			    private static Paint paint = new Paint();
					
			//// Shadow Declarations
					private static RectF shadowRect = new RectF();
					private static Path shadowPath = new Path();
					
			//// Path Drawing
					private static RectF pathRect = new RectF();
					private static Path pathPath = new Path();
				}

				/**
				 * Draws a horizontal mirror of the left-normal shape: the top edge slopes down
				 * from left to right, so the right side is the shorter one. The y values match the
				 * left-normal shape; e.g. for localRect (0,0,320,70), the fill's right side runs
				 * from y 15.27 to 62 and its left side from 8 to 62.
				 */
				public static void drawIrregular_btn_right_normal(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
				{
					Paint paint = CacheForIrregular_btn_right_normal.paint;
					
		
					
					RectF shadowRect = CacheForIrregular_btn_right_normal.shadowRect;
					shadowRect.set(localRect.left, localRect.top + 10, localRect.left + 320, localRect.top + 64);
					Path shadowPath = CacheForIrregular_btn_right_normal.shadowPath;
					
					shadowPath.reset();
					// The outline goes top-right, top-left, bottom-left, then a point on the
					// bottom edge and bottom-right, then back.
					shadowPath.moveTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.24670f);
					shadowPath.lineTo(localRect.left+ 0, localRect.top + localRect.height() * 0.14286f);
					shadowPath.lineTo(localRect.left + 0,localRect.top + localRect.height() * 0.91429f);
					
					// At 10.221% of the width, the mirror of 89.779%, this point lies on the
					// bottom edge and adds no corner.
					shadowPath.lineTo(localRect.left + localRect.width() * 0.10221f, localRect.top + localRect.height() * 0.91429f);
					shadowPath.lineTo(localRect.left+localRect.width(), localRect.top+ localRect.height() * 0.91429f);
					shadowPath.lineTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.24670f);
					shadowPath.close();
					paint.reset();
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					
					shadowPath.setFillType(Path.FillType.EVEN_ODD);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(shadowColor);
					canvas.drawPath(shadowPath, paint);
					
					//// Path Drawing
					RectF pathRect = CacheForIrregular_btn_right_normal.pathRect;
					pathRect.set(localRect.left, localRect.top + 8, localRect.left + 320, localRect.top + 62);
					Path pathPath = CacheForIrregular_btn_right_normal.pathPath;
					
				
					pathPath.reset();
					// This is the same outline as the shadow, moved up by 2 pixels at height 70.
					pathPath.moveTo(localRect.left+ localRect.width(), localRect.top + localRect.height() * 0.21813f);
					pathPath.lineTo(localRect.left +0, localRect.top + localRect.height() * 0.11429f);
					pathPath.lineTo(localRect.left + 0,localRect.top + localRect.height() * 0.88571f);
					
					pathPath.lineTo(localRect.left + localRect.width() * 0.10221f, localRect.top + localRect.height() * 0.88571f);
					pathPath.lineTo(localRect.left + localRect.width(), localRect.top+ localRect.height() * 0.88571f);
					pathPath.lineTo(localRect.left+localRect.width(), localRect.top + localRect.height() * 0.21813f);
					pathPath.close();
					paint.reset();
					paint.setFlags(Paint.ANTI_ALIAS_FLAG);
					
					
					pathPath.setFillType(Path.FillType.EVEN_ODD);
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(fillColor);
					canvas.drawPath(pathPath, paint);
				}
				//*************RIGHT SELECTED******************
				private static class CacheForIrregular_btn_right_selected{
					   
				    /**
				     * Scratch objects for drawIrregular_btn_right_selected.
				     */
				    private static Paint paint = new Paint();
						
				//// Shadow Declarations
						private static RectF shadowRect = new RectF();
						private static Path shadowPath = new Path();
						
				//// Path Drawing
						private static RectF pathRect = new RectF();
						private static Path pathPath = new Path();
					}

					/**
					 * Draws a horizontal mirror of the left-selected shape, with the same 6-pixel
					 * shadow band at height 70.
					 */
					public static void drawIrregular_btn_right_selected(Canvas canvas,RectF localRect,int shadowColor,int fillColor)
					{
						Paint paint = CacheForIrregular_btn_right_selected.paint;
						
			
						
						RectF shadowRect = CacheForIrregular_btn_right_selected.shadowRect;
						shadowRect.set(localRect.left, localRect.top + 12, localRect.left + 320, localRect.top +66);
						Path shadowPath = CacheForIrregular_btn_right_selected.shadowPath;
						
						shadowPath.reset();
						shadowPath.moveTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.27527f);
						shadowPath.lineTo(localRect.left+ 0, localRect.top + localRect.height() * 0.17143f);
						shadowPath.lineTo(localRect.left + 0,localRect.top + localRect.height() * 0.94286f);
						
						shadowPath.lineTo(localRect.left + localRect.width() * 0.10221f, localRect.top + localRect.height() * 0.94286f);
						shadowPath.lineTo(localRect.left+localRect.width(), localRect.top+ localRect.height() * 0.94286f);
						shadowPath.lineTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.27527f);
						shadowPath.close();
						paint.reset();
						paint.setFlags(Paint.ANTI_ALIAS_FLAG);
						
						shadowPath.setFillType(Path.FillType.EVEN_ODD);
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(shadowColor);
						canvas.drawPath(shadowPath, paint);
						
						//// Path Drawing
						RectF pathRect = CacheForIrregular_btn_right_selected.pathRect;
						pathRect.set(localRect.left, localRect.top + 6, localRect.left + 320, localRect.top + 60);
						Path pathPath = CacheForIrregular_btn_right_selected.pathPath;
						
					
						pathPath.reset();
						// The fill's y fractions match the left-selected fill, mirrored in x.
						pathPath.moveTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.18956f);
						pathPath.lineTo(localRect.left + 0, localRect.top + localRect.height() * 0.08571f);
						pathPath.lineTo(localRect.left + 0,localRect.top + localRect.height() * 0.85714f);
						
						// The float casts leave these sums unchanged, since they are already
						// float.
						pathPath.lineTo((float)( localRect.left + localRect.width() * 0.10221f), (float)(localRect.top + localRect.height() * 0.85714f));
						pathPath.lineTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.85714f);
						pathPath.lineTo(localRect.left + localRect.width(), localRect.top + localRect.height() * 0.18956f);
						pathPath.close();
						paint.reset();
						paint.setFlags(Paint.ANTI_ALIAS_FLAG);
						
						
						pathPath.setFillType(Path.FillType.EVEN_ODD);
						paint.setStyle(Paint.Style.FILL);
						paint.setColor(fillColor);
						canvas.drawPath(pathPath, paint);
					}
}
