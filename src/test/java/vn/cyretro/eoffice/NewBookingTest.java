/*
 * Exercises the booking sheet of the main screen. start logs in and waits for the room list, and
 * tapSlotTomorrow opens the sheet from an empty timeline slot. The fields are then filled, and
 * save picks the Sales unit, taps add and returns the rows the server appended. Participants, unit
 * and repeat are separate activities reached by open, which takes the first fragment of the
 * activity that follow returns. start sets the main and timeline fields that every helper uses, so
 * it must run first in each test.
 */
package vn.cyretro.eoffice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import server.Data;
import vn.cyretro.eoffice.common.CommonEnum;
import vn.cyretro.eoffice.customview.CalendarDialogFragment;
import vn.cyretro.eoffice.model.WeekViewEvent;
import vn.cyretro.eoffice.module.booking.tabbooking.BookingTabV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.bookingroom.choose_unit.ChooseOrganizationFragment;
import vn.cyretro.eoffice.module.booking.tabbooking.loopbooking.LoopReservationV2Fragment;
import vn.cyretro.eoffice.module.booking.tabbooking.participant.ParticipantV2Fragment;

/** Book a room from the New tab or an empty slot of the timeline, with participants, an organisation unit and a repeat. */
public class NewBookingTest extends AppTest {
    /**
     * This is the day of the slot that tapSlotTomorrow opens, used to check stored start dates.
     */
    private static final LocalDate TOMORROW = LocalDate.now().plusDays(1);
    private MainHomeActivity main;
    private BookingTabV2Fragment timeline;

    @Test
    public void bookingWithParticipantsAndUnitIsStoredAndShownOnTimeline() {
        start();
        // With a null room the timeline keeps the room it already shows.
        tapSlotTomorrow(null, 14);
        main.etContentBooking.setText("Client workshop");
        main.switchUseVideo.performClick();
        main.switchRequiredService.performClick();
        main.etService.setText("Coffee for three");
        main.etDesc.setText("Bring the draft offer");
        ParticipantV2Fragment participants = open(main.tvParticipants, ParticipantV2Fragment.class);
        for (String keyword : new String[]{"binh", "chi", "hoang", ""}) {
            idle(600); // the search runs once typing pauses
            participants.searchView.etKeyword.setText(keyword);
            idle(600);
            // For a non-empty keyword the single result must contain that keyword, so the tap
            // below adds the right user. The empty keyword shows the chosen list instead.
            waitFor("users for " + keyword, () -> keyword.isEmpty() || participants.listDisplayParticipate.size() == 1
                    && participants.listDisplayParticipate.get(0).getFullName().toLowerCase().contains(keyword));
            tapRow(participants.rvParticipate, 0); // adds each user found; in the chosen list, takes the last one off again
        }
        participants.tvConfirm.performClick();
        // There are three participants: the booker plus binh and chi. hoang is added and then
        // taken off again on the last pass.
        assertEquals("3", main.tvParticipants.tvTextRight.getText().toString());
        Data.Booking stored = save(1).get(0);
        assertEquals(Set.of("u-an", "u-binh", "u-chi"), Set.copyOf(stored.ParticipantIDs));
        assertEquals("Sales", stored.OrganizationUnitName);
        assertEquals(List.of(true, "Coffee for three", "Bring the draft offer"), List.of(stored.UsingVideo, stored.ServiceRequired, stored.Description));
        // The slot was tapped at minute 10, but the start is stored on the hour.
        assertEquals(TOMORROW.atTime(14, 0), stored.Start);
        waitFor("the booking on the timeline", () -> timelineNames().contains("Client workshop"));
    }

    @Test
    public void guestInvitedByEmailIsStoredAsParticipant() {
        start();
        tapSlotTomorrow(null, 14);
        main.etContentBooking.setText("Partner call");
        ParticipantV2Fragment participants = open(main.tvParticipants, ParticipantV2Fragment.class);
        // icAdd opens the guest e-mail entry. The short idles let the typed text and the done
        // action settle before confirming.
        participants.icAdd.performClick();
        participants.edt.setText("first.last@partner.example");
        idle(200);
        participants.tvDone.performClick();
        idle(400);
        participants.tvConfirm.performClick();
        // The count is 2: the booker plus the invited guest.
        assertEquals("2", main.tvParticipants.tvTextRight.getText().toString());
        assertTrue(save(1).get(0).ParticipantNames.contains("first.last@partner.example"));
    }

