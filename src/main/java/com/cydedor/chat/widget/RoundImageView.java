/*
 * Draws its image as a centered circle, optionally ringed by one or two border circles. The ring
 * colors and width come from styled attributes at construction, and a color equal to the default
 * opaque white means that ring is not drawn. On each draw, onDraw turns the current drawable into
 * a bitmap and works out the image radius left inside the rings. It then crops the bitmap to a
 * centered square, scales it to the circle's diameter, masks it to a circle and paints it in the
 * view's center.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cydedor.chat.ChatStyleables;

public class RoundImageView extends ImageView {

	private Context context;
	private int borderWidth = 0;
	/**
	 * Stands for an unset color: loadAttributes falls back to it, and onDraw skips any ring whose
	 * color equals it.
	 */
	private int defaultColor = 0xFFFFFFFF;
	
	// inner border color
	private int innerColor = 0;
	
	// outer border color
	private int outerColor = 0;
	
	// view width
	private int viewWidth = 0;
	// view height
	private int viewHeight = 0;
	
	
	/**
	 * Reads no attributes, so both colors stay 0 and differ from the default. onDraw then takes
	 * its two-ring path with a zero border width and transparent rings.
	 */
	public RoundImageView(Context context) {
		super(context);
		this.context = context;
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		loadAttributes(attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		loadAttributes(attrs);
	}
	
	private static Bitmap drawableToBitmap(Drawable drawable) {
		// Renders the drawable at its intrinsic size; a drawable without one reports -1, and
		// bitmap creation then fails. Non-opaque drawables get an alpha channel, and opaque ones
		// get the smaller RGB_565 format.
		Bitmap bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), 
				drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE
				? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		
		Canvas canvas = new Canvas(bmp);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bmp;
    }
	
	/**
	 * Draws a hollow ring of the border width and the given color
	 * @param canvas
	 * @param radius
	 * @param color
	 */
	private void drawRing(Canvas canvas, int radius, int color) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		// The stroke is centered on radius, so it reaches borderWidth/2 to each side of it.
		canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
	}
	
	/**
	 * Get styleable attributes
	 * 
	 * @param attrs
	 *          ： Attribute
	 */
	private void loadAttributes(AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				ChatStyleables.styleableSetUpperT);
		// These are indices into ChatStyleables.styleableSetUpperT: 2 is the border width, 1 the
		// inner color and 0 the outer color.
		borderWidth = a.getDimensionPixelSize(2, 0);
		innerColor = a.getColor(1, defaultColor);
		outerColor = a.getColor(0, defaultColor);
		// The TypedArray is handed back for reuse once it has been read, and must not be used
		// after this.
		a.recycle();
	}

	@Override
  protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (null == drawable) {
			return;
		}
		
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		this.measure(0, 0);
		
		// Only the exact NinePatchDrawable class is skipped, and nothing is drawn for it;
		// subclasses carry on.
		if (drawable.getClass() == NinePatchDrawable.class) {
			return;
		}
		
		Bitmap bitmap = null;
		Bitmap roundBitmap = null;
		if (drawable instanceof TransitionDrawable) {
			TransitionDrawable d = (TransitionDrawable)drawable;
			// Finds the transition's layer at index 1 by its id; that layer must be a Glide
			// SquaringDrawable, or the cast throws.
			Drawable layer = (com.bumptech.glide.request.target.SquaringDrawable)d.findDrawableByLayerId(d.getId(1));
			bitmap = drawableToBitmap(layer);
		} else if (drawable instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable) {
			bitmap = drawableToBitmap(drawable);
		} else {
			// Any other drawable is taken to be a BitmapDrawable; other types throw
			// ClassCastException.
			bitmap = ((BitmapDrawable) drawable).getBitmap();
		}
		
		// Works on an ARGB_8888 copy, leaving the drawable's own bitmap as it was.
		roundBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

		int radius = 0;
		
		// The default width and height
		if (viewWidth != getWidth()) {
			// Refreshed before the rings are drawn, because drawRing centers them on these stored
			// sizes.
			viewWidth = getWidth();
		}
		if (viewHeight != getHeight()) {
			viewHeight = getHeight();
		}
		
		// Draw border rings for the colors that differ from the default color
		if ( (outerColor!= defaultColor) && (innerColor != defaultColor) ) {
			// Example: a 100 by 80 view with borderWidth 4 gives smallRadius 80/2 - 8 = 32. The
			// outer color is stroked at 34 (32 to 36) and the inner at 38 (36 to 40), so the rings
			// sit edge to edge just outside the image.
			int smallRadius = (viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth * 2;
			drawRing(canvas, borderWidth / 2 + smallRadius, outerColor);
			drawRing(canvas, borderWidth + smallRadius + borderWidth / 2, innerColor);
			radius = smallRadius;
		} else if ( (outerColor!= defaultColor) && (innerColor == defaultColor)) {
			// One ring needs only one border width of room: the same view gives smallRadius 36,
			// and the ring at 38 covers 36 to 40.
			int smallRadius = ((viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth);
			drawRing(canvas, smallRadius + borderWidth / 2, outerColor);
			radius = smallRadius;
		} else if ( (outerColor== defaultColor) && (innerColor != defaultColor)) {
			int smallRadius = ((viewWidth < viewHeight ? viewWidth : viewHeight) / 2 - borderWidth);
			drawRing(canvas, smallRadius + borderWidth / 2, innerColor);
			radius = smallRadius;
		} else {
			// With no rings, the image circle fills the view's shorter side.
			int smallRadius = ((viewWidth < viewHeight ? viewWidth : viewHeight) / 2 );
			radius = smallRadius;
		}
		
		// Diameter of the final circle. If the rings leave no room, this is zero or negative and
		// the scaling below throws.
		int o_wh = radius * 2;
		int width = roundBitmap.getWidth();
		int height = roundBitmap.getHeight();
		// Example: a 120 by 200 bitmap becomes the 120 by 120 square starting 40 rows down, then
		// is scaled to 64 by 64 for radius 32.
		if (height > width) {
			// Crop to a centered square
			roundBitmap = Bitmap.createBitmap(roundBitmap, 0, (height-width)/2, width, width);
		} else if (height < width) {
			roundBitmap = Bitmap.createBitmap(roundBitmap, (width-height)/2, 0, height, height);
		} 
		if (roundBitmap.getWidth() != o_wh || roundBitmap.getHeight() != o_wh){
			roundBitmap = Bitmap.createScaledBitmap(roundBitmap, o_wh, o_wh, true);
		}
		
		Bitmap output = Bitmap.createBitmap(roundBitmap.getWidth(),
				roundBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas outCanvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, roundBitmap.getWidth(),
				roundBitmap.getHeight());

		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		paint.setDither(true);
		// Clears to transparent and paints an opaque disc; SRC_IN then keeps bitmap pixels only
		// where the disc is.
		outCanvas.drawARGB(0, 0, 0, 0);
		outCanvas.drawCircle(roundBitmap.getWidth() / 2,
				roundBitmap.getHeight() / 2, roundBitmap.getWidth() / 2,
				paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		outCanvas.drawBitmap(roundBitmap, rect, rect, paint);
		// Drawn after the rings, with its center on the view's center: for the 100 by 80 view and
		// radius 32, at (18, 8).
		canvas.drawBitmap(output, viewWidth / 2 - radius,
				viewHeight / 2 - radius, null);
	}

}
