/*
 * Composes a surface whose content is a BrowseListContent lambda built from the many values this
 * object carries. invoke first checks whether the whole group may be skipped. If not, it compares
 * the tracked inputs with their values from the previous composition inside a replaceable group,
 * reuses the remembered lambda when none differ, and otherwise builds and stores a new one. The
 * MutableState handles and the FocusRequester are handed to the lambda but are left out of that
 * comparison, so a change to the state they hold does not by itself cause a rebuild.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.catalog.SeriesDetail;
import app.catalog.UiEpisode;
import app.components.SurfaceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Full-size list whose content lambda is remembered until one of its inputs changes.
 */
public final class PlayerScreenComposable implements Function2 {
	/**
	 * This is a LazyListState despite its name; it is compared with changed() and handed to
	 * BrowseListContent after $provisionBuffer$inlined.
	 */
	public final LazyListState $playerBuffer$inlined;
	public final CoroutineScope $coroutineScope$inlined;
	public final SeriesDetail $playingSeries$inlined;
	public final List $seasons$inlined;
	public final UiEpisode $currentEpisode$inlined;
	public final Function1 $onEpisodeSelected$inlined;
	public final int $mode$inlined;
	public final boolean $compactLayout$inlined;
	public final Context $context$inlined;
	public final int $i$inlined;
	public final List $seasonProgresses$inlined;
	public final List $fontPreference$inlined;
	public final Map $volumeSteps$inlined;
	/**
	 * This list state goes both to SurfaceUtils.surface and to BrowseListContent, and it is one of
	 * the inputs whose change forces a new lambda.
	 */
	public final LazyListState $provisionBuffer$inlined;
	public final HashMap $playerPlaybackState$inlined;
	public final Set $animatedPosterMovies$inlined;
	public final Function1 $onResumeRequested$inlined;
	/**
	 * From here through $bonusTrackingApplied$delegate, the sixteen state handles are passed to
	 * BrowseListContent in this order but are never compared.
	 */
	public final MutableState $playerStopped$delegate;
	public final MutableState $playerRequestCounter$delegate;
	public final MutableState $playerReady$delegate;
	public final MutableState $playerExhausted$delegate;
	public final MutableState $playerEverStarted$delegate;
	public final MutableState $previewPlayback$delegate;
	public final MutableState $playerError$delegate;
	public final MutableState $shuffleEnabled$delegate;
	public final MutableState $nowPlaying$delegate;
	public final MutableState $prefetchHeader$delegate;
	public final MutableState $provisionStatus$delegate;
	public final MutableState $bonusTrackingClusterCount$delegate;
	public final MutableState $bonusTrackingFocusShelf$delegate;
	public final MutableState $bonusTrackingItemCount$delegate;
	public final MutableState $bonusTrackingCursor$delegate;
	public final MutableState $bonusTrackingApplied$delegate;
	/**
	 * A FocusRequester passed to BrowseListContent but left out of the change check.
	 */
	public final FocusRequester $collectionListState$inlined;
	
