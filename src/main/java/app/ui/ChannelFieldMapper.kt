package app.ui

import app.catalog.VersionDetail
import app.query.fieldValue

// Keeps entries whose id differs from the given one.
internal fun idNotEqual(id: String): (VersionDetail) -> Boolean = { it.id.toString() != id }

// Reads the named field of an entry, empty when it is absent.
internal fun fieldOrEmpty(key: String): (VersionDetail) -> String = { fieldValue(it, key) ?: "" }
