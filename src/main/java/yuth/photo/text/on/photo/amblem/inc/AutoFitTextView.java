/*
 * Gives the text the largest pixel size, between minTextSize and the requested size, whose wrapped
 * layout fits the view's inner width and the line limit. Changes to the text, requested size, line
 * limits, minimum size or view size go through scheduleResize, which posts a ResizeTask so
 * measuring runs later on the view's message queue. The task builds the target rectangle, then
 * takes the size from a cache keyed by text length or from the binary search in findBestTextSize.
 * That search lays the text out through the DefaultSizeTester's owning view. The cache is cleared
 * whenever the requested size or view size changes.
 */
package yuth.photo.text.on.photo.amblem.inc;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.widget.TextView;

import app.sticker.Styleables;

public class AutoFitTextView extends TextView {
    /**
     * Empty marker type; findBestTextSize casts it to DefaultSizeTester, so any other
     * implementation would throw ClassCastException.
     */
    public interface SizeTester {}
    
    public class ResizeTask implements Runnable {
        public final String text;
        public final int size;

        public void run() {
            // Width inside the compound paddings, e.g. 400 px measured minus 16 and 16 gives 368.
            AutoFitTextView.this.availableWidth = AutoFitTextView.this.getMeasuredWidth() - AutoFitTextView.this.getCompoundPaddingLeft() - AutoFitTextView.this.getCompoundPaddingRight();
            AutoFitTextView.this.textRect.right = (float) AutoFitTextView.this.availableWidth;
            // The height bound is the height of the task's text wrapped at that width at the
            // requested maximum size. The rectangle's left and top stay at 0.
            AutoFitTextView.this.textRect.bottom = (float) AutoFitTextView.this.measureHeight(this.text, AutoFitTextView.this.getPaint(), AutoFitTextView.this.availableWidth, AutoFitTextView.this.textSize);
            int bestSize;
            if (!AutoFitTextView.this.useCache) {
                bestSize = AutoFitTextView.findBestTextSize(this.size, (int) AutoFitTextView.this.textSize, AutoFitTextView.this.sizer, AutoFitTextView.this.textRect);
            } else {
                // Sizes are cached per text length
                String currentText = AutoFitTextView.this.getText().toString();
                // Texts of equal length share one cached size, so a different text of the same
                // length reuses the first result. A stored 0 is read as "not cached", since
                // SparseIntArray.get returns 0 for missing keys.
                int key = currentText == null ? 0 : currentText.length();
                bestSize = AutoFitTextView.this.textCache.get(key);
                if (bestSize == 0) {
                    bestSize = AutoFitTextView.findBestTextSize(this.size, (int) AutoFitTextView.this.textSize, AutoFitTextView.this.sizer, AutoFitTextView.this.textRect);
                    AutoFitTextView.this.textCache.put(key, bestSize);
                }
            }
            // TextView's own setter applies the size; the overrides here only record the maximum.
            AutoFitTextView.super.setTextSize(TypedValue.COMPLEX_UNIT_PX, bestSize);
        }

        public ResizeTask(String string, int minTextSize) {
            this.text = string;
            this.size = minTextSize;
        }
    }

    public class DefaultSizeTester implements SizeTester {
        // The view whose text this tester measures
        AutoFitTextView owner() {
            return AutoFitTextView.this;
        }
    }

    public AutoFitTextView(Context context) {
        super(context);
        this.contentRect = new RectF();
        this.spacingMultiplier = 1.0f;
        this.spacingAdd = 0.0f;
        // Default minimum of 54 px, also the size returned when the search range is empty.
        this.minTextSize = 54.0f;
        this.useCache = true;
        this.sizer = new DefaultSizeTester();
        this.initAttributes(null);
        this.initPaint();
    }

