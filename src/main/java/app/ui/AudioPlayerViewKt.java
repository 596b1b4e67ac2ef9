/*
 * Builds the player as a column whose contents are read from one PlayerState, while every action
 * goes to the AudioPlayer: play/pause through DeferredAction kind 2, speed through PlaybackAction
 * kind 1, and seeking through seekTo. Both buttons stay disabled until the state names an
 * attachment, and the slider until the duration is above zero. Times show as minutes and
 * zero-padded seconds.
 */
package app.ui;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SliderKt;

import java.util.Locale;

import app.audio.AudioPlayer;
import app.audio.PlaybackAction;
import app.audio.PlayerState;
import app.content.NoteAttachmentEntity;
import app.install.DeferredAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import k0.x5_2;
import kotlin.ranges.RangesKt;

/**
 * The voice-note player: the note's title, a play/pause button, the speed (1x/2x), a seek slider
 * over the note with its times, and the player's error text.
 */
public final class AudioPlayerViewKt {
    private AudioPlayerViewKt() {
    }

    public static void AudioPlayerView(PlayerState state, AudioPlayer player, z0.o_2 modifier, n0.p_2 composer, int changed) {
        // A null modifier falls back to z0.l_2.a before the width call.
        z0.o_2 fillMaxWidth = androidx.compose.foundation.layout.c_2.c(modifier != null ? modifier : z0.l_2.a, 1.0F);
        ColumnKt.Column(androidx.compose.foundation.layout.b_2.h(fillMaxWidth, 8), v.h_2.g(4), (Function3<Object, Object, Object, Object>) (column, columnComposer, columnChanged) -> {
            n0.p_2 c = (n0.p_2) columnComposer;
            // A null title adds no line; the error text at the end works the same way.
            if (state.title != null) {
                x5_2.b(state.title, null, 0L, 0L, m2.u_2.n, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131038);
            }
            RowKt.Row(androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), v.h_2.g(8), (Function3<Object, Object, Object, Object>) (row, rowComposer, rowChanged) -> {
                n0.p_2 r = (n0.p_2) rowComposer;
                // The label follows isPlaying; the click goes to DeferredAction kind 2 with this
                // state and the player.
                ButtonKt.Button(new DeferredAction(state, 2, player), null, state.attachmentId != null, label(state.isPlaying ? "توقف" : "پخش"), r, 0);
                // The speed toggle needs the loaded attachment, rebuilt from the state as the play
                // toggle does.
                Function0<Object> onSpeed = () -> Unit.INSTANCE;
                // The no-op is kept while no attachment is loaded, matching the disabled button;
                // the rebuilt entity carries the state's id, source and title, with type "audio".
                if (state.attachmentId != null) {
                    onSpeed = new PlaybackAction(player, new NoteAttachmentEntity(state.attachmentId, 0L, null, "audio", state.source, state.title, null, null, 964), 1);
                }
                // Speeds of 1.5 and above read "2x", lower ones "1x": 1.0 gives "1x", 1.75 gives
                // "2x".
                ButtonKt.Button(onSpeed, null, state.attachmentId != null, label(state.speed >= 1.5f ? "2x" : "1x"), r, 0);
                return Unit.INSTANCE;
            }, c, 0);
            Function1 onSeek = value -> {
                // The slider's float is cut to whole milliseconds: 12345.9 seeks to 12345.
                player.seekTo((long) ((Float) value).floatValue());
                return Unit.INSTANCE;
            };
            // The range runs from 0 to the duration; at duration 0 the slider is disabled, as a
            // 0..0 range leaves nothing to choose.
            SliderKt.Slider((float) state.position, onSeek, androidx.compose.foundation.layout.c_2.c(z0.l_2.a, 1.0F), state.duration > 0L,
                    RangesKt.rangeTo(0.0F, (float) state.duration), null, c, 0);
            // Position over duration, both through time(): 65000 and 185000 give "1:05 / 3:05".
            x5_2.b(time(state.position) + " / " + time(state.duration), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
            if (state.error != null) {
                x5_2.b(state.error, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, c, 0, 0, 131070);
            }
            return Unit.INSTANCE;
        }, composer, 0);
    }

    private static Function3<Object, Object, Object, Object> label(String text) {
        return (scope, labelComposer, labelChanged) -> {
            x5_2.b(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (n0.p_2) labelComposer, 0, 0, 131070);
            return Unit.INSTANCE;
        };
    }

    private static String time(long millis) {
        // Whole seconds, truncated: 1999 ms shows as 0:01.
        long seconds = millis / 1000L;
        // Locale.US keeps ASCII digits whatever the device language; seconds pad to two places and
        // minutes are not capped, so an hour reads 60:00.
        return String.format(Locale.US, "%d:%02d", seconds / 60L, seconds % 60L);
    }
}
