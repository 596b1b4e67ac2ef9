/*
 * A zero-argument callback bound to one player and one attachment: invoking it plays the
 * attachment when kind is 0, toggles its playback speed for any other kind, and returns Unit.
 */
package app.audio;

import app.content.NoteAttachmentEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackAction implements Function0 {
    public final int kind;
    public final NoteAttachmentEntity attachment;
    public final AudioPlayer player;

    public PlaybackAction(AudioPlayer player, NoteAttachmentEntity attachment, int i) {
        this.kind = i;
        this.player = player;
        this.attachment = attachment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                player.play(attachment);
                break;
            default:
                player.toggleSpeed(attachment);
                break;
        }
        return Unit.INSTANCE;
    }
}
