/*
 * A TextView with icon support that cuts its own text to a line limit and appends a colored " ...
 * " suffix built from a string resource. setText from outside keeps the untruncated text in
 * fullText and marks it stale, as does setMaxLines, and in fill-height mode so do size and padding
 * changes. On the next onDraw, resetText measures fullText with a StaticLayout of the view's inner
 * width, trims it, writes the result back through setText while a flag keeps fullText intact, and
 * tells listeners if the ellipsized state flipped. When maxLines is Integer.MAX_VALUE, the limit
 * becomes however many whole lines fit in the view's inner height.
 */
package vn.telvetor.telvetor.customClass;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.joanzapata.iconify.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

import vn.telvetor.telvetor.R;
import vn.telvetor.telvetor.helper.LogUtil;

public class EllipsizingIconTextView extends IconTextView {
    /**
     * Suffix appended to cut text; it is static, so all instances share it, and each constructor
     * in the chain rebuilds it from its own Context.
     */
    private static Spannable ELLIPSIS;

    /**
     * Listeners are called in the order added, and only when the ellipsized state changes; adding
     * the same one twice calls it twice.
     */
    private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<EllipsizeListener>();
    private boolean isEllipsized;
    private boolean isStale;
    /**
     * True only while resetText calls setText, so the cut text is not taken as new full text.
     */
    private boolean programmaticChange;
    /**
     * The untruncated text last set from outside; truncation always measures from this, never from
     * the displayed text.
     */
    private Spanned fullText;
    private int maxLines;
    /**
     * Mirrors the values passed to setLineSpacing so the measuring layouts wrap the same way as
     * the drawn text.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;

    public EllipsizingIconTextView(Context context) {
        this(context, null);
        ELLIPSIS = new SpannableString(" ... " + context.getString(R.string.xem_them));
        ELLIPSIS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_blue)), 0,
                ELLIPSIS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public EllipsizingIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        ELLIPSIS = new SpannableString(" ... " + context.getString(R.string.xem_them));
        ELLIPSIS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_blue)), 0,
                ELLIPSIS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public EllipsizingIconTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Ellipsizing is done by this view itself, not by TextView.
        super.setEllipsize(null);

        // Reads android:maxLines from XML; when it is absent, Integer.MAX_VALUE is used, which
        // switches to fitting the view's height.
        final TypedArray attributes = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.maxLines});
        final int attributeMaxLines = attributes.getInt(0, Integer.MAX_VALUE);
        attributes.recycle();

        setMaxLines(attributeMaxLines);
        ELLIPSIS = new SpannableString(" ... " + context.getString(R.string.xem_them));
        ELLIPSIS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_blue)), 0, ELLIPSIS.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void addEllipsizeListener( final EllipsizingIconTextView.EllipsizeListener listener) {
        // Null is rejected here because resetText calls every listener without a null check.
        if (listener == null) {
            throw new NullPointerException();
        }

        ellipsizeListeners.add(listener);
    }

    public void removeEllipsizeListener(final EllipsizingIconTextView.EllipsizeListener listener) {
        ellipsizeListeners.remove(listener);
    }

    /**
     * Indicates whether the text was ellipsized in the most recent layout pass.
     **/
    public boolean isEllipsized() {
        return isEllipsized;
    }

    /**
     * Set the lines of text we should ellipsize after.
     *
     * @param maxLines the number of lines to limit the text to
     */
    @Override
    public void setMaxLines(final int maxLines) {
        super.setMaxLines(maxLines);

        // Kept in a field because getMaxLines and the fill-height test read this value.
        this.maxLines = maxLines;
        isStale = true;
    }

