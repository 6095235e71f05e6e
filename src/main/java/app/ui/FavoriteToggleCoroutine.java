/*
 * Coroutine body that updates favorite-related fields. It refocuses $cleanup, publishes
 * $useEpochFavorites and a status message, bumps a counter and clears $favoriteEpoch. When $result
 * is false, it also either records the item's channel key or advances a click counter. invoke runs
 * a fresh copy made by create straight through, since invokeSuspend never suspends.
 */
package app.ui;

import app.catalog.UiChannel;
import java.util.List;

public final class FavoriteToggleCoroutine extends p3.i_2 implements w3.e_2 {
    public java.lang.Object L$0;
    public final /* synthetic */ B.f0_2 $clickCount$delegate;
    public final /* synthetic */ androidx.compose.ui.focus.FocusRequester $cleanup;
    public final /* synthetic */ B.f0_2 $favoriteEpoch$delegate;
    public final /* synthetic */ B.f0_2 $finished$delegate;
    public final /* synthetic */ B.f0_2 $isFavorite$delegate;
    public final /* synthetic */ UiChannel $item;
    public final /* synthetic */ B.f0_2 $nowPlaying$delegate;
    public final /* synthetic */ boolean $result;
    public final /* synthetic */ B.f0_2 $secondaryEntry$delegate;
    public final /* synthetic */ boolean $serverAck;
    public final /* synthetic */ B.f0_2 $usage;
    public final /* synthetic */ List $useEpochFavorites;

    public FavoriteToggleCoroutine(List useEpochFavorites, boolean serverAck, boolean result, UiChannel item, androidx.compose.ui.focus.FocusRequester cleanup, B.f0_2 isFavorite, B.f0_2 nowPlaying, B.f0_2 secondaryEntry, B.f0_2 favoriteEpoch, B.f0_2 finished, B.f0_2 usage, B.f0_2 clickCount, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$cleanup = cleanup;
        this.$isFavorite$delegate = isFavorite;
        this.$nowPlaying$delegate = nowPlaying;
        this.$secondaryEntry$delegate = secondaryEntry;
        this.$favoriteEpoch$delegate = favoriteEpoch;
        this.$useEpochFavorites = useEpochFavorites;
        this.$serverAck = serverAck;
        this.$finished$delegate = finished;
        this.$item = item;
        this.$usage = usage;
        this.$result = result;
        this.$clickCount$delegate = clickCount;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        B.f0_2 usage = this.$usage;
        B.f0_2 clickCount = this.$clickCount$delegate;
        androidx.compose.ui.focus.FocusRequester cleanup = this.$cleanup;
        FavoriteToggleCoroutine favoriteToggleCoroutine = new FavoriteToggleCoroutine(this.$useEpochFavorites, this.$serverAck, this.$result, this.$item, cleanup, this.$isFavorite$delegate, this.$nowPlaying$delegate, this.$secondaryEntry$delegate, this.$favoriteEpoch$delegate, this.$finished$delegate, usage, clickCount, continuation);
        favoriteToggleCoroutine.L$0 = obj;
        return favoriteToggleCoroutine;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        FavoriteToggleCoroutine favoriteToggleCoroutine = (FavoriteToggleCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = j3.D_2.a;
        favoriteToggleCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // Any Throwable from requestFocus goes to b_2.C, so the state updates below still run.
        try {
            S.Focus.requestFocus(this.$cleanup);
        } catch (java.lang.Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
        kotlin.text.Regex regex = app.ui.LiveTvUi.QUALITY_TAG_REGEX;
        this.$isFavorite$delegate.setValue(this.$useEpochFavorites);
        // $serverAck picks the message: true gives the removal text, false gives the added text.
        java.lang.String str = this.$serverAck ? "Removed from Favorites" : "\u2b50 Added to Favorites";
        this.$nowPlaying$delegate.setValue(str);
        B.f0_2 counter = this.$secondaryEntry$delegate;
        // Reads the counter, adds one and writes it back, so 3 becomes 4.
        counter.setValue(java.lang.Integer.valueOf(((java.lang.Number) counter.getValue()).intValue() + 1));
        this.$favoriteEpoch$delegate.setValue(null);
        // With $result true the body ends here. Otherwise an EmptyFilterOption in $finished sends
        // the item's channel key into $usage, and any other state advances $clickCount. The cast
        // to SubscriptionState throws if the value is some other type.
        if (!this.$result) {
            if (((app.ui.SubscriptionState) this.$finished$delegate.getValue()) instanceof EmptyFilterOption) {
                java.lang.String key = app.ui.LiveTvUi.channelKey(this.$item.getStreamId());
                this.$usage.setValue(key);
            } else {
                B.f0_2 clickCount = this.$clickCount$delegate;
                // p3.f_2.b receives the count read before the increment. For example, a count of 5
                // stores 6 and passes 5.
                int intValue = ((java.lang.Number) clickCount.getValue()).intValue();
                clickCount.setValue(java.lang.Integer.valueOf(intValue + 1));
                p3.f_2.b(intValue);
            }
        }
        return j3.D_2.a;
    }
}
