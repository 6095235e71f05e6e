package common

/** The log helpers as the series rows loader names them. */
typealias LogUtils = app.logging.LogUtils
