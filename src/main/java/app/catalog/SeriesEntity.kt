package app.catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Keyed by seriesId; lens defaults to null, like the column migration 8 to 9 adds, so existing
 * rows stay valid.
 */
@Entity(tableName = "series", indices = [Index("categoryId"), Index("nameKey"), Index("lens")])
data class SeriesEntity(
    @PrimaryKey val seriesId: Long,
    val name: String,
    val nameKey: String,
    val categoryId: String,
    val cover: String?,
    val audioLang: String?,
    val subLang: String?,
    val country: String?,
    @ColumnInfo(name = "lens") val lens: String? = null,
    val variant: String?,
    val brand: String?,
    val catword: String?,
    val flags: Int,
)
