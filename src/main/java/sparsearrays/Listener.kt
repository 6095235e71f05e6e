package sparsearrays

/** The listener that a sparse holder is given. */
interface Listener
