package db

import app.catalog.ContentQuery2
import app.catalog.UiResume

/**
 * The recently watched movies ([kind] 1 of the paged list queries) as the watch-list loader reads them: one page of
 * [limit] rows from [offset], most recently watched first.
 */
internal class RecentItemsQuery(limit: Int, offset: Int, kind: Int) : (SqlConnection) -> List<UiResume> {
    private val query = ContentQuery2(limit, offset, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(connection: SqlConnection): List<UiResume> = query(connection) as List<UiResume>
}
