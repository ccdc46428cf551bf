/*
 * Checks that the home screen's justifying field widens word spaces only on lines that do not end
 * a paragraph, and never past a cap. Robolectric does not wrap text, so Lines supplies fixed
 * breaks. The test puts Lines into TextView's private mLayout and runs the field's change handling
 * again, then reads each line's measured width.
 */
package yuth.photo.text.on.photo.amblem.inc;

import static org.junit.Assert.*;

import android.text.Layout;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JustifyEditTextTest {

    /** The home field widens the spaces of every line but a paragraph's last, up to the cap. */
    @Test
    public void homeFieldJustifiesItsLines() {
        JustifyEditText field = Robolectric.buildActivity(Activity_First.class).setup().get()
                .findViewById(R.id.home_emojicon_edit_text);
        field.setText("ab cd\nef gh ij k l m");
        // Robolectric's legacy graphics never wraps text (one pixel a character), so the lines are given.
        Layout lines = new Lines(field.getText(), field.getPaint(), 20, 0, 6, 15, 19);
        // Replaces the field's own layout, so the justification works on the four given lines
        // instead of the unwrapped ones Robolectric builds.
        ReflectionHelpers.setField(field, "mLayout", lines);
        // setText already ran this against the layout of that moment; run again, it sees Lines.
        field.onTextChanged(field.getText(), 0, 0, 0);

        assertEquals(5, lines.getLineMax(0), 0f);   // "ab cd\n" ends a paragraph
        assertEquals(20, lines.getLineMax(1), 0f);  // "ef gh ij " fills the width
        // The two letters take 2 pixels. Filling the width of 20 would stretch the one space to
        // 18, so the cap holds it at 10.
        assertEquals(2 + 10, lines.getLineMax(2), 0f); // "k l ": one space, at most 10 times wider
        assertEquals(1, lines.getLineMax(3), 0f);   // the last line
    }

    /** A layout broken where it is told. */
    static class Lines extends Layout {
        final int[] starts;

        Lines(CharSequence text, TextPaint paint, int width, int... starts) {
            super(text, paint, width, Alignment.ALIGN_NORMAL, 1f, 0f);
            this.starts = starts;
        }

        @Override public int getLineCount() { return starts.length; }
        @Override public int getLineStart(int line) { return line < starts.length ? starts[line] : getText().length(); }
        @Override public int getLineTop(int line) { return line * 10; }
        @Override public int getLineDescent(int line) { return 2; }
        @Override public int getParagraphDirection(int line) { return DIR_LEFT_TO_RIGHT; }
        @Override public boolean getLineContainsTab(int line) { return false; }
        @Override public Directions getLineDirections(int line) { return DIRS_ALL_LEFT_TO_RIGHT; }
        @Override public int getTopPadding() { return 0; }
        @Override public int getBottomPadding() { return 0; }
        @Override public int getEllipsisStart(int line) { return 0; }
        @Override public int getEllipsisCount(int line) { return 0; }
    }
}
