/*
 * Draws one of two surface bodies, chosen by caseId. Case 0 casts payload to EventFeed and shows a
 * one-line feed header. Any other case casts payload to a MutableState<Boolean> ready flag and
 * shows a status line above a progress bar. In that case feedIndex is not a feed position but the
 * percentage shown and drawn.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

// Surface content: case 0 is a feed header, otherwise the setup progress row with its bar
class FeedSlot(val feedIndex: Int, val caseId: Int, val payload: Any?) {
    @Composable
    operator fun invoke(surfaceScope: BoxScope) { when(caseId) {
        // A payload that is not an EventFeed throws ClassCastException here.
        0 -> { val label=(payload as EventFeed).label
            // feedIndex counts from zero, so index 0 is shown as Feed 1.
            Text("▶  Feed ${feedIndex+1} · $label", modifier=Modifier.fillMaxWidth().padding(horizontal=14.dp, vertical=8.dp), fontSize=14.sp, fontWeight=FontWeight.Medium, maxLines=1) }
        else -> { @Suppress("UNCHECKED_CAST") val ready=payload as MutableState<Boolean>
            Column(modifier=Modifier.padding(horizontal=24.dp, vertical=10.dp)) {
                Row {
                    Text(if (ready.value) "✓ Ready" else "Setting up…  ${feedIndex}%", color=if (ready.value) Color(0xFF7BE38B) else AppColors.textPrimary, fontSize=14.sp, fontWeight=FontWeight.Medium)
                    Spacer(Modifier.width(18.dp))
                    // The status message is read only while not ready, and an empty message is
                    // shown as "working…".
                    if(!ready.value){ val msg=SetupStatus.message.value; Text(msg.ifEmpty{"working…"},color=AppColors.textSecondary,fontSize=12.sp,maxLines=1) }
                }
                Spacer(Modifier.height(7.dp))
                // Fill width in dp is 680 times the percentage over 100. For example, feedIndex 25
                // gives 170 dp, and a ready flag always gives the full 680.
                val pct=680f*(if(ready.value)100 else feedIndex)/100f
                // The outer box is the dark track and the inner box is the fill. Both use the same
                // rounded shape, and the fill turns green once ready.
                Box(modifier=Modifier.width(680.dp).height(5.dp).background(Color(0xFF2A2F44),RoundedCornerShape(3.dp))){ Box(modifier=Modifier.fillMaxHeight().width(pct.dp).background(if(ready.value)Color(0xFF7BE38B) else AppColors.accent,RoundedCornerShape(3.dp))) } } } } }
}
