/*
 * Receives Firebase data messages and copies the known payload keys into a PushDataEntityV2. When
 * its AppCode is room booking, the entity goes to the default EventBus and is shown as a system
 * notification. Tapping that notification opens MainHomeActivity with the entity as JSON.
 * showPushNotificationV2 builds the same style of notification but targets MainActivity under the
 * FROM_PUSH and PUSH_DATA extra keys. Both paths post on one high-importance channel and log any
 * exception through MISACommon.handleException.
 */
package vn.cyretro.eoffice.service.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import vn.cyretro.eoffice.MainActivity;
import vn.cyretro.eoffice.MainHomeActivity;
import vn.cyretro.eoffice.R;
import vn.cyretro.eoffice.common.MISACommon;
import vn.cyretro.eoffice.model.PushDataEntityV2;

public class FCMListenerService extends FirebaseMessagingService {

    /**
     * Serves as the channel's user-visible name and as the prefix of FROM_PUSH, which therefore
     * reads ROOM_BOOKING_FROM_PUSH.
     */
    private static final String ROOM_BOOKING = "ROOM_BOOKING";
    /**
     * Creating a channel that already exists with this id is allowed, so both notification methods
     * recreate it on every notification.
     */
    private static final String CHANNEL_ID = "CHANEL_ROOM_BOOKING";
    public static final String FROM_PUSH = ROOM_BOOKING + "_FROM_PUSH";
    public static final String PUSH_DATA = "PUSH_DATA_FROM_PUSH";

    /**
     * hiển thi thông báo lên device
     */
    private void showPushNotification(PushDataEntityV2 pushDataEntity) {
        try {
            Intent intent = new Intent(this, MainHomeActivity.class);
            intent.putExtra("IS_FROM_NOTIFICATION", true);
            // The entity is serialized so the opened activity receives it as a single string
            // extra.
            intent.putExtra("EXTRA_NOTIFICATION", new Gson().toJson(pushDataEntity));
            // The notification's id is the request code, so each shown notification keeps its own push data.
            int notificationId = new Random().nextInt(10000);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationCompat.Builder notificationBuilder;
                // Channels exist only from Android O. Older versions use the builder without a
                // channel id and rely on the priority set below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, ROOM_BOOKING, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(mChannel);
                    notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                } else {
                    notificationBuilder = new NotificationCompat.Builder(this);
                }
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
                notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_notification));
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
                // The alert may carry HTML markup. Html.fromHtml turns it into plain text, and the
                // same text goes into BigTextStyle so long alerts can be expanded.
                notificationBuilder.setContentText(Html.fromHtml(pushDataEntity.alert).toString());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(pushDataEntity.alert).toString()));
                // Reusing notificationId keeps the notification id equal to its PendingIntent
                // request code.
                notificationManager.notify(notificationId, notificationBuilder.build());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * tiến hành lấy thông tin  của key tương ứng trong onMessageReceived
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d("FCM", "onMessageReceived: " + remoteMessage.getData().toString());

        try {
            Map<String, String> bundle = remoteMessage.getData();
            // Messages without a non-empty alert are ignored entirely: no entity, no EventBus post
            // and no notification.
            if (bundle != null && bundle.get("alert") != null && !MISACommon.isNullOrEmpty(bundle.get("alert"))) {
                // tạo entity để lấy dữ liệu ở payload
                PushDataEntityV2 pushData = new PushDataEntityV2();
                pushData.alert = bundle.get("alert");
                pushData.ID = bundle.get("ID");
                pushData.IsRepeat = bundle.get("IsRepeat");
                pushData.AppCode = bundle.get("AppCode");
                pushData.Action = bundle.get("Action");
                pushData.EventID = bundle.get("EventID");
                pushData.EventName = bundle.get("EventName");
                // Matched without regard to case against roombooking, so RoomBooking or
                // ROOMBOOKING also pass. If the payload has no AppCode key, the field is null and
                // the call throws. The catch below then handles it and nothing is posted or shown.
                if (pushData.AppCode.equalsIgnoreCase("ROOMBOOKING".toLowerCase())) {
                    // Posting happens before the notification is built. Subscribers still receive
                    // the entity if notification building fails, since that failure is caught
                    // inside showPushNotification.
                    EventBus.getDefault().post(pushData);
                    showPushNotification(pushData);
                } else {
                    pushData.AppCode.equalsIgnoreCase("EVENT".toLowerCase());
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }



    /**
     * hiển thi thông báo lên device v2
     */
    public void showPushNotificationV2(PushDataEntityV2 pushDataEntity) {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(FROM_PUSH, true);
            intent.putExtra(PUSH_DATA, new Gson().toJson(pushDataEntity));
            // Every notification from this method uses request code 1. With FLAG_UPDATE_CURRENT
            // they share one PendingIntent, so tapping an older one opens the activity with the
            // newest push data.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                NotificationCompat.Builder notificationBuilder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, ROOM_BOOKING, NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(mChannel);
                    notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
                } else {
                    notificationBuilder = new NotificationCompat.Builder(this);
                }
                notificationBuilder.setSmallIcon(R.drawable.ic_notification_small);
                notificationBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_notification));
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
                notificationBuilder.setContentText(Html.fromHtml(pushDataEntity.alert).toString());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSound(defaultSoundUri);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(pushDataEntity.alert).toString()));
                // The notification id is random and separate from the fixed request code, so
                // notifications stack while their tap target stays shared.
                notificationManager.notify(new Random().nextInt(10000), notificationBuilder.build());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
