/*
 * Composable body that shows a lazy list bound to the captured LazyListState. It keeps the
 * callbacks, context, labels map, state holders and FocusRequester passed in by its caller. Every
 * one of them except layoutState is forwarded into a LazyListContent block, which is kept across
 * recompositions as a composer value and rebuilt only under the checks below. The block is then
 * passed to d_2.a together with a modifier, padding and layoutState.
 */
package app.ui;

import java.util.Map;

import android.content.Context;
import B.f0_2;
import B.m_2;
import androidx.compose.runtime.Composer;
import N.i_2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import l0.d_2;
import s.P_2;

public final class ContentRenderer implements Function2 {
   public final f0_2 expanded;
   public final f0_2 selected;
   public final Function2 filter;
   public final f0_2 enabled;
   public final f0_2 progress;
   public final Function2 header;
   public final Function1 onDismiss;
   public final f0_2 badge;
   public final Map labels;
   public final androidx.compose.ui.focus.FocusRequester theme;
   public final f0_2 tint;
   public final f0_2 title;
   public final f0_2 visible;
   public final f0_2 icon;
   public final f0_2 subtitle;
   public final Function1 onSwipe;
   public final Function1 onSelect;
   public final Function1 onLongClick;
   public final Context context;
   public final Function1 onClick;
   public final androidx.compose.foundation.lazy.LazyListState layoutState;

   public ContentRenderer(androidx.compose.foundation.lazy.LazyListState layoutState, Function2 header, Function1 onClick, Context context, Function1 onLongClick, Function1 onSwipe, Map labels, Function2 filter, Function1 onSelect, Function1 onDismiss, f0_2 selected, androidx.compose.ui.focus.FocusRequester theme, f0_2 title, f0_2 subtitle, f0_2 icon, f0_2 badge, f0_2 progress, f0_2 enabled, f0_2 visible, f0_2 expanded, f0_2 tint) {
      this.layoutState = layoutState;
      this.header = header;
      this.onClick = onClick;
      this.context = context;
      this.onLongClick = onLongClick;
      this.onSwipe = onSwipe;
      this.labels = labels;
      this.filter = filter;
      this.onSelect = onSelect;
      this.onDismiss = onDismiss;
      this.selected = selected;
      this.theme = theme;
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.badge = badge;
      this.progress = progress;
      this.enabled = enabled;
      this.visible = visible;
      this.expanded = expanded;
      this.tint = tint;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      r_2 composer = (r_2)composerArg;
      // Example: changed 6 gives 6 & 3 = 2, and if composer.D() is also true, only S() is called
      // and no list is emitted this time. Any other low bits take the full path.
      if((((Number)changed).intValue() & 3) == 2 && composer.D()) {
         composer.S();
      } else {
         l_2 modifier = androidx.compose.foundation.layout.a_2.h(i_2.a, 1.0F);
         P_2 padding = androidx.compose.foundation.layout.a_2.b(0.0F, 0.0F, 0.0F, 320, 7);
         composer.X(1259559544);
         // The list content is rebuilt only when one of its captured inputs changed.
         boolean inputsChanged = composer.g(this.header);
         // The non-short-circuit |= means every g or i comparison call still runs, even after one
         // has reported true.
         inputsChanged |= composer.g(this.onClick);
         inputsChanged |= composer.i(this.context);
         inputsChanged |= composer.g(this.onLongClick);
         inputsChanged |= composer.g(this.onSwipe);
         inputsChanged |= composer.i(this.labels);
         inputsChanged |= composer.g(this.filter);
         inputsChanged |= composer.g(this.onSelect);
         inputsChanged |= composer.g(this.onDismiss);
         Object content = composer.N();
         // Only header, onClick, context, onLongClick, onSwipe, labels, filter, onSelect and
         // onDismiss are compared. Replacing theme or one of the f0_2 holders alone keeps the old
         // block. A stored value equal to m_2.a also forces a build, and h0 then receives the new
         // block.
         if(inputsChanged || content == m_2.a) {
            content = new LazyListContent(this.header, this.selected, this.onClick, this.theme, this.title, this.context, this.onLongClick, this.onSwipe, this.subtitle, this.icon, this.labels, this.badge, this.progress, this.filter, this.onSelect, this.enabled, this.visible, this.onDismiss, this.expanded, this.tint);
            composer.h0(content);
         }

         Function1 contentBlock = (Function1)content;
         composer.q(false);
         d_2.a(modifier, this.layoutState, padding, false, null, null, null, false, contentBlock, composer, 390, 248);
      }

      return Unit.INSTANCE;
   }
}
