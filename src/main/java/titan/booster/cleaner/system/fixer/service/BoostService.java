/*
 * Runs a foreground service that walks the installed packages on a background task and reports
 * progress in one ongoing notification. Each start command prepares the notification manager and
 * channel, launches a new ScanAppsAsyncTask, then posts the notification and enters the
 * foreground. The task's progress callbacks rewrite the notification text through the shared
 * builder and manager fields. On completion the task sets final text and leaves the foreground
 * state while the notification stays shown.
 */
package titan.booster.cleaner.system.fixer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import titan.booster.cleaner.system.fixer.Antivirus.PackageToScan;
import titan.booster.cleaner.system.fixer.MainActivity;
import titan.booster.cleaner.system.fixer.R;

public class BoostService extends Service {
    private static final int NOTIF_ID = 1;
    private static final String CHANNEL_ID = "BOOST";
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private static final String EXAMPLE_EXTRA = "EXAMPLE_EXTRA";
    private long startTime;

    public BoostService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through start
        // commands.
        return null;
    }

    private void createNotificationChannel() {
        // From Android 8 on, a notification must name an existing channel, so the channel is
        // created before showNotif builds with CHANNEL_ID. Creating it again on later starts with
        // the same id does not add a second channel. Older releases only need the manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel chan = new NotificationChannel(CHANNEL_ID,
                    "Foreground Service Channel", NotificationManager.IMPORTANCE_LOW);
            notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(chan);
        } else {
            notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private ScanAppsAsyncTask scanAppsAsyncTask;

    private void doScanApps() {
        scanAppsAsyncTask = new ScanAppsAsyncTask();
        scanAppsAsyncTask.execute();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The manager must exist before any progress update calls notify. The builder is assigned
        // in showNotif after execute, but AsyncTask delivers progress on the main thread only
        // after this method returns, so updates never see it unset.
        createNotificationChannel();
        startTime = System.currentTimeMillis();
        doScanApps();
        showNotif();
        // If the system kills the process, the service is not recreated until another explicit
        // start.
        return START_NOT_STICKY;
    }

    private class ScanAppsAsyncTask extends AsyncTask<String, String, Long> {
        private ArrayList<PackageToScan> listOfAppsToScan;
        private int scannedApps = 0;

        private void lockOrientation() {

        }

        private void unlockOrientation() {

        }
        private void getListOfAppsToScan() {

            PackageManager packageManager = getPackageManager();
            // apkCount is the total shown after the slash in the notification. The cancellation
            // check below ends the loop early, leaving a partial list.
            int apkCount = packageManager.getInstalledPackages(0).size();
            for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
                if (isCancelled())
                    break;
                PackageToScan packageToScan = new PackageToScan(packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                        packageInfo.packageName, packageInfo.applicationInfo.publicSourceDir,
                        packageInfo.versionName);

                packageToScan.setAppName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
                packageToScan.setPackageName(packageInfo.packageName);
                packageToScan.setVersion(packageInfo.versionName);
                packageToScan.setPathOfAPK(packageInfo.applicationInfo.publicSourceDir);
                listOfAppsToScan.add(packageToScan);
                scannedApps++;
                // Example: on the 3rd of 120 packages this publishes the toscan text plus " 3",
                // then "120", then the package name; onProgressUpdate turns these into "<scanning>
                // <toscan> 3/120 : <package>".
                publishProgress(getString(R.string.toscan_apps_titan) + " " + scannedApps, "" + apkCount, packageInfo.packageName);
            }

        }


        @Override
        protected Long doInBackground(String... str) {
            listOfAppsToScan = new ArrayList<>();
            getListOfAppsToScan();
            // The list is kept on the task itself, so the result passed to onPostExecute is always
            // null.
            return null;
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
            unlockOrientation();
            notificationBuilder.setContentText("Scanned");
            notificationManager.notify(NOTIF_ID, notificationBuilder.build());
            // Passing false keeps the "Scanned" notification on screen after leaving the
            // foreground; the service itself is not stopped here.
            stopForeground(false);


        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            String appsScan = values[0];
            String totalApps = values[1];
            String packagename = values[2];
            if (appsScan != null && appsScan.length() > 0) {
                notificationBuilder.setContentText(getString(R.string.scanning) + " " + appsScan + "/" + totalApps + " : " + packagename);
                updateNotif();
            }


        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            unlockOrientation();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lockOrientation();
            // scannedApps belongs to this task, so a task started while another still runs counts
            // from 1 on its own.
            scannedApps = 0;


        }

    }

    private void showNotif() {
        Intent launcherIntent = new Intent(this, MainActivity.class);
        launcherIntent.putExtra(EXAMPLE_EXTRA, 1);

        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a tap opens MainActivity with the latest extra.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 12321,
                launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // No content text is set yet; the first progress update fills it in through this shared
        // builder.
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSound(null)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent);

        Notification notification = notificationBuilder.build();
        startForeground(NOTIF_ID, notification);
    }

    private void updateNotif() {
        // Posting under the same NOTIF_ID replaces the existing notification instead of adding
        // another.
        notificationManager.notify(NOTIF_ID, notificationBuilder.build());
    }


}
