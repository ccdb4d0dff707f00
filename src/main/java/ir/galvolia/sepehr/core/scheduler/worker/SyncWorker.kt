/*
 * Declares a memberless final class, created only through its implicit no-argument constructor.
 */
package ir.galvolia.sepehr.core.scheduler.worker

class SyncWorker
