/*
 * Room FTS4 table indexing title and people text for full-text search, with Porter stemming.
 */
package app.catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4
import androidx.room.FtsOptions
import androidx.room.PrimaryKey

@Fts4(
    tokenizer = FtsOptions.TOKENIZER_PORTER
)
/**
 * A null rowid lets SQLite assign one on insert.
 */
@Entity(tableName = "search_doc")
data class SearchDocEntity(
    @PrimaryKey @ColumnInfo(name = "rowid") val rowid: Int?,
    val title: String,
    val people: String?
)
