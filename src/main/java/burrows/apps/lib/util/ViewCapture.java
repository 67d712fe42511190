package burrows.apps.lib.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Renders views into bitmaps whose longer side is 600 pixels.
 */
public final class ViewCapture {

  /**
   * Captures a view's layout as a bitmap with the given configuration,
   * scaled so that its longer side is 600 pixels.
   * @param view The View to capture
   * @param config The Bitmap config
   * @return A bitmap of the view, or null if one could not be
   *     captured.
   */
  public static Bitmap captureViewBitmap(View view, Bitmap.Config config) {
    Bitmap bitmap = null;
    // Saved so that the finally block turns the cache off only if this method turned it on.
    boolean previousCacheSetting = view.isDrawingCacheEnabled();
    try {
      // Let SurfaceViews draw while capturing
      setSurfaceViewsWillDraw(view, true);
      if (!previousCacheSetting) {
        view.setDrawingCacheEnabled(true);
      }
      // This can return null, for example when the view is too big for the cache. The measured
      // size is then used to draw the view directly.
      Bitmap cachedBitmap = view.getDrawingCache();
      if (cachedBitmap != null) {
        // Scale the cached bitmap down
        double height = cachedBitmap.getHeight();
        double width = cachedBitmap.getWidth();

        // The scale is limited to only having 600 pixels on the x or y
        // axis.
        double scale = 600.0 / Math.max(width, height);
        // For example, a 1200x800 cache gives scale 0.5 and a 600x400 bitmap. Views smaller than
        // 600 pixels are scaled up the same way.
        cachedBitmap = Bitmap.createScaledBitmap(
            cachedBitmap,
            (int) Math.round(width * scale),
            (int) Math.round(height * scale),
            true);
        // Convert to the requested config if needed
        if (cachedBitmap.getConfig() != config) {
          // The copy is immutable, so callers cannot draw on the returned bitmap.
          bitmap = cachedBitmap.copy(config, false); // No need to be mutable
          // Dispose of the old bitmap
          cachedBitmap.recycle();
        } else {
          bitmap = cachedBitmap;
        }
      } else if ((view.getMeasuredHeight() > 0) && (view.getMeasuredWidth() > 0)) {
        // Capture the layout into a bitmap
        double height = view.getMeasuredHeight();
        double width = view.getMeasuredWidth();
        // Same 600-pixel rule as the cached path; a measured size of zero never gets here.
        double scaleFactor = 600.0 / Math.max(width, height);
        int scaledWidth = (int) Math.round(width * scaleFactor);
        int scaledHeight = (int) Math.round(height * scaleFactor);
        Bitmap drawnBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
        Canvas canvas = new Canvas(drawnBitmap);
        // Maps the full measured size onto the smaller bitmap, so draw() fills it exactly.
        canvas.scale((float) (scaledWidth / width), (float) (scaledHeight / height));
        view.draw(canvas);
        bitmap = drawnBitmap;
      }
    } catch (OutOfMemoryError e) {
      // Out of memory: return no bitmap
      bitmap = null;
    } finally {
      // Restore the cache setting and stop SurfaceViews drawing
      if (!previousCacheSetting) {
        view.setDrawingCacheEnabled(false);
      }
      // This is in finally, so SurfaceViews go back to skipping drawing even after an
      // OutOfMemoryError.
      setSurfaceViewsWillDraw(view, false);
    }
    return bitmap;
  }

  /**
   * Walks the view and all its children and sets whether SurfaceViews draw:
   * {@code true} lets them draw, {@code false} makes them skip drawing.
   * @param view The view to iterate over.
   * @param willDraw Whether SurfaceViews within the view and its children should draw
   */
  private static void setSurfaceViewsWillDraw(View view,
      boolean willDraw) {
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup)view;
      for (int pos = 0; pos < group.getChildCount(); pos++) {
        // Recursion reaches SurfaceViews nested at any depth.
        setSurfaceViewsWillDraw(group.getChildAt(pos), willDraw);
      }
    } else if (view instanceof SurfaceView) {
      view.setWillNotDraw(!willDraw);
    }
  }
}
