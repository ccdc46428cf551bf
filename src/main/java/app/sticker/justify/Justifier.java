/*
 * Justifies purely through spans. justify first strips the JustifySpans it placed on the last
 * pass, then reads each line's start and end from the view's layout. It then covers every space of
 * a line that is not a paragraph's last with a JustifySpan whose width takes a share of the line's
 * free room. JustifySpan draws nothing, so a widened space shows only as a wider gap. The text
 * must be a Spannable and the view must already have a layout, since justify casts getText and
 * reads getLayout.
 */
package app.sticker.justify;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

/**
 * Justifies a TextView's text by widening the spaces of every line but a paragraph's last, so
 * that the line fills the layout width.
 */
public class Justifier {

	/**
	 * Supplies the view to justify and the cap on how much a single space may grow.
	 */
	public interface Justifiable {
		public TextView getTextView();
		/** How many times its normal width a space may grow to at most. */
		public float getMaxProportion();
	}

	/**
	 * Covers one space: draws nothing and takes the given width.
	 */
	public static class JustifySpan extends ReplacementSpan {
		/**
		 * Pixel width set by justify before the span is attached; getSize reports it as the
		 * space's advance.
		 */
		public int width;

		@Override
		public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
			// Filling fm keeps the line height that plain text would have; fm is null when only
			// the width is asked for.
			if (fm != null) {
				paint.getFontMetricsInt(fm);
			}
			return width;
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		}
	}

	/**
	 * lineStarts, lineEnds and spans are the caller's scratch buffers; at most as many lines and
	 * spaces as they hold are justified. The JustifySpans in spans are reused from pass to pass.
	 */
	public static void justify(Justifiable justifiable, int[] lineStarts, int[] lineEnds, JustifySpan[] spans) {
		TextView textView = justifiable.getTextView();
		Spannable text = (Spannable) textView.getText();
		// Removing the spans of the last pass lays the text out again at its natural widths.
		for (JustifySpan span : text.getSpans(0, text.length(), JustifySpan.class)) {
			text.removeSpan(span);
		}
		Layout layout = textView.getLayout();
		// Lines beyond the buffer length stay unjustified.
		int lines = Math.min(layout.getLineCount(), lineStarts.length);
		for (int i = 0; i < lines; i++) {
			lineStarts[i] = layout.getLineStart(i);
			lineEnds[i] = layout.getLineEnd(i);
		}
		// Normal space width in the view's paint, the base for every widened space.
		float space = textView.getPaint().measureText(" ");
		int used = 0;
		for (int i = 0; i < lines; i++) {
			int start = lineStarts[i];
			int end = lineEnds[i];
			// A paragraph's last line stays as it is.
			if (end == text.length() || text.charAt(end - 1) == '\n') {
				continue;
			}
			// Trailing spaces take no room on the line, so they are not widened.
			while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
				end--;
			}
			int count = 0;
			for (int k = start; k < end; k++) {
				if (text.charAt(k) == ' ') count++;
			}
			if (count == 0) {
				continue;
			}
			// Empty room at the line's end: a layout width of 400 and a line max of 340 leave 60.
			float missing = layout.getWidth() - layout.getLineMax(i);
			// Each space gets its normal width plus an equal share of the room, capped at
			// getMaxProportion times normal. Example: space 10, room 60, 4 spaces, proportion 2
			// gives min(25, 20) each, so the total is 80.
			float total = count * Math.min(space + missing / count, space * justifiable.getMaxProportion());
			// The n-th space ends at (n + 1) / count of the total, rounded down, so the spaces add up
			// to at most the total: the line never grows past the width and breaks the same way.
			int n = 0;
			// used counts spans across all lines; once spans is full, the remaining spaces keep
			// their normal width.
			for (int k = start; k < end && used < spans.length; k++) {
				if (text.charAt(k) != ' ') continue;
				// Slots are filled lazily and kept, so later passes reuse the same span objects.
				if (spans[used] == null) spans[used] = new JustifySpan();
				// Example: a total of 50 over 3 spaces gives 16, then 33 - 16 = 17, then 50 - 33 =
				// 17.
				spans[used].width = (int) (total * (n + 1) / count) - (int) (total * n / count);
				// EXCLUSIVE_EXCLUSIVE keeps text inserted at either side outside the span.
				text.setSpan(spans[used], k, k + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				used++;
				n++;
			}
		}
	}
}
