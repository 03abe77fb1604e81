/*
 * Renders one editable meme text element from a TextMedia, laid out horizontally (directions 1 and
 * 3) or as vertical columns (direction 2). bind copies style and text from the media and picks a
 * longest line through updateLines. It takes a starting box from the layout params, then
 * prepareText fits the font to that box and splits the text into the lines Vector that drawText
 * paints. Width and height are then recomputed from the font, capped at 3000 px and written back
 * to the media's w and h. After a gesture, clearSelection or resetTransform makes the current
 * on-screen size the new fitting target. requestLayout re-places the resize and delete buttons on
 * rotated corners when needsRelayout is set. The paints, lines and layoutParams are null until
 * bind runs.
 */
package com.obvano.memecreater.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.common.base.lib.core.kit.ui.UiUtils;
import app.editor.item.TextEditItem;
import app.edit.touch.EditElement;

import com.obvano.memecreater.R;
import com.obvano.memecreater.application.MemeApplication;
import com.obvano.memecreater.edit.bean.media.Media;
import com.obvano.memecreater.edit.bean.media.TextMedia;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements EditElement so the touch layer can move it, reset it after a gesture and change its
 * outline through the overridden methods below.
 */
public class MemeTextView extends View implements EditElement {
    /**
     * Dash and gap length of the dashed selection outline; the two stroke widths below are also
     * converted from dp at class load.
     */
    public static final float dashLength = UiUtils.dp2px(5.0f);
    public static final float dashStrokeWidth = UiUtils.dp2px(1.0f);
    public static final float solidStrokeWidth = UiUtils.dp2px(2.0f);
    public static int defaultTipColor = UiUtils.getColor(R.color.colorAccent);
    /**
     * When set, the next getTextSizeAuto uses pendingFontSize instead of the fitted size and
     * clears this flag, so the override applies to one fit only.
     */
    public volatile boolean useCachedFontSize = false;
    public AtomicInteger pendingFontSize = new AtomicInteger();
    public String text = "";
    public int padding;
    public int paddingLeft = 0;
    public int paddingTop = 0;
    public int textWidth = 0;
    public int textHeight = 0;
    public int lineHeight = 0;
    /**
     * Weighted character count of the chosen longest line, at least 1 after updateLines; in
     * vertical mode it is the number of character cells per column used to fit the font.
     */
    public int lineLength;
    /**
     * Number of newline-separated segments, never below 1 once computeLineCount has run.
     */
    public int lineCount = 0;
    /**
     * Extra pixels between lines, read from the media; drawText only adds it when it is above 1,
     * while the size computations always add it.
     */
    public int lineSpacing = 1;
    public int textColor = 0;
    /**
     * Opacity from 0 to 255, derived from the media's 0 to 100 alpha in readMediaStyle.
     */
    public int textAlpha = 0;
    public int textDirection;
    public int textAlign;
    public int fontStyle;
    public int bgColor = 0;
    public TextMedia media;
    /**
     * Divisor applied to the best word count when updateLines compares a line against the current
     * candidate.
     */
    public double wrapRatio = 3.0d;
    /**
     * Number of entries splitLines added to lines; drawText iterates by this count rather than by
     * the Vector size.
     */
    public int drawnLineCount = 0;
    public Vector lines = null;
    /**
     * textPaint is drawn with the fitted font size, while measurePaint stays at defaultSize and is
     * the reference for scaling.
     */
    public Paint textPaint = null;
    public Paint measurePaint = null;
    public PaintFlagsDrawFilter drawFilter;
    public int fontSize = 0;
    /**
     * Vertical distance between characters in a column, as a multiple of fontSize.
     */
    public double lineSpacingMultiplier = 1.3f;
    public Rect textBounds = new Rect();
    /**
     * Allows layoutButtons to move the delete button; only ever assigned true in this class.
     */
    public boolean needsButtonLayout;
    /**
     * When set, the next requestLayout re-places both buttons and clears this flag.
     */
    public boolean needsRelayout;
    public int resizeBtnSize;
    public ImageView resizeBtn;
    public int deleteBtnSize;
    public ImageView deleteBtn;
    public String longestLine;
    public TextEditItem item;
    public FrameLayout.LayoutParams layoutParams;
    public Paint borderPaint = new Paint();
    /**
     * Selects the outline onDraw paints: 0 to 4 each map to a style, any other value draws none.
     */
    public int tipType;
    public Typeface typeface;
    /**
     * 24 sp in pixels, rounded; with a scaled density of 2.0 this is 24 * 2 + 0.5 = 48.5,
     * truncated to 48.
     */
    public static final int defaultSize = (int) (24.0f * MemeApplication.application.getResources().getDisplayMetrics().scaledDensity + 0.5f);

