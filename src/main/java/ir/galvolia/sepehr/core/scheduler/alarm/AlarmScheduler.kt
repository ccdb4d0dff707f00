/*
 * Declares a public final class with no members beyond its implicit no-argument constructor.
 */
package ir.galvolia.sepehr.core.scheduler.alarm

class AlarmScheduler
