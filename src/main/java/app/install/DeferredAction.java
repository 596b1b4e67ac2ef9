/*
 * Holds one of five small actions, chosen by kind, until invoke is called. target and argument are
 * cast to the types that kind expects, so a mismatched pair fails with ClassCastException only at
 * invoke time. Each branch returns Unit.
 */
package app.install;

import app.audio.AudioPlayer;
import app.audio.PlayerState;
import app.content.BookLink;
import app.content.OptionItem;
import app.content.NoteAttachmentEntity;
import app.session.SessionJob;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DeferredAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 starts a SessionJob for the ReaderSession in the given scope and returns
                // without waiting for it.
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) this.target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SessionJob((ReaderSession) this.argument, null, 4));
                break;
            case 1:
                ((Function1) this.target).invoke(((OptionItem) this.argument).value);
                break;
            case 2:
                PlayerState playerState = (PlayerState) this.target;
                AudioPlayer audioPlayer = (AudioPlayer) this.argument;
                // Kind 2 toggles playback: it pauses while playing, otherwise it plays the state's
                // attachment as an "audio" entity. With no attachment id, nothing happens.
                if (playerState.isPlaying) {
                    audioPlayer.pause();
                } else {
                    Long l = playerState.attachmentId;
                    if (l != null) {
                        audioPlayer.play(new NoteAttachmentEntity(l.longValue(), 0L, null, "audio", playerState.source, playerState.title, null, null, 964));
                    }
                }
                break;
            case 3:
                ((z1.w0_2) this.target).a(((BookLink) this.argument).url);
                break;
            default:
                ((Function1) this.target).invoke(((n0.b1_2) this.argument).h());
                break;
        }
        return Unit.INSTANCE;
    }
}
