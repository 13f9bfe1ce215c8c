/*
 * Draws the scan frame over the camera preview. It takes the frame rectangle from CameraManager,
 * widens it and shifts it upward, then shades everything outside it. Inside, it either shows the
 * result bitmap or animates green corner brackets, a sweeping line and a hint text. Setting the
 * public bitmap field switches the view to the result look, and the redraw loop only reschedules
 * itself while bitmap is null.
 */
package com.cydedor.qrcode.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cydedor.qrcode.QrColorIds;
import com.cydedor.qrcode.QrDrawableIds;
import com.cydedor.qrcode.capture.camera.CameraManager;

/**
 * 扫描框
 *
 */

public final class ViewfinderView extends View{
   
   private  static float density;//屏幕密度
   private final int maskColor;	//屏蔽颜色
   private final int resultColor;//扫描结果颜色
   private int cornerSize;	//四角宽度
   private Paint paint;	//画笔
   public Bitmap bitmap; //结果
   private boolean scanLineInitialized;
   private int scanLineTop;


   public ViewfinderView(final Context context, AttributeSet attrs) {
      super(context, attrs);
      density = context.getResources().getDisplayMetrics().density;
      cornerSize = (int)(density * 20);
      paint = new Paint();
      Resources resources = getResources();
      maskColor = resources.getColor(QrColorIds.qrBackgroundColorId);
      resultColor = resources.getColor(QrColorIds.qrForegroundColorId);
   }


   @Override
   public void onDraw(Canvas canvas) {
      Rect frame = CameraManager.get().getFramingRect();
      // With no frame rectangle nothing is drawn and no redraw is scheduled, so the loop stops
      // until something else invalidates the view.
      if(frame==null) {
         return;
      }
      
      Rect rect = new Rect(frame);
      // Margin unit of 48 dp: at density 2 it is 96 px, so the top moves up 144 px, left and right
      // each move out 48 px, and the bottom moves up 48 px.
      final int i = (int) (density * 48);

      rect.top -= i * 1.5;
      rect.left -= i/2;
      rect.right += i/2;
      rect.bottom -= i * 0.5;
      
      // 初始化中间线滑动的起始位置
      if (!scanLineInitialized) {
         scanLineInitialized = true;
         scanLineTop = rect.top;
      }
      
      int width = canvas.getWidth();
      int height = canvas.getHeight();
      paint.setColor(bitmap != null ? resultColor : maskColor);
      canvas.drawRect(0, 0, width, rect.top, paint);
      canvas.drawRect(0, rect.top, rect.left, rect.bottom + 1, paint);
      canvas.drawRect(rect.right + 1, rect.top, width, rect.bottom + 1, paint);
      canvas.drawRect(0, rect.bottom + 1, width, height, paint);

            // 画边框
      if(this.bitmap != null) {
         // Full alpha draws the bitmap opaque, and returning here skips the redraw request at the
         // end, which ends the animation.
         this.paint.setAlpha(255);
         canvas.drawBitmap(bitmap, rect.left, rect.top, paint);
         return;
      }else{
                Paint linePaint = this.paint;
                linePaint.setColor(Color.GREEN);
                // Each corner gets two bars: one cornerSize long and 10 px thick along the edge,
                // and one 10 px wide and cornerSize tall.
                canvas.drawRect(rect.left, rect.top, rect.left + cornerSize, rect.top + 10, linePaint);
                canvas.drawRect(rect.left, rect.top, rect.left + 10, rect.top + cornerSize, linePaint);

                canvas.drawRect(rect.right - cornerSize, rect.top, rect.right, rect.top + 10, linePaint);
                canvas.drawRect(rect.right - 10, rect.top, rect.right, rect.top + cornerSize, linePaint);

                canvas.drawRect(rect.left, rect.bottom - 10, rect.left + cornerSize, rect.bottom, linePaint);
                canvas.drawRect(rect.left, rect.bottom - cornerSize, rect.left + 10, rect.bottom, linePaint);

                canvas.drawRect(rect.right - cornerSize, rect.bottom - 10, rect.right, rect.bottom, linePaint);
                canvas.drawRect(rect.right - 10, rect.bottom - cornerSize, rect.right, rect.bottom, linePaint);
                        // 绘制中间的线,每次刷新界面，中间的线往下移动5
                scanLineTop += 5;
                // Wraps back to the top once the line reaches the frame bottom; with top 100 and
                // bottom 400 it draws at 105, 110 ... 395, then 100 again.
                if (scanLineTop >= rect.bottom) {
                  scanLineTop = rect.top;
                }

                canvas.drawRect(rect.left + 5, scanLineTop - 3, rect.right - 5, scanLineTop + 3,linePaint);
                 // 绘制提示信息
                 paint.setColor(Color.GREEN);
                 paint.setTextSize(density*16);
                 paint.setAlpha(64);
                 paint.setTypeface(Typeface.create("System", Typeface.BOLD));
                 canvas.drawText(getResources().getString(QrDrawableIds.qrLogoDrawableId), rect.left+120, rect.bottom + density * 30, paint);
      }
      
      // Asks for the next frame in 10 ms and invalidates only the frame rectangle, which keeps the
      // sweep moving.
      postInvalidateDelayed(10L, rect.left , rect.top, rect.right, rect.bottom );
      
   }
}
