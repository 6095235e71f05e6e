/*
 * Runs one prepared UPDATE that sets live_channels.country by streamId, leaving parameter binding
 * to DispatchLambda with the channel list and countryRef.
 */
package app.ui

import androidx.room.PooledConnection
import app.browse.DispatchLambda
import app.catalog.IdName

internal class ChannelCountryUpdater(
    private val channelIds: List<IdName>,
    private val countryRef: kotlin.jvm.internal.Ref.IntRef
) {
    suspend operator fun invoke(db: PooledConnection) {
        db.usePrepared(
            "UPDATE live_channels SET country = ? WHERE streamId = ?",
            DispatchLambda(channelIds, 13, countryRef)
        )
    }
}
