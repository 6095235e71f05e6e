package app.catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Keyed by series_id; lens defaults to null, like the column migration 8 to 9 adds, so existing
 * rows stay valid.
 */
@Entity(tableName = "series", indices = [Index("category_id"), Index("name_key")])
data class SeriesEntity(
    @PrimaryKey @ColumnInfo(name = "series_id") val seriesId: Long,
    val name: String,
    @ColumnInfo(name = "name_key") val nameKey: String,
    @ColumnInfo(name = "category_id") val categoryId: String,
    val cover: String?,
    @ColumnInfo(name = "audio_lang") val audioLang: String?,
    @ColumnInfo(name = "sub_lang") val subLang: String?,
    val country: String?,
    @ColumnInfo(name = "lens") val lens: String? = null,
    val variant: String?,
    val brand: String?,
    val catword: String?,
    val flags: Int,
)