    public MemeTextView(Context context) {
        super(context);
        this.needsButtonLayout = true;
        this.borderPaint.setAntiAlias(true);
    }

    /**
     * Sizes are computed before the params are stored; onDraw later writes textWidth and
     * textHeight back into this same object.
     */
    public void applyLayoutParams(FrameLayout.LayoutParams params) {
        computeWidth();
        computeHeight();
        this.layoutParams = params;
    }

    /**
     * String.split drops trailing empty strings, so "a\n" gives 1 and "a\n\nb" gives 3, while "\n"
     * alone gives an empty array and the guard below restores 1.
     */
    public final void computeLineCount() {
        this.lineCount = 1;
        if (!TextUtils.isEmpty(this.text) && this.text.contains("\n")) {
            this.lineCount = this.text.split("\n").length;
        }
        int count = this.lineCount;
        if (count <= 0) {
            count = 1;
        }
        this.lineCount = count;
    }

    /**
     * Horizontal modes stack lines, so 3 lines of height 40 with spacing 1 give 40 * 3 + 2 * 1 =
     * 122. Vertical mode uses one column's length, so lineLength 10 at fontSize 30 gives 10 * 30 *
     * 1.3 = 390. Any other direction keeps the previous textHeight before padding is added.
     */
    public final float computeHeight() {
        switch (this.textDirection) {
            case 1:
                this.textHeight = (this.lineHeight * this.lineCount) + ((this.lineCount - 1) * this.lineSpacing);
                break;
            case 2:
                double product = this.lineLength * this.fontSize;
                this.textHeight = (int) (product * this.lineSpacingMultiplier);
                break;
            case 3:
                this.textHeight = (this.lineHeight * this.lineCount) + ((this.lineCount - 1) * this.lineSpacing);
                break;
        }
        int pad = this.padding;
        if (pad > 0) {
            this.textHeight += pad * 2;
        }
        // A zero or negative result falls back to defaultSize.
        this.textHeight = this.textHeight > 0 ? this.textHeight : getDefaultViewHeight();
        if (this.textHeight > 3000) {
            this.textHeight = 3000;
        }
        Media mediaBean = this.media;
        if (mediaBean != null) {
            mediaBean.h = this.textHeight;
        }
        // The returned value is 10 px taller than the stored height; setLayoutParams uses this
        // padded value.
        return this.textHeight + 10;
    }

    /**
     * Horizontal width is the longest line measured at the current textPaint size, and an empty
     * longestLine keeps the previous width. Vertical width is the column stack, found the same way
     * computeHeight stacks rows.
     */
    public final void computeWidth() {
        switch (this.textDirection) {
            case 1:
            case 3:
                if (!TextUtils.isEmpty(this.longestLine)) {
                    this.textWidth = (int) (this.textPaint.measureText(this.longestLine) + 0.5f);
                    break;
                }
                break;
            case 2:
                this.textWidth = (this.lineHeight * this.lineCount) + ((this.lineCount - 1) * this.lineSpacing);
                break;
        }
        int pad = this.padding;
        if (pad > 0) {
            this.textWidth += pad * 2;
        }
        // The fallback measures longestLine with measurePaint, so it is that line's width at the
        // 24 sp reference size.
        this.textWidth = this.textWidth > 0 ? this.textWidth : getDefaultViewWidth();
        if (this.textWidth > 3000) {
            this.textWidth = 3000;
        }
        Media mediaBean = this.media;
        if (mediaBean != null) {
            mediaBean.w = this.textWidth;
        }
    }

