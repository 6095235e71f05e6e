/*
 * Routes one callback type to many behaviours selected by index, including removing a posted
 * runnable, cancelling a job, inserting and querying rows on a SQLiteConnection, batch upserts
 * through a prepared SQLiteStatement, Compose focus setup, building a player view, and progress
 * text. Each branch reads its input from the invoke argument and its captured state from receiver
 * and extra. The database branches expect the caller to pass an open connection or an already
 * prepared statement. The statement branches reset and rebind for each row, so one statement
 * serves a whole list.
 */
package app.browse

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.catalog.BrowseIndexEntity
import app.catalog.IdName
import app.catalog.ListEntryEntity
import app.catalog.SearchDocEntity
import app.catalog.StreamHealthEntity
import app.catalog.StreamQueryDao
import app.catalog.UiEpisode
import app.catalog.WatchHistoryEntity
import android.os.Handler
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.common.ChannelGroup
import kotlinx.coroutines.Job
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.ui.ChannelRepository
import app.ui.CountryCodes
import app.ui.MovieDetails
import app.ui.PlayEpisode
import app.ui.SeriesDetail
import app.ui.TitleRecord
import app.ui.tmdbId
import kotlin.jvm.internal.Ref

/**
 * One callback class shared by several call sites; [index] selects the behaviour,
 * [receiver] and [extra] carry the captured values.
 */
