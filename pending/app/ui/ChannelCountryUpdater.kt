package app.ui

import app.browse.DispatchLambda

private class ChannelCountryUpdater(
    private val channelIds: List<String>,
    private val countryRef: kotlin.jvm.internal.Ref.ObjectRef<String>
) {
    suspend operator fun invoke(db: SqlDatabase) {
        // The statement has two placeholders: the country comes first, then the streamId that
        // selects the row.
        db.usePrepared(
            "UPDATE live_channels SET country = ? WHERE streamId = ?",
            DispatchLambda(channelIds, 13, countryRef)
        )
    }
}
