package app.catalog

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexed on categoryId, nameKey and lens for lookups by those columns. lens defaults to null,
 * matching the nullable column that migration 8 to 9 adds without a default.
 */
@Entity(tableName = "movies", indices = [Index("categoryId"), Index("nameKey"), Index("lens")])
data class MovieEntity(
    @PrimaryKey val streamId: Long,
    val name: String,
    val nameKey: String,
    val categoryId: String,
    val containerExtension: String?,
    val addedAt: Long?,
    val quality: Int,
    val audioLang: String?,
    val subLang: String?,
    val country: String?,
    @ColumnInfo(name = "lens") val lens: String? = null,
    val variant: String?,
    val brand: String?,
    val catword: String?,
    val flags: Int,
)
