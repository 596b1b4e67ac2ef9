/*
 * Checks the voice-note player view against a single AudioPlayer shared by the composed view and
 * the test. The view is composed with the player's state collected as Compose state; playback is
 * started through PlaybackAction and then driven by the view's buttons and slider, while
 * assertions read PlayerState straight from player.getState(). ShadowMediaPlayer is given the
 * file's duration so that preparing and seeking work. idleFor advances the main looper clock so
 * the player's position ticker runs. A second test plays a path that does not exist and expects
 * the error text and no player.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.audio.AudioPlayer;
import app.audio.PlaybackAction;
import app.audio.PlayerState;
import app.content.NoteAttachmentEntity;
import app.reader.ReaderFunction;

@RunWith(RobolectricTestRunner.class)
public class AudioPlayerViewTest {
    private ComponentActivity activity;
    /**
     * One player per test instance. The view, the PlaybackAction and the assertions all use it.
     */
    private final AudioPlayer player = new AudioPlayer();

    @Test
    public void playerViewPlaysPausesSeeksAndTogglesSpeed() throws Exception {
        // open() runs first because the recording must live under that activity's files directory.
        File file = new File(open().getFilesDir(), "voice_notes/voice_1.m4a");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[64]);
        // The registered media info gives a 30000 ms duration and no preparation delay; the file's
        // own bytes are never decoded.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        NoteAttachmentEntity note = new NoteAttachmentEntity(7L, 1L, "book", "audio", file.getAbsolutePath(), "یادداشت صوتی", "audio/mp4", 64L, null, 0L);

        // A note row's play action loads and starts it; the ticker publishes the position.
        new PlaybackAction(player, note, 0).invoke();
        // Advancing the clock 1500 ms lets the ticker publish a position of at least 1000 ms.
        idleFor(1500);
        assertTrue(state().isPlaying);
        assertTrue(state().position >= 1000L);
        find("یادداشت صوتی");
        click("توقف");
        // After pausing, a further 2000 ms leaves the position unchanged, so the ticker does not
        // advance a paused player. The button label then changes to the play text.
        long pausedAt = state().position;
        assertFalse(state().isPlaying);
        assertTrue(pausedAt >= 1000L);
        idleFor(2000);
        assertEquals(pausedAt, state().position);
        find("پخش");

        // The play/pause button resumes from the kept position.
        click("پخش");
        assertTrue(state().isPlaying);
        assertTrue(state().position >= pausedAt);

        // Speed toggles 1x <-> 2x and keeps the player playing.
        click("1x");
        assertEquals(2.0f, state().speed, 0f);
        assertTrue(state().isPlaying);
        click("2x");
        assertEquals(1.0f, state().speed, 0f);
        click("1x");
        // Pausing before seeking keeps the ticker from moving the position between a seek and its
        // assertion.
        click("توقف");

        // Seeking with the slider stays within [0, duration].
        SeekBar bar = seekBar();
        // The slider seeks on a progress change alone, with no stop-tracking call. Half of the
        // maximum maps to half of 30000 ms, which is 15000.
        bar.setProgress(bar.getMax() / 2);
        idleFor(0);
        assertEquals(15000L, state().position);
        seekBar().setProgress(seekBar().getMax());
        idleFor(0);
        assertEquals(30000L, state().position);
        // seekTo clamps its input: 45000 becomes the 30000 duration and −5 becomes 0.
        player.seekTo(45000L);
        assertEquals(30000L, state().position);
        player.seekTo(-5L);
        assertEquals(0L, state().position);

        // The screen's DisposableEffect (ReaderFunction kind 3) releases the player, keeping the speed.
        ((androidx.compose.runtime.DisposableEffectResult) new ReaderFunction(3, player).invoke(new n0.g0_2())).dispose();
        assertNull(player.player);
        assertNull(state().attachmentId);
        assertEquals(2.0f, state().speed, 0f);
    }

    @Test
    public void missingFileShowsTheErrorText() {
        open();
        // The path points to no file and the size is null, so loading cannot find the recording.
        NoteAttachmentEntity missing = new NoteAttachmentEntity(8L, 1L, "book", "audio", "/nowhere/voice.m4a", "voice.m4a", "audio/mp4", null, null, 0L);
        new PlaybackAction(player, missing, 0).invoke();
        idleFor(0);
        assertFalse(state().isPlaying);
        // When the file is missing, no media player is kept and playback never starts.
        assertNull(player.player);
        find("فایل صوتی پیدا نشد.");
    }

    private ComponentActivity open() {
        activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        ComponentActivityKt.setContent(activity, null, (composer, changed) -> {
            // Collecting the player's state makes the view recompose whenever the player publishes
            // a new PlayerState.
            PlayerState s = (PlayerState) n0.States.collectAsState(player.getState(), (n0.p_2) composer).getValue();
            AudioPlayerViewKt.AudioPlayerView(s, player, null, (n0.p_2) composer, 0);
            return kotlin.Unit.INSTANCE;
        });
        return activity;
    }

    private PlayerState state() {
        return (PlayerState) player.getState().getValue();
    }

    private void idleFor(long millis) {
        // With 0 ms this only runs tasks already due; larger values also run ticker tasks
        // scheduled within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void click(String text) {
        View view = find(text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idleFor(0);
    }

    private List<View> views() {
        List<View> all = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), all);
        return all;
    }

    private TextView find(String text) {
        for (View view : views()) {
            // Returns the first match in preorder. Unlike the settings test, switches are not
            // excluded here.
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no text " + text);
    }

    private SeekBar seekBar() {
        for (View view : views()) {
            if (view instanceof SeekBar) {
                return (SeekBar) view;
            }
        }
        throw new AssertionError("no slider");
    }

    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
