/*
 * Describes one node of a file tree: a path, a directory flag, optional metadata that defaults to
 * -1 or null, and a growable list of child entries.
 */
package app.files

import paths.BrainApi

class FileEntry(
    @JvmField val canonicalPath: BrainApi,
    val isDirectory: Boolean,
    val comment: String = "",
    val size: Long = -1,
    val compressedSize: Long = -1,
    val crc: Long = -1,
    val method: Int = -1,
    val time: Long = -1,
    val version: Int = -1,
    val flags: Int = -1,
    val lastAccess: Long? = null,
    val lastModified: Long? = null,
    val creationTime: Long? = null,
    val diskNumber: Int? = null,
    val internalAttributes: Int? = null,
    val externalAttributes: Int? = null
) {
    /**
     * Starts empty and is filled from outside; nothing here checks isDirectory before children are
     * added.
     */
    val children = ArrayList<FileEntry>()
}
