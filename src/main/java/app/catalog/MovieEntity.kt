package app.catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexed on category_id and name_key for lookups by those columns. lens defaults to null,
 * matching the nullable column that migration 8 to 9 adds without a default.
 */
@Entity(tableName = "movie", indices = [Index("category_id"), Index("name_key")])
data class MovieEntity(
    @PrimaryKey @ColumnInfo(name = "stream_id") val streamId: Long,
    val name: String,
    @ColumnInfo(name = "name_key") val nameKey: String,
    @ColumnInfo(name = "category_id") val categoryId: String,
    @ColumnInfo(name = "container_extension") val containerExtension: String?,
    @ColumnInfo(name = "added_at") val addedAt: Long?,
    val quality: Int,
    @ColumnInfo(name = "audio_lang") val audioLang: String?,
    @ColumnInfo(name = "sub_lang") val subLang: String?,
    val country: String?,
    @ColumnInfo(name = "lens") val lens: String? = null,
    val variant: String?,
    val brand: String?,
    val catword: String?,
    val flags: Int,
)
