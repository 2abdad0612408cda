package cn.zenlenix.driver.activity;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import cn.zenlenix.driver.storage.JDCustomStorage;

import java.io.IOException;

/**
 * Plays the ringtone in a loop, or vibrates if sound is off in settings, until stopped or its time
 * limit passes.
 */
class NewOrderActivity$AlarmThread extends Thread {

    final NewOrderActivity activity;
    private MediaPlayer mediaPlayer;
    private boolean stopped = false;
    private Vibrator vibrator;

    /**
     * 停止提示音和震动
     */
    private void stopAlarm() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * 设置是否停止标志
     */
    public void setStopped(boolean flag) {
        // Called from the activity; the loop below polls it once per second.
        stopped = flag;
    }

    @Override
    public void run() {
        Uri uri = RingtoneManager.getDefaultUri(1);
        try {
            long begin = System.currentTimeMillis();
            // Sound is on unless the setting says otherwise; the else branch vibrates instead.
            if (JDCustomStorage.getInstance().getBoolean("KEY_ALERT_SOUND", true)) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(context, uri);
                // 确保声音可播放
                AudioManager audiomanager = (AudioManager) activity.getSystemService("audio");
                // Stream 2 is the ring stream. The ringtone is prepared and played only when its
                // volume is not zero.
                if (audiomanager.getStreamVolume(2) != 0) {
                    mediaPlayer.setAudioStreamType(2);
                    mediaPlayer.setLooping(true);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
            } else {
                vibrator = (Vibrator) activity.getSystemService("vibrator");
                vibrator.vibrate(timeoutSeconds);
                // Waits 3000 ms, vibrates 2000 ms, and repeats from index 0 until cancelled.
                long pattern[] = {
                        3000L, 2000L
                };
                vibrator.vibrate(pattern, 0);
            }
            // Checks once a second, so stopping can lag by up to a second.
            while (!stopped) {
                if (System.currentTimeMillis() - begin >= timeoutSeconds) {
                    setStopped(true);
                }
                sleep(1000L);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Also when playing fails, the player is released and the activity's wake lock given back.
            stopAlarm();
            if (activity.wakeLock != null && activity.wakeLock.isHeld()) {
                activity.wakeLock.release();
            }
        }
    }
    private Context context;
    private long timeoutSeconds;
    public NewOrderActivity$AlarmThread(NewOrderActivity activity, Context context1, long l) {
        super();
        this.activity = activity;
        context = context1;
        timeoutSeconds = l;
    }
}
