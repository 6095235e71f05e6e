package app.ui;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;
import app.catalog.UiChannel;

import java.util.List;

public final class PlayerSetupAction implements w3.a_2 {
    public final String macId;
    public final UiChannel channel;
    public final List allChannels;
    public final UiChannel tracked;
    public final F3.A_2 scope;
    public final S.q parkFocus;
    public final long[] channelIds;
    public final boolean[] activeTarget;
    public final ExoPlayer player;
    public final Context context;
    public final B.f0_2 currentIndex;
    public final B.f0_2 lastInputAtMs;
    public final B.f0_2 isBuffering;
    public final B.f0_2 currentPositionMs;
    public final B.f0_2 totalDurationMs;
    public final B.f0_2 hardErrorText;
    public final B.f0_2 subscriptionState;
    public final B.f0_2 blockedMessage;
    public final B.f0_2 messageTrigger;
    public final B.f0_2 macTag;
    public final B.f0_2 logTick;

    public PlayerSetupAction(String macId, UiChannel channel, List allChannels, UiChannel tracked, F3.A_2 scope, S.q parkFocus, long[] channelIds, boolean[] activeTarget, ExoPlayer player, Context context, B.f0_2 currentIndex, B.f0_2 lastInputAtMs, B.f0_2 isBuffering, B.f0_2 currentPositionMs, B.f0_2 totalDurationMs, B.f0_2 hardErrorText, B.f0_2 subscriptionState, B.f0_2 blockedMessage, B.f0_2 messageTrigger, B.f0_2 macTag, B.f0_2 logTick) {
        this.macId = macId;
        this.channel = channel;
        this.allChannels = allChannels;
        this.tracked = tracked;
        this.scope = scope;
        this.parkFocus = parkFocus;
        this.channelIds = channelIds;
        this.activeTarget = activeTarget;
        this.player = player;
        this.context = context;
        this.currentIndex = currentIndex;
        this.lastInputAtMs = lastInputAtMs;
        this.isBuffering = isBuffering;
        this.currentPositionMs = currentPositionMs;
        this.totalDurationMs = totalDurationMs;
        this.hardErrorText = hardErrorText;
        this.subscriptionState = subscriptionState;
        this.blockedMessage = blockedMessage;
        this.messageTrigger = messageTrigger;
        this.macTag = macTag;
        this.logTick = logTick;
    }

    /**
     * Steps run in a fixed order: park focus, tune, clear the hard error, update the subscription
     * message, then set the tag and bump logTick.
     */
    @Override
    public final Object invoke() {
        // A throwable from parking focus is caught here and handed to b_2.C, instead of escaping
        // before the tune.
        try {
            this.parkFocus.b();
        } catch (Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
        LiveTvUi.tuneChannel(this.channelIds, this.activeTarget, this.player, this.context, this.scope, this.currentIndex, this.lastInputAtMs, this.isBuffering, this.currentPositionMs, this.totalDurationMs, this.channel, this.allChannels);
        // A new tune starts with no hard error shown, even if the previous channel had one.
        this.hardErrorText.setValue(null);
        // When the state is NotSubscribed, blockedMessage takes the key of tracked, not of
        // channel, and messageTrigger is left unchanged.
        if ((SubscriptionState) this.subscriptionState.getValue() instanceof NotSubscribed) {
            B.f0_2 state = this.blockedMessage;
            String key = LiveTvUi.channelKey(this.tracked.id);
            state.setValue(key);
        } else {
            // Adds one on every subscribed tune, so observers see a new value even when the
            // message would repeat.
            this.messageTrigger.setValue(Integer.valueOf(((Number) this.messageTrigger.getValue()).intValue() + 1));
        }
        // With a macId, the tag names the pinned id and PinCopyTask is launched on scope. Without
        // one, only the tag changes.
        if (this.macId != null) {
            this.macTag.setValue("\ud83d\udccc " + this.macId + " \u2192 this copy from now on");
            // logTick rises by one in both branches, so each tune yields exactly one new tick.
            this.logTick.setValue(Integer.valueOf(((Number) this.logTick.getValue()).intValue() + 1));
            F3.D_2.t(this.scope, M3.d_2.k, null, new PinCopyTask(this.context, this.macId, this.channel, null), 2);
        } else {
            this.macTag.setValue("\u25b6  " + C3.q.d1(38, C3.q.g1(this.channel.name, ' ', '#', '*', '|', '-')));
            this.logTick.setValue(Integer.valueOf(((Number) this.logTick.getValue()).intValue() + 1));
        }
        return j3.D_2.a;
    }
}