class DispatchLambda(
  @JvmField val receiver: Any?,
  @JvmField val index: Int,
  @JvmField val extra: Any?,
) : (Any?) -> Any? {
  /**
   * Each branch casts value, receiver and extra to the types its call site supplies, so a
   * mismatched index or argument fails with ClassCastException; branches return Unit, a row id, a
   * list or a view.
   */
  override fun invoke(value: Any?): Any? = when (index) {
    0 -> {
      (receiver as Handler).removeCallbacks(extra as Runnable)
    }
    1 -> {
      (receiver as Job).cancel(null)
      Unit
    }
    // Branches 2, 3, 4 and 6 hand the captured entity to one of the DAO's adapters, insert it on
    // the connection passed in, and return Unit.
    2 -> {
      val sqlConnection = value as SQLiteConnection
      (receiver as StreamQueryDao).entityAdapter10.insert(sqlConnection, extra as StreamHealthEntity)
      Unit
    }
    3 -> {
      val sqlConnection = value as SQLiteConnection
      (receiver as StreamQueryDao).entityAdapter5.insert(sqlConnection, extra as WatchHistoryEntity)
      Unit
    }
    4 -> {
      val sqlConnection = value as SQLiteConnection
      (receiver as StreamQueryDao).entityAdapter4.insert(sqlConnection, extra as SearchDocEntity)
      Unit
    }
    5 -> {
      val sqlConnection = value as SQLiteConnection
      val inserter = (receiver as StreamQueryDao).entityAdapter3
      extra as BrowseIndexEntity
      // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 gets a rowid assigned by
      // SQLite, while a nonzero id replaces the existing row.
      val prepared = sqlConnection.prepare("INSERT OR REPLACE INTO `browse_index` (`id`,`kind`,`lang`,`tmdbId`,`streamId`,`name`,`tmdbTitle`,`posterPath`,`backdropPath`,`rating`,`year`,`overview`,`releaseDate`,`genres`,`quality`,`brand`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
      prepared.use {
        inserter.bind(prepared, extra)
        prepared.step()
      }
      // The new rowid is returned only when the insert changed at least one row; otherwise the
      // result is -1.
      val rowId: Long = if (getTotalChangedRows(sqlConnection) != 0) {
        val queryStmt = sqlConnection.prepare("SELECT last_insert_rowid()")
        queryStmt.use {
          queryStmt.step()
          queryStmt.getLong(0)
        }
      } else -1L
      rowId
    }
    6 -> {
      val sqlConnection = value as SQLiteConnection
      (receiver as StreamQueryDao).entityAdapter7.insert(sqlConnection, extra as ListEntryEntity)
      Unit
    }
    7 -> {
      extra as ArrayList<*>
      val sqlConnection = value as SQLiteConnection
      // receiver holds the SQL text and extra its numeric arguments, each converted to a long, so
      // a list of 3 ids binds parameters 1, 2 and 3.
      val queryStmt = sqlConnection.prepare(receiver as String)
      val arrayList = ArrayList<StreamHealthEntity>()
      // Parameters are 1-based and bound in list order.
      var i = 1
      try {
        for (item in extra) {
          queryStmt.bindLong(i, ((item as Number).toLong()))
          i += 1
        }
        // Column positions are looked up by name once before stepping, and a missing column throws
        // before any row is read.
        val streamId = getColumnIndexOrThrow(queryStmt, "streamId")
        val kind = getColumnIndexOrThrow(queryStmt, "kind")
        val okAt = getColumnIndexOrThrow(queryStmt, "okAt")
        val failAt = getColumnIndexOrThrow(queryStmt, "failAt")
        val fails = getColumnIndexOrThrow(queryStmt, "fails")
        val ttfMs = getColumnIndexOrThrow(queryStmt, "ttfMs")
        while (queryStmt.step()) {
          val entity = StreamHealthEntity(
            queryStmt.getLong(streamId),
            queryStmt.getText(kind),
            queryStmt.getLong(okAt),
            queryStmt.getLong(failAt),
            queryStmt.getLong(fails).toInt(),
            queryStmt.getLong(ttfMs).toInt(),
          )
          arrayList.add(entity)
        }
      } finally {
        // Closing in finally releases the statement even when a bind, lookup or conversion throws.
        queryStmt.close()
      }
      arrayList as ArrayList<StreamHealthEntity>
    }
    8 -> {
      value as Long
      (((receiver as ((Any?) -> Any?)?) ?: extra!!) as ((Any?) -> Any?)?)!!.invoke(value)
      Unit
    }
    9 -> {
      val focusPropertiesScope = value as FocusProperties
      // The target can take focus only while the list in receiver has entries; forward moves go to
      // the given requester and backward moves use default focus search.
      focusPropertiesScope.canFocus = !(receiver as List<*>).isEmpty()
      val fr = extra as FocusRequester
      focusPropertiesScope.next = fr
      focusPropertiesScope.previous = FocusRequester.Default
    }
    10 -> {
      val sqlStatement = value as SQLiteStatement
      for (titleRecord in receiver as List<TitleRecord?>) {
        val rawKind = titleRecord!!.kind
        // Every kind other than "movie" is stored as "tv", so a record of kind "series" with
        // tmdbId 42 looks up key "tv|42"; records without details are skipped without touching the
        // statement.
        val kind = if (rawKind == "movie") "movie" else "tv"
        val tmdbId = titleRecord.tmdbId
        val key = "$kind|$tmdbId"
        val md = (extra as HashMap<String, MovieDetails>)[key] ?: continue
        // Resetting and clearing bindings before each row stops a null field from inheriting the
        // previous title's value; parameter indexes follow the statement's placeholders, not the
        // order in which they are bound here.
        sqlStatement.reset()
        sqlStatement.clearBindings()
        sqlStatement.bindLong(1, tmdbId)
        sqlStatement.bindText(2, kind)
        sqlStatement.bindText(3, md.title)
        val runtime = md.runtime
        if (runtime != null) {
          sqlStatement.bindLong(11, runtime.toLong())
        } else {
          sqlStatement.bindNull(11)
        }
        val directors = md.directors
        if (directors != null) {
          sqlStatement.bindText(13, directors)
        } else {
          sqlStatement.bindNull(13)
        }
        val originalLanguage = md.originalLanguage
        if (originalLanguage != null) {
          sqlStatement.bindText(6, originalLanguage)
        } else {
          sqlStatement.bindNull(6)
        }
        val cast = md.cast
        if (cast != null) {
          sqlStatement.bindText(14, cast)
        } else {
          sqlStatement.bindNull(14)
        }
        val posterPath = md.posterPath
        if (posterPath != null) {
          sqlStatement.bindText(7, posterPath)
        } else {
          sqlStatement.bindNull(7)
        }
        val backdropPath = md.backdropPath
        if (backdropPath != null) {
          sqlStatement.bindText(8, backdropPath)
        } else {
          sqlStatement.bindNull(8)
        }
        val rating = md.rating
        if (rating != null) {
          sqlStatement.bindDouble(10, rating)
        } else {
          sqlStatement.bindNull(10)
        }
        val year = md.year
        if (year != null) {
          sqlStatement.bindLong(4, year.toLong())
        } else {
          sqlStatement.bindNull(4)
        }
        val overview = md.overview
        if (overview != null) {
          sqlStatement.bindText(9, overview)
        } else {
          sqlStatement.bindNull(9)
        }
        val releaseDate = md.releaseDate
        if (releaseDate != null) {
          sqlStatement.bindText(5, releaseDate)
        } else {
          sqlStatement.bindNull(5)
        }
        val genres = md.genres
        if (genres != null) {
          sqlStatement.bindText(12, genres)
        } else {
          sqlStatement.bindNull(12)
        }
        sqlStatement.step()
      }
    }
    11 -> {
      val e = value as UiEpisode
      val sd = extra as SeriesDetail
      (receiver as (Any?) -> Any?).invoke(PlayEpisode(e.episodeId, sd.seriesId, e.containerExtension))
      Unit
    }
    12 -> {
      val context = value as Context
      val playerView = PlayerView(context, null)
      val exo = receiver as ExoPlayer
      playerView.player = exo
      playerView.useController = false
      // The resize mode is read from the State once, when the view is created, and the on-screen
      // controller is hidden.
      playerView.resizeMode = ((extra as State<*>).value as Number).toInt()
      playerView
    }
    13 -> {
      val sqlStatement = value as SQLiteStatement
      for (idName in receiver as List<IdName?>) {
        // Names without a recognised country prefix are skipped and not counted, so the IntRef in
        // extra ends up holding the number of rows stepped.
        val cc = CountryCodes.countryFromPrefix(idName!!.name) ?: continue
        sqlStatement.reset()
        sqlStatement.clearBindings()
        sqlStatement.bindText(1, cc)
        sqlStatement.bindLong(2, idName.id)
        sqlStatement.step()
        val ir = extra as Ref.IntRef
        ir.element = ir.element + 1
      }
    }
    14 -> {
      val sqlStatement = value as SQLiteStatement
      while (sqlStatement.step()) {
        val id = sqlStatement.getLong(0)
        val name = sqlStatement.getText(1)
        val kind = sqlStatement.getLong(2).toInt()
        val item = ChannelGroup(id, name, kind)
        (receiver as ArrayList<ChannelGroup>).add(item)
        // Column 0 is both the group id and the map key, and column 3 is the map value; a repeated
        // id overwrites the earlier map entry while the list keeps both groups.
        val mapKey = sqlStatement.getLong(0)
        val mapVal = sqlStatement.getText(3)
        (extra as HashMap<Long, String>)[mapKey] = mapVal
      }
    }
    else -> {
      val percent = value as Int
      val repo = extra as ChannelRepository
      (receiver as (String) -> Unit).invoke("Downloading ${repo.name}…  $percent%")
      Unit
    }
  }
}