    /**
     * Returns the maximum number of lines this TextView should contain.
     */
    @Override
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Indicates if we are to always ellipsize the last fully visible line.
     */
    public boolean ellipsizingLastFullyVisibleLine() {
        return maxLines == Integer.MAX_VALUE;
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        lineAdditionalVerticalPadding = add;
        lineSpacingMultiplier = mult;

        super.setLineSpacing(add, mult);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        // Truncated text set by resetText must not replace fullText; text that is not Spanned is
        // stored as a SpannedString.
        if (!programmaticChange) {
            fullText = text instanceof Spanned ? (Spanned) text : new SpannedString(text == null ? "" : text);
            isStale = true;
        }

        super.setText(text, type);
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Call ellipsizing on layout if we always are expected to ellipsize the last
        // fully visible line
        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true;
        }
    }

    @Override
    public void setPadding(final int left, final int top, final int right, final int bottom) {
        super.setPadding(left, top, right, bottom);

        // Padding changes the visible area, so ellipsize again
        if (ellipsizingLastFullyVisibleLine()) {
            isStale = true;
        }
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Truncation runs just before drawing, when the view's width and height are known, since
        // the measuring layouts depend on both.
        if (isStale) {
            resetText();
        }

        super.onDraw(canvas);
    }

    private void resetText() {
        try {
            Spanned workingText = fullText;
            boolean ellipsized = false;
            Layout layout = createWorkingLayout(workingText);
            final int linesCount = getLinesCount();

            // Example: with a limit of 2 and fullText wrapping to 4 lines, the text is cut at the
            // end of line index 1 and the suffix is appended; if that makes 3 lines, the last
            // space-separated word is dropped and the check repeats.
            if (layout.getLineCount() > linesCount) {
                // We have more lines of text than we are allowed to display.
                workingText = (Spanned) fullText.subSequence(0, layout.getLineEnd(linesCount - 1));
                while (createWorkingLayout((Spanned) TextUtils.concat(workingText, ELLIPSIS)).getLineCount() > linesCount) {
                    final int lastSpace = workingText.toString().lastIndexOf(' ');
                    // With no space left to cut at, the suffix is appended anyway, even if the
                    // result wraps past the limit.
                    if (lastSpace == -1) {
                        break;
                    }
                    workingText = (Spanned) workingText.subSequence(0, lastSpace);
                }
                workingText = (Spanned) TextUtils.concat(workingText, ELLIPSIS);
                ellipsized = true;
            }
            // Skipping equal text avoids a setText that would request another layout and draw.
            if (!workingText.equals(getText())) {
                programmaticChange = true;
                try {
                    setText(workingText);
                } finally {
                    programmaticChange = false;
                }
            }
            // Cleared only on success: an exception caught below leaves isStale set, so the next
            // draw tries again.
            isStale = false;
            if (ellipsized != isEllipsized) {
                isEllipsized = ellipsized;
                for (final EllipsizingIconTextView.EllipsizeListener listener : ellipsizeListeners) {
                    listener.ellipsizeStateChanged(ellipsized);
                }
            }
        }catch (Exception ex) {
            LogUtil.e(ex);
        }
    }

    private int getLinesCount() {
        if (ellipsizingLastFullyVisibleLine()) {
            final int fullyVisibleLinesCount = getFullyVisibleLinesCount();
            // A count of -1 is treated as one line.
            return fullyVisibleLinesCount == -1 ? 1 : fullyVisibleLinesCount;
        } else {
            return maxLines;
        }
    }

    private int getFullyVisibleLinesCount() {
        try {
            final Layout layout = createWorkingLayout(new SpannedString(""));
            final int height = getHeight() - getPaddingTop() - getPaddingBottom();

            return height / layout.getLineBottom(0);
        }
        catch (Exception e) {
            // Any failure here, such as a zero line height in the division, yields 0.
            return 0;
        }
    }

    private Layout createWorkingLayout(final Spanned workingText) {
        final Spanned text = workingText == null ? new SpannedString("") : workingText;
        // Wrap width is the view width minus horizontal padding, the space the text is drawn in.
        return new StaticLayout(text, getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(), Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineAdditionalVerticalPadding, false /* includepad */);
    }

    @Override
    public void setEllipsize(final TextUtils.TruncateAt where) {
        // Ellipsize settings are not respected
    }

    /**
     * An interface for listeners that are interested in knowing about "ellipsized state" changes
     *
     * A "ellipsized state" is true if the text is ellipsized; false otherwise.
     */
    public interface EllipsizeListener {
        /**
         * Called from resetText during onDraw, only when the new state differs from the one
         * before.
         */
        void ellipsizeStateChanged(boolean ellipsized);
    }
}