    /**
     * Intervals alternate dash and gap of equal length, with a phase of 1. The path effect is
     * removed afterwards so the shared borderPaint draws solid again on later calls.
     */
    public final void drawDashedBorder(Canvas canvas, float width, float height, int color, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength, dashLength, dashLength}, 1.0f));
        paint.setStrokeWidth(dashStrokeWidth);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
        paint.setPathEffect(null);
    }

    public final void drawSolidBorder(Canvas canvas, float width, float height, int color, Paint paint) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(solidStrokeWidth);
        canvas.drawRect(0.0f, 0.0f, width, height, paint);
    }

    private int getDefaultViewHeight() {
        return defaultSize;
    }

    private int getDefaultViewWidth() {
        return (int) (this.measurePaint.measureText(this.longestLine) + 0.5f);
    }

    /**
     * The style is applied to both paints so that measuring and drawing stay consistent. setFlags
     * replaces all flags, and the anti-alias flag is set again later in setupTextPaint.
     */
    private void applyFontStyle() {
        int style = this.fontStyle;
        if (style != 1) {
            if (style != 2) {
                if (style != 3) {
                    if (style == 4) {
                        this.textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        this.measurePaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    this.textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    this.measurePaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                }
            } else {
                // Style 2 slants glyphs through a negative skew instead of setting flags, so it
                // keeps the paints' existing flags.
                this.textPaint.setTextSkewX(-0.25f);
                this.measurePaint.setTextSkewX(-0.25f);
            }
        } else {
            this.textPaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
            this.measurePaint.setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
        }
        // The typeface is applied whatever the style value is.
        Typeface currentTypeface = this.typeface;
        if (currentTypeface != null) {
            this.textPaint.setTypeface(currentTypeface);
            this.measurePaint.setTypeface(this.typeface);
        }
    }

    /**
     * Only a null media text is replaced by the default string; an empty string is returned as is,
     * and bind turns it into a single space.
     */
    private String getMediaText() {
        String str = this.media.getText();
        if (str == null) {
            return getContext().getString(R.string.txtdefault);
        }
        return str;
    }

    /**
     * The draw filter clears no flags and sets anti-aliasing and bitmap filtering on every paint
     * drawn through the canvas. Align 0, 1 and 2 map to LEFT, CENTER and RIGHT, and any other
     * value keeps the paint's current alignment.
     */
    private void setupTextPaint() {
        this.drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setAlpha(this.textAlpha);
        int align = this.textAlign;
        if (align != 0) {
            if (align != 1) {
                if (align == 2) {
                    this.textPaint.setTextAlign(Paint.Align.RIGHT);
                }
            } else {
                this.textPaint.setTextAlign(Paint.Align.CENTER);
            }
        } else {
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        }
        // Vertical mode forces LEFT because drawText positions each character at its column's x
        // itself.
        if (this.textDirection == 2 && (this.textAlign == 2 || this.textAlign == 1)) {
            this.textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /**
     * Vertical mode divides the column height by its cell pitch: 390 / (10 * 1.3) = 30. Horizontal
     * mode scales defaultSize by how many times the longest line, measured at that size, fits the
     * width: 600 / 300 * 48 + 0.5 = 96.5, giving 96.
     */
    private void getTextSizeAuto() {
        updateLines(this.text);
        computeLineCount();
        // Both counts are kept at least 1 because lineLength is a divisor just below.
        this.lineCount = this.lineCount > 0 ? this.lineCount : 1;
        this.lineLength = this.lineLength > 0 ? this.lineLength : 1;
        int direction = this.textDirection;
        if (direction == 2) {
            double height = this.textHeight;
            double length = this.lineLength;
            double multiplier = this.lineSpacingMultiplier;
            this.fontSize = (int) (height / (length * multiplier));
        } else if (direction == 1 || direction == 3) {
            String str = this.longestLine;
            if (str != null && !str.isEmpty()) {
                // scale the font so that the longest line fills the view width
                this.fontSize = (int) ((this.textWidth / this.measurePaint.measureText(this.longestLine) * defaultSize) + 0.5f);
            }
        }
        if (this.useCachedFontSize) {
            this.fontSize = this.pendingFontSize.get();
            this.useCachedFontSize = false;
        }
        this.textPaint.setTextSize(this.fontSize);
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // top is negative, so this is the full glyph extent plus 2 px; top -40 and descent 10 give
        // 52.
        this.lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0d);
    }

    /**
     * Rebuilds lines by cutting text at each newline and replacing each run of two spaces with one
     * in a single pass, so four spaces become two. Empty segments between consecutive newlines are
     * kept, and a trailing newline adds no final segment. The lines Vector must already exist;
     * bind creates it.
     */
    public void splitLines() {
        Vector vector = this.lines;
        if (vector != null) {
            vector.clear();
        }
        this.drawnLineCount = 0;
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Line height is taken from the paint's current size, so getTextSizeAuto must run first
        // for it to match the fitted font.
        this.lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0d);
        computeLineCount();
        int length = this.text.length();
        if (this.textDirection == 2) {
            int start = 0;
            for (int index = 0; index < length; index++) {
                if (this.text.charAt(index) == '\n') {
                    this.drawnLineCount++;
                    this.lines.addElement(this.text.substring(start, index).replaceAll("  ", " "));
                    start = index + 1;
                } else if (index == length - 1) {
                    this.drawnLineCount++;
                    this.lines.addElement(this.text.substring(start, length).replaceAll("  ", " "));
                }
            }
            // Reached only for empty text, since any non-empty text adds at least one segment; the
            // horizontal branch below leaves lines empty in that case.
            if (this.lines.size() == 0) {
                this.drawnLineCount = 1;
                this.lines.addElement(this.text);
            }
            return;
        }
        int start = 0;
        for (int index = 0; index < length; index++) {
            if (this.text.charAt(index) == '\n') {
                this.drawnLineCount++;
                this.lines.addElement(this.text.substring(start, index).replaceAll("  ", " "));
                start = index + 1;
            } else if (index == length - 1) {
                this.drawnLineCount++;
                this.lines.addElement(this.text.substring(start, length).replaceAll("  ", " "));
            }
        }
    }

    /**
     * A direction outside 1 to 3 becomes 3. Alpha 50 becomes 0.5 * 255 = 127.5, truncated to 127.
     */
    public final void readMediaStyle() {
        int direction = this.media.getTextDirection();
        if (direction >= 1 && direction <= 3) {
            this.textDirection = direction;
        } else {
            this.textDirection = 3;
        }
        this.textColor = this.media.getColor();
        float alphaFloat = this.media.getAlpha();
        // A value outside 0 to 100 is replaced by 100, fully opaque, before scaling.
        if (alphaFloat < 0.0f || alphaFloat > 100.0f) {
            alphaFloat = 100.0f;
        }
        this.textAlpha = (int) ((alphaFloat / 100.0f) * 255.0f);
        this.bgColor = this.media.getBgColor();
    }

    /**
     * Without newlines the whole text is the longest line. With newlines each line is scored and
     * may replace the candidate, which starts as the previous longestLine, so the previous value
     * is kept when no line qualifies. For single-line text only leading and trailing whitespace is
     * discounted: "  hi " has length 5 and trims to 2, so 5 - 3 * 0.7 = 2.9, giving 2.
     */
    public void updateLines(String srcText) {
        String longest = srcText;
        String candidate = this.longestLine;
        int bestLength;
        if (srcText.contains("\n")) {
            String[] textLines = srcText.split("\n");
            bestLength = 1;
            int bestWordCount = 0;
            int bestDiff = 0;
            for (String line : textLines) {
                // Spaces are counted by removing them and comparing lengths.
                String tmp = line.replaceAll(" ", "");
                int spaceCount = line.length() - tmp.length();
                int surrogatePairCount = 0;
                for (int index = 0; index < line.length(); index++) {
                    char ch = line.charAt(index);
                    if (ch == 55357 || ch == 56394) {
                        surrogatePairCount++;
                    }
                }
                // spaces count as 0.7 of a character, emoji halves are not counted
                int lineLen = (int) (line.length() - spaceCount * 0.7f - surrogatePairCount);
                int wordCount = UiUtils.countWords(line);
                int diff = lineLen - wordCount;
                // A line whose weighted length equals its word count, with a difference not below
                // the best so far, wins only with more words than the current best.
                if (diff >= bestDiff && lineLen == wordCount) {
                    if (wordCount <= bestWordCount) {
                        continue;
                    }
                } else {
                    // Otherwise a line wins when its length minus half its words reaches the best
                    // length minus best words over wrapRatio. With best length 4, best words 3 and
                    // ratio 3 the threshold is 3, so a line of length 6 with 4 words scores 6 - 2
                    // = 4 and is taken. wordCount / 2 is integer division.
                    double weighted = lineLen - wordCount / 2;
                    double best = bestLength;
                    double bestWords = bestWordCount;
                    if (!(weighted >= best - bestWords / this.wrapRatio)) {
                        continue;
                    }
                }
                // The stored best word count is one more than the winning line's count, which
                // raises the bar for later lines.
                wordCount++;
                candidate = line;
                bestWordCount = wordCount;
                bestDiff = diff;
                bestLength = lineLen;
            }
            longest = candidate;
        } else {
            String trimmed = srcText.trim();
            int spaceCount = srcText.length() - trimmed.length();
            bestLength = (int) (srcText.length() - spaceCount * 0.7f);
        }
        // Kept at least 1 because getTextSizeAuto divides by it.
        this.lineLength = bestLength > 0 ? bestLength : 1;
        this.longestLine = longest;
    }

    /**
     * Padding is copied to both offsets only when positive; the View background uses the same
     * color that drawText fills the canvas with.
     */
    public void applyBackground() {
        int pad = this.padding;
        if (pad > 0) {
            this.paddingLeft = pad;
            this.paddingTop = pad;
        }
        setBackgroundColor(this.bgColor);
    }

    /**
     * The order matters. Paints and lines must exist before prepareText, measurePaint needs its
     * reference size before any width fallback, and updateLines must set longestLine before
     * getDefaultViewWidth measures it. Positive param sizes become the box the font is fitted
     * into, and applyLayoutParams then recomputes the size from the fitted font.
     */
    public void bind(TextMedia mediaBean, TextEditItem item, FrameLayout.LayoutParams lp, int paddingLeft, int paddingTop) {
        this.media = mediaBean;
        this.item = item;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.resizeBtnSize = UiUtils.getDimen(R.dimen.sticker_rotated_view_accessory_size);
        this.deleteBtnSize = UiUtils.getDimen(R.dimen.sticker_rotated_view_accessory_size_small);
        this.lines = new Vector();
        this.textPaint = new Paint();
        this.measurePaint = new Paint();
        this.measurePaint.setTextSize(defaultSize);
        this.fontStyle = this.media.getFontStyle();
        this.textAlign = this.media.getTextAlign();
        this.lineSpacing = this.media.getLineHeight();
        this.text = getMediaText();
        String str = this.text;
        // Empty text becomes one space so there is a line to measure and draw.
        if (TextUtils.isEmpty(str)) {
            str = " ";
        }
        this.text = str;
        readMediaStyle();
        updateLines(this.text);
        this.textWidth = lp.width > 0 ? lp.width : getDefaultViewWidth();
        this.textHeight = lp.height > 0 ? lp.height : getDefaultViewHeight();
        prepareText();
        applyLayoutParams(lp);
    }

    /**
     * After a gesture the current on-screen size becomes the fitting target: width drives the font
     * in horizontal mode and height in vertical mode, then the other side is recomputed. Unlike
     * resetTransform, this does not set needsRelayout.
     */
    @Override
    public void clearSelection() {
        this.needsButtonLayout = true;
        int direction = this.textDirection;
        if (direction == 1 || direction == 3) {
            int width = getWidth();
            if (width >= 1) {
                this.textWidth = width;
                getTextSizeAuto();
            }
            computeHeight();
            invalidate();
        } else if (direction != 2) {
            invalidate();
        } else {
            int height = getHeight();
            if (height >= 1) {
                this.textHeight = height;
                getTextSizeAuto();
            }
            computeWidth();
            invalidate();
        }
    }

    /**
     * The glyph's width is padded by 10 percent plus 2 px and rounded up, so 30 becomes 35;
     * drawText shifts narrow characters by a quarter of this.
     */
    public int measureCharWidth(Paint paint) {
        float[] widths = new float[1];
        paint.getTextWidths("正", widths);
        double width = widths[0];
        return (int) Math.ceil((width * 1.1d) + 2.0d);
    }

    /**
     * Nothing is drawn until the view has a size. The stored layoutParams, set in
     * applyLayoutParams, receives the text size on every draw, and requestLayout then applies it
     * and re-places the buttons when needsRelayout is set.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        if (width == 0.0f || height == 0.0f) {
            return;
        }
        this.layoutParams.width = this.textWidth;
        this.layoutParams.height = this.textHeight;
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // The line height is read before setTextSize, so it reflects the size the paint already
        // had.
        this.lineHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) + 2.0d);
        this.textPaint.setTextSize(this.fontSize);
        drawText(canvas);
        requestLayout();
        if (this.borderPaint == null) {
            this.borderPaint = new Paint();
            this.borderPaint.setAntiAlias(true);
        }
        // Outline by tipType: 0 dashed accent, 1 solid accent, 2 solid white, 3 solid transparent,
        // 4 dashed yellow.
        int type = this.tipType;
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            drawDashedBorder(canvas, width, height, Color.YELLOW, this.borderPaint);
                        }
                    } else {
                        drawSolidBorder(canvas, width, height, Color.TRANSPARENT, this.borderPaint);
                    }
                } else {
                    drawSolidBorder(canvas, width, height, Color.WHITE, this.borderPaint);
                }
            } else {
                drawSolidBorder(canvas, width, height, defaultTipColor, this.borderPaint);
            }
        } else {
            drawDashedBorder(canvas, width, height, defaultTipColor, this.borderPaint);
        }
        canvas.save();
        canvas.restore();
    }

    /**
     * Returns without drawing, not even the background, when there are no lines. textBounds is the
     * first line's box, running from the padding offsets to textWidth across and to lineHeight
     * down.
     */
    public void drawText(Canvas canvas) {
        Vector vector = this.lines;
        if (vector == null || vector.isEmpty()) {
            return;
        }
        canvas.setDrawFilter(this.drawFilter);
        canvas.drawColor(this.bgColor);
        this.textBounds.set(this.paddingLeft, this.paddingTop, this.textWidth, this.lineHeight);
        Paint.FontMetricsInt fms = this.textPaint.getFontMetricsInt();
        int boundsTop = this.textBounds.top;
        int freeSpace = this.textBounds.bottom - boundsTop - fms.bottom;
        // baseline that centers the first line vertically in its bounds
        int baseline = (freeSpace + fms.top) / 2 + boundsTop - fms.top;
        canvas.save();
        canvas.restore();
        if (this.textDirection == 2) {
            // vertical text: columns are drawn from the last line to the first, one character below another
            int column = 0;
            // The column count is capped at lineCount, and the last stored line ends up in the
            // leftmost column.
            for (int lineIndex = this.drawnLineCount - 1; lineIndex >= 0 && column <= this.lineCount; lineIndex--, column++) {
                String lineStr = ((String) this.lines.elementAt(lineIndex)).replaceAll("  ", " ");
                int lineX;
                // lineSpacing is added per column only when it is above 1, as it is for rows
                // below.
                if (column >= 1 && this.lineSpacing > 1) {
                    lineX = this.lineSpacing * column + (this.lineHeight * column + this.paddingLeft);
                } else {
                    lineX = this.lineHeight * column + this.paddingLeft;
                }
                int narrowOffset = measureCharWidth(this.textPaint) / 4;
                int skip = 0;
                for (int k = 0; k < lineStr.length(); k++) {
                    char charC = lineStr.charAt(k);
                    String str = String.valueOf(charC);
                    // One of the two code units also counted in updateLines is drawn together with
                    // the following character as one string, and skip keeps later characters from
                    // leaving an empty cell.
                    if (charC == '\ud83d' || charC == '\udc4a') {
                        StringBuilder sb = new StringBuilder(str);
                        k++;
                        str = sb.append(lineStr.charAt(k)).toString();
                        skip++;
                    }
                    // With fontSize 30, a cell index of 2, zero top padding and baseline 40 this
                    // is 30 * 1.3 * 2 + 40 = 118.
                    int charY = (int) (this.fontSize * this.lineSpacingMultiplier * (k - skip) + this.paddingTop + baseline);
                    // Latin letters, digits, dots and dashes are shifted right to sit nearer the
                    // column's middle.
                    boolean narrow = charC == '.' || charC == '-'
                            || (charC >= 'a' && charC <= 'z')
                            || (charC >= 'A' && charC <= 'Z')
                            || (charC >= '0' && charC <= '9');
                    canvas.drawText(str, narrow ? lineX + narrowOffset : lineX, charY, this.textPaint);
                }
            }
        } else {
            int row = 0;
            for (int lineIndex = 0; lineIndex < this.drawnLineCount && row <= this.lineCount; lineIndex++, row++) {
                String lineStr = (String) this.lines.elementAt(lineIndex);
                int lineY;
                if (row >= 1 && this.lineSpacing > 1) {
                    // Row 2 with lineSpacing 4, line height 52, zero top padding and baseline 40
                    // lands at 4 * 2 + 104 + 40 = 152.
                    lineY = this.lineSpacing * row + (this.lineHeight * row + this.paddingTop + baseline);
                } else {
                    lineY = this.lineHeight * row + this.paddingTop + baseline;
                }
                int lineX = this.paddingLeft;
                int align = this.textAlign;
                // x matches the paint's alignment: the left edge, center or right edge of
                // textBounds, whose right edge is textWidth.
                if (align != 0) {
                    if (align != 1) {
                        if (align == 2) {
                            lineX = this.textBounds.right;
                        }
                    } else {
                        lineX = this.textBounds.centerX();
                    }
                } else {
                    lineX = this.textBounds.left;
                }
                canvas.drawText(lineStr, lineX, lineY, this.textPaint);
            }
        }
        canvas.save();
        canvas.restore();
    }

    @Override
    public ImageView getDeleteBtn() {
        return this.deleteBtn;
    }

    public int getTextHeight() {
        return this.textHeight;
    }

    public int getTextWidth() {
        return this.textWidth;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        // Mirrors the layout bounds into FrameLayout params as margins and size. setLayoutParams
        // sets its own height first, and the assignments below then overwrite it.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        if (lp == null) {
            lp = new FrameLayout.LayoutParams(getTextWidth(), getTextHeight());
            setLayoutParams(lp);
        }
        lp.leftMargin = left;
        lp.topMargin = top;
        lp.width = right - left;
        lp.height = bottom - top;
        super.layout(left, top, right, bottom);
    }

    @Override
    public boolean moveBy(double dx, double dy, float angle, boolean rotation) {
        if (this.resizeBtn != null) {
            double left = this.resizeBtn.getLeft();
            double top = this.resizeBtn.getTop();
            double right = this.resizeBtn.getRight();
            double bottom = this.resizeBtn.getBottom();
            this.resizeBtn.layout((int) (left + dx), (int) (top + dy), (int) (right + dx), (int) (bottom + dy));
        }
        if (this.deleteBtn != null) {
            double deleteLeft = this.deleteBtn.getLeft();
            double leftShift = rotation ? -dx : dx;
            int newLeft = (int) (deleteLeft + leftShift);
            double deleteTop = this.deleteBtn.getTop();
            double topShift = rotation ? -dy : dy;
            int newTop = (int) (deleteTop + topShift);
            double deleteRight = this.deleteBtn.getRight();
            double rightShift = rotation ? -dx : dx;
            int newRight = (int) (deleteRight + rightShift);
            double deleteBottom = this.deleteBtn.getBottom();
            if (rotation) {
                dy = -dy;
            }
            this.deleteBtn.layout(newLeft, newTop, newRight, (int) (deleteBottom + dy));
            return false;
        }
        return false;
    }

    /**
     * Style first so both paints carry the typeface and flags before fitting, then the fit, then
     * colour and alignment (restoring anti-aliasing that setFlags cleared), then lines measured at
     * the fitted size.
     */
    public void prepareText() {
        applyFontStyle();
        getTextSizeAuto();
        setupTextPaint();
        splitLines();
    }

    /**
     * prepareText fits the font to the text held before this call. The media text is then
     * reloaded, and lines, counts and size are rebuilt around that font size. Both flags make the
     * next requestLayout re-place the two buttons.
     */
    public void reloadText() {
        readMediaStyle();
        prepareText();
        this.text = getMediaText();
        updateLines(this.text);
        computeLineCount();
        splitLines();
        computeWidth();
        computeHeight();
        this.needsRelayout = true;
        this.needsButtonLayout = true;
        invalidate();
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (this.needsRelayout) {
            layoutButtons();
            this.needsRelayout = false;
        }
    }

    public void setDeleteBtn(ImageView imageView) {
        this.deleteBtn = imageView;
    }

    public void setResizeBtn(ImageView imageView) {
        this.resizeBtn = imageView;
    }

    /**
     * atan(h / w) is the angle from the center to the lower-right corner, and media.r is added to
     * it as radians. For 300 by 400 the angle is about 0.927 and the radius 250, so with r at 0
     * the resize button centers at 150, 200 from the view center, the corner. A zero size gives
     * NaN, which is treated as 0.
     */
    public void layoutButtons() {
        float textHeight1 = getTextHeight();
        float textWidth1 = getTextWidth();
        double heightD = textHeight1;
        double widthD = textWidth1;
        float angle = (float) Math.atan(heightD / widthD);
        int viewLeft = getLeft();
        int viewTop = getTop();
        // distance from the view center to a corner
        double radius = Math.sqrt((textHeight1 * textHeight1) + (textWidth1 * textWidth1)) / 2.0d;
        if (this.resizeBtn != null) {
            float rotateRadian = this.media.r + (Float.isNaN(angle) ? 0.0f : angle);
            double centerX = textWidth1 / 2.0f + viewLeft;
            double centerY = textHeight1 / 2.0f + viewTop;
            double halfSize = this.resizeBtnSize / 2;
            double offsetX = Math.cos(rotateRadian) * radius;
            double offsetY = Math.sin(rotateRadian) * radius;
            this.resizeBtn.layout((int) (offsetX + centerX - halfSize), (int) (offsetY + centerY - halfSize),
                    (int) (offsetX + centerX + halfSize), (int) (offsetY + centerY + halfSize));
            // Buttons are only made visible here, when the item is selected; nothing in this
            // method hides them.
            if (this.item.selected && this.resizeBtn.getVisibility() != VISIBLE) {
                this.resizeBtn.setVisibility(VISIBLE);
            }
        }
        if (this.deleteBtn != null && this.needsButtonLayout) {
            double degree = this.media.r + (Float.isNaN(angle) ? 0.0f : angle);
            // the delete button sits on the opposite corner
            double rotateRadian2 = (float) (degree + Math.PI);
            double centerX = textWidth1 / 2.0f + viewLeft;
            double centerY = textHeight1 / 2.0f + viewTop;
            double halfSize = this.deleteBtnSize / 2;
            double offsetX = Math.cos(rotateRadian2) * radius;
            double offsetY = Math.sin(rotateRadian2) * radius;
            this.deleteBtn.layout((int) (offsetX + centerX - halfSize), (int) (offsetY + centerY - halfSize),
                    (int) (offsetX + centerX + halfSize), (int) (offsetY + centerY + halfSize));
            if (this.item.selected && this.deleteBtn.getVisibility() != VISIBLE) {
                this.deleteBtn.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        params.height = (int) computeHeight();
        super.setLayoutParams(params);
    }

    @Override
    public void setTipType(int tipType) {
        this.tipType = tipType;
        invalidate();
    }

    @Override
    public void resetTransform() {
        this.needsRelayout = true;
        this.needsButtonLayout = true;
        int direction = this.textDirection;
        if (direction == 1 || direction == 3) {
            int width = getWidth();
            if (width >= 1) {
                this.textWidth = width;
                getTextSizeAuto();
            }
            computeHeight();
            invalidate();
            return;
        }
        if (direction == 2) {
            int height = getHeight();
            if (height >= 1) {
                this.textHeight = height;
                getTextSizeAuto();
            }
            computeWidth();
            invalidate();
            return;
        }
        invalidate();
    }
}
