// Joins the minified name g1.n_2 to Room's schema check result.
package g1

typealias n_2 = androidx.room.RoomOpenDelegate.ValidationResult
