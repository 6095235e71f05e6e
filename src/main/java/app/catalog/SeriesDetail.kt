package app.catalog

/** A series' metadata as the series detail loader names it. */
typealias SeriesDetail = UiSeriesDetail

/** A "more like this" row as the series detail loader names it. */
typealias ContentEntity = LadderRow
