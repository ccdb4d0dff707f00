/*
 * Declares a public final class without properties or methods, built by its default constructor.
 */
package ir.galvolia.sepehr.core.scheduler.reminder

class ReminderRepository
