/*
 * Turns raw touch events into transforms of one picked object through a TouchListener. ACTION_DOWN
 * asks the listener for the object under the first finger and calls moveToTop. Every later event
 * with an object picked goes to move, and UP or CANCEL calls moveToTop again with point.down false
 * and drops the object. move compares the finger count with fingers. When the count changes, it
 * snapshots the object's transform into start along with the finger geometry, and after that it
 * rebuilds current from start plus the change since then. Only the first two pointers are read.
 */
package app.sticker;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Multi-touch controller. A finger down picks the topmost object under it; one finger then drags
 * it, two fingers scale it by the change of their distance and rotate it by the change of their
 * angle about its centre. Each gesture starts again from the object's current transform whenever
 * the number of fingers changes.
 */
public class TouchHandler<T> {

	/**
	 * moveToTop gets dragged unchecked, so it receives null on a down that hit nothing and on the
	 * up that follows it.
	 */
	public interface TouchListener<T> {
		public Object findStickerAt(TouchPoint touchPoint);
		public void moveToTop(Object obj, TouchPoint touchPoint);
		/**
		 * move ignores the returned boolean.
		 */
		public boolean applyStickerTransform(Object obj, TransformState transform, TouchPoint touchPoint);
		/**
		 * Must fill every field, the enabled flags included, because move copies them from start.
		 */
		public void fillTransform(Object obj, TransformState transform);
	}

	public static class TouchPoint {
		public float x, y;
		public boolean down;
		/** True while two fingers are down: the object keeps its centre. */
		public boolean keepPosition;

		public void set(TouchPoint other) {
			x = other.x;
			y = other.y;
			down = other.down;
			keepPosition = other.keepPosition;
		}
	}

	/** Centre, scales and angle (radians) of an object, and which of them a gesture may change. */
	public static class TransformState {
		public float x, y, scale, scaleX, scaleY, angle;
		public boolean scaleEnabled, scaleXYEnabled, rotationEnabled;

		public float getScale() {
			return scale;
		}

		public float getScaleX() {
			return scaleX;
		}

		public float getScaleY() {
			return scaleY;
		}
	}

	public final TouchListener<T> listener;
	/**
	 * One shared instance, rewritten with pointer 0's coordinates on every event before the switch
	 * and passed to every listener call.
	 */
	public final TouchPoint point = new TouchPoint();
	public final TransformState start = new TransformState();
	/**
	 * The same instance is overwritten and passed on every move, so a listener that keeps it sees
	 * later values.
	 */
	public final TransformState current = new TransformState();
	public Object dragged;
	/** Fingers the current gesture started with; 0 makes the next move start a new one. */
	public int fingers;
	/**
	 * Recorded when a gesture starts: the first finger's position, and for two fingers their
	 * distance and the angle of the line from the first to the second.
	 */
	public float startX, startY, startDistance, startAngle;

	public TouchHandler(TouchListener<T> listener, Context context) {
		this.listener = listener;
	}

	public boolean onTouchEvent(MotionEvent event) {
		point.x = event.getX(0);
		point.y = event.getY(0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_UP:
			// The lifted finger is still in this event; the next move starts the new gesture.
			fingers = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			point.down = true;
			point.keepPosition = false;
			dragged = listener.findStickerAt(point);
			listener.moveToTop(dragged, point);
			// fall through: start the gesture
		case MotionEvent.ACTION_POINTER_DOWN:
			// Makes move take this event as a new start: it snapshots and returns without
			// applying, so a down never moves the object by itself.
			fingers = 0;
			// fall through
		case MotionEvent.ACTION_MOVE:
			// Moves with nothing picked are dropped.
			if (dragged != null) {
				move(event);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			point.down = false;
			listener.moveToTop(dragged, point);
			dragged = null;
			break;
		}
		// Consumes every event, even a down that hit nothing, so the view keeps receiving the rest
		// of the gesture.
		return true;
	}

	public void move(MotionEvent event) {
		// With one finger dx, dy and distance are 0, and atan2(0, 0) gives 0.
		int count = Math.min(event.getPointerCount(), 2);
		float x = event.getX(0);
		float y = event.getY(0);
		float dx = count == 2 ? event.getX(1) - x : 0f;
		float dy = count == 2 ? event.getY(1) - y : 0f;
		float distance = (float) Math.sqrt(dx * dx + dy * dy);
		float angle = (float) Math.atan2(dy, dx);
		if (count != fingers) {
			// Start from the object as it is now, so a change of fingers makes no jump.
			fingers = count;
			listener.fillTransform(dragged, start);
			startX = x;
			startY = y;
			startDistance = distance;
			startAngle = angle;
			return;
		}
		// A zero start distance keeps the scale. Example: fingers 100 px apart at the start and
		// 150 px now give 1.5, so a scale of 2 becomes 3.
		float factor = startDistance > 0f ? distance / startDistance : 1f;
		point.keepPosition = count == 2;
		current.scaleEnabled = start.scaleEnabled;
		current.scaleXYEnabled = start.scaleXYEnabled;
		current.rotationEnabled = start.rotationEnabled;
		// One finger moves the centre by the finger's displacement: centre (200, 300) with the
		// finger going from (50, 50) to (80, 40) gives (230, 290).
		current.x = count == 2 ? start.x : start.x + x - startX;
		current.y = count == 2 ? start.y : start.y + y - startY;
		current.scale = start.scaleEnabled ? start.scale * factor : start.scale;
		current.scaleX = start.scaleXYEnabled ? start.scaleX * factor : start.scaleX;
		current.scaleY = start.scaleXYEnabled ? start.scaleY * factor : start.scaleY;
		// The angle change is in radians; crossing ±π adds a whole turn, which draws the same.
		current.angle = start.rotationEnabled ? start.angle + angle - startAngle : start.angle;
		listener.applyStickerTransform(dragged, current, point);
	}
}
