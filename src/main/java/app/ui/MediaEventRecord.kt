/*
 * Holds one media event: a kind and a timestamp, with every other field optional.
 */
package app.ui

class MediaEventRecord(val kind: String, val timestampMs: Long, val title: String?, val subtitle: String?, val score: Double?, val channel: String?, val url: String?)
