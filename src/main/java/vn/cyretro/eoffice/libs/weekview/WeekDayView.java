/*
 * Maps time of day to pixels: each row covers minutesPerRow minutes, taken from the hour range
 * given to setListHour or from a whole day, and yOfMinute turns a minute of the day into the y
 * position used by event boxes and the now line. Taps are mapped back the same way. offsetY is the
 * single scroll state; gestures and flings move it, and onDraw clamps it to maxOffset every frame.
 * A GestureDetector locks each gesture to vertical scrolling or leaves it for a horizontal swipe,
 * and an OverScroller carries flings on through computeScroll. goToDate swaps the shown day and
 * may pull that day's events from the MonthChangeListener.
 */
package vn.cyretro.eoffice.libs.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import vn.cyretro.eoffice.model.CustomReponseEvent;
import vn.cyretro.eoffice.model.WeekViewEvent;

/**
 * One day as a vertical timeline: a header with the day, one row per interval between the hour
 * labels of setListHour (00:00 to 24:00 by the hour without it), the events placed by their time
 * of day, and a line at the current time when the day is today. Scrolls vertically; a tap reports
 * the event or the time under it, a horizontal fling reports a swipe (3 left, 4 right).
 */
public class WeekDayView extends View {
    private static final int SWIPE_LEFT = 3, SWIPE_RIGHT = 4;
    private static final int EVENT_COLOR = 0xFF2F80ED;

    public interface MonthChangeListener {
        List<WeekViewEvent> onMonthChange(int newYear, int newMonth, int day);
    }

    public interface SimpleGestureListener {
        void onSwipe(int direction);

        void onDoubleTap();
    }

    public interface IChangeMonth {
        void iChangeMonth(Calendar calendar);

        void onSelectedDaeChange(Calendar dateSelect);
    }

    public interface EventClickListener {
        void onEventClick(WeekViewEvent event, RectF eventRect);
    }

    public interface EventLongPressListener {
        void onEventLongPress(WeekViewEvent event, RectF eventRect);
    }

    public interface EmptyViewClickListener {
        void onEmptyViewClicked(Calendar time);
    }

