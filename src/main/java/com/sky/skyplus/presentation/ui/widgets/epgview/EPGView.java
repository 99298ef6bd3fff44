/*
 * Draws a scrollable programme guide grid straight onto the canvas: a channel logo column on the
 * left, rows of timed events, category header rows across the full width, a current-time line, a
 * half-hour time bar and a navigation bar with day buttons, a date label and a reset icon. Time
 * maps to content x through pixelToTime and timeToPixel (viewportOriginTime plus millisPerPixel),
 * and rows map to content y through getRowTop. clampScroll derives viewport length, time scale and
 * both scroll limits from epgData, and has to run after data is set or the size changes before
 * drawing or scrolling is meaningful. Touches go through a GestureDetector whose handler scrolls,
 * flings and hit-tests taps, while computeScroll advances the OverScroller, clamps it and reports
 * day edges to the EpgClickListener. The draw helpers share one Paint and the visibleRect,
 * clipRect and tempRect fields, overwriting them as they go, so onDraw's call order matters.
 */
package com.sky.skyplus.presentation.ui.widgets.epgview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.sky.skyplus.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import unnamed.AppUtils;
import unnamed.AssetRelatedLoader;
import unnamed.EpgRow;
import unnamed.Category;
import unnamed.DateUtils;
import unnamed.EpgClickListener;
import unnamed.EpgData;
import unnamed.EpgEvent;

/**
 * Lays out no child views (onLayout is empty); everything is painted in onDraw using content
 * coordinates offset by the current scroll.
 */
public class EPGView extends ViewGroup {
    public final String className = getClass().getSimpleName();
    /**
     * Screen density in pixels per dp; the text-size getters add textSizeLevel steps scaled by it.
     */
    public final float density = getResources().getDisplayMetrics().density;

    // Colors and dimensions resolved from resources
    public final int colorWhite;
    public final int timerLayoutBackground;
    public final int navigationBarBackground;
    public final int channelNumberTextSize;
    public final int channelNameTextSize;
    public final int eventTextSize;
    public final int dayIndicatorTextSize;
    public final int dayIndicatorDateTextSize;
    public final int timeBarTextSize;
    public final int channelMargin;
    public final int channelPadding;
    public final int channelRowHeight;
    public final int channelWidth;
    public final int dayButtonWidth;
    public final int dayButtonMargin;
    public final int channelBackground;
    public final int channelBackgroundPressed;
    public final int channelNumberTextColor;
    public final int channelNameTextColor;
    public final int eventPadding;
    public final int eventCornerRadius;
    public final int eventBackground;
    public final int eventBackgroundClicked;
    public final int eventBackgroundCurrent;
    public final int eventBackgroundHighlighted;

    public final int timeBarColor;
    public final int eventBorderColorLeft;
    public final int eventBorderColorTop;
    public final int eventTextColor;
    public final int eventSubtitleColor;
    public final int eventBorderWidth;
    public final int dayIndicatorPaddingRight;
    public final int timeBarHeight;
    public final int navigationBarHeight;
    public final int navigationBarPadding;
    public final int timeBarBottomPadding;
    public final int timeBarLeftPadding;
    public final int timeBarLineWidth;
    public final int timeBarBackground;
    public final int timeBarTextColor;
    public final int timeBarDateTextColor;
    public final int dayIndicatorTextColor;
    public final int currentTimeColor;

    public final int categoryTextSize;
    public final int categoryTextColor;
    public final int categoryBackgroundColor;
    public final int categoryBackgroundHighlighted;

    public final int resetButtonSize;
    public final int resetButtonMargin;
    public final int resetButtonPadding;
    public final int dimen32Size;

    // Bitmap icons
    public final Bitmap resetIcon;
    public final Bitmap previousDayIcon;
    public final Bitmap nextDayIcon;
    public final Bitmap channelIcon;
    public final Bitmap logoBitmap;


    /**
     * Static, so one value is shared by every instance: device clock minus server time in
     * milliseconds, starting at 90 minutes and recomputed by getServerTimeMillis whenever epgData
     * is set.
     */
    public static int timeOffset = 90 * 60000;

    /**
     * Pixel distance from either horizontal scroll end at which onScroll asks the listener for the
     * adjacent day; 600 on displays wider than 480 px, otherwise display width minus the channel
     * column (e.g. 400 - 100 = 300).
     */
    public final int dayChangeThreshold;

    /**
     * Scratch rectangles reused on every frame; the draw helpers overwrite them, so none keeps a
     * value across helper calls.
     */
    public final Rect visibleRect;
    public final Rect clipRect;
    public final Rect tempRect;
    /**
     * The single Paint for all drawing; helpers change its color, text size, style and alignment,
     * and only style and alignment are put back where they are changed.
     */
    public final Paint paint;
    public final GestureDetector gestureDetector;

    /**
     * Loaded channel logos keyed by image URL; entries are only added, when a Glide target
     * delivers its bitmap.
     */
    public final Map<String, Bitmap> imageCache;
    /**
     * Pending Glide targets keyed by image URL, removed once their bitmap is ready.
     */
    public final Map<String, Target<Bitmap>> imageRequests;

    public final OverScroller scroller;

    /**
     * Day-button and reset-button bounds in content coordinates, rebuilt while the navigation bar
     * is drawn and read by onSingleTapUp for hit testing.
     */
    public RectF previousDayButtonBounds = new RectF();
    public RectF nextDayButtonBounds = new RectF();
    public Rect resetButtonBounds = new Rect();

    /**
     * Extra pixels added below the last row when updateMaxScrollY computes the vertical limit.
     */
    public int emptySpaceAtBottom = 0;

    public EpgData epgData = null;
    public EpgClickListener epgClickListener;

    public boolean showChannelsName = true;
    /**
     * Enlarges text through the size getters and shortens the time span shown (see
     * getHoursInViewPort); a negative value leaves the span unscaled.
     */
    public int textSizeLevel = 0;

    /**
     * While true, canScrollHorizontally reports true in both directions even at the scroll ends.
     */
    public boolean loadingData = false;
    public boolean headersEnabled = true;

    public int maxScrollY;
    public int maxScrollX;

    /**
     * Time at content pixel 0; set from getServerTimeMillis in updateTimeRange.
     */
    public long viewportOriginTime;
    /**
     * Milliseconds per horizontal pixel, an integer from computeMillisPerPixel; timeToPixel
     * divides by it.
     */
    public long millisPerPixel;
    /**
     * Times at the left and right edges of the view, refreshed each onDraw and used for visibility
     * tests and the date label.
     */
    public long visibleStartTime;
    public long visibleEndTime;
    /**
     * Time span shown across the event area before textSizeLevel scaling, set by
     * updateViewportDuration.
     */
    public int viewportDurationMillis;

    /**
     * Last touch in content coordinates, or -1 when cleared; the draw helpers compare row and
     * event rectangles against it to paint pressed colors.
     */
    public int touchX;
    public int touchY;

    public EPGView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EPGView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // A ViewGroup skips onDraw by default; this enables it.
        this.setWillNotDraw(false);
        // Runs before the dimension fields below are assigned, so they still read 0 here;
        // clampScroll recomputes the time range once data and size are known.
        this.updateTimeRange();

