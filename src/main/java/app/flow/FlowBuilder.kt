// The line sink that the library dressing hands on to the bulk lookup: each matched title's log line goes to it.
package app.flow

typealias FlowBuilder = suspend (String) -> Unit