	/**
	 * Parameters are not in field order. laneState becomes $provisionBuffer$inlined and laneState2
	 * becomes $playerBuffer$inlined, while list, list2 and list3 become the seasons, season
	 * progress and font preference lists.
	 */
	public PlayerScreenComposable(int i, int i2, MutableState ableState, MutableState ableState2, MutableState ableState3, MutableState ableState4, MutableState ableState5, MutableState ableState6, MutableState ableState7, MutableState ableState8, MutableState ableState9, MutableState ableState10, MutableState ableState11, MutableState ableState12, MutableState ableState13, MutableState ableState14, MutableState ableState15, MutableState ableState16, CoroutineScope coroutineScope, FocusRequester focusRequester, Context context, UiEpisode uiEpisode, SeriesDetail seriesDetail, HashMap hashMap, List list, List list2, List list3, Map map, Set set, LazyListState laneState, LazyListState laneState2, Function1 enArgFunction, Function1 enArgFunction2, boolean z) {
		$i$inlined = i;
		$mode$inlined = i2;
		$playerStopped$delegate = ableState;
		$playerRequestCounter$delegate = ableState2;
		$playerReady$delegate = ableState3;
		$playerExhausted$delegate = ableState4;
		$playerEverStarted$delegate = ableState5;
		$previewPlayback$delegate = ableState6;
		$playerError$delegate = ableState7;
		$shuffleEnabled$delegate = ableState8;
		$nowPlaying$delegate = ableState9;
		$prefetchHeader$delegate = ableState10;
		$provisionStatus$delegate = ableState11;
		$bonusTrackingClusterCount$delegate = ableState12;
		$bonusTrackingFocusShelf$delegate = ableState13;
		$bonusTrackingItemCount$delegate = ableState14;
		$bonusTrackingCursor$delegate = ableState15;
		$bonusTrackingApplied$delegate = ableState16;
		$collectionListState$inlined = focusRequester;
		$coroutineScope$inlined = coroutineScope;
		$playingSeries$inlined = seriesDetail;
		$seasons$inlined = list;
		$currentEpisode$inlined = uiEpisode;
		$onEpisodeSelected$inlined = enArgFunction;
		$compactLayout$inlined = z;
		$context$inlined = context;
		$seasonProgresses$inlined = list2;
		$fontPreference$inlined = list3;
		$volumeSteps$inlined = map;
		$provisionBuffer$inlined = laneState;
		$playerPlaybackState$inlined = hashMap;
		$animatedPosterMovies$inlined = set;
		$playerBuffer$inlined = laneState2;
		$onResumeRequested$inlined = enArgFunction2;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		final var $composer = (Composer) p1;
		final var $changed = ((Number) p2).intValue();
		// When the low two bits of $changed equal 2 and the composer is skipping, the previous
		// output is kept. For example, $changed 6 gives 6 & 3 = 2 and may skip, while 7 gives 3
		// and always composes.
		if ((($changed & 3) == 2 && $composer.getSkipping())) {
			$composer.skipToGroupEnd();
		} else {
			final var modifier = androidx.compose.foundation.layout.a_2.h(Modifier.Companion, 1.0F);
			// The remembered lambda lives in this keyed group, so its slot keeps the same position
			// on every pass; the matching endReplaceableGroup closes the group before surface is
			// emitted.
			$composer.startReplaceableGroup(602808935);
			// Objects are compared with changedInstance, and the ints, boolean, list states and
			// lambdas with changed. The non-short-circuit | makes every comparison run, so each
			// input's current value is recorded even after an earlier one has already reported a
			// change.
			var changed = ((((($composer.changedInstance($coroutineScope$inlined) | $composer.changed($provisionBuffer$inlined)) | $composer.changedInstance($playingSeries$inlined)) | $composer.changedInstance($seasons$inlined)) | $composer.changedInstance($currentEpisode$inlined)) | $composer.changed($onEpisodeSelected$inlined));
			changed = ((((((((((((changed | $composer.changed($i$inlined)) | $composer.changed($compactLayout$inlined)) | $composer.changedInstance($context$inlined)) | $composer.changed($mode$inlined)) | $composer.changedInstance($seasonProgresses$inlined)) | $composer.changedInstance($fontPreference$inlined)) | $composer.changedInstance($volumeSteps$inlined)) | $composer.changed($playerBuffer$inlined)) | $composer.changedInstance($playerPlaybackState$inlined)) | $composer.changedInstance($animatedPosterMovies$inlined)) | $composer.changed($onResumeRequested$inlined)));
			Object remembered = $composer.rememberedValue();
			// Composer.Companion.getEmpty() marks a slot that was never written, so the first
			// composition always builds the lambda.
			if (changed || remembered == Composer.Companion.getEmpty()) {
				var $onContentUnit = this.$onEpisodeSelected$inlined;
				// Arguments follow this object's constructor order, except that $mode$inlined
				// comes before $i$inlined.
				remembered = new BrowseListContent(this.$mode$inlined, this.$i$inlined, this.$playerStopped$delegate, this.$playerRequestCounter$delegate, this.$playerReady$delegate, this.$playerExhausted$delegate, this.$playerEverStarted$delegate, this.$previewPlayback$delegate, this.$playerError$delegate, this.$shuffleEnabled$delegate, this.$nowPlaying$delegate, this.$prefetchHeader$delegate, this.$provisionStatus$delegate, this.$bonusTrackingClusterCount$delegate, this.$bonusTrackingFocusShelf$delegate, this.$bonusTrackingItemCount$delegate, this.$bonusTrackingCursor$delegate, this.$bonusTrackingApplied$delegate, this.$coroutineScope$inlined, this.$collectionListState$inlined, this.$context$inlined, this.$currentEpisode$inlined, this.$playingSeries$inlined, this.$playerPlaybackState$inlined, this.$seasons$inlined, this.$seasonProgresses$inlined, this.$fontPreference$inlined, this.$volumeSteps$inlined, this.$animatedPosterMovies$inlined, this.$provisionBuffer$inlined, this.$playerBuffer$inlined, $onContentUnit, this.$onResumeRequested$inlined, this.$compactLayout$inlined);
				// Once stored, the lambda is reused as the same instance by the next composition
				// with unchanged inputs.
				$composer.updateRememberedValue(remembered);
			}
			var contentUnit = (Function1) remembered;
			$composer.endReplaceableGroup();
			// surface receives the remembered lambda, so it sees the same content instance across
			// recompositions until one compared input changes.
			SurfaceUtils.surface(modifier, $provisionBuffer$inlined, null, false, null, null, null, false, contentUnit, $composer, 6, 252);
		}
		return Unit.INSTANCE;
	}
}
