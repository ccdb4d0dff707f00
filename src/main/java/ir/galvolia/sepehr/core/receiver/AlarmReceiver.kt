/*
 * Declares a class with no body, supertype or members.
 */
package ir.galvolia.sepehr.core.receiver

class AlarmReceiver