        // Shadows the density field and holds the user's font scale; text sizes below are divided
        // by it only when it exceeds 1, e.g. 28 px at scale 1.3 gives (int) 21.5 = 21.
        float density = getResources().getConfiguration().fontScale;
        this.visibleRect = new Rect();
        this.clipRect = new Rect();
        this.tempRect = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setFilterBitmap(true);
        this.paint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.sky_text_regular));
        this.gestureDetector = new GestureDetector(context, new GestureHandler());
        this.imageCache = new HashMap<>();
        this.imageRequests = new HashMap<>();
        this.scroller = new OverScroller(context);

        this.colorWhite = getResources().getColor(R.color.white);
        this.timerLayoutBackground = getResources().getColor(R.color.epg_timer_layout_background);
        this.navigationBarBackground = getResources().getColor(R.color.epg_navigation_bar_layout_background);

        // Only the six text sizes get the font-scale division; margins, padding and row sizes are
        // used as resolved.
        this.channelNumberTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.epg_channel_number_layout_text_size) / (density > 1.0F ? density : 1));
        this.channelNameTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.epg_channel_name_layout_text_size) / (density > 1.0F ? density : 1));
        this.eventTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.epg_event_layout_text) / (density > 1.0f ? density : 1));
        this.dayIndicatorTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_text_size) / (density > 1.0f ? density : 1));
        this.dayIndicatorDateTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_date_text_size) / (density > 1.0f ? density : 1));
        this.timeBarTextSize = (int) (getResources().getDimensionPixelSize(R.dimen.epg_time_bar_text) / (density > 1.0f ? density : 1));
        this.channelMargin = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_margin);
        this.channelPadding = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_padding);

        // textSizeLevel is still 0 here, so the coefficient is 1 and these final row and column
        // sizes are the plain resource values; later level changes do not touch them.
        int textSizeCoefficient = Math.max(1, textSizeLevel);

        this.channelRowHeight = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_height) * textSizeCoefficient;
        this.channelWidth = getResources().getDimensionPixelSize(R.dimen.epg_channel_layout_width) * textSizeCoefficient;
        this.dayButtonWidth = getResources().getDimensionPixelSize(R.dimen.epg_change_day_buttons_width) * textSizeCoefficient;
        this.dayButtonMargin = getResources().getDimensionPixelSize(R.dimen.epg_change_day_buttons_margin) * textSizeCoefficient;

        this.channelBackground = getResources().getColor(R.color.epg_channel_layout_background);
        this.channelBackgroundPressed = getResources().getColor(R.color.epg_channel_layout_background_pressed);
        this.channelNumberTextColor = getResources().getColor(R.color.epg_channel_number_text_color);
        this.channelNameTextColor = getResources().getColor(R.color.epg_channel_name_text_color);

        this.eventPadding = getResources().getDimensionPixelSize(R.dimen.epg_event_layout_padding);
        this.eventCornerRadius = getResources().getDimensionPixelSize(R.dimen.epg_event_layout_corner_radius);
        this.eventBackground = getResources().getColor(R.color.epg_event_layout_background);
        this.eventBackgroundClicked = getResources().getColor(R.color.epg_event_layout_background_clicked);
        this.eventBackgroundCurrent = getResources().getColor(R.color.epg_event_layout_background_current);
        this.eventBackgroundHighlighted = getResources().getColor(R.color.epg_event_layout_background_highlighted);
        this.timeBarColor = getResources().getColor(R.color.epg_time_bar);

        this.eventBorderColorLeft = getResources().getColor(R.color.epg_event_layout_border_color_left);
        this.eventBorderColorTop = getResources().getColor(R.color.epg_event_layout_border_color_top);
        this.eventTextColor = getResources().getColor(R.color.epg_event_layout_text_color);
        this.eventSubtitleColor = getResources().getColor(R.color.epg_event_layout_subtitlecolor);
        this.eventBorderWidth = getResources().getDimensionPixelSize(R.dimen.epg_event_layout_border_width);
        this.dayIndicatorPaddingRight = getResources().getDimensionPixelSize(R.dimen.epg_day_indicator_padding_right);
        this.timeBarHeight = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_height);
        this.navigationBarHeight = getResources().getDimensionPixelSize(R.dimen.epg_navigation_bar_height);
        this.navigationBarPadding = getResources().getDimensionPixelSize(R.dimen.epg_navigation_bar_padding);
        this.timeBarBottomPadding = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_bottom_padding);
        this.timeBarLeftPadding = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_left_padding);
        this.timeBarLineWidth = getResources().getDimensionPixelSize(R.dimen.epg_time_bar_line_width);
        this.timeBarBackground = getResources().getColor(R.color.epg_time_bar_bg);
        this.timeBarTextColor = getResources().getColor(R.color.epg_time_bar_text_color);
        timeBarDateTextColor = getResources().getColor(R.color.epg_time_bar_date_text_color);

        this.dayIndicatorTextColor = getResources().getColor(R.color.epg_time_bar_text_color);
        this.currentTimeColor = getResources().getColor(R.color.epg_time_bar);

        this.categoryTextSize = getResources().getDimensionPixelSize(R.dimen.epg_category_text_size);
        this.categoryTextColor = getResources().getColor(R.color.epg_category_text_color);
        this.categoryBackgroundColor = getResources().getColor(R.color.epg_category_background_color);

        // Pressed category rows use the category color blended 20 % toward black.
        this.categoryBackgroundHighlighted = ColorUtils.blendARGB(
                categoryBackgroundColor,
                Color.BLACK,
                0.2f
        );

        this.resetButtonSize = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_size);
        this.resetButtonMargin = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_margin);
        this.resetButtonPadding = getResources().getDimensionPixelSize(R.dimen.epg_reset_button_padding);
        this.dimen32Size = getResources().getDimensionPixelSize(R.dimen.dimen_32);

        // Decodes the back arrow and redraws it into a new ARGB bitmap through an SRC_IN color
        // filter, which keeps the icon's alpha shape and replaces its color with currentTimeColor.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = this.resetButtonSize;
        options.outHeight = this.resetButtonSize;

        Bitmap bitmap = BitmapFactory.decodeResource(
                EPGView.this.getResources(),
                R.drawable.ic_back_24,
                options
        );

        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColorFilter(new PorterDuffColorFilter(
                this.currentTimeColor,
                PorterDuff.Mode.SRC_IN));

        Bitmap newBmp = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(newBmp);

        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        this.resetIcon = newBmp;

        options = new BitmapFactory.Options();

        // The same Options object is used for both day chevrons, decoded at their resource size.
        options.outWidth = this.navigationBarHeight - (this.navigationBarPadding * 2);
        options.outHeight = this.navigationBarHeight - (this.navigationBarPadding * 2);

        this.previousDayIcon = BitmapFactory.decodeResource(
                EPGView.this.getResources(),
                R.drawable.ic_chevron_left_24,
                options
        );

        this.nextDayIcon = BitmapFactory.decodeResource(
                EPGView.this.getResources(),
                R.drawable.ic_chevron_right_24,
                options
        );

        options = new BitmapFactory.Options();
        options.outWidth = getResources().getDimensionPixelSize(R.dimen.dimen_48);
        options.outHeight = getResources().getDimensionPixelSize(R.dimen.dimen_48);

        bitmap = BitmapFactory.decodeResource(
                EPGView.this.getResources(),
                R.drawable.ic_list_option_24,
                options
        );

        // The list icon is scaled to a dimen_22 square before optional tinting.
        bitmap = Bitmap.createScaledBitmap(bitmap, getResources().getDimensionPixelSize(R.dimen.dimen_22), getResources().getDimensionPixelSize(R.dimen.dimen_22), true);

        // Tints the list icon with timeBarColor through SRC_IN in the same way as the reset icon
        // when the color int is positive.
        if (this.timeBarColor > 0) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);
            paint.setColorFilter(new PorterDuffColorFilter(
                    this.timeBarColor,
                    PorterDuff.Mode.SRC_IN
            ));

            newBmp = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888
            );

            canvas = new Canvas(newBmp);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);

            this.channelIcon = newBmp;
        } else {
            this.channelIcon = bitmap;
        }

        // The logo placeholder is scaled to the channel width minus both paddings with a height of
        // 0.575 of that width, e.g. width 120 and padding 10 give 100 x 57.
        Bitmap logo = BitmapFactory.decodeResource(EPGView.this.getResources(), R.drawable.sky_plus_logo_white_360, options);

        logoBitmap = Bitmap.createScaledBitmap(
                logo,
                this.channelWidth - (this.channelPadding * 2),
                (int) ((this.channelWidth - (this.channelPadding * 2)) * 0.575f),
                true
        );

        this.dayChangeThreshold = getResources().getDisplayMetrics().widthPixels > 480
                ? 600
                : getResources().getDisplayMetrics().widthPixels - this.channelWidth;
    }

    public void setEPGClickListener(EpgClickListener epgClickListener) {
        this.epgClickListener = epgClickListener;
    }

    public void setEPGData(final EpgData epgData) {
        this.epgData = epgData;
    }

    /**
     * Order matters: clampScroll first derives ranges and time scale from the new data, then the
     * view redraws, and only then is the loading flag cleared so horizontal scrolling stops being
     * forced on.
     */
    public void finishLoading() {
        this.clampScroll();
        this.refreshView();
        this.setIsLoadingData(false);
    }

    public void setIsLoadingData(boolean isLoadingData) {
        this.loadingData = isLoadingData;
    }

    /**
     * Re-clamping recomputes maxScrollY, which includes this bottom space, and pulls the scroll
     * back if it now exceeds the limit.
     */
    public void setEmptySpaceAtBottom(int emptySpaceAtBottom) {
        this.emptySpaceAtBottom = emptySpaceAtBottom;

        this.clampScroll();
    }

    public void setHeadersEnabled(boolean headersEnabled) {
        this.headersEnabled = headersEnabled;
    }

    /**
     * Recomputes millisPerPixel for the new level before the horizontal range; updateScrollRange
     * reads epgData, so data must already be set.
     */
    public void setTextSizeLevel(int level) {
        this.textSizeLevel = level;

        this.updateTimeRange();
        this.updateScrollRange();
    }

    public void setShowChannelsName(boolean showChannelsName) {
        this.showChannelsName = showChannelsName;
    }

    public int getChannelLayoutWidth() {
        return this.channelWidth;
    }

    /**
     * Time at the view's left edge, which lies under the channel column.
     */
    public Date getCurrentDate() {
        return new Date(this.pixelToTime(getScrollX()));
    }

    public int getCurrentTopRowPosition() {
        return this.getFirstVisibleChannelPosition();
    }

    public EpgData getEpgData() {
        return this.epgData;
    }

    /**
     * Time at the view's right edge when scrolled fully right.
     */
    public long getMaxTime() {
        return this.pixelToTime(this.maxScrollX + getWidth());
    }

    /**
     * Time at the content pixel where the channel column ends.
     */
    public long getMinTime() {
        return this.pixelToTime(this.channelWidth);
    }

    /**
     * Integer division of the viewport span (milliseconds, held in the local named minutes) by the
     * display width left for events; e.g. 7,200,000 ms over 1080 - 120 - 4 = 956 px gives 7531 ms
     * per pixel.
     */
    public final long computeMillisPerPixel() {
        int minutes = this.getHoursInViewPort();
        return minutes / (getResources().getDisplayMetrics().widthPixels - this.channelWidth - this.channelMargin);
    }

    /**
     * Returns milliseconds despite its name. Level 5 divides by 1.5, so 7,200,000 becomes
     * 4,800,000; a higher level shows less time and so stretches events wider.
     */
    private int getHoursInViewPort() {
        // When the span is unset this calls clampScroll, which sets it via updateViewportDuration
        // only if epgData exists; since that sets a non-zero span before updateTimeRange calls
        // back here, the nested call does not recurse again.
        if (this.viewportDurationMillis == 0) {
            this.clampScroll();
        }
        if (this.textSizeLevel < 0) {
            return this.viewportDurationMillis;
        }
        return (int) (this.viewportDurationMillis / (this.textSizeLevel * 0.1 + 1.0));
    }

    /**
     * Picks the span shown across the event area: 210 minutes on tablets in any orientation, 120
     * on phones in landscape, 60 otherwise.
     */
    public final void updateViewportDuration() {
        int orientation = getResources().getConfiguration().orientation;
        int minutes = 60;
        boolean isTablet = AppUtils.isTablet();
        if (isTablet) {
            minutes = 210;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            minutes = 120;
        }

        // Stored in milliseconds, e.g. 120 minutes becomes 7,200,000.
        viewportDurationMillis = minutes * 60 * 1000;
    }

    /**
     * getRowTop(n - 2) plus two row heights and one margin equals the bottom of the last row, so
     * the limit is that bottom plus emptySpaceAtBottom minus the view height; with one channel
     * getRowTop(-1) still gives the same bottom.
     */
    public final void updateMaxScrollY() {
        int maxScroll = this.getRowTop(this.epgData.getChannelCount() - 2) + (this.channelRowHeight * 2) + this.emptySpaceAtBottom + channelMargin;

        // Content shorter than the view cannot scroll vertically, so the limit becomes 0 rather
        // than negative.
        this.maxScrollY = maxScroll < getHeight() ? 0 : maxScroll - getHeight();
    }

    /**
     * Must run after updatePreviousDayButtonBounds, since it starts one dayButtonMargin right of
     * the previous button; drawNavigationBar calls them in that order.
     */
    public final void updateNextDayButtonBounds() {
        nextDayButtonBounds.left = previousDayButtonBounds.right + dayButtonMargin;
        nextDayButtonBounds.top = getScrollY() + navigationBarPadding;
        nextDayButtonBounds.right = nextDayButtonBounds.left + dayButtonWidth;
        nextDayButtonBounds.bottom = nextDayButtonBounds.top + navigationBarHeight - (navigationBarPadding * 2);
    }

    /**
     * Pins the button to the visible left edge of the navigation bar, inset by margin and padding,
     * with height equal to the bar minus top and bottom padding.
     */
    public final void updatePreviousDayButtonBounds() {
        previousDayButtonBounds.left = getScrollX() + dayButtonMargin + navigationBarPadding;
        previousDayButtonBounds.top = getScrollY() + navigationBarPadding;
        previousDayButtonBounds.right = previousDayButtonBounds.left + dayButtonWidth;
        previousDayButtonBounds.bottom = previousDayButtonBounds.top + navigationBarHeight - navigationBarPadding * 2;
    }

    /**
     * millisPerPixel is set before the origin because getServerTimeMillis uses it; with that
     * origin, timeToPixel(server time) lands at channelMargin + channelWidth.
     */
    public final void updateTimeRange() {
        this.millisPerPixel = computeMillisPerPixel();
        this.viewportOriginTime = getServerTimeMillis();

        // The start time is seeded only once while still zero; onDraw refreshes it from the scroll
        // position afterwards.
        if (this.visibleStartTime == 0L) {
            this.visibleStartTime = this.pixelToTime(0);
        }

        this.visibleEndTime = this.pixelToTime(getScrollX() + getWidth());
    }

    /**
     * Sets the horizontal limit so the last event's end meets the view's right edge; when the
     * limit changes, the scroll is re-anchored to the previous visible start time.
     */
    public final void updateScrollRange() {
        int prevMaxScrollX = this.maxScrollX;

        if (this.epgData.isLoaded()) {
            // e.g. last end at content pixel 9000 in a 1080 px view gives maxScrollX 7920.
            this.maxScrollX = this.timeToPixel(this.epgData.getLastEndTime()) - getWidth();
        } else {
            this.maxScrollX = 0;
        }

        // An unchanged limit only needs a redraw; a new one means new data, so the view keeps the
        // same time in place.
        if (prevMaxScrollX != this.maxScrollX) {
            int y = getScrollY();

            // Places the old visible start just past the channel column and two margins; capped at
            // the new maximum below.
            int targetScrollX = this.timeToPixel(this.visibleStartTime) - this.channelWidth - (this.channelMargin * 2);

            if (targetScrollX > this.maxScrollX) {
                targetScrollX = this.maxScrollX;
            }

            scrollTo(targetScrollX, y);

            // With no animation running, a zero-distance, zero-duration scroll seeds the scroller
            // at the new position; during an animation the X position is set directly.
            if (!this.scroller.computeScrollOffset()) {
                this.scroller.startScroll(getScrollX(), y, 0, 0, 0);
            } else {
                setScrollX(targetScrollX);
            }
        } else {
            this.refreshView();
        }
    }

    /**
     * invalidate repaints; requestLayout also schedules a layout pass.
     */
    public void refreshView() {
        invalidate();
        requestLayout();
    }

    /**
     * Recomputes, in dependency order, the viewport span, time scale, vertical limit and
     * horizontal limit, then brings an out-of-range scroll back within them.
     */
    public void clampScroll() {
        if (this.epgData != null) {
            this.updateViewportDuration();
            this.updateTimeRange();
            this.updateMaxScrollY();
            this.updateScrollRange();

            int scrollY = getScrollY();
            // A negative scrollX is treated as 0 for the start of the correction.
            int scrollX = getScrollX() < 0 ? 0 : getScrollX();

            // Only overshoot past the maxima is corrected here; the start position already treats
            // negative scrollX as 0.
            if (scrollX > this.maxScrollX || scrollY > this.maxScrollY) {
                // When idle, animates back over 500 ms; e.g. scrollX 5000 with maxScrollX 4200
                // gives endX -800. While the scroller runs, positions are set directly.
                if (!this.scroller.computeScrollOffset()) {
                    int endX = 0;
                    int endY = 0;

                    if (scrollX > this.maxScrollX) {
                        endX = this.maxScrollX - scrollX;
                    }

                    if (scrollY > this.maxScrollY) {
                        endY = this.maxScrollY - scrollY;
                    }

                    this.scroller.startScroll(scrollX, scrollY, endX, endY, 500);
                } else {
                    setScrollX(scrollX > this.maxScrollX ? this.maxScrollX : scrollX);
                    setScrollY(scrollY > this.maxScrollY ? this.maxScrollY : scrollY);
                }
            }
        }
    }

    /**
     * Linear mapping where content pixel 0 is viewportOriginTime; e.g. pixel 100 at 7531 ms/px is
     * origin + 753,100 ms.
     */
    public final long pixelToTime(int pixel) {
        return pixel * this.millisPerPixel + this.viewportOriginTime;
    }

    /**
     * Inverse of pixelToTime shifted right by the channel column and two margins, so the two are
     * not exact inverses: pixelToTime(timeToPixel(t)) is t plus (2 * channelMargin + channelWidth)
     * * millisPerPixel, give or take integer truncation.
     */
    public final int timeToPixel(long timestamp) {
        return (int) ((timestamp - this.viewportOriginTime) / this.millisPerPixel) + this.channelMargin + this.channelWidth + this.channelMargin;
    }

    /**
     * No child views to place; all content is drawn in onDraw.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /**
     * Half-open range: the left-edge time counts as visible, the right-edge time does not.
     */
    public final boolean isTimeVisible(long timestamp) {
        return timestamp >= this.visibleStartTime && timestamp < this.visibleEndTime;
    }

    /**
     * True when the event starts inside the range, ends inside it, or covers it entirely; both
     * range ends are inclusive here.
     */
    public final boolean isEventVisible(long startTime, long endTime) {
        return (startTime >= this.visibleStartTime && startTime <= this.visibleEndTime)
                || (endTime >= this.visibleStartTime && endTime <= this.visibleEndTime)
                || (startTime <= this.visibleStartTime && endTime >= this.visibleEndTime);
    }

    /**
     * Scroll position that puts the time half a viewport span before the device's current time at
     * the view's left edge, clamped at 0; it uses the device clock, not the server-adjusted
     * origin.
     */
    private int getXPositionStart() {
        int xPosition = this.timeToPixel(System.currentTimeMillis() - (this.getHoursInViewPort() / 2));
        return xPosition < 0 ? 0 : xPosition;
    }

    /**
     * Animates over 600 ms to the current-time position and, if the view sits below the vertical
     * limit, back up to it.
     */
    public void scrollToNow() {
        if (this.epgData != null && this.epgData.isLoaded()) {
            this.refreshView();

            int endScrollY = 0;

            // Only a position past maxScrollY is corrected; otherwise Y stays put.
            if (getScrollY() > this.maxScrollY) {
                endScrollY = this.maxScrollY - getScrollY();
            }

            this.scroller.startScroll(
                    getScrollX() < 0 ? 0 : getScrollX(),
                    getScrollY(),
                    getXPositionStart() - getScrollX(),
                    endScrollY,
                    600
            );
        }
    }

    /**
     * Same as scrollToNow but targets the given date.
     */
    public void scrollToTime(Date date) {
        if (this.epgData != null && this.epgData.isLoaded()) {
            this.refreshView();
            int endScrollY = 0;

            if (getScrollY() > this.maxScrollY) {
                endScrollY = this.maxScrollY - getScrollY();
            }

            // Distance that brings the date's pixel to just right of the channel column plus its
            // padding, measured from the current scroll.
            int scrollX = this.timeToPixel(date.getTime())
                    - getScrollX()
                    - this.channelWidth - this.channelPadding;

            this.scroller.startScroll(
                    getScrollX() < 0 ? 0 : getScrollX(),
                    getScrollY(),
                    scrollX,
                    endScrollY,
                    600
            );
        }
    }

    /**
     * Scrolls both axes so the channel row sits under the navigation and time bars and the date
     * sits right of the channel column; animate false uses a zero duration.
     */
    public void scrollToEvent(Date date, int channelPosition, boolean animate) {
        if (this.epgData != null && this.epgData.isLoaded()) {
            this.refreshView();
            // Row top minus both header heights and one margin, relative to the current scroll;
            // computeScroll clamps the result into range.
            int deltaY = this.getRowTop(channelPosition) - this.timeBarHeight - this.channelMargin - this.navigationBarHeight - getScrollY();
            this.scroller.startScroll(
                getScrollX() < 0 ? 0 : getScrollX(),
                getScrollY(),
                this.timeToPixel(date.getTime())
                        - getScrollX()
                        - this.channelWidth
                        - this.channelPadding,
                deltaY,
                animate ? 600 : 0);
        }
    }

    /**
     * Scrolls only vertically, over 500 ms, bringing the row under the headers.
     */
    public void scrollToChannel(int position) {
        if (this.epgData != null) {
            int scrollY = getScrollY();
            int scrollX = Math.max(getScrollX(), 0);

            // The vertical distance is capped so the target never passes maxScrollY; X starts from
            // the current scroll clamped at 0.
            this.scroller.startScroll(
                    scrollX,
                    scrollY,
                    0,
                    Math.min(
                        this.getRowTop(position) - this.timeBarHeight - this.channelMargin - this.navigationBarHeight - getScrollY(),
                        this.maxScrollY - getScrollY()
                    ),
                    500
            );
        }
    }

    /**
     * Fills the rect with a strip spanning the view's visible width at the row's top, one row
     * tall.
     */
    public final void getChannelRowRect(int channelPosition, long startTime, long endTime, final Rect rect) {
        rect.left = getScrollX();
        rect.top = this.getRowTop(channelPosition);
        rect.right = rect.left + getWidth();
        rect.bottom = rect.top + this.channelRowHeight;
    }

    /**
     * Left edge at the start time's pixel, right edge at the end time's pixel minus one margin,
     * leaving a gap between adjacent events.
     */
    public final void getEventRect(int channelPosition, long startTime, long endTime, final Rect rect) {
        rect.left = this.timeToPixel(startTime);
        rect.top = this.getRowTop(channelPosition);
        rect.right = this.timeToPixel(endTime) - this.channelMargin;
        rect.bottom = rect.top + this.channelRowHeight;
    }

    /**
     * Insets the container by channelPadding and fits the icon in it; the container itself is
     * modified and returned.
     */
    public final Rect getInnerRect(final Rect container, Bitmap icon) {
        return this.fitBitmapInRect(container, icon, this.channelPadding);
    }

    /**
     * Changes the passed rect in place: shrinks it by offset on each side, then trims it to the
     * bitmap's aspect ratio, centering it on the trimmed axis.
     */
    public final Rect fitBitmapInRect(final Rect rect, final Bitmap bitmapToFit, int offset) {
        rect.left += offset;
        rect.top += offset;
        rect.right -= offset;
        rect.bottom -= offset;

        int bitmapWidth = bitmapToFit.getWidth();
        int bitmapHeight = bitmapToFit.getHeight();

        // Height-over-width ratio; a 200 x 100 bitmap gives 0.5.
        float aspectRatio = bitmapHeight / (float) bitmapWidth;

        int availableWidth = rect.right - rect.left;
        int availableHeight = rect.bottom - rect.top;

        int scaledHeight = (int) (availableWidth * aspectRatio);
        int scaledWidth = (int) (availableHeight / aspectRatio);

        // If the width-driven height fits, it trims top and bottom; e.g. a 100 x 50 area and ratio
        // 0.5 gives a height of 50 and no trim.
        if (scaledHeight <= availableHeight) {
            int verticalPadding = (availableHeight - scaledHeight) / 2;
            rect.top += verticalPadding;
            rect.bottom -= verticalPadding;
        } else {
            // Otherwise it trims the sides: a 100 x 40 area and a square bitmap give width 40, so
            // 30 px come off each side.
            int horizontalPadding = (availableWidth - scaledWidth) / 2;

            rect.left += horizontalPadding;
            rect.right -= horizontalPadding;
        }

        return rect;
    }

    /**
     * Base event size plus 2 dp per level, e.g. density 3 and level 2 add 12 px.
     */
    private float getEventTextSize() {
        return this.eventTextSize + (this.textSizeLevel * (this.density * 2.0f));
    }

    /**
     * Base time-bar size plus half a dp per level, e.g. density 3 and level 2 add 3 px.
     */
    private float getTimeBarTextSize() {
        return (float) (this.timeBarTextSize + (this.textSizeLevel * (this.density * 0.5)));
    }

    /**
     * Rows start below the navigation bar, the time bar and one margin, stepping by row height
     * plus margin; e.g. row 3 with height 100, margin 4, time bar 40 and bar 60 gives 3 * 104 + 4
     * + 40 + 60 = 416.
     */
    public final int getRowTop(int channelPosition) {
        return channelPosition * (this.channelRowHeight + this.channelMargin) + this.channelMargin + this.timeBarHeight + this.navigationBarHeight;
    }

    /**
     * Ignores the header heights, so it can return a row already hidden under the headers;
     * clipping hides that row. Truncating division also turns small negative values into 0.
     */
    private int getFirstVisibleChannelPosition() {
        int firstVisibleChannelPosition = (getScrollY() - this.channelMargin) / (this.channelRowHeight + this.channelMargin);
        return firstVisibleChannelPosition < 0 ? 0 : firstVisibleChannelPosition;
    }

    /**
     * e.g. scrollY 0, height 1000, time bar 40, margin 4 and pitch 104 give 956 / 104 = 9, capped
     * at the last channel index.
     */
    private int getLastVisibleChannelPosition() {
        int scrollY = getScrollY();
        int itemCount = this.epgData.getChannelCount();
        int lastVisibleChannelPosition = (scrollY + getHeight() - this.timeBarHeight - this.channelMargin) / (this.channelRowHeight + this.channelMargin);
        return lastVisibleChannelPosition > itemCount - 1 ? itemCount - 1 : lastVisibleChannelPosition;
    }

    /**
     * Drawing order sets the layering: events, the time line and the category rows paint over the
     * rows area, and the navigation and time bars come last so rows scrolled beneath them are
     * hidden.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            return;
        }

        // Refreshes the visible time range from the scroll each frame; visibility tests and the
        // date label depend on it.
        this.visibleStartTime = this.pixelToTime(getScrollX());
        this.visibleEndTime = this.pixelToTime(getScrollX() + getWidth());

        visibleRect.left = getScrollX();
        visibleRect.top = getScrollY();
        visibleRect.right = visibleRect.left + getWidth();
        visibleRect.bottom = visibleRect.top + getHeight();

        // Nothing is painted until data is present and reports itself loaded.
        if (this.epgData != null && this.epgData.isLoaded()) {
            this.drawChannelColumn(canvas, visibleRect);
            this.drawEvents(canvas, visibleRect);
            this.drawCurrentTimeLine(canvas, visibleRect);
            this.drawChannels(canvas, visibleRect);
            this.drawNavigationBar(canvas, visibleRect);
            this.drawTimeBar(canvas, visibleRect);
        }
    }

    /**
     * Draws the full-width category header rows, clipped so that they never overlap the headers.
     */
    public final void drawChannels(Canvas canvas, final Rect visibleRect) {
        int first = this.getFirstVisibleChannelPosition();
        int last = this.getLastVisibleChannelPosition();

        int boundaryTop = getScrollY() + this.navigationBarHeight + this.timeBarHeight;

        for (int i = first; i <= last; i++) {
            if (this.epgData.hasItem(i)) {
                this.clipRect.left = getScrollX();
                // The clip begins one margin above the row so its top gap is included, but never
                // above the bottom of the time bar.
                this.clipRect.top = Math.max(getRowTop(i) - this.channelMargin, boundaryTop);
                this.clipRect.right = this.clipRect.left + getWidth();
                this.clipRect.bottom = this.clipRect.top + this.channelRowHeight + this.channelMargin;

                canvas.save();
                canvas.clipRect(this.clipRect);

                // drawChannel returns at once on a null category, so only rows with a category
                // draw a header.
                Category category = this.epgData.getCategory(i);

                this.drawChannel(
                        canvas,
                        i,
                        visibleRect,
                        category
                );

                canvas.restore();
            }
        }
    }

    /**
     * Computes the event rectangle into the caller's rect, keeps its title in view when the event
     * starts under the channel column, paints the background and a white border, and draws a title
     * and subtitle truncated to fit; title and subtitle must not be null.
     */
    public final void drawEvent(Canvas canvas, int channelPosition, EpgEvent epgEvent, Rect visibleRect) {
        this.getEventRect(channelPosition, epgEvent.getStartTime(), epgEvent.getEndTime(), visibleRect);

        int visibleWidth = visibleRect.width();

        // Text alignment is LEFT here because drawChannelColumn restores it before drawEvents
        // runs.
        this.paint.setTextSize(this.eventTextSize);
        this.paint.getTextBounds(epgEvent.getTitle(), 0, epgEvent.getTitle().length(), this.tempRect);

        // The measured title width gets one channel padding on each side.
        this.tempRect.right += this.channelPadding * 2;

        // When the event starts under the channel column, its left edge moves to the column's
        // right edge so the box starts where the event area begins.
        if (getScrollX() + this.channelWidth > visibleRect.left) {
            visibleRect.left = getScrollX() + this.channelWidth;

            // If the title then no longer fits, the left edge moves back to leave the title's
            // width (capped at the event's full width) before the right edge, possibly under the
            // column where the clip hides it.
            if (this.tempRect.width() > visibleRect.width()) {
                visibleRect.left = Math.min(
                        getScrollX() + this.channelWidth,
                        visibleRect.right - Math.min(visibleWidth, this.tempRect.width())
                );
            }
        }

        int backgroundColor;

        // Background priority: the tapped event, then the event reported as now playing, then the
        // plain color.
        if (visibleRect.contains(this.touchX, this.touchY)) {
            backgroundColor = this.eventBackgroundClicked;
        } else if (epgEvent.isNowPlayingForEPG()) {
            backgroundColor = this.eventBackgroundCurrent;
        } else {
            backgroundColor = this.eventBackground;
        }

        this.paint.setColor(backgroundColor);
        canvas.drawRect(visibleRect.left, visibleRect.top, visibleRect.right, visibleRect.bottom, this.paint);

        Paint.Style lastStyle = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.STROKE);

        // A stroke one margin wide, centered on the edges, paints white gaps between neighbouring
        // boxes.
        this.paint.setStrokeWidth(this.channelMargin);
        this.paint.setColor(colorWhite);
        canvas.drawRect(visibleRect.left - this.channelMargin/2, visibleRect.top - this.channelMargin/2, visibleRect.right + this.channelMargin/2, visibleRect.bottom + this.channelMargin/2, this.paint);
        this.paint.setStyle(lastStyle);

        visibleRect.left += this.channelPadding;
        visibleRect.right -= this.channelPadding;

        // The text block starts 40 % down the box; e.g. a 100 px row puts the title baseline 40 px
        // below the top.
        visibleRect.top += (int) ((visibleRect.bottom - visibleRect.top) * 0.4);

        String subtitle = epgEvent.getSubtitle();
        String title = epgEvent.getTitle();

        // breakText counts the characters that fit in the padded width plus 9 px at the current
        // text size, and substring cuts each line to that count.
        String titleText = title.substring(
                0,
                this.paint.breakText(title, true, visibleRect.width() + 9, null)
        );

        String subtitleText = subtitle.substring(
                0,
                this.paint.breakText(subtitle, true, visibleRect.width() + 9, null)
        );

        this.drawMultilineText(
                canvas,
                titleText + "\n" + subtitleText,
                visibleRect.left,
                visibleRect.top,
                this.paint
        );
    }

    /**
     * Draws each newline-separated line, the first in the title color and any later line in the
     * subtitle color, stepping down by the font's ascent plus descent; the y position is an int,
     * so the fractional part of each step is dropped.
     */
    public void drawMultilineText(Canvas canvas, String text, int xPosition, int yPosition, Paint paint) {
        int lineCount = 0;

        for (final String line : text.split("\n")) {
            if (lineCount == 0) {
                paint.setColor(eventTextColor);
            } else {
                paint.setColor(eventSubtitleColor);
            }

            canvas.drawText(line, xPosition, yPosition, paint);
            yPosition += -paint.ascent() + paint.descent();

            ++lineCount;
        }
    }

    /**
     * Draws each visible row's events, clipped to the area right of the channel column and below
     * the headers.
     */
    public final void drawEvents(final Canvas canvas, final Rect visibleRect) {
        int firstPosition = this.getFirstVisibleChannelPosition();
        int lastPosition = this.getLastVisibleChannelPosition();

        int boundaryTop = getScrollY() + this.navigationBarHeight + this.timeBarHeight;

        for (int channelPosition = firstPosition; channelPosition <= lastPosition; channelPosition++) {
            int top = this.getRowTop(channelPosition);

            // The clip starts at the column's right edge so event boxes never paint over channel
            // logos.
            this.clipRect.left = getScrollX() + this.channelWidth;
            this.clipRect.top = Math.max(top, boundaryTop);
            this.clipRect.right = getScrollX() + getWidth();
            this.clipRect.bottom = top + this.channelRowHeight + this.channelMargin;

            canvas.save();
            canvas.clipRect(this.clipRect);

            TreeMap<Long, EpgEvent> channelEvents = this.epgData.getEventsByChannel(channelPosition);

            if (channelEvents != null) {

                // The TreeMap returns start times in ascending order, so the loop can stop once an
                // event reaches past the visible end.
                for (Long startTime : channelEvents.keySet()) {
                    // Entries keyed at zero or below are skipped.
                    if (startTime > 0L) {

                        EpgEvent epgEvent = channelEvents.get(startTime);

                        long endTime = epgEvent.getEndTime();

                        if (this.isEventVisible(startTime, endTime)) {
                            this.drawEvent(canvas, channelPosition, epgEvent, visibleRect);
                        }

                        // The event that crosses the right edge is still drawn; every later one
                        // starts later, so the loop stops.
                        if (endTime > this.visibleEndTime) {
                            break;
                        }
                    }
                }
            }

            canvas.restore();
        }
    }

    /**
     * Paints one channel cell: background (pressed when the touch lies within the row's vertical
     * span), a white stroke border, then a cached logo, or the placeholder logo while a URL is
     * loaded or when there is none.
     */
    public final void drawChannelItem(final Canvas canvas, EpgRow item, Rect visibleRect) {
        // An empty rect, or a touch above or below the row, gives the normal color; only touchY is
        // compared, so a press anywhere along the row highlights the cell.
        int colorToDraw = (visibleRect.top >= visibleRect.bottom || this.touchY < visibleRect.top || this.touchY > visibleRect.bottom)
                ? this.channelBackground
                : this.channelBackgroundPressed;

        this.paint.setColor(colorToDraw);
        canvas.drawRect(visibleRect, this.paint);

        Paint.Style previousStyle = this.paint.getStyle();
        this.paint.setStyle(Paint.Style.STROKE);

        this.paint.setStrokeWidth(this.channelMargin);
        this.paint.setColor(this.colorWhite);
        canvas.drawRect(
            visibleRect.left - this.channelMargin / 2,
            visibleRect.top - this.channelMargin/2,
            visibleRect.right - this.channelMargin/2,
            visibleRect.bottom + this.channelMargin/2,
            this.paint
        );
        this.paint.setStyle(previousStyle);

        // With no item the background and border still show, but no logo.
        if (item == null) {
            return;
        }

        // Cached logos are fitted into the cell with an 8 px inset; the rect is changed in place
        // by fitBitmapInRect.
        if (item.getImageUrl() != null && this.imageCache.containsKey(item.getImageUrl())) {
            Bitmap imageToDraw = this.imageCache.get(item.getImageUrl());

            canvas.drawBitmap(imageToDraw, null, this.fitBitmapInRect(visibleRect, imageToDraw, 8), this.paint);
        } else if (item.getImageUrl() != null) {
            final int maxDimension = Math.min(this.channelRowHeight, this.channelWidth);

            Rect innerRect = this.getInnerRect(visibleRect, this.logoBitmap);

            canvas.drawBitmap(logoBitmap, null, innerRect, this.paint);

            this.imageRequests.put(
                    item.getImageUrl(),
                    new CustomTarget<Bitmap>() {
                        // Once the bitmap arrives it is cached, a redraw is requested, and the
                        // pending target is dropped.
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imageCache.put(item.getImageUrl(), resource);

                            EPGView.this.refreshView();
                            EPGView.this.imageRequests.remove(item.getImageUrl());
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    }
            );

            AssetRelatedLoader.load(this.imageRequests.get(item.getImageUrl()), item.getImageUrl(), maxDimension, maxDimension);

        } else {
            Rect innerRect = this.getInnerRect(visibleRect, this.logoBitmap);

            canvas.drawBitmap(logoBitmap, null, innerRect, this.paint);
        }
    }

    /**
     * Draws the logo column below the headers; category rows are skipped here because drawChannels
     * paints them across the full width.
     */
    public final void drawChannelColumn(Canvas canvas, final Rect visibleRect) {
        this.tempRect.left = getScrollX();
        this.tempRect.top = getScrollY();
        // visibleRect.left equals the scroll X at this point (onDraw just set it), so the column
        // spans channelWidth from the left edge.
        this.tempRect.right = visibleRect.left + this.channelWidth;
        this.tempRect.bottom = this.tempRect.top + getHeight();

        this.clipRect.left = this.tempRect.left;
        this.clipRect.top = this.tempRect.top + this.navigationBarHeight + this.timeBarHeight;
        this.clipRect.right = this.tempRect.right;
        this.clipRect.bottom = this.tempRect.bottom;

        canvas.save();
        canvas.clipRect(this.clipRect);
        int first = this.getFirstVisibleChannelPosition();
        int last = this.getLastVisibleChannelPosition();

        // Centered alignment is set for the column and put back to LEFT at the end, which the
        // later event and header text relies on.
        this.paint.setTextAlign(Paint.Align.CENTER);

        for (int position = first; position <= last; position++) {
            EpgRow item = this.epgData.getItem(position);

            if (item != null && !(item instanceof Category)) {
                visibleRect.left = getScrollX();
                visibleRect.top = this.getRowTop(position);
                visibleRect.right = visibleRect.left + this.channelWidth;
                visibleRect.bottom = visibleRect.top + this.channelRowHeight;

                this.drawChannelItem(
                        canvas,
                        item,
                        visibleRect
                );
            }
        }

        this.paint.setTextAlign(Paint.Align.LEFT);
        canvas.restore();
    }

    /**
     * Paints a category header row across the visible width, its color set by the touch state,
     * with the name one half column width from the left edge.
     */
    public final void drawChannel(final Canvas canvas, int channelPosition, final Rect visibleRect, Category category) {
        if (category == null) return;

        this.getChannelRowRect(channelPosition, getScrollX(), getWidth(), visibleRect);
        this.paint.setColor(this.getChannelBackgroundColor(category, visibleRect));
        canvas.drawRect(visibleRect, this.paint);

        this.paint.setColor(this.categoryTextColor);
        this.paint.setTextSize(this.categoryTextSize);

        // The baseline goes to mid-row plus the text size / 2.5, which roughly centres capital
        // letters; e.g. a 100 px row and 30 px text put it 62 px down.
        visibleRect.top = (int) (
                visibleRect.top + (visibleRect.height() / 2 + this.categoryTextSize / 2.5)
        );

        visibleRect.left = (int) (visibleRect.left + this.channelWidth * 0.5);

        canvas.drawText(
                category.getName(),
                visibleRect.left,
                visibleRect.top,
                this.paint
        );
    }

    /**
     * Fills the navigation bar across the top of the view; the button helpers must run in this
     * order because each reads bounds set by the previous one.
     */
    public final void drawNavigationBar(Canvas canvas, final Rect visibleRect) {
        visibleRect.left = getScrollX();
        visibleRect.top = getScrollY();
        visibleRect.right = visibleRect.left + getWidth();
        visibleRect.bottom = visibleRect.top + this.navigationBarHeight;

        this.clipRect.left = visibleRect.left;
        this.clipRect.top = visibleRect.top;
        this.clipRect.right = visibleRect.right;
        this.clipRect.bottom = visibleRect.bottom;

        canvas.save();
        canvas.clipRect(this.clipRect);

        this.paint.setColor(this.navigationBarBackground);
        canvas.drawRect(visibleRect, this.paint);

        // These also refresh the button bounds that onSingleTapUp tests.
        this.drawPreviousDayButton(canvas, visibleRect);
        this.drawNextDayButton(canvas, visibleRect);
        this.drawDayIndicator(canvas, visibleRect);
        this.drawResetButton(canvas);

        canvas.restore();
    }

    /**
     * Draws a rounded button and centres the chevron at its decoded pixel size.
     */
    public final void drawPreviousDayButton(Canvas canvas, final Rect visibleRect) {
        this.updatePreviousDayButtonBounds();

        this.paint.setColor(this.timerLayoutBackground);

        canvas.drawRoundRect(
                this.previousDayButtonBounds,
                this.eventCornerRadius,
                this.eventCornerRadius,
                this.paint
        );

        this.paint.setColor(Color.WHITE);

        // Centres the icon: button centre minus half the icon size on each axis.
        visibleRect.left = (int) (
                this.previousDayButtonBounds.centerX()
                        - this.previousDayIcon.getWidth() * 0.5
        );

        visibleRect.top = (int) (
                this.previousDayButtonBounds.centerY()
                        - this.previousDayIcon.getHeight() * 0.5
        );

        visibleRect.right = visibleRect.left + this.previousDayIcon.getWidth();
        visibleRect.bottom = visibleRect.top + this.previousDayIcon.getHeight();

        canvas.drawBitmap(
                this.previousDayIcon,
                null,
                visibleRect,
                this.paint
        );
    }

    /**
     * Same as drawPreviousDayButton, placed after it.
     */
    public final void drawNextDayButton(Canvas canvas, final Rect visibleRect) {
        this.updateNextDayButtonBounds();

        this.paint.setColor(this.timerLayoutBackground);

        canvas.drawRoundRect(
                this.nextDayButtonBounds,
                this.eventCornerRadius,
                this.eventCornerRadius,
                this.paint
        );

        this.paint.setColor(Color.WHITE);

        visibleRect.left = (int) (
                this.nextDayButtonBounds.centerX()
                        - this.nextDayIcon.getWidth() * 0.5
        );

        visibleRect.top = (int) (
                this.nextDayButtonBounds.centerY()
                        - this.nextDayIcon.getHeight() * 0.5
        );

        visibleRect.right = visibleRect.left + this.nextDayIcon.getWidth();
        visibleRect.bottom = visibleRect.top + this.nextDayIcon.getHeight();

        canvas.drawBitmap(
                this.nextDayIcon,
                null,
                visibleRect,
                this.paint
        );
    }

    /**
     * Draws the date label right of the day buttons; when an hour marked by DateUtils.isFullHour
     * falls in view, a second label for the neighbouring day is placed at that hour's pixel.
     */
    public final void drawDayIndicator(Canvas canvas, final Rect visibleRect) {
        visibleRect.left = (int) (this.nextDayButtonBounds.right + this.dayButtonMargin);
        visibleRect.top = getScrollY();
        visibleRect.right = getScrollX() + getWidth();
        visibleRect.bottom = visibleRect.top + this.navigationBarHeight;

        canvas.save();
        canvas.clipRect(visibleRect);

        this.paint.setColor(this.dayIndicatorTextColor);
        this.paint.setTextSize(this.dayIndicatorTextSize);

        String date = DateUtils.formatDate(
                new Date(this.visibleStartTime),
                12
        );

        String nextDate = null;

        // Label width including a trailing space, compared against the boundary position below.
        float width = this.paint.measureText(date + " ");
        float textXPosition = visibleRect.left + this.dayIndicatorPaddingRight;

        // The baseline is at mid-bar plus a third of the text size.
        int textYPosition = visibleRect.top + ((visibleRect.bottom - visibleRect.top) / 2) + this.dayIndicatorTextSize / 3;

        float nextDatePosition = -1;

        // Looks for the first day boundary in view to place the next date label
        for (int i = -1; i <= this.getHoursInViewPort() / 3600000 + 1; i++) {
            // Adding half an hour before flooring rounds to the nearest hour; e.g. a start of
            // 10:40 with i = 0 gives 11:10, floored to 11:00.
            long startTime = this.visibleStartTime + 3600000 * i + 1800000L;
            startTime = (startTime / 3600000L) * 3600000L;

            // Only the first matching hour is used; the loop breaks after it.
            if (DateUtils.isFullHour(startTime)) {
                nextDatePosition = this.timeToPixel(startTime);

                // If the left label plus padding would reach the boundary, the labels swap: the
                // left one shows the boundary's day and nextDate the day one millisecond before
                // it.
                if (width
                        + textXPosition
                        + dayIndicatorPaddingRight > nextDatePosition) {
                    date = DateUtils.formatDate(
                            new Date(startTime),
                            12
                    );

                    nextDate = DateUtils.formatDate(
                            new Date(startTime - 1),
                            12
                    );

                    // The left label is pushed right to at least the boundary pixel.
                    textXPosition = Math.max(nextDatePosition, textXPosition);
                    width = this.paint.measureText(date + " ");

                    // The earlier day's label is moved left of the boundary by its own width plus
                    // padding.
                    float diff = nextDatePosition - this.paint.measureText(nextDate + " ") - this.dayIndicatorPaddingRight;

                    if (diff < nextDatePosition) {
                        nextDatePosition = diff;
                    } else if ((nextDatePosition + this.paint.measureText(nextDate + " ")) >= textXPosition) {
                        nextDatePosition = textXPosition - this.paint.measureText(nextDate + " ");
                    }
                } else {
                    // Otherwise the left label stays and the boundary's date is drawn at the
                    // boundary.
                    nextDate = DateUtils.formatDate(
                            new Date(startTime),
                            12
                    );

                    this.paint.measureText(nextDate + " ");
                }
                break;
            }
        }

        Rect drawingRect = new Rect(visibleRect);

        if (nextDate != null) {
            drawingRect.left = visibleRect.left;
            drawingRect.right = visibleRect.right - 20;

            // When the boundary label lies right of the left label, both are drawn in reading
            // order; otherwise the earlier day is drawn first at its shifted position.
            if (nextDatePosition > textXPosition) {
                drawingRect.left = (int) nextDatePosition - this.dayIndicatorPaddingRight;

                canvas.drawText(date, textXPosition, textYPosition, this.paint);

                // The size and color are set and then set back, leaving the paint at the day label
                // values for the second text.
                this.paint.setTextSize(this.dayIndicatorDateTextSize);
                this.paint.setColor(timeBarDateTextColor);
                this.paint.setTextSize(this.dayIndicatorTextSize);
                this.paint.setColor(this.dayIndicatorTextColor);

                canvas.drawText(
                        nextDate,
                        nextDatePosition,
                        textYPosition,
                        this.paint
                );
            } else {
                canvas.drawText(
                        nextDate,
                        nextDatePosition,
                        textYPosition,
                        this.paint);

                this.paint.setTextSize(this.dayIndicatorTextSize);
                this.paint.setColor(this.dayIndicatorTextColor);

                canvas.drawText(date, textXPosition, textYPosition, this.paint);
            }
        } else {
            canvas.drawText(date, textXPosition, textYPosition, this.paint);
        }
        canvas.restore();
    }

    /**
     * Shows the reset icon only when the scroll is more than 30 % of the view width from the
     * current-time position, e.g. more than 300 px away in a 1000 px view.
     */
    public final void drawResetButton(Canvas canvas) {
        double nowXPosition = this.getXPositionStart();
        // Bounds are refreshed only when the icon is drawn, so tap tests use the last drawn
        // position.
        boolean isVisible = Math.abs(nowXPosition - this.getScrollX()) > this.getWidth() * 0.3;

        if (isVisible) {
            this.updateResetButtonBounds();

            this.paint.setColor(this.currentTimeColor);
            canvas.drawBitmap(
                    this.resetIcon,
                    null,
                    this.resetButtonBounds, this.paint
            );
        }
    }

    /**
     * A square whose side is the bar height minus both paddings, at the view's right edge inset by
     * the reset margin.
     */
    public final void updateResetButtonBounds() {
        resetButtonBounds.left = getScrollX() + getWidth() - (this.navigationBarHeight - this.navigationBarPadding * 2) - this.resetButtonMargin;
        resetButtonBounds.top = getScrollY() + this.navigationBarPadding;
        resetButtonBounds.right = resetButtonBounds.left + (this.navigationBarHeight - this.navigationBarPadding * 2);
        resetButtonBounds.bottom = resetButtonBounds.top + (this.navigationBarHeight - this.navigationBarPadding * 2);
    }

    /**
     * Draws a vertical line at the device's current time, from under the headers down through the
     * visible rows, when that time is in view.
     */
    public final void drawCurrentTimeLine(Canvas canvas, final Rect visibleRect) {
        long currentTime = System.currentTimeMillis();

        if (this.isTimeVisible(currentTime)) {
            visibleRect.left = this.timeToPixel(currentTime);
            visibleRect.top = getScrollY() + this.timeBarHeight + this.navigationBarHeight;
            visibleRect.right = visibleRect.left + this.timeBarLineWidth;
            // Height covers the visible row count times the row pitch, e.g. rows 2 to 9 and pitch
            // 104 give 832 px.
            visibleRect.bottom = visibleRect.top + (this.getLastVisibleChannelPosition() - this.getFirstVisibleChannelPosition() + 1) * (this.channelRowHeight + this.channelMargin);

            this.paint.setColor(this.currentTimeColor);
            canvas.drawRect(visibleRect, this.paint);
        }
    }

    /**
     * Fills the time bar under the navigation bar, draws a time label and tick at each half hour
     * across the view, then a white divider under it.
     */
    public final void drawTimeBar(Canvas canvas, final Rect visibleRect) {
        visibleRect.left = getScrollX();
        visibleRect.top = getScrollY() + this.navigationBarHeight;
        visibleRect.right = visibleRect.left + getWidth();
        visibleRect.bottom = visibleRect.top + this.timeBarHeight;

        this.clipRect.left = visibleRect.left;
        this.clipRect.top = visibleRect.top;
        this.clipRect.right = visibleRect.right;
        this.clipRect.bottom = visibleRect.bottom;

        this.paint.setColor(this.timerLayoutBackground);

        canvas.drawRect(visibleRect, this.paint);

        this.paint.setColor(this.timeBarTextColor);
        this.paint.setTextSize(this.getTimeBarTextSize());

        Rect linePosition = new Rect();

        // One label and tick every half hour, rounded to the nearest half hour
        for (int i = -1; i <= this.getHoursInViewPort() / 1800000 + 1; i++) {
            // e.g. a visible start of 10:07 and i = 0 give 10:22, floored to 10:00; i = 1 gives
            // 10:30. Starting at i = -1 covers a label whose text begins left of the edge.
            long startTime = this.visibleStartTime + 1800000 * i + 900000L;
            startTime = (startTime / 1800000L) * 1800000L;

            canvas.drawText(
                    DateUtils.formatTime(startTime),
                    this.timeToPixel(startTime) + this.timeBarLeftPadding,
                    visibleRect.bottom - this.timeBarBottomPadding,
                    this.paint
            );

            // A 1 px tick at the half-hour pixel, from just below mid-bar down to the bar's
            // bottom; the label sits timeBarLeftPadding to its right.
            linePosition.left = this.timeToPixel(startTime);

            linePosition.top = visibleRect.top
                    + ((visibleRect.bottom - visibleRect.top) / 2)
                    + this.timeBarTextSize / 2;

            linePosition.bottom = visibleRect.bottom;
            linePosition.right = linePosition.left + 1;

            canvas.drawRect(
                    linePosition,
                    this.paint
            );
        }

        // The divider reuses and overwrites the passed rect.
        this.drawTimeBarDivider(canvas, visibleRect);
    }

    /**
     * Paints a white strip one margin high directly below the time bar, across the view.
     */
    public final void drawTimeBarDivider(Canvas canvas, Rect position) {
        position.left = getScrollX();
        position.top = getScrollY() + this.timeBarHeight + this.navigationBarHeight;
        position.right = position.left + getWidth();
        position.bottom = position.top + this.channelMargin;

        this.paint.setColor(this.colorWhite);

        canvas.drawRect(
                position,
                this.paint
        );
    }

    /**
     * Returns the shared tempRect, which the next bounds getter overwrites; onSingleTapUp tests
     * each result immediately.
     */
    public final Rect getTimeBarStripBounds() {
        this.tempRect.left = getScrollX() + this.channelWidth + channelMargin;
        this.tempRect.top = getScrollY();
        this.tempRect.right = (int) this.nextDayButtonBounds.left;
        this.tempRect.bottom = this.tempRect.top;

        return this.tempRect;
    }

    /**
     * View coordinates, not content coordinates: the channel column from the time bar's height
     * down to the end of the rows or the view's bottom, whichever comes first.
     */
    public final Rect getChannelHeaderBounds() {
        this.tempRect.top = this.timeBarHeight;

        int itemCount = this.epgData.getChannelCount();

        // Total height of all rows plus the headers, less the trailing margin; e.g. 5 rows at
        // pitch 104 with headers 40 and 60 give 520 + 40 - 4 + 60 = 616.
        int chargedSpace = (itemCount * (this.channelRowHeight + this.channelMargin))
                + this.timeBarHeight
                - this.channelMargin
                + this.navigationBarHeight;

        this.tempRect.bottom = chargedSpace >= getHeight() ? getHeight() : chargedSpace;

        this.tempRect.left = 0;
        this.tempRect.right = this.channelWidth;

        return this.tempRect;
    }

    /**
     * Content coordinates from right of the channel column to the next-day button's left edge,
     * timeBarHeight tall from the top of the view.
     */
    public final Rect getTimeBarBounds() {
        this.tempRect.top = getScrollY();
        this.tempRect.bottom = this.tempRect.top + this.timeBarHeight;
        this.tempRect.left = getScrollX() + this.channelWidth + this.channelMargin;
        this.tempRect.right = (int) this.nextDayButtonBounds.left;

        return this.tempRect;
    }

    /**
     * Same vertical span as getChannelHeaderBounds in view coordinates, covering the area right of
     * the channel column.
     */
    public final Rect getEventAreaBounds() {
        this.tempRect.top = this.timeBarHeight;

        int itemCount = this.epgData.getChannelCount();

        int chargedSpace = (itemCount * (this.channelRowHeight + this.channelMargin))
                + this.timeBarHeight
                - this.channelMargin
                + this.navigationBarHeight;

        this.tempRect.bottom = chargedSpace >= getHeight() ? getHeight() : chargedSpace;

        this.tempRect.left = this.channelWidth;
        this.tempRect.right = getWidth();

        return this.tempRect;
    }

    /**
     * Maps a content y to a row index; e.g. y 400 with headers 40 and 60, margin 4 and pitch 104
     * gives (300 + 4) / 104 = 2.
     */
    public final int getChannelPositionAt(int y) {
        // Taps in the headers give small negative values that truncate to row 0.
        int chargedSpace = y - (this.timeBarHeight + this.navigationBarHeight);

        int position = (chargedSpace + this.channelMargin)
                / (channelRowHeight + channelMargin);

        // -1 means no data or no channels; positions past the end are clamped to the last row.
        if (this.epgData == null || this.epgData.getChannelCount() == 0) {
            position = -1;
        } else if (position >= this.epgData.getChannelCount()) {
            position = this.epgData.getChannelCount() - 1;
        }

        return position;
    }

    /**
     * Highlights a category row when the touch lies inside its full-width strip and below the time
     * bar's height from the top of the view.
     */
    public final int getChannelBackgroundColor(Category category, final Rect visibleRect) {
        Rect headerRect = new Rect(visibleRect);

        headerRect.left = getScrollX();
        headerRect.right = headerRect.left + getWidth();

        Integer desiredColor;

        if (headerRect.contains(
                this.touchX,
                this.touchY)
                && this.touchY > getScrollY() + this.timeBarHeight
        ) {
            desiredColor = this.categoryBackgroundHighlighted;
        } else {
            desiredColor = this.categoryBackgroundColor;
        }

        if (desiredColor != null) {
            return desiredColor;
        }

        return this.timeBarBackground;
    }

    /**
     * Returns the start-time key of the event covering the time, or Long.MAX_VALUE when none does.
     */
    public final long findEventStartTime(int channelPosition, long inputTime) {
        if (this.epgData.getEventsByChannel(channelPosition) == null) return Long.MAX_VALUE;

        // floorEntry picks the latest event starting at or before the time; e.g. events at 10:00
        // to 10:30 and 10:45: a time of 10:40 finds the 10:00 event, fails the end test and
        // returns MAX_VALUE.
        Map.Entry<Long, EpgEvent> existingEvent = this.epgData.getEventsByChannel(channelPosition).floorEntry(inputTime);

        if (existingEvent != null
                && existingEvent.getValue().getStartTime() <= inputTime
                && existingEvent.getValue().getEndTime() >= inputTime
        ) {
            return existingEvent.getKey();
        }

        return Long.MAX_VALUE;
    }

    /**
     * Negative direction means up; onScroll passes the truncated distance, so a zero distance is
     * treated as downward.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        return this.epgData != null
                && this.epgData.isLoaded()
                && (direction < 0 ? (getScrollY() > 0) : getScrollY() < this.maxScrollY);
    }

    /**
     * loadingData makes both directions report true so drags keep reaching this view at the ends
     * while a day loads.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return this.epgData != null
                && this.epgData.isLoaded()
                && (direction < 0 ? (this.loadingData || getScrollX() > 0) : (this.loadingData || getScrollX() < this.maxScrollX));
    }

    /**
     * A press asks ancestors not to intercept, a release or cancel allows it again, and every
     * event goes to the gesture detector, whose true result from onDown keeps the gesture coming
     * here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so only single-pointer action codes match these
        // branches.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            requestDisallowInterceptTouchEvent(false);
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            requestDisallowInterceptTouchEvent(true);
        }

        return this.gestureDetector.onTouchEvent(ev);
    }

    /**
     * Advances a running scroll animation: reports day edges and date changes to the listener,
     * moves to the scroller's position clamped to the scroll range, and asks for another frame.
     */
    @Override
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            if (this.epgClickListener != null) {
                // Crossing the left end, from at or past 0 to below it or from above 0 to 0 or
                // below, stops the animation and asks for the previous day; the right end mirrors
                // this for the next day.
                if (
                        (this.scroller.getCurrX() < 0 && getScrollX() >= 0)
                                || (getScrollX() > 0 && this.scroller.getCurrX() <= 0)
                ) {
                    this.scroller.forceFinished(true);
                    this.epgClickListener.onPreviousDayRequested();
                } else if (
                        (this.scroller.getCurrX() > this.maxScrollX && getScrollX() <= this.maxScrollX)
                                || (getScrollX() < this.maxScrollX && this.scroller.getCurrX() >= this.maxScrollX)
                ) {
                    this.scroller.forceFinished(true);
                    this.epgClickListener.onNextDayRequested();
                }

                // Compares the times at the current scroll and the scroller's next position; only
                // the day of month is checked.
                Calendar startTime = Calendar.getInstance();
                startTime.setTimeInMillis(this.pixelToTime(getScrollX()));

                Calendar endTime = Calendar.getInstance();
                endTime.setTimeInMillis(this.pixelToTime(this.scroller.getCurrX()));

                if (endTime.get(Calendar.DAY_OF_MONTH) != startTime.get(Calendar.DAY_OF_MONTH)) {
                    this.epgClickListener.onDateRangeLoaded(startTime.getTime(), endTime.getTime());
                }
            }

            // Clamps both axes into 0..maxScroll, so overscrolled scroller positions never reach
            // the view.
            scrollTo(
                    this.scroller.getCurrX() > this.maxScrollX
                            ? this.maxScrollX
                            : (
                                    this.scroller.getCurrX() < 0
                                            ? 0
                                            : this.scroller.getCurrX()
                            ),
                    this.scroller.getCurrY() > this.maxScrollY
                            ? this.maxScrollY
                            : (this.scroller.getCurrY() < 0
                                    ? 0
                                    : this.scroller.getCurrY()
                            )
            );

            // Posting another invalidate makes the next frame call computeScroll again until the
            // scroller finishes.
            postInvalidate();
        }

        super.computeScroll();
    }

    /**
     * Estimates the server's current time from the device clock using the static offset.
     */
    public final long getServerTimeMillis() {
        // Offset between the device clock and the server time, shifted by one channel margin
        if (this.epgData != null) {
            // With data set the result works out to epgData.getServerTime() plus channelMargin *
            // millisPerPixel, up to the few milliseconds between the two clock reads; e.g. margin
            // 4 at 7531 ms/px adds 30,124 ms. The int cast holds offsets within about 24.8 days.
            timeOffset = (int) (
                    Calendar.getInstance().getTimeInMillis()
                            - this.epgData.getServerTime()
                            - this.channelMargin * this.millisPerPixel
            );
        }

        // Without data this is device time minus the last offset, which starts at 90 minutes.
        return Calendar.getInstance().getTimeInMillis() - EPGView.timeOffset;
    }

    /**
     * Both scroll limits and the visible time range depend on the view size, so they are
     * re-derived here.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.clampScroll();
        this.refreshView();
    }

    /**
     * Turns gestures into scrolling, flinging and tap callbacks; pressed makes sure each press
     * triggers a single invalidate.
     */
    public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
        /**
         * Set when a press is first shown and cleared when the highlight is removed, so repeated
         * events don't invalidate again.
         */
        public boolean pressed = false;

        public GestureHandler() {
        }

        /**
         * Routes a tap in order: day buttons, time bar strip, time bar, then records the touch and
         * checks the reset icon, a row with an item (category toggle), the channel column and
         * finally the event area.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int tapX = (int) e.getX();
            int tapY = (int) e.getY();

            // Content coordinates, for comparing with the bounds kept in content space.
            int scrollX = getScrollX() + tapX;
            int scrollY = getScrollY() + tapY;

            int channelPosition = getChannelPositionAt(scrollY);

            if (epgClickListener != null) {
                // The day-button bounds are the ones last written by drawNavigationBar.
                if (previousDayButtonBounds.contains(scrollX, scrollY)) {
                    epgClickListener.scrollToPreviousDay();
                } else if (nextDayButtonBounds.contains(scrollX, scrollY)) {
                    epgClickListener.scrollToNextDay();
                } else if (getTimeBarStripBounds().contains(scrollX, scrollY)) {
                    epgClickListener.onEmpty();
                } else if (getTimeBarBounds().contains(scrollX, scrollY)) {
                    epgClickListener.onRetry();
                } else {
                    // Recorded before the row checks so the next draw highlights the tapped row or
                    // event.
                    touchX = scrollX;
                    touchY = scrollY;

                    if (!this.pressed) {
                        this.pressed = true;
                        EPGView.this.invalidate();
                    }

                    // Uses the bounds from the last time the reset icon was drawn.
                    if (resetButtonBounds.contains(scrollX, scrollY)) {
                        epgClickListener.onRefreshComplete();
                    } else {
                        // Relies on hasItem being true only for Category rows, since the item is
                        // cast without a check.
                        if (channelPosition >= 0 && epgData.hasItem(channelPosition)) {
                            epgClickListener.onCategoryToggled(channelPosition, (Category) epgData.getItem(channelPosition));
                        }else if (getChannelHeaderBounds().contains(tapX, tapY)) {
                                epgClickListener.onChannelClick(channelPosition, epgData.getItem(channelPosition));
                            } else if (getEventAreaBounds().contains(tapX, tapY)) {
                                // Converts the tap to a time by removing the channel column width
                                // from the content x, then looks up the event covering that time.
                                long eventStartTime = findEventStartTime(channelPosition, pixelToTime(getScrollX() + tapX - getEventAreaBounds().left));

                                if (eventStartTime != Long.MAX_VALUE) {
                                    EpgEvent event = epgData.getEvent(channelPosition, eventStartTime);

                                    if (event != null) {
                                        epgClickListener.onEventClick(channelPosition, eventStartTime, event);
                                    }
                                }
                            }
                    }

                    // After 50 ms the touch is cleared and a redraw removes the pressed highlight;
                    // a touch at content 0 on either axis skips this.
                    if (touchX > 0 && touchY > 0) {
                        EPGView.this.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                touchX = -1;
                                touchY = -1;

                                if (pressed) {
                                    invalidate();
                                    pressed = false;
                                }
                            }
                        }, 50);
                    }
                }
            }

            return true;
        }

        /**
         * Focuses the view; a touch during a running scroll stops it and returns before recording
         * the touch, so that touch does not highlight anything.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            requestFocus();

            // true makes the detector keep delivering this gesture.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);

                return true;
            }

            // Stores the touch in content coordinates for the pressed-color checks.
            touchX = (int) (getScrollX() + e.getX());
            touchY = (int) (getScrollY() + e.getY());

            if (!this.pressed) {
                this.pressed = true;
                EPGView.this.invalidate();
            }

            return true;
        }

        /**
         * Clears the press state and starts a fling within the scroll ranges; velocities are
         * negated because content moves opposite to the finger.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            requestFocus();

            if (epgData != null && epgData.isLoaded()) {
                touchX = -1;
                touchY = -1;
                this.pressed = false;

                // The fling is bounded to 0..max on both axes; refreshView prompts the
                // computeScroll frames that move the view.
                scroller.fling(
                        getScrollX(),
                        getScrollY(),
                        -(int) velocityX,
                        -(int) velocityY,
                        0,
                        EPGView.this.maxScrollX,
                        0,
                        EPGView.this.maxScrollY
                );

                EPGView.this.refreshView();
            }

            return true;
        }

        /**
         * Scrolls by the drag distance clamped into range, tells the listener when the scroll
         * approaches or hits either day end or the date changes, and lets ancestors intercept when
         * vertical scrolling is not possible.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (epgData != null && epgData.isLoaded()) {
                // If this view can't move vertically in the drag direction, ancestors may take
                // over the gesture.
                if (EPGView.this.canScrollVertically((int) distanceY)) {
                    EPGView.this.requestDisallowInterceptTouchEvent(true);
                } else {
                    EPGView.this.requestDisallowInterceptTouchEvent(false);
                }

                int scrollX = getScrollX();
                int scrollY = getScrollY();

                int scrollDistanceX = (int) distanceX;
                int scrollDistanceY = (int) distanceY;

                touchX = -1;
                touchY = -1;
                this.pressed = false;

                // Clamps the step so the position stays in 0..max; e.g. scrollX 100 with distance
                // -250 becomes -100.
                if (scrollX + scrollDistanceX < 0) {
                    scrollDistanceX = 0 - scrollX;
                }

                if (scrollX + scrollDistanceX > EPGView.this.maxScrollX) {
                    scrollDistanceX = EPGView.this.maxScrollX - scrollX;
                }

                if (scrollY + scrollDistanceY < 0) {
                    scrollDistanceY = 0 - scrollY;
                }

                if (scrollY + scrollDistanceY > EPGView.this.maxScrollY) {
                    scrollDistanceY = EPGView.this.maxScrollY - scrollY;
                }

                // Day checks use the clamped step, so reaching 0 or maxScrollX counts as crossing
                // the end.
                if (epgClickListener != null) {
                    // Previous day is requested when the step enters the dayChangeThreshold zone
                    // at the left end from outside it, or reaches 0; next day mirrors this at the
                    // right end.
                    if ((scrollX + scrollDistanceX < EPGView.this.dayChangeThreshold && scrollX >= EPGView.this.dayChangeThreshold)
                            || (scrollX > 0 && scrollX + scrollDistanceX <= 0)
                    ) {
                        epgClickListener.onPreviousDayRequested();
                    } else if ((scrollX + scrollDistanceX > EPGView.this.maxScrollX - EPGView.this.dayChangeThreshold && scrollX <= EPGView.this.maxScrollX - EPGView.this.dayChangeThreshold)
                            || (scrollX < EPGView.this.maxScrollX && scrollX + scrollDistanceX >= EPGView.this.maxScrollX
                    )
                    ) {
                        epgClickListener.onNextDayRequested();
                    }

                    // As in computeScroll, only the day of month is compared between the two
                    // positions.
                    Calendar startTime = Calendar.getInstance();
                    startTime.setTimeInMillis(EPGView.this.pixelToTime(scrollX));

                    Calendar endTime = Calendar.getInstance();
                    endTime.setTimeInMillis(EPGView.this.pixelToTime(scrollX + scrollDistanceX));

                    if (endTime.get(Calendar.DAY_OF_MONTH) != startTime.get(Calendar.DAY_OF_MONTH)) {
                        epgClickListener.onDateRangeLoaded(startTime.getTime(), endTime.getTime());
                    }
                }

                // Moves the view by the clamped step directly, with no animation.
                scrollBy(
                        scrollDistanceX,
                        scrollDistanceY
                );
            }

            // Returns false, so the scroll is not reported as consumed to the detector.
            return false;
        }
    }
}