    @Test
    public void serviceTurnedOffOnTheNextBookingIsNotRequested() {
        start();
        tapSlotTomorrow(null, 14);
        main.etContentBooking.setText("With coffee");
        main.switchRequiredService.performClick();
        main.etService.setText("Coffee for three");
        save(1);
        tapSlotTomorrow(null, 16); // the sheet keeps its switches and its booking param
        main.etContentBooking.setText("Without coffee");
        // This tap turns the service switch off, because the sheet kept it on from the first
        // booking.
        main.switchRequiredService.performClick();
        Data.Booking second = save(1).get(0);
        // Both the flag and the service text must be cleared, not only the flag.
        assertEquals(CommonEnum.ServiceRequired.NO_Required.getValue(), second.IsServiceRequired);
        assertEquals("", second.ServiceRequired);
    }

    @Test
    public void dailyRepeatIsStoredAsSeries() {
        start();
        tapSlotTomorrow(null, 14);
        main.etContentBooking.setText("Stand-up");
        LoopReservationV2Fragment repeat = open(main.tvRepeat, LoopReservationV2Fragment.class);
        // Row 1 of the repeat list is the daily choice, as the RepeatType asserted below shows.
        tapRow(repeat.rvData, 1);
        repeat.tvTimeLoop.performClick();
        // Running queued work commits the calendar dialog, so that it becomes the repeat screen's
        // first child fragment.
        idle(0);
        // Ending the repeat two days after tomorrow gives three daily occurrences, which is why
        // save waits for three rows.
        pickDay((CalendarDialogFragment) repeat.getChildFragmentManager().getFragments().get(0), TOMORROW.plusDays(2));
        repeat.tvConfirm.performClick();
        List<Data.Booking> series = save(3);
        assertEquals(List.of(TOMORROW, TOMORROW.plusDays(1), TOMORROW.plusDays(2)),
                series.stream().map(b -> b.Start.toLocalDate()).collect(Collectors.toList()));
        // Each stored row points at the first row's ID through EventID, the first row included,
        // and carries the repeat flag and the daily type.
        assertTrue(series.stream().allMatch(b -> b.EventID == series.get(0).ID && b.IsRepeat == CommonEnum.Repeat.TYPE_Repeat.getValue() && b.RepeatType == CommonEnum.TypeLoop.DAILY.getValue()));
    }

