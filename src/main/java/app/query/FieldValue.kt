package app.query

import app.catalog.UiVersion

/** The value of the version's field named [key] as text; null for an unknown key or an empty field. */
fun fieldValue(version: UiVersion, key: String?): String? = when (key) {
    "streamId" -> version.streamId.toString()
    "name" -> version.name
    "containerExtension" -> version.containerExtension
    "quality" -> version.quality.toString()
    "audioLang" -> version.audioLang
    "subLang" -> version.subLang
    "variant" -> version.variant
    "brand" -> version.brand
    "catword" -> version.catword
    "flags" -> version.flags.toString()
    else -> null
}
