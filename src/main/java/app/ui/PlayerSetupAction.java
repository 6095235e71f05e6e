/*
 * Switches playback to channel. It calls ComposerMembersKt.b on parkFocus, tunes through
 * LiveTvUi.tuneChannel and clears hardErrorText. It then either fills blockedMessage or bumps
 * messageTrigger, depending on subscriptionState. Finally it writes a line into macTag and bumps
 * logTick, and when macId is present it also hands a PinCopyTask to F3.D_2.t in scope. Everything
 * runs in that fixed order on each invoke.
 */
package app.ui;

import android.content.Context;
import androidx.media3.exoplayer.ExoPlayer;
import app.catalog.UiChannel;

import java.util.List;

public final class PlayerSetupAction implements kotlin.jvm.functions.Function0 {
    public final String macId;
    public final UiChannel channel;
    public final List allChannels;
    public final UiChannel tracked;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.ui.focus.FocusRequester parkFocus;
    public final long[] channelIds;
    public final boolean[] activeTarget;
    public final ExoPlayer player;
    public final Context context;
    public final androidx.compose.runtime.MutableState currentIndex;
    public final androidx.compose.runtime.MutableState lastInputAtMs;
    public final androidx.compose.runtime.MutableState isBuffering;
    public final androidx.compose.runtime.MutableState currentPositionMs;
    public final androidx.compose.runtime.MutableState totalDurationMs;
    public final androidx.compose.runtime.MutableState hardErrorText;
    public final androidx.compose.runtime.MutableState subscriptionState;
    public final androidx.compose.runtime.MutableState blockedMessage;
    public final androidx.compose.runtime.MutableState messageTrigger;
    public final androidx.compose.runtime.MutableState macTag;
    public final androidx.compose.runtime.MutableState logTick;

    public PlayerSetupAction(String macId, UiChannel channel, List allChannels, UiChannel tracked, kotlinx.coroutines.CoroutineScope scope, androidx.compose.ui.focus.FocusRequester parkFocus, long[] channelIds, boolean[] activeTarget, ExoPlayer player, Context context, androidx.compose.runtime.MutableState currentIndex, androidx.compose.runtime.MutableState lastInputAtMs, androidx.compose.runtime.MutableState isBuffering, androidx.compose.runtime.MutableState currentPositionMs, androidx.compose.runtime.MutableState totalDurationMs, androidx.compose.runtime.MutableState hardErrorText, androidx.compose.runtime.MutableState subscriptionState, androidx.compose.runtime.MutableState blockedMessage, androidx.compose.runtime.MutableState messageTrigger, androidx.compose.runtime.MutableState macTag, androidx.compose.runtime.MutableState logTick) {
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

    @Override
    public final Object invoke() {
        try {
            // Any Throwable from the focus call is caught and passed to b_2.C, so tuning still
            // runs if that call fails.
            ComposerMembersKt.b(this.parkFocus);
        } catch (Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
        LiveTvUi.tuneChannel(this.channelIds, this.activeTarget, this.player, this.context, this.scope, this.currentIndex, this.lastInputAtMs, this.isBuffering, this.currentPositionMs, this.totalDurationMs, this.channel, this.allChannels);
        // Clearing comes after tuning, so the previous channel's error text is not carried over.
        this.hardErrorText.setValue(null);
        // A null value passes the cast and fails the instanceof test, so it takes the increment
        // branch. A non-null value that is not a SubscriptionState makes the cast throw.
        if ((SubscriptionState) this.subscriptionState.getValue() instanceof EmptyFilterOption) {
            androidx.compose.runtime.MutableState state = this.blockedMessage;
            // The key comes from tracked, not from the channel being tuned.
            String key = LiveTvUi.channelKey(this.tracked.getId());
            state.setValue(key);
        } else {
            // The counter is read, raised by one and written back. For example, 3 becomes 4.
            this.messageTrigger.setValue(Integer.valueOf(((Number) this.messageTrigger.getValue()).intValue() + 1));
        }
        if (this.macId != null) {
            // The tag is a fixed prefix, then macId, then fixed trailing text. logTick is raised
            // by one in both branches.
            this.macTag.setValue("\ud83d\udccc " + this.macId + " \u2192 this copy from now on");
            this.logTick.setValue(Integer.valueOf(((Number) this.logTick.getValue()).intValue() + 1));
            // PinCopyTask is built from context, macId and channel and is passed to F3.D_2.t
            // together with scope and M3.d_2.k.
            F3.D_2.t(this.scope, M3.d_2.k, null, new PinCopyTask(this.context, this.macId, this.channel, null), 2);
        } else {
            // Without macId, the tag is a fixed prefix and the channel name. The name is first
            // passed to C3.q.g1 with space, #, *, | and -, and that result to C3.q.d1 with 38.
            this.macTag.setValue("\u25b6  " + C3.q.d1(38, C3.q.g1(this.channel.getName(), ' ', '#', '*', '|', '-')));
            this.logTick.setValue(Integer.valueOf(((Number) this.logTick.getValue()).intValue() + 1));
        }
        return j3.D_2.a;
    }
}
