/*
 * Wraps one call to AudioPlayerViewKt.AudioPlayerView as a two-argument function. invoke casts its
 * first argument to the composer type and passes it, together with the stored player state, player
 * and service, to that view. The second argument is not used, and the result is always Unit.
 */
package app.audio;

import app.ui.AudioPlayerViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n0.p_2;

import z0.o_2;

public final class DispatchTask implements Function2 {
    public final int kind;
    public final PlayerState playerState;
    public final AudioPlayer player;
    public final o_2 service;

    public DispatchTask(PlayerState playerState, AudioPlayer player, o_2 service, int $changed, int kind) {
        this.kind = kind;
        this.playerState = playerState;
        this.player = player;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // Both branches make the same call with the same arguments.
        switch (this.kind) {
            case 0: {
                int changed = n0.d_2.Z(1);
                AudioPlayerViewKt.AudioPlayerView(playerState, player, service, composer, changed);
                break;
            }
            default: {
                int changed = n0.d_2.Z(1);
                AudioPlayerViewKt.AudioPlayerView(playerState, player, service, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
