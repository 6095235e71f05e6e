// Joins the names of package imaging to coil's painter states.
package imaging

import coil.compose.AsyncImagePainter

typealias ImageLoadState = AsyncImagePainter.State
typealias ImageLoadError = AsyncImagePainter.State.Error
