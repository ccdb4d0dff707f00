/*
 * Defines a final class with no members; it declares no supertype and holds no state.
 */
package ir.galvolia.sepehr.core.services

class AudioPlayerService
