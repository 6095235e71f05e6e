package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.sqlite.driver.AndroidSQLiteDriver
import app.catalog.Migrations
import com.cyravio.data.AppDatabase
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DatabaseSnapshot {
    @JvmField
    @Volatile
    var database: AppDatabase? = null

    // User tables carried over from the device database when the bundled snapshot replaces it.
    @JvmField
    val syncedTables = listOf("watch_history", "list_entries", "manual_fixes")

    @JvmStatic
    suspend fun getDatabase(context: Context): AppDatabase {
        return database ?: withContext(Dispatchers.IO) {
            // The second null check under the lock stops concurrent first callers from building
            // two instances.
            synchronized(this@DatabaseSnapshot) {
                database ?: buildDatabase(context).also { database = it }
            }
        }
    }

    @JvmStatic
    fun readLastSyncAt(db: SQLiteDatabase): Long {
        val c = db.rawQuery("SELECT lastSyncAt FROM sync_state WHERE key='import'", null)
        // A missing import row reads as 0, the oldest possible stamp.
        return c.use { if (it.moveToFirst()) it.getLong(0) else 0L }
    }

    // Replaces the device database with the bundled snapshot when the snapshot is newer,
    // copying the user tables over from the device database first.
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class, IOException::class)
    fun refreshFromAsset(context: Context, file: File) {
        // 1) Stamp of the library currently on the device
        val deviceStamp: Long = SQLiteDatabase.openDatabase(file.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            .use { readLastSyncAt(it) }
        val libswap = context.getSharedPreferences("libswap", Context.MODE_PRIVATE)
        val apkUpdateTime = context.packageManager
            .getPackageInfo(context.packageName, 0).lastUpdateTime
        // Each APK build is checked only once.
        if (libswap.getLong("checkedApk", -1) == apkUpdateTime) return

        // 2) Stage the bundled asset into a temp file
        val staged = File(context.filesDir, "iptv.staged.db")
        val hasSnapshot = runCatching { context.assets.list("")?.contains("iptv.db") == true }.getOrDefault(false)
        if (!hasSnapshot) {
            // A build without a snapshot: the device builds its own library.
            libswap.edit().putLong("checkedApk", apkUpdateTime).apply()
            AppLogger.log("libswap: no snapshot in this build (device builds its own library)")
            return
        }
        context.assets.open("iptv.db").use { input ->
            FileOutputStream(staged).use { output -> input.copyTo(output) }
        }

        // 3) Take the asset only if it is strictly newer than the device's library
        val stagedDb = SQLiteDatabase.openDatabase(staged.absolutePath, null, SQLiteDatabase.OPEN_READWRITE)
        val assetStamp = readLastSyncAt(stagedDb)
        // Equal stamps also skip, so the same snapshot is never reinstalled over itself.
        if (assetStamp <= deviceStamp) {
            stagedDb.close()
            staged.delete()
            libswap.edit().putLong("checkedApk", apkUpdateTime).apply()
            AppLogger.log("libswap SKIP asset=$assetStamp device=$deviceStamp")
            return
        }

        // 4) Copy the user tables from the device database (attached as `old`) into the staged one.
        //    A table that fails to copy is skipped.
        stagedDb.use { db ->
            db.execSQL("ATTACH DATABASE ? AS old", arrayOf(file.absolutePath))
            db.beginTransaction()
            try {
                for (t in syncedTables) {
                    // A table that is missing or mismatched in either database fails on its own
                    // and keeps the snapshot's rows, without aborting the transaction for the
                    // other tables.
                    runCatching {
                        // The snapshot's rows are kept aside so they can be put back if the copy fails.
                        db.execSQL("DROP TABLE IF EXISTS temp.snapshot_rows")
                        db.execSQL("CREATE TEMP TABLE snapshot_rows AS SELECT * FROM main.$t")
                        runCatching {
                            // Clearing first makes the device rows replace the snapshot's rows instead
                            // of merging with them. SELECT * relies on both tables having the same
                            // column order.
                            db.execSQL("DELETE FROM main.$t")
                            db.execSQL("INSERT INTO main.$t SELECT * FROM old.$t")
                        }.onFailure {
                            db.execSQL("INSERT INTO main.$t SELECT * FROM temp.snapshot_rows")
                        }
                    }
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            // Detach runs only after endTransaction, because SQLite refuses to detach a database
            // while a transaction is open.
            db.execSQL("DETACH DATABASE old")
        }

        // 5) Put the staged database in place of the device one and drop the old journal files
        if (!staged.renameTo(file)) {
            file.delete()
            staged.renameTo(file)
        }
        // The -wal and -shm files belonged to the replaced database, and left in place they would
        // be read against the new file.
        File("${file.absolutePath}-wal").delete()
        File("${file.absolutePath}-shm").delete()
        // 6) Remember we handled this APK build
        libswap.edit().putLong("checkedApk", apkUpdateTime).apply()
        AppLogger.log("libswap DONE asset=$assetStamp device=$deviceStamp")
    }

    @JvmStatic
    fun buildDatabase(context: Context): AppDatabase {
        val targetFile = File(context.filesDir, "iptv.db")
        val customMirror = context.getSharedPreferences("server", Context.MODE_PRIVATE).getBoolean("custom", false)

        // The bundled snapshot is used only while the mirror is the default one.
        if (!targetFile.exists()) {
            // With a custom mirror nothing is copied, and Room creates the database from scratch.
            if (!customMirror) {
                runCatching {
                    context.assets.open("iptv.db").use { input ->
                        FileOutputStream(targetFile).use { output -> input.copyTo(output) }
                    }
                }.onFailure {
                    AppLogger.log("no bundled snapshot \u2014 cold build path (${it.message?.take(40)})")
                }
            }
        } else if (!customMirror) {
            // On failure checkedApk is not recorded, so the next build of the database retries the
            // swap.
            runCatching { refreshFromAsset(context, targetFile) }
                .onFailure { AppLogger.log("libswap FAILED ${it.message?.take(120)}") }
        }

        // Room matches migrations by their start and end versions, so the order of this list does
        // not matter.
        return Room.databaseBuilder(context, AppDatabase::class.java, targetFile.absolutePath)
            .setDriver(AndroidSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .addMigrations(
                Migrations.sixteenth, Migrations.nineteenth, Migrations.eighteenth, Migrations.seventeenth,
                Migrations.fifteenth, Migrations.fourteenth, Migrations.thirteenth, Migrations.twelfth,
                Migrations.eleventh, Migrations.tenth, Migrations.ninth, Migrations.eighth,
                Migrations.seventh, Migrations.sixth, Migrations.fifth, Migrations.fourth,
                Migrations.third, Migrations.second, Migrations.first
            )
            .build()
    }
}