    public interface ScrollListener {
        void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay);
    }

    public interface VerticalScrollListener {
        void onVerticalScroll(boolean scrolling);
    }

    /**
     * Hour range and labels of the rows; null until setListHour.
     */
    public CustomReponseEvent reponseEvent;
    /**
     * Kept as given by setEvents or goToDate and drawn in list order, so later events appear on
     * top.
     */
    private List<WeekViewEvent> events = new ArrayList<>();
    private Calendar date = Calendar.getInstance();
    /**
     * Row count: 24 rows of one hour each until setListHour or setCountHours changes it.
     */
    private int countHours = 24;
    private DateTimeInterpreter dateTimeInterpreter;
    private MonthChangeListener monthChangeListener;
    private SimpleGestureListener gestureListener;
    private EventClickListener eventClickListener;
    private EmptyViewClickListener emptyViewClickListener;
    private ScrollListener scrollListener;
    private VerticalScrollListener verticalScrollListener;

    private final float rowHeight, headerHeight, labelWidth, gap, swipeDistance;
    private final Paint linePaint = new Paint(), nowPaint = new Paint(), eventPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG), headerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG),
            eventTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    /**
     * Pixels the content is scrolled up, kept within 0..maxOffset.
     */
    private float offsetY;
    /**
     * True once a gesture has locked to vertical scrolling; reset on up or cancel in onTouchEvent.
     */
    private boolean scrollingVertically;

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = dp(64);
        headerHeight = dp(36);
        gap = dp(8);
        swipeDistance = dp(48);
        linePaint.setColor(0xFFE0E0E0);
        nowPaint.setColor(0xFFE53935);
        nowPaint.setStrokeWidth(dp(2));
        labelPaint.setColor(0xFF757575);
        labelPaint.setTextSize(sp(12));
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        headerPaint.setColor(0xFF212121);
        headerPaint.setTextSize(sp(14));
        headerPaint.setTypeface(Typeface.DEFAULT_BOLD);
        eventTextPaint.setColor(0xFFFFFFFF);
        eventTextPaint.setTextSize(sp(12));
        // The label column fits a sample time text plus a gap on each side.
        labelWidth = labelPaint.measureText("00:00 AM") + 2 * gap;
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling; returning true lets the detector see the rest
                // of the gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!scrollingVertically) {
                    // The first scroll step decides the gesture: mostly horizontal movement never
                    // scrolls and is left to onFling as a swipe.
                    if (Math.abs(distanceY) <= Math.abs(distanceX)) return false;
                    scrollingVertically = true;
                    if (verticalScrollListener != null) verticalScrollListener.onVerticalScroll(true);
                }
                // distanceY is positive when the finger moves up, which raises the offset and
                // moves the content up.
                offsetY = Math.max(0, Math.min(maxOffset(), offsetY + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scrollingVertically) {
                    // The fling runs in the scroller between 0 and maxOffset; computeScroll reads
                    // it frame by frame.
                    scroller.fling(0, (int) offsetY, 0, (int) -velocityY, 0, 0, 0, (int) maxOffset());
                    postInvalidateOnAnimation();
                } else if (e1 != null && Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(e2.getX() - e1.getX()) > swipeDistance
                        && gestureListener != null) {
                    // A swipe needs horizontal speed to dominate and the finger to travel more
                    // than 48 dp; leftward velocity gives SWIPE_LEFT.
                    gestureListener.onSwipe(velocityX < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) gestureListener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public void setDateTimeInterpreter(DateTimeInterpreter dateTimeInterpreter) {
        this.dateTimeInterpreter = dateTimeInterpreter;
        invalidate();
    }

    /**
     * The list is kept, not copied, so changes to it show at the next draw.
     */
    public void setEvents(List<WeekViewEvent> events) {
        this.events = events;
        invalidate();
    }

    public void setEvent(WeekViewEvent event) {
        // A null event clears the events; a single event goes into an immutable one-element list.
        setEvents(event == null ? new ArrayList<>() : Collections.singletonList(event));
    }

    public void setListHour(CustomReponseEvent reponseEvent) {
        this.reponseEvent = reponseEvent;
        // One row between each pair of labels: 11 labels give 10 rows.
        this.countHours = reponseEvent.getListHours().size() - 1;
        invalidate();
    }

    /**
     * Number of rows, one less than the number of hour labels.
     */
    public void setCountHours(int countHours) {
        this.countHours = countHours;
        invalidate();
    }

    /**
     * Scrolls so that the given number of rows from the first label is at the top.
     */
    public void goToHour(double rows) {
        scroller.forceFinished(true);
        // The argument counts rows, not clock hours; onDraw clamps the offset to the scrollable
        // range.
        offsetY = (float) (rows * rowHeight);
        invalidate();
    }

    /**
     * Shows the given day; the view keeps this Calendar, so later changes to it move the view too.
     * With a MonthChangeListener its events for that day replace the current ones.
     */
    public void goToDate(Calendar date) {
        Calendar old = this.date;
        this.date = date;
        if (monthChangeListener != null) {
            // The month is passed one-based; a null answer keeps the current events.
            List<WeekViewEvent> dayEvents = monthChangeListener.onMonthChange(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
            if (dayEvents != null) events = dayEvents;
        }
        // Called only when the day changes, with the new day first.
        if (scrollListener != null && !isSameDay(old, date)) scrollListener.onFirstVisibleDayChanged(date, old);
        invalidate();
    }

    public void setMonthChangeListener(MonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    public void setGestureListener(SimpleGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void setOnEventClickListener(EventClickListener eventClickListener) {
        this.eventClickListener = eventClickListener;
    }

    public void setEmptyViewClickListener(EmptyViewClickListener emptyViewClickListener) {
        this.emptyViewClickListener = emptyViewClickListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setVerticalScrollListener(VerticalScrollListener verticalScrollListener) {
        this.verticalScrollListener = verticalScrollListener;
    }

    private int startMinute() {
        return reponseEvent == null ? 0 : reponseEvent.getStartHour() * 60;
    }

    private float minutesPerRow() {
        int endMinute = reponseEvent == null ? 24 * 60 : reponseEvent.getEndHour() * 60;
        // Start 8, end 18 and 10 rows give 600 / 10 = 60 minutes a row; Math.max keeps a range
        // with a single label from dividing by zero.
        return (endMinute - startMinute()) / (float) Math.max(1, countHours);
    }

    private float contentTop() {
        // Top of the first row: below the header and a gap, moved up by the scroll offset.
        return headerHeight + gap - offsetY;
    }

    private float maxOffset() {
        // Content height (the rows plus a gap above and below) minus the area under the header; 0
        // when everything fits.
        return Math.max(0, 2 * gap + countHours * rowHeight - (getHeight() - headerHeight));
    }

    private float yOfMinute(float minuteOfDay) {
        // With start 8, 60 minutes a row and 9:30 (minute 570): (570 - 480) / 60 = 1.5 rows below
        // contentTop.
        return contentTop() + (minuteOfDay - startMinute()) / minutesPerRow() * rowHeight;
    }

    private RectF eventRect(WeekViewEvent event) {
        Calendar start = event.getStartTime();
        // Only the time of day of the start is used, so an event is placed on this timeline
        // whatever its date.
        int startMinute = start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE);
        // The length comes from the millisecond difference, so an event running past midnight
        // extends below the last row instead of wrapping.
        long length = (event.getEndTime().getTimeInMillis() - start.getTimeInMillis()) / 60000;
        return new RectF(labelWidth + gap / 2, yOfMinute(startMinute), getWidth() - gap / 2, yOfMinute(startMinute + length));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        // Compares the same year and day of year, read from each Calendar's own fields.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clamped here because maxOffset changes with the view height and the row count after the
        // last scroll.
        offsetY = Math.max(0, Math.min(maxOffset(), offsetY));
        if (dateTimeInterpreter != null) {
            String week = dateTimeInterpreter.interpretWeek(date.get(Calendar.DAY_OF_WEEK));
            String day = dateTimeInterpreter.interpretDate(date);
            canvas.drawText(week == null ? day : week + " " + day, gap, headerHeight * 0.65f, headerPaint);
        }
        canvas.drawLine(0, headerHeight, getWidth(), headerHeight, linePaint);
        canvas.save();
        // Clips below the header so that rows scrolled up pass under it.
        canvas.clipRect(0, headerHeight, getWidth(), getHeight());
        List<String> labels = reponseEvent == null ? null : reponseEvent.getListHours();
        float labelShift = labelPaint.getTextSize() / 3;
        for (int i = 0; i <= countHours; i++) {
            float y = contentTop() + i * rowHeight;
            canvas.drawLine(labelWidth, y, getWidth(), y, linePaint);
            // Labels from setListHour take precedence; without them the interpreter gets the row
            // index, which is the hour while there are 24 rows.
            String label = labels != null ? (i < labels.size() ? labels.get(i) : null)
                    : dateTimeInterpreter != null ? dateTimeInterpreter.interpretTime(i) : null;
            if (label != null) canvas.drawText(label, labelWidth - gap, y + labelShift, labelPaint);
        }
        float lineHeight = eventTextPaint.getTextSize() * 1.3f;
        for (WeekViewEvent event : events) {
            RectF rect = eventRect(event);
            // Colour 0 means none was given and falls back to EVENT_COLOR.
            eventPaint.setColor(event.getColor() != 0 ? event.getColor() : EVENT_COLOR);
            canvas.drawRoundRect(rect, gap / 2, gap / 2, eventPaint);
            canvas.save();
            // Clipping to the event keeps both text lines inside short events.
            canvas.clipRect(rect);
            String name = event.getName() == null ? "" : event.getName();
            canvas.drawText(TextUtils.ellipsize(name, eventTextPaint, rect.width() - gap, TextUtils.TruncateAt.END).toString(),
                    rect.left + gap / 2, rect.top + lineHeight, eventTextPaint);
            canvas.drawText(timeFormat.format(event.getStartTime().getTime()) + " - " + timeFormat.format(event.getEndTime().getTime()),
                    rect.left + gap / 2, rect.top + 2 * lineHeight, eventTextPaint);
            canvas.restore();
        }
        Calendar now = Calendar.getInstance();
        if (isSameDay(now, date)) {
            float y = yOfMinute(now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE));
            canvas.drawLine(labelWidth, y, getWidth(), y, nowPaint);
        }
        canvas.restore();
    }

    private void onTap(float x, float y) {
        if (y < headerHeight) return;
        // Searched from the end so the event drawn on top wins where events overlap.
        for (int i = events.size() - 1; i >= 0; i--) {
            RectF rect = eventRect(events.get(i));
            if (rect.contains(x, y)) {
                if (eventClickListener != null) eventClickListener.onEventClick(events.get(i), rect);
                return;
            }
        }
        float rows = (y - contentTop()) / rowHeight;
        // Taps above the first row line or below the last one report nothing.
        if (emptyViewClickListener == null || rows < 0 || rows > countHours) return;
        // 1.25 rows, start 8 and 60 minutes a row give 480 + 75 = 555, which is 09:15 on the shown
        // day.
        int minute = (int) (startMinute() + rows * minutesPerRow());
        Calendar time = (Calendar) date.clone();
        time.set(Calendar.HOUR_OF_DAY, minute / 60);
        time.set(Calendar.MINUTE, minute % 60);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        emptyViewClickListener.onEmptyViewClicked(time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Vertical scrolling ends on up or cancel, which the gesture callbacks above don't report,
        // so the end is caught here after the detector has seen the event.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrollingVertically) {
            scrollingVertically = false;
            if (verticalScrollListener != null) verticalScrollListener.onVerticalScroll(false);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; each step of a fling moves the offset and asks
        // for another frame.
        if (scroller.computeScrollOffset()) {
            offsetY = scroller.getCurrY();
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // A negative direction asks about scrolling up, toward offset 0.
        return direction < 0 ? offsetY > 0 : offsetY < maxOffset();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
