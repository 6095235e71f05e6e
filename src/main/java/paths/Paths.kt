// Joins the names of package paths to okio's file paths.
package paths

typealias BrainApi = okio.Path
