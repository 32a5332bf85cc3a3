// Stand-in for the vendor map SDK's MapView: a plain view that draws the map's markers, lines and info
// windows on a grid (no map tiles), pans by touch, and reports taps to the map's listeners.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private boolean moved;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!map.getUiSettings().scrollGestures) {
                    return false;
                }
                // Only panning is handled here; the pinch zoom that the vendor view offers is not,
                // and tilt and bearing are kept but never drawn.
                map.setCamera(camera(fromScreen(getWidth() / 2f + dx, getHeight() / 2f + dy), map.camera.zoom), false);
                moved = true;
                return true;
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing here, though the vendor view needs onCreate before its map
     * is shown; only onDestroy has an effect.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map.mapTouchListener != null) {
            map.mapTouchListener.onTouch(event);
        }
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && moved) {
            moved = false;
            map.setCamera(map.camera, true);
        }
        return true;
    }

    private void onTap(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            Bitmap icon = icon(marker);
            PointF p = toScreen(marker.getPosition());
            if (p != null && icon != null && Math.abs(x - p.x) <= icon.getWidth() / 2f
                    && y <= p.y && y >= p.y - icon.getHeight()) {
                if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.rgb(220, 216, 208));
        float tile = tileSize();
        double[] c = toWorld(map.camera.target);
        for (float x = (float) ((getWidth() / 2f - c[0]) % tile); x < getWidth(); x += tile) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (float) ((getHeight() / 2f - c[1]) % tile); y < getHeight(); y += tile) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (PolylineOptions line : map.polylines) {
            Path path = new Path();
            for (LatLng point : line.getPoints()) {
                PointF p = toScreen(point);
                if (path.isEmpty()) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : map.markers) {
            PointF p = toScreen(marker.getPosition());
            Bitmap icon = icon(marker);
            if (p == null) {
                continue;
            }
            if (icon != null) {
                canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
            } else {
                paint.setColor(Color.RED);
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
            if (marker.isInfoWindowShown()) {
                drawInfoWindow(canvas, marker, p.x, p.y - (icon == null ? 12 : icon.getHeight()));
            }
        }
    }

    /**
     * When getInfoWindow gives null, the contents view is drawn bare here, whereas the vendor map
     * puts it inside its default window frame.
     */
    private void drawInfoWindow(Canvas canvas, Marker marker, float x, float bottom) {
        View window = null;
        if (map.infoWindowAdapter != null) {
            window = map.infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = map.infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (window != null) {
            window.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.save();
            canvas.translate(x - window.getMeasuredWidth() / 2f, bottom - window.getMeasuredHeight());
            window.draw(canvas);
            canvas.restore();
            return;
        }
        // Title and snippet share one line here, joined by two spaces, where the vendor's default
        // window puts them on separate lines.
        String text = TextUtils.isEmpty(marker.getSnippet()) ? marker.getTitle()
                : TextUtils.isEmpty(marker.getTitle()) ? marker.getSnippet() : marker.getTitle() + "  " + marker.getSnippet();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        float w = paint.measureText(text) + 24;
        float h = paint.getTextSize() + 20;
        paint.setColor(Color.WHITE);
        canvas.drawRect(x - w / 2, bottom - h, x + w / 2, bottom, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText(text, x - w / 2 + 12, bottom - 10 - paint.descent(), paint);
    }

    private Bitmap icon(Marker marker) {
        return marker.getIcon() == null ? null : marker.getIcon().getBitmap(getContext());
    }

    private float tileSize() {
        return 256 * getResources().getDisplayMetrics().density;
    }

    /** Web Mercator: world pixel coordinates of a point at the camera's zoom level. */
    private double[] toWorld(LatLng p) {
        double size = tileSize() * Math.pow(2, map.camera.zoom);
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private PointF toScreen(LatLng p) {
        if (p == null) {
            return null;
        }
        double[] w = toWorld(p);
        double[] c = toWorld(map.camera.target);
        return new PointF((float) (w[0] - c[0] + getWidth() / 2f), (float) (w[1] - c[1] + getHeight() / 2f));
    }

    private LatLng fromScreen(float x, float y) {
        double size = tileSize() * Math.pow(2, map.camera.zoom);
        double[] c = toWorld(map.camera.target);
        double wx = c[0] + x - getWidth() / 2f;
        double wy = c[1] + y - getHeight() / 2f;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * wy / size)));
        return new LatLng(lat, wx / size * 360 - 180);
    }

    private CameraPosition camera(LatLng target, float zoom) {
        return new CameraPosition(target, zoom, map.camera.tilt, map.camera.bearing);
    }
}
