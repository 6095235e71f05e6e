package providers

/** The value that a provider's state starts from. */
class Seed(@JvmField val value: Int)

/** A provider of a value held in state. */
interface Provider