    public AutoFitTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.contentRect = new RectF();
        this.spacingMultiplier = this.getLineSpacingMultiplier();
        this.spacingAdd = this.getLineSpacingExtra();
        this.minTextSize = 54.0f;
        this.useCache = true;
        this.sizer = new DefaultSizeTester();
        this.initAttributes(attributeSet);
        this.initPaint();
    }

    public AutoFitTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.contentRect = new RectF();
        this.spacingMultiplier = this.getLineSpacingMultiplier();
        this.spacingAdd = this.getLineSpacingExtra();
        this.minTextSize = 54.0f;
        this.useCache = true;
        this.sizer = new DefaultSizeTester();
        this.initAttributes(attributeSet);
        this.initPaint();
    }

    public final void initAttributes(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, Styleables.Emojicon);
            typedArray.getDimension(0, this.getTextSize());
            typedArray.getInteger(1, 0);
            typedArray.getInteger(2, -1);
            typedArray.recycle();
        } else {
            this.getTextSize();
        }

        // Re-sets the current text. ready is still false here, so scheduleResize posts nothing
        // during construction.
        this.setText(this.getText());
    }

    public final void initPaint() {
        // A separate paint copy that findBestTextSize resizes for each trial size.
        this.paint = new TextPaint(this.getPaint());
        this.textSize = this.getTextSize();
        this.textRect = new RectF();
        this.textCache = new SparseIntArray();
        // 0 means no limit has been recorded; -1 is the value findBestTextSize reads as "no line
        // limit".
        if (this.maxLines == 0) {
            this.maxLines = -1;
        }
        // Only after this point does scheduleResize post resize tasks.
        this.ready = true;
    }

    public final int measureHeight(CharSequence text, TextPaint textPaint, int width, float size) {
        textPaint.setTextSize(size);
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_NORMAL, this.spacingMultiplier, this.spacingAdd, true).getHeight();
    }

    public final void resizeText() {
        this.scheduleResize(this.getText().toString());
    }

    public final void scheduleResize(String string) {
        if (this.ready) {
            // Posted rather than run at once, so the view has been measured and getMeasuredWidth
            // is meaningful when the task runs.
            this.post(new ResizeTask(string, (int) this.minTextSize));
        }
    }

    @Override
    public int getMaxLines() {
        return this.maxLines;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Cached sizes depend on the width, so any size callback drops them.
        this.textCache.clear();
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width != oldWidth || height != oldHeight) {
            this.resizeText();
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        this.resizeText();
    }

    @Override
    public void setLineSpacing(float add, float multiplier) {
        super.setLineSpacing(add, multiplier);
        // Recorded for the StaticLayouts built when measuring. No resize is scheduled here.
        this.spacingMultiplier = multiplier;
        this.spacingAdd = add;
    }

    @Override
    public void setLines(int lines) {
        super.setLines(lines);
        this.maxLines = lines;
        this.resizeText();
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.resizeText();
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        this.resizeText();
    }

    @Override
    public void setSingleLine() {
        super.setSingleLine();
        this.maxLines = 1;
        this.resizeText();
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        // Null text is taken as empty, as TextView does.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence == null ? "" : charSequence);
        // Scheduled before super.setText, but the posted task runs later, when getText already
        // returns this new text.
        this.scheduleResize(spannableStringBuilder.toString());
        super.setText(spannableStringBuilder, bufferType);
    }

    @Override
    public void setTextSize(float size) {
        // Stored as given, without unit conversion, and treated as pixels by the resize.
        this.textSize = size;
        this.textCache.clear();
        this.scheduleResize(this.getText().toString());
    }

    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
        if (singleLine) {
            this.maxLines = 1;
        } else {
            this.maxLines = -1;
        }
        this.resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        Context context = this.getContext();
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // Converts to pixels, e.g. 20 dp at density 2.0 gives 40 px. This becomes the upper end of
        // the search.
        this.textSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        this.textCache.clear();
        this.scheduleResize(this.getText().toString());
    }

    /**
     * Scratch rectangle holding the trial size's text extent during the search.
     */
    public RectF contentRect;
    public int availableWidth;
    public int maxLines;
    public TextPaint paint;
    public float spacingMultiplier;
    public float spacingAdd;
    public float minTextSize;
    public float textSize;
    /**
     * Target bounds built by ResizeTask, with their origin at 0,0.
     */
    public RectF textRect;
    /**
     * Maps a text length to the best size found for it.
     */
    public SparseIntArray textCache;
    public boolean ready;
    public boolean useCache;
    public final SizeTester sizer;


    public void setEmojiconSize(int pixels) {

    }

    // Binary search for the largest text size whose layout fits into availableSpace
    public static int findBestTextSize(int minTextSize, int maxTextSize, SizeTester sizeTester, RectF availableSpace) {
        // The search covers minTextSize up to one below the requested size. If the requested size
        // is not above minTextSize, the loop never runs and minTextSize is returned, even when it
        // exceeds the requested size.
        int high = maxTextSize - 1;
        int low = minTextSize;
        int lastBest = minTextSize;
        while (low <= high) {
            // + binds tighter than >>>, so this is (low + high) >>> 1, and the unsigned shift
            // keeps it non-negative.
            int mid = low + high >>> 1;
            DefaultSizeTester defaultSizeTester = (DefaultSizeTester) sizeTester;
            AutoFitTextView view = defaultSizeTester.owner();
            view.paint.setTextSize(mid);
            view.paint.setTypeface(view.getTypeface());
            String text = view.getText().toString();
            int result = 1;
            boolean tooManyLines = false;
            // Single-line text is measured unwrapped: one font spacing high and its full advance
            // wide, so long text fails once wider than the view.
            if (view.getMaxLines() == 1) {
                view.contentRect.bottom = view.paint.getFontSpacing();
                view.contentRect.right = view.paint.measureText(text);
            } else {
                // Multi-line text wraps at availableWidth, and a layout with more lines than the
                // limit fails without measuring its extent.
                StaticLayout staticLayout = new StaticLayout(text, view.paint, view.availableWidth, Layout.Alignment.ALIGN_NORMAL, view.spacingMultiplier, view.spacingAdd, true);
                if (view.getMaxLines() != -1 && staticLayout.getLineCount() > view.getMaxLines()) {
                    tooManyLines = true;
                } else {
                    view.contentRect.bottom = staticLayout.getHeight();
                    int maxLineWidth = -1;
                    // The widest wrapped line gives the content width.
                    for (int i = 0; i < staticLayout.getLineCount(); ++i) {
                        if (maxLineWidth < staticLayout.getLineWidth(i)) {
                            maxLineWidth = (int) staticLayout.getLineWidth(i);
                        }
                    }
                    view.contentRect.right = maxLineWidth;
                }
            }
            if (!tooManyLines) {
                // Moved to the origin so contains compares against textRect, which also starts at
                // 0,0.
                view.contentRect.offsetTo(0.0f, 0.0f);
                if (availableSpace.contains(view.contentRect)) {
                    result = -1;
                }
            }
            // Fits, so the search moves up. For example, min 54 and max 100 where sizes up to 80
            // fit: 76 fits, 88 fails, 82 fails, 79 fits, 80 fits and 81 fails, ending with 80.
            if (result < 0) {
                lastBest = low;
                low = mid + 1;
                continue;
            }
            if (result <= 0) return mid;
            // Too large, so the upper bound drops below mid. When the loop ends, lastBest holds
            // the largest size that fit, or minTextSize if none did.
            maxTextSize = mid - 1;
            high = maxTextSize;
            lastBest = high;
        }

        return lastBest;
    }
}
