/*
 * An immutable value that the audio listeners replace rather than change: each event reads the
 * current PlayerState from the owner's state flow and publishes a copy$default result. The mask
 * constructor builds a starting state, and copy$default rewrites only the fields whose mask bit is
 * clear. equals, hashCode and toString cover all eight fields, so two states holding the same
 * values compare equal.
 */
package app.audio;

import kotlin.jvm.internal.Intrinsics;

/**
 * What the voice-note player shows: the loaded attachment (id, title, file path), where playback
 * stands, the speed and the last error text. Times are in milliseconds.
 */
public final class PlayerState {
    public final Long attachmentId;
    public final String title;
    public final String source;
    public final long position;
    public final long duration;
    public final boolean isPlaying;
    /**
     * Playback rate; the mask constructor's default is 1.0, normal speed.
     */
    public final float speed;
    /**
     * Null when there is no error; the error listener fills it in.
     */
    public final String error;

    public PlayerState(Long attachmentId, String title, String source, long position, long duration, boolean isPlaying, float speed, String error) {
        this.attachmentId = attachmentId;
        this.title = title;
        this.source = source;
        this.position = position;
        this.duration = duration;
        this.isPlaying = isPlaying;
        this.speed = speed;
        this.error = error;
    }

    // A set mask bit gives that field its default (1 attachmentId, 2 title, 4 source, 8 position,
    // 16 duration, 32 isPlaying, 64 speed 1.0, 128 error); position and isPlaying always start at
    // their defaults in this form.
    public PlayerState(Long attachmentId, String title, String source, long duration, float speed, String error, int defaultsMask) {
        // Mask 255 gives the empty state: no attachment, title or source, zero times, not playing,
        // speed 1.0 and no error.
        this((defaultsMask & 1) != 0 ? null : attachmentId, (defaultsMask & 2) != 0 ? null : title, (defaultsMask & 4) != 0 ? null : source, 0L,
                (defaultsMask & 16) != 0 ? 0L : duration, false, (defaultsMask & 64) != 0 ? 1.0f : speed, (defaultsMask & 128) != 0 ? null : error);
    }

    // A set mask bit keeps p's value for that field; slot1 is the attachment id.
    public static PlayerState copy$default(PlayerState p, Object slot1, long position, long duration, boolean isPlaying, float speed, String error, int mask) {
        // title and source always come from p, so bits 2 and 4 change nothing here. With bit 1
        // clear, slot1 must be a Long or null, or the cast throws.
        return new PlayerState((mask & 1) != 0 ? p.attachmentId : (Long) slot1, p.title, p.source, (mask & 8) != 0 ? p.position : position,
                (mask & 16) != 0 ? p.duration : duration, (mask & 32) != 0 ? p.isPlaying : isPlaying, (mask & 64) != 0 ? p.speed : speed,
                (mask & 128) != 0 ? p.error : error);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerState)) {
            return false;
        }
        PlayerState o = (PlayerState) other;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches how Float hashes inside Objects.hash.
        return Intrinsics.areEqual(attachmentId, o.attachmentId) && Intrinsics.areEqual(title, o.title) && Intrinsics.areEqual(source, o.source) && position == o.position
                && duration == o.duration && isPlaying == o.isPlaying && Float.compare(speed, o.speed) == 0 && Intrinsics.areEqual(error, o.error);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(attachmentId, title, source, position, duration, isPlaying, speed, error);
    }

    @Override
    public String toString() {
        return "PlayerState(attachmentId=" + attachmentId + ", title=" + title + ", source=" + source + ", position=" + position + ", duration=" + duration
                + ", isPlaying=" + isPlaying + ", speed=" + speed + ", error=" + error + ")";
    }
}
