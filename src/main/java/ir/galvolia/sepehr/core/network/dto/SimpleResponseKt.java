/*
 * An empty final class with no members; nothing here runs.
 */
package ir.galvolia.sepehr.core.network.dto;

public final class SimpleResponseKt {
}
