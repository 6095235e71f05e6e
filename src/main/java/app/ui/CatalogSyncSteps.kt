// The steps of CatalogSync: reading the category names and the stored rows, and writing each table's labels.
package app.ui

import androidx.room.TransactionScope
import androidx.sqlite.SQLiteStatement
import kotlin.jvm.internal.Ref

/** Reads rows of (key, name) into [names]; [mode] 0 is the one reading there is. */
class CategoryNameReader(private val names: HashMap<String, String>, private val mode: Int) : (SQLiteStatement) -> Unit {
    override fun invoke(st: SQLiteStatement) {
        check(mode == 0) { "CategoryNameReader mode $mode" }
        while (st.step()) names[st.getText(0)] = st.getText(1)
    }
}

/** Reads rows of (id, name, categoryId) into [rows] as triples; [mode] 0 is the one reading there is. */
class StreamRowReader(private val rows: ArrayList<Any>, private val mode: Int) : (SQLiteStatement) -> Unit {
    override fun invoke(st: SQLiteStatement) {
        check(mode == 0) { "StreamRowReader mode $mode" }
        while (st.step()) rows.add(Triple(st.getLong(0), st.getText(1), st.getText(2)))
    }
}

/**
 * Writes the labels parsed from each row's name and its category's name (keyed "type:categoryId") to [table]'s
 * variant, brand, catword and flags columns (updateVariantRows); [written] counts the rows written.
 */
class CatalogWriter(
    private val table: String,
    private val idColumn: String,
    private val rows: ArrayList<Any>,
    private val categoryNames: HashMap<String, String>,
    private val type: String,
    private val written: Ref.IntRef,
) : suspend (TransactionScope<Unit>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(db: TransactionScope<Unit>) =
        updateVariantRows(db, table, idColumn, rows as ArrayList<Any?>, categoryNames as HashMap<Any?, Any?>, type, written)
}