    @Test
    public void emptyTitleMissingUnitAndTakenSlotAreRefusedWithTheirWarnings() {
        start();
        int before = server.bookings().size();
        main.bottomBar.getTabWithId(R.id.tabNewBooking).performClick();
        idle(300);
        main.tvAddRoom.performClick();
        // An empty title is refused before anything else is checked.
        assertEquals(main.getString(R.string.please_enter_content), toast());
        main.etContentBooking.setText("Budget follow-up");
        idle(0); // the button takes the next tap once the last one is handled
        main.tvAddRoom.performClick();
        // With a title set, the missing organisation unit is the next refusal.
        assertEquals(main.getString(R.string.please_choose_org), toast());
        tapSlotTomorrow("Orchid", 10); // Budget review holds Orchid tomorrow 10:00-11:00
        chooseUnit();
        main.tvAddRoom.performClick();
        // The conflicting slot is refused with a different toast, checked by polling.
        waitFor("the conflict warning", () -> toast().equals(main.getString(R.string.one_duplicate)));
        // Nothing reaches the server, and the sheet stays expanded for correction.
        assertEquals(before, server.bookings().size());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.bottomSheetBehavior.getState());
    }

    private void start() {
        main = startLoggedIn("an.nguyen");
        // The timeline is the first BookingTabV2Fragment. get() fails if there is none.
        timeline = (BookingTabV2Fragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookingTabV2Fragment).findFirst().get();
        waitFor("rooms", () -> timeline.adapterRoom.getItemCount() > 0);
    }

    /** Goes to tomorrow on the timeline (in the given room) and taps the empty slot at the hour. */
    private void tapSlotTomorrow(String room, int hour) {
        // The loop only runs when a room is given, and it taps each room row whose name matches.
        for (int i = 0; room != null && i < timeline.adapterRoom.getItemCount(); i++) {
            if (timeline.adapterRoom.getData().get(i).getName().equals(room)) tapRow(timeline.rvRooms, i);
        }
        timeline.flNextDay.performClick();
        // The Calendar keeps today's date, yet the stored start is tomorrow. The sheet therefore
        // takes the day from the timeline and only the time from this value.
        Calendar slot = Calendar.getInstance();
        slot.set(Calendar.HOUR_OF_DAY, hour);
        slot.set(Calendar.MINUTE, 10);
        // The handler is called directly rather than through a touch. Minute 10 keeps the time
        // inside the hour's slot.
        timeline.onEmptyViewClicked(slot);
        waitFor("the sheet open", () -> main.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    /** Chooses the unit "Sales", saves, and returns the bookings the server stored. */
    private List<Data.Booking> save(int count) {
        chooseUnit();
        // The count is taken after chooseUnit and just before the tap. subList relies on the
        // server appending new bookings at the end of its list.
        int before = server.bookings().size();
        main.tvAddRoom.performClick();
        waitFor("the booking stored", () -> server.bookings().size() == before + count);
        // Waiting for the sheet to hide keeps the next tapSlotTomorrow from acting on a sheet that
        // is still closing.
        waitFor("the sheet closed", () -> main.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN);
        return server.bookings().subList(before, before + count);
    }

    private void chooseUnit() {
        ChooseOrganizationFragment units = open(main.tvOrganization, ChooseOrganizationFragment.class);
        waitFor("units", () -> units.adapter.getItemCount() > 0);
        // Row 1 of the unit list is Sales, which the assertion confirms.
        tapRow(units.rcvData, 1);
        assertEquals("Sales", main.tvOrganization.tvTextRight.getText().toString());
    }

    private <T extends Fragment> T open(View row, Class<T> type) {
        row.performClick();
        FragmentActivity screen = (FragmentActivity) follow(main);
        // Each sub-screen activity is assumed to hold the wanted fragment as its first fragment.
        return type.cast(screen.getSupportFragmentManager().getFragments().get(0));
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by millis and runs whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tapRow(RecyclerView list, int position) {
        // The window is laid out at 1080 by 1920 so the holder exists. A position beyond that
        // height has no holder, and the call then fails.
        View decor = ((Activity) list.getContext()).getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps the day in the calendar dialog, turning to the next month when the day is not in this one. */
    private static void pickDay(CalendarDialogFragment dialog, LocalDate day) {
        // java.sql.Date converts the LocalDate into the java.util.Date that CalendarDay.from
        // accepts.
        CalendarDay wanted = CalendarDay.from(java.sql.Date.valueOf(day));
        View tile = dialog.widget.findViewWithTag(wanted);
        // A missing or disabled tile is taken to mean the day is not in the shown month, so the
        // dialog is turned once with ivNext.
        if (tile == null || !tile.isEnabled()) {
            dialog.ivNext.performClick();
            tile = dialog.widget.findViewWithTag(wanted);
        }
        tile.performClick();
    }

    @SuppressWarnings("unchecked")
    private List<String> timelineNames() {
        try {
            // Reads the private events field of the week view through reflection. If the field
            // cannot be read, the failure is rethrown as an AssertionError.
            Field events = timeline.weekDayView.getClass().getDeclaredField("events");
            events.setAccessible(true);
            return ((List<WeekViewEvent>) events.get(timeline.weekDayView)).stream().map(WeekViewEvent::getName).collect(Collectors.toList());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
