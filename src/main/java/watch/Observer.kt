package watch

/** The observer that a sparse holder is given. */
interface Observer
