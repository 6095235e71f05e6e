// Joins the minified names of package G3: d_2 is the app's callback class shared by several call sites.
package G3

typealias d_2 = app.browse.DispatchLambda
