/*
 * ImageView that can paint a solid color, shaped by a tiled mask bitmap, beneath its image. The
 * mask, the color and the only-color flag come from XML attributes or from setters. initializeMask
 * decodes the mask and applies its tile modes, onSizeChanged allocates two view-sized offscreen
 * bitmaps, and onDraw combines them on each frame.
 */
package ru.ixretec.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.ixretec.app.R;

public class BitmaskImageView extends ImageView {

    private Shader.TileMode xTileMode;
    private Shader.TileMode yTileMode;
    private int maskResourceId;
    private int color;
    private boolean onlyColor;

    /**
     * tileBitmap receives the tiled mask, and background receives the color cut to that mask. Each
     * has its own Canvas.
     */
    private Bitmap background, tileBitmap;
    private Canvas backgroundCanvas, tileCanvas;
    private BitmapDrawable tileMask;
    private Paint maskPaint;

    public BitmaskImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Vertical tiling repeats by default, and the horizontal mode stays null until
        // setxTileMode is called.
        yTileMode = Shader.TileMode.REPEAT;
        xTileMode = null;
        maskPaint = new Paint();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BitmaskImageView, 0, 0);
        try {
            // The styleable is read by index: 1 gives the mask resource id (0 when absent), 0 the
            // only-color flag, and 2 the color, which defaults to white.
            maskResourceId = a.getResourceId(1, 0);
            onlyColor = a.getBoolean(0, false);
            color = a.getColor(2, Color.WHITE);
        } finally {
            a.recycle();
        }
        initializeMask();
    }

    public void setxTileMode(Shader.TileMode xTileMode) {
        this.xTileMode = xTileMode;
        // Tile modes are applied only when the mask drawable is built, so both tile setters
        // rebuild it. Color and only-color are read at draw time and need only invalidate.
        initializeMask();
        invalidate();
    }

    public void setyTileMode(Shader.TileMode yTileMode) {
        this.yTileMode = yTileMode;
        initializeMask();
        invalidate();
    }

    public void setMask(int resourceId) {
        this.maskResourceId = resourceId;
        initializeMask();
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setOnlyColor(boolean onlyColor) {
        this.onlyColor = onlyColor;
        invalidate();
    }

    private void initializeMask() {
        // An id of 0 leaves any current mask and paint as they are.
        if (maskResourceId != 0) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap maskBitmap = BitmapFactory.decodeResource(getResources(), maskResourceId, o);
            tileMask = new BitmapDrawable(getResources(), maskBitmap);
            tileMask.setTileModeY(yTileMode);
            tileMask.setTileModeX(xTileMode);
            // DST_IN keeps the destination only where the source has alpha, scaled by that alpha,
            // so drawing the tile over the color leaves color only inside the mask shape.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each buffer holds 4 bytes per pixel, about 1.9 MB at 1080 by 450, so buffers are rebuilt
        // only on a real size change.
        if (w != oldw || h != oldh) {
            background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            backgroundCanvas = new Canvas(background);
            tileBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            tileCanvas = new Canvas(tileBitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if ((background != null) && (tileBitmap != null) && (tileMask != null)) {
            background.eraseColor(Color.TRANSPARENT);
            tileBitmap.eraseColor(Color.TRANSPARENT);
            tileMask.setBounds(canvas.getClipBounds());
            tileMask.draw(tileCanvas);
            backgroundCanvas.drawColor(color);
            backgroundCanvas.drawBitmap(tileBitmap, 0, 0, maskPaint);
            canvas.drawBitmap(background, 0, 0, null);
            // With onlyColor set, only the colored mask shape shows; otherwise the image is drawn
            // over it.
            if (!onlyColor) {
                super.onDraw(canvas);
            }
        } else {
            // Before the first size change there are no buffers, and without a mask there is no
            // shape for the color, so only the image is drawn.
            super.onDraw(canvas);
        }
    }

}
